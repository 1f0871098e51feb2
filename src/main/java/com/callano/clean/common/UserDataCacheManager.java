/*
 * Stores per-user flags, counters and login data in a private preferences file kept apart from
 * SpManager's, behind one lazily made, lock-guarded instance. Login goes through saveLoginInfo,
 * which writes the token and then the user as JSON. logout removes both, together with the
 * checkpoint, and then opens the login screen. Every setter uses apply, so a read right after a
 * write already sees the new value in memory, even before it reaches the file.
 */
package com.callano.clean.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.callano.clean.MyApplication;
import com.callano.clean.activity.LoginActivity;
import com.callano.clean.data.entity.LoginDataInfo;
import com.callano.clean.data.entity.UserInfo;
import com.google.gson.Gson;

/**
 * The user's cached state: first run, install date, device check, login token and user info,
 * notification switch and the cooler's timestamps.
 */
public class UserDataCacheManager {
    private static UserDataCacheManager instance;

    public static synchronized UserDataCacheManager getInstance() {
        if (instance == null) {
            instance = new UserDataCacheManager();
        }
        return instance;
    }

    /**
     * Reports true until setFirst has run once, since the flag is absent on a fresh install.
     */
    public boolean isFirst() {
        return sp().getBoolean("is_first", true);
    }

    public void setFirst() {
        sp().edit().putBoolean("is_first", false).apply();
    }

    public void setInstallDate(String date) {
        sp().edit().putString("install_date", date).apply();
    }

    public void setLookPrivate() {
        sp().edit().putBoolean("look_private", true).apply();
    }

    public int getRedDeviceStatus() {
        return sp().getInt("red_device_status", 0);
    }

    public void setRedDeviceStatus(int status) {
        sp().edit().putInt("red_device_status", status).apply();
    }

    /**
     * Makes two separate edits: the token is applied first, then saveUserInfo runs. A null
     * info.info clears the stored user.
     */
    public void saveLoginInfo(LoginDataInfo info) {
        sp().edit().putString("token", info.token).apply();
        saveUserInfo(info.info);
    }

    /**
     * Gives an empty string, not null, when no token was saved or after logout.
     */
    public String getToken() {
        return sp().getString("token", "");
    }

    public void saveUserInfo(UserInfo info) {
        // A null user puts a null string, which SharedPreferences treats as removing the key, so
        // getUserInfo then returns null.
        sp().edit().putString("user_info", info == null ? null : new Gson().toJson(info)).apply();
    }

    public UserInfo getUserInfo() {
        String json = sp().getString("user_info", null);
        return json == null ? null : new Gson().fromJson(json, UserInfo.class);
    }

    public void setCheckpoint(int checkpoint) {
        sp().edit().putInt("checkpoint", checkpoint).apply();
    }

    /**
     * Forgets the token and the user, then opens the login screen.
     */
    public void logout(Context context) {
        // All three keys go in one edit, so they disappear together before the login screen opens.
        sp().edit().remove("token").remove("user_info").remove("checkpoint").apply();
        LoginActivity.startAct(context);
    }

    public boolean getNotify() {
        return sp().getBoolean("notify", false);
    }

    public void setNotify(boolean notify) {
        sp().edit().putBoolean("notify", notify).apply();
    }

    public void setFullVedioRed() {
        sp().edit().putLong("full_vedio_red_time", System.currentTimeMillis()).apply();
    }

    public void setWxVedioNumber(int number) {
        sp().edit().putInt("wx_vedio_number", number).apply();
    }

    /**
     * Returns "0" when no count was ever stored.
     */
    public String getWxVedioNumberStr() {
        return String.valueOf(sp().getInt("wx_vedio_number", 0));
    }

    /**
     * 0 means no cooler time has been recorded yet.
     */
    public long getLastCoolerTime() {
        return sp().getLong("last_cooler_time", 0L);
    }

    public void setLastCoolerTime(long time) {
        sp().edit().putLong("last_cooler_time", time).apply();
    }

    public boolean isUploadOppo() {
        return sp().getBoolean("upload_oppo", false);
    }

    public void setUploadOppo() {
        sp().edit().putBoolean("upload_oppo", true).apply();
    }

    private SharedPreferences sp() {
        return MyApplication.getInstance().getSharedPreferences("user_data_cache", Context.MODE_PRIVATE);
    }
}
