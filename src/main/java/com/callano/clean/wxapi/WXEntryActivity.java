/*
 * Hands each delivered intent, from onCreate or onNewIntent, to the application's WeChat API
 * object, which calls back onReq or onResp on this activity. The activity finishes on each path it
 * handles: when handleIntent returns false, on any request, and after posting a response.
 */
package com.callano.clean.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.callano.clean.MyApplication;
import com.hwangjr.rxbus.RxBus;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * Started by WeChat with its answer; passes the response to LoginActivity through RxBus
 * "WX_CALLBACK" and closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the latest answer instead of the one that first created
        // the activity.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        // A false result from handleIntent closes the activity at once.
        if (!MyApplication.getInstance().getWXApi().handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // The response is posted unchanged; LoginTest shows that a cancel code leads to a toast
        // and an OK code with a code string completes login.
        RxBus.get().post("WX_CALLBACK", resp);
        finish();
    }
}
