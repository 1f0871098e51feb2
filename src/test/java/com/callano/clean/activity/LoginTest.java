/*
 * Runs WeChat login with a local ApiServer and READ_PHONE_STATE granted. A package named
 * com.tencent.mm is installed whose signature is the one held by the SDK's WXApiImplComm, so the
 * SDK accepts it as WeChat. The test checks the agreement gate and reads the SendAuth request sent
 * to that package. It then replays WeChat's answers through WXEntryActivity: first a cancel, then
 * a success with a code. The success must end with a token this server accepts, the cached user
 * and MainTabActivity started.
 */
package com.callano.clean.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;

import com.callano.clean.Host;
import com.callano.clean.MyApplication;
import com.callano.clean.R;
import com.callano.clean.common.UserDataCacheManager;
import com.callano.clean.server.ApiServer;
import com.callano.clean.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void wechatLoginSavesUserAndOpensMain() throws Exception {
        ApiServer server = new ApiServer();
        server.start();
        System.setProperty("clean.api.host", server.url());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // The expected signature is read by reflection from the SDK, so the signature check passes
        // without a copy in the test.
        Field sig = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        sig.setAccessible(true);
        wechat.signatures = new Signature[]{new Signature((String) sig.get(null))};
        shadowOf(app.getPackageManager()).installPackage(wechat);
        try {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            Host.show("登录", login.getWindow().getDecorView());
            login.findViewById(R.id.act_login_ll_btnLogin).performClick();
            // The first click without agreement only toasts; Host.toast also reads toasts that
            // show their own view.
            assertEquals("请先阅读并同意协议！", Host.toast());
            shadowOf(Looper.getMainLooper()).idle();
            // Clicking the agreement row is what enables the next login click to proceed.
            login.findViewById(R.id.act_login_llXieYi).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            login.findViewById(R.id.act_login_ll_btnLogin).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The login click's intent goes to the WeChat package, and its extras decode back into
            // a SendAuth.Req whose scope is snsapi_userinfo.
            Intent toWechat = shadowOf(app).getNextStartedActivity();
            assertEquals("com.tencent.mm", toWechat.getComponent().getPackageName());
            SendAuth.Req req = new SendAuth.Req();
            req.fromBundle(toWechat.getExtras());
            assertEquals("snsapi_userinfo", req.scope);

            // A cancel answer must produce the cancel toast and no navigation.
            answer(app, BaseResp.ErrCode.ERR_USER_CANCEL, null);
            assertEquals("登录被取消！", Host.toast());
            answer(app, BaseResp.ErrCode.ERR_OK, "wx-code-1");
            // The success answer leads to work off the main thread, so waitFor keeps the looper
            // turning until login has started an activity.
            Host.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
            Intent main = shadowOf(login).getNextStartedActivity();
            assertEquals(MainTabActivity.class.getName(), main.getComponent().getClassName());
            assertTrue(login.isFinishing());
            String token = UserDataCacheManager.getInstance().getToken();
            // The cached token must be one this server issued and still accepts.
            assertTrue(server.isTokenValid(token));
            // The nickname comes from the user this server returns for the code.
            assertEquals("微信用户10000", UserDataCacheManager.getInstance().getUserInfo().nickname);
        } finally {
            server.stop();
        }
    }

    /** WeChat's answer: the auth response bundle with the extras the SDK's handleIntent checks. */
    private static void answer(Application app, int errCode, String code) {
        // Packs a SendAuth.Resp into a bundle and adds the token, content, SDK version, package
        // and checksum extras. The checksum is computed by the SDK's own routine over content,
        // version and package, so handleIntent accepts the intent as coming from WeChat.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=" + MyApplication.WX_APP_ID;
        Intent intent = new Intent(app, WXEntryActivity.class).putExtras(bundle)
                .putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
                .putExtra(ConstantsAPI.CONTENT, content)
                .putExtra(ConstantsAPI.SDK_VERSION, Build.SDK_INT)
                .putExtra(ConstantsAPI.APP_PACKAGE, "com.tencent.mm")
                .putExtra(ConstantsAPI.CHECK_SUM, com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, "com.tencent.mm"));
        // setup runs onCreate, which hands the intent to the SDK and so to onResp.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The entry activity finishes for each answer, cancel or OK.
        assertTrue(entry.isFinishing());
    }
}
