package com.callano.clean.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import cn.frank.androidlib.utils.JsonUtils;

import com.callano.clean.MyApplication;
import com.callano.clean.common.UserDataCacheManager;
import com.callano.clean.net.ESRetrofitWrapper;
import com.callano.clean.net.req.OppoActiveDataRequest;
import com.callano.clean.net.resp.XiaoRespData;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AdCommonBizUtils {

    public static void uploadVivoRegister(ArrayList<Disposable> listDisposable) {
    }

    public static void uploadiaoMiRegister(ArrayList<Disposable> listDisposable) {
    }

    public static void uploadVivoActive(ArrayList<Disposable> listDisposable) {
    }


    /**
     * Sends the activation record until the server has accepted it once. The device ID is read
     * only on API 23 to 28, and only when READ_PHONE_STATE is granted. On any other device it stays
     * empty and nothing is sent.
     */
    public static void uploadOppoActive(ArrayList<Disposable> listDisposable) {
        String imsi = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            TelephonyManager tm = (TelephonyManager) MyApplication.getInstance().getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                if (ActivityCompat.checkSelfPermission(MyApplication.getInstance().getApplicationContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    try {
                        imsi = tm.getDeviceId();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // The sent flag is stored only when the server accepts the upload, so a call without an
        // ID or with a failed upload leaves it for a later call.
        boolean isUploadOppo = UserDataCacheManager.getInstance().isUploadOppo();
        if (isUploadOppo) {
            return;
        }

        OppoActiveDataRequest req = new OppoActiveDataRequest();
        if (!TextUtils.isEmpty(imsi)) {
            try {
                // The ID is hashed to 32 hex characters and then AES-encrypted. If encryption
                // throws, imei is left unset but the request is still sent.
                req.imei = encode(md5(imsi).getBytes(), "AES_KEY_PLACEHOLDER");
            } catch (GeneralSecurityException e) {
                e.printStackTrace();
            }
        } else {
            return;
        }
        req.timestamp = System.currentTimeMillis();
        req.pkg = "com.callano.clean";
        req.dataType = 1;
        req.channel = 1;
        req.type = 1;
        req.appType = 1;
        req.ascribeType = 0;
        req.adId = 0;
        // The signature is the lowercase MD5 of the request JSON, then the timestamp, then the
        // secret. Every field must be set before this line, or the sent body no longer matches the
        // signature.
        String signStr = md5(JsonUtils.toJsonString(req) + req.timestamp + "SIGN_SECRET_PLACEHOLDER").toLowerCase();

        // The caller owns the Disposable through listDisposable. An error leaves the flag unset.
        listDisposable.add(ESRetrofitWrapper.getInstance().uploadActiveData(req, signStr, String.valueOf(req.timestamp)).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                UserDataCacheManager.getInstance().setUploadOppo();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        }));

    }


    /**
     * Builds the same payload as the activation upload, but with dataType 2. There is no once-only
     * flag, so every call with an available ID sends again.
     */
    public static void uploadOppoRegister(ArrayList<Disposable> listDisposable) {
        String imsi = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            TelephonyManager tm = (TelephonyManager) MyApplication.getInstance().getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                if (ActivityCompat.checkSelfPermission(MyApplication.getInstance().getApplicationContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    try {
                        imsi = tm.getDeviceId();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        OppoActiveDataRequest req = new OppoActiveDataRequest();
        if (!TextUtils.isEmpty(imsi)) {
            try {
                req.imei = encode(md5(imsi).getBytes(), "AES_KEY_PLACEHOLDER");
            } catch (GeneralSecurityException e) {
                e.printStackTrace();
            }
        } else {
            return;
        }

        req.timestamp = System.currentTimeMillis();
        req.pkg = "com.callano.clean";
        req.dataType = 2;
        req.channel = 1;
        req.type = 1;
        req.appType = 1;
        req.ascribeType = 0;
        req.adId = 0;
        String signStr = md5(JsonUtils.toJsonString(req) + req.timestamp + "SIGN_SECRET_PLACEHOLDER").toLowerCase();

        listDisposable.add(ESRetrofitWrapper.getInstance().uploadActiveData(req, signStr, String.valueOf(req.timestamp)).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        }));
    }

    /**
     * XORs each char with the key char at i mod key length and keeps the low 8 bits. For example,
     * text "abc" with key "k" XORs all three chars with 'k'. Returns null on empty text, empty key
     * or any exception.
     */
    public static String encrypt(String text, String psw) {
        try {
            if (TextUtils.isEmpty(text) || TextUtils.isEmpty(psw)) {
                return null;
            }
            char[] strChar = text.toCharArray();
            char[] pwdChar = psw.toCharArray();
            int strLen = strChar.length;
            int pwdLen = pwdChar.length;
            byte[] buff = new byte[strLen];
            for (int i = 0; i < strChar.length; i++) {
                char textCh = strChar[i];
                char keyCh = pwdChar[i % pwdLen];
                int mixed = (textCh ^ keyCh) & 0xff;
                buff[i] = (byte) mixed;
            }
            return Base64.encode(buff);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 加密
     *
     * @param data 待加密内容
     * @param key  加密密钥
     * @return 加密后的Base64字符串
     * @throws GeneralSecurityException
     */
    public static String encode(byte[] data, String key) throws GeneralSecurityException {
        //生成密钥
        SecretKeySpec secretKeySpec = new SecretKeySpec(android.util.Base64.decode(key.getBytes(), android.util.Base64.DEFAULT), "AES");
        // The key string is Base64-decoded to raw bytes. These must be 16, 24 or 32 bytes, or init
        // throws. A 32-char MD5 hex input becomes 48 bytes of ciphertext, which is 64 Base64
        // chars.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
        byte[] encodeTo = cipher.doFinal(data);
        // DEFAULT inserts line breaks. They are stripped so the value stays on one line.
        return android.util.Base64.encodeToString(encodeTo, android.util.Base64.DEFAULT).replaceAll("\r", "").replaceAll("\n", "");
    }

    /***
     * MD5加密 生成32位md5码
     * @param string 待加密字符串
     * @return 返回32位md5码
     */
    public static String md5(String string) {
        String result = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(string.getBytes());
            result = bytesToHexString(md.digest());
        } catch (NoSuchAlgorithmException e) {
            // Falls back to the decimal hashCode, which is not 32 hex characters.
            result = String.valueOf(string.hashCode());
        }
        return result;
    }

    private static String bytesToHexString(byte[] bytes) {
        StringBuilder hexString = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // The mask keeps the value in 0..255, so negative bytes do not print as ffffffxx. A
            // single digit is padded, so 0x0a becomes "0a", and 16 bytes give 32 chars.
            String hex = Integer.toHexString(0xFF & bytes[i]);
            if (hex.length() == 1) {
                hexString.append('0');
            }
            hexString.append(hex);
        }
        return hexString.toString();
    }


    /**
     * Success handler. The value passed in is ignored and no state changes.
     */
    static class IgnoreResult implements Consumer<Object> {
        IgnoreResult() {
        }

        @Override
        public void accept(Object o) throws Exception {

        }
    }

    /**
     * Error handler. Each throwable it receives is dropped without any logging.
     */
    static class IgnoreError implements Consumer<Throwable> {
        IgnoreError() {
        }

        @Override
        public void accept(Throwable throwable) throws Exception {

        }
    }

    /**
     * Success handler. Each XiaoRespData response is ignored; nothing is read or stored.
     */
    static class IgnoreXiaoResp implements Consumer<XiaoRespData> {
        IgnoreXiaoResp() {
        }

        @Override
        public void accept(XiaoRespData ottResp) throws Exception {

        }
    }
}
