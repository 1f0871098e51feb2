package com.callano.clean;

import android.app.Application;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.callano.clean.data.entity.ChannelInfo;
import com.callano.clean.net.ESRetrofitWrapper;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The application: holds the channel switches the server sends and starts the SDKs once the user
 * has agreed to the privacy terms.
 */
public class MyApplication extends Application {
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    private static MyApplication instance;
    private boolean coldSplashStart = true;
    private ChannelInfo channelInfo;
    private boolean adSdkInit;
    private IWXAPI wxApi;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public void setChannelInfo(ChannelInfo channelInfo) {
        this.channelInfo = channelInfo;
    }

    public boolean isCanGame() {
        return channelInfo != null && channelInfo.isCanGame;
    }

    public boolean isCanAd() {
        return isCanGame();
    }

    public boolean isTimeAdRegister() {
        return channelInfo != null && channelInfo.time_status_ad;
    }

    /**
     * True when the server names another Android version than this one.
     */
    public boolean isDiffVersion() {
        if (channelInfo == null || TextUtils.isEmpty(channelInfo.android_version)) {
            return false;
        }
        try {
            return !channelInfo.android_version.equals(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * True on the first call of the process only.
     */
    public boolean consumeColdSplashStart() {
        boolean cold = coldSplashStart;
        coldSplashStart = false;
        return cold;
    }

    /**
     * Starts the SDKs once the user has agreed to the privacy terms.
     */
    public void initConfig() {
        ensureAdSdkInit();
    }

    public synchronized void ensureAdSdkInit() {
        if (!adSdkInit) {
            TTAdSdk.init(this, new TTAdConfig.Builder().appId("5000000").appName(getString(R.string.app_name)).build());
            adSdkInit = true;
        }
    }

    public IWXAPI getWXApi() {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
            wxApi.registerApp(WX_APP_ID);
        }
        return wxApi;
    }

    /**
     * Uploads go to the server named by the clean.api.host setting when it is set (over http).
     */
    public UploadManager getUploadManager() {
        Configuration.Builder builder = new Configuration.Builder();
        String host = System.getProperty(ESRetrofitWrapper.HOST_SETTING);
        if (!TextUtils.isEmpty(host)) {
            Uri uri = Uri.parse(host);
            builder.zone(new FixedZone(new String[]{uri.getHost() + ":" + uri.getPort()})).useHttps(false);
        }
        return new UploadManager(builder.build());
    }
}
