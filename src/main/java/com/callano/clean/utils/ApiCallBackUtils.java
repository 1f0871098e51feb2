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
import com.callano.clean.net.ESRetrofitWrapper;
import com.callano.clean.net.req.OppoActiveDataRequest;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class ApiCallBackUtils {

    private static void uploadiaoMi(ArrayList<Disposable> listDisposable) {
    }

    /**
     * The caller owns the Disposable through listDisposable. Both success and error results are
     * ignored.
     */
    public static void uploadUserDeviceInfo(ArrayList<Disposable> listDisposable) {
        listDisposable.add(ESRetrofitWrapper.getInstance().uploadUserDeviceInfo(MyApplication.getInstance().getApplicationContext())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object ottResp) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }

    /**
     * There is no API 23 lower bound here, and no once-only flag. Exceptions from encode are not
     * caught and reach the caller. type is stored as dataType.
     */
    public static void uploadChannelData(ArrayList<Disposable> listDisposable, int type) throws GeneralSecurityException {
        uploadiaoMi(listDisposable);
        String imsi = "";
        TelephonyManager tm = (TelephonyManager) MyApplication.getInstance().getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        // The ID is read only on API 28 or lower, and only with READ_PHONE_STATE granted.
        // Otherwise the method returns before anything is sent.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            if (ActivityCompat.checkSelfPermission(MyApplication.getInstance().getApplicationContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                try {
                    imsi = tm.getDeviceId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        OppoActiveDataRequest req = new OppoActiveDataRequest();
        if (!TextUtils.isEmpty(imsi)) {
            req.imei = encode(md5(imsi).getBytes(), "AES_KEY_PLACEHOLDER");
        } else {
            return;
        }

        req.timestamp = System.currentTimeMillis();
        req.pkg = "com.callano.clean";
        req.dataType = type;
        req.channel = 1;
        req.type = 1;
        req.appType = 1;
        req.ascribeType = 0;
        req.adId = 0;
        // The signature is the lowercase MD5 of the JSON, then the timestamp, then the secret.
        // Every field must be set before this line.
        String signStr = md5(JsonUtils.toJsonString(req) + req.timestamp + "SIGN_SECRET_PLACEHOLDER").toLowerCase();

        listDisposable.add(ESRetrofitWrapper.getInstance().uploadActiveData(req, signStr, String.valueOf(req.timestamp)).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object ottResp) throws Exception {
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        }));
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
        // The key must decode to 16, 24 or 32 bytes. A 32-char hex input gives 64 Base64 chars.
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
            // The mask keeps the value in 0..255, and a single digit is padded: 0x0a becomes "0a".
            String hex = Integer.toHexString(0xFF & bytes[i]);
            if (hex.length() == 1) {
                hexString.append('0');
            }
            hexString.append(hex);
        }
        return hexString.toString();
    }
}
