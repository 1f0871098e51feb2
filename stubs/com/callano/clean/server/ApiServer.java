/* Stand-in for the app's backend server, which cannot be had: a small HTTP server on 127.0.0.1
 * serving the endpoints ESRetrofitWrapper calls (multipart in, {code, msg, data} out) and the
 * Qiniu form upload, answering from each request and its own state. */
package com.callano.clean.server;

import com.callano.clean.data.entity.LoginDataInfo;
import com.callano.clean.data.entity.UserInfo;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {
    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");
    /** Device names that mark an emulator; such a device is a "red" (risky) device. */
    private static final Pattern EMULATOR = Pattern.compile("(?i)generic|emulator|simulator|sdk_|sdk built|vbox");
    private static final float FIRST_GRADE_MONEY = 0.3f;
    private static final int VIDEO_RED_MAX = 10;
    private static final float RED_PACKET_MONEY = 0.01f;

    private final Gson gson = new Gson();
    private final Map<String, UserInfo> usersByCode = new HashMap<>();
    private final Map<String, UserInfo> usersByToken = new HashMap<>();
    private final Set<String> uploadTokens = new HashSet<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<Map<String, String>> feedbacks = new ArrayList<>();
    private int nextUserId = 10000;
    private int nextReqId = 1;
    private String failNextPath;
    private HttpServer server;

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The base address, e.g. http://127.0.0.1:41234/ */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Each stored feedback: content, img, deviceInfo. */
    public synchronized List<Map<String, String>> getFeedbacks() {
        return new ArrayList<>(feedbacks);
    }

    /** The bytes uploaded under this key, or null. */
    public synchronized byte[] getFile(String key) {
        return files.get(key);
    }

    public synchronized boolean isTokenValid(String token) {
        return usersByToken.containsKey(token);
    }

    /** The next request to this path gets a server error, as a busy server would answer. */
    public synchronized void failNext(String path) {
        failNextPath = path;
    }

    private synchronized void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = readAll(ex.getRequestBody());
        Map<String, byte[]> p = parts(ex.getRequestHeaders().getFirst("Content-Type"), body);
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        UserInfo user = auth == null ? null : usersByToken.get(auth);
        Map<String, Object> data = new LinkedHashMap<>();
        if (path.equals(failNextPath)) {
            failNextPath = null;
            reply(ex, 500, "服务器繁忙", null);
            return;
        }
        switch (path) {
            case "/": // Qiniu form upload: token, key, file
                // Only tokens this server handed out are accepted, and the deadline in their
                // policy is never read, unlike Qiniu, which checks a token's signature and rejects
                // it after its deadline.
                if (!uploadTokens.contains(text(p, "token")) || !p.containsKey("file")) {
                    send(ex, 401, map("error", "invalid upload token or no file"));
                    return;
                }
                files.put(text(p, "key"), p.get("file"));
                // The hash is URL-safe Base64 of the plain SHA-1 of the file, unlike Qiniu, whose
                // etag for a small file puts a marker byte before the SHA-1 ahead of encoding, so
                // the two never match for the same bytes.
                send(ex, 200, map("key", text(p, "key"), "hash", hash(p.get("file"))));
                return;
            case "/spread/common/app-login":
                String code = text(p, "code");
                if (code.isEmpty() || text(p, "channelNumber").isEmpty()) {
                    reply(ex, 400, "code 或渠道为空", null);
                    return;
                }
                UserInfo u = usersByCode.get(code);
                if (u == null) {
                    u = new UserInfo();
                    u.userid = String.valueOf(nextUserId++);
                    u.nickname = u.name = "微信用户" + u.userid;
                    u.channelName = text(p, "channelNumber");
                    usersByCode.put(code, u);
                }
                LoginDataInfo login = new LoginDataInfo();
                login.info = u;
                login.token = UUID.randomUUID().toString();
                usersByToken.put(login.token, u);
                reply(ex, 200, "ok", login);
                return;
            case "/feedback/is-red-device":
                data.put("isRed", EMULATOR.matcher(text(p, "brand") + " " + text(p, "model")).find());
                reply(ex, 200, "ok", data);
                return;
            case "/feedback/upload-user-device":
                reply(ex, p.containsKey("model") ? 200 : 400, p.containsKey("model") ? "ok" : "no device", data);
                return;
            case "/feedback/upload-feedback-noLogin":
                if (text(p, "content").isEmpty()) {
                    reply(ex, 400, "反馈内容为空", null);
                    return;
                }
                feedbacks.add(map("content", text(p, "content"), "img", text(p, "img"), "deviceInfo", text(p, "deviceInfo")));
                reply(ex, 200, "ok", data);
                return;
            case "/user/get-upload-token": // open to the no-login feedback, but a sent token must be valid
                if (auth != null && user == null) {
                    reply(ex, 401, "登录已失效", null);
                    return;
                }
                String policy = "{\"scope\":\"feedback\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
                String token = "standin:" + UUID.randomUUID() + ":" + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
                uploadTokens.add(token);
                data.put("token", token);
                data.put("domain", url() + "files");
                reply(ex, 200, "ok", data);
                return;
            case "/uploadActiveData":
                boolean signed = ex.getRequestHeaders().getFirst("signature") != null && ex.getRequestHeaders().getFirst("timestamp") != null;
                reply(ex, signed ? 200 : 400, signed ? "ok" : "no signature", data);
                return;
        }
        if (user == null) {
            reply(ex, 401, "请先登录", null);
            return;
        }
        switch (path) {
            case "/user/cancellation":
                usersByToken.values().removeIf(user::equals);
                usersByCode.values().removeIf(user::equals);
                reply(ex, 200, "ok", data);
                return;
            case "/user/info":
                user.checkpoint = Integer.parseInt(text(p, "checkpoint"));
                data.put("info", user);
                reply(ex, 200, "ok", data);
                return;
            case "/withdraw/first-grade":
                data.put("money", FIRST_GRADE_MONEY);
                reply(ex, 200, "ok", data);
                return;
            case "/video/max-number":
                data.put("number", VIDEO_RED_MAX);
                reply(ex, 200, "ok", data);
                return;
            case "/video/red-packet-award":
                if (user.videoRedNumber >= VIDEO_RED_MAX) {
                    reply(ex, 400, "今日红包已领完", null);
                    return;
                }
                user.videoRedNumber++;
                user.money += RED_PACKET_MONEY;
                data.put("money", RED_PACKET_MONEY);
                data.put("videoRedNumber", user.videoRedNumber);
                reply(ex, 200, "ok", data);
                return;
        }
        reply(ex, 404, "no such endpoint: " + path, null);
    }

    private void reply(HttpExchange ex, int code, String msg, Object data) throws IOException {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("code", code);
        envelope.put("msg", msg);
        envelope.put("data", data);
        send(ex, 200, envelope);
    }

    private void send(HttpExchange ex, int status, Object json) throws IOException {
        byte[] out = gson.toJson(json).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.getResponseHeaders().set("X-Reqid", "standin" + nextReqId++);
        ex.sendResponseHeaders(status, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private static Map<String, String> map(String... keyValues) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            m.put(keyValues[i], keyValues[i + 1]);
        }
        return m;
    }

    private static String text(Map<String, byte[]> parts, String name) {
        return parts.containsKey(name) ? new String(parts.get(name), StandardCharsets.UTF_8) : "";
    }

    /** The parts of a multipart/form-data body by name. */
    private static Map<String, byte[]> parts(String contentType, byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        if (contentType == null || !contentType.contains("boundary=")) {
            return parts;
        }
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        // ISO-8859-1 maps each byte to one char, so binary parts survive the split.
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = PART_NAME.matcher(part);
            if (head >= 0 && name.find() && name.start() < head) {
                parts.put(name.group(1), part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        return parts;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static String hash(byte[] data) {
        try {
            return Base64.getUrlEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(data));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
