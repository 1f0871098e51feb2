/*
 * Handles ad clicks by sending a mini-program launch request through the app's WX API on one
 * counted click in every five, and only when ads are allowed and WeChat is installed.
 */
package com.callano.clean.config;

import com.callano.clean.MyApplication;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

public class AdUtils {

    public static int number = 1;

    public static void openAd2() {
        if (!MyApplication.getInstance().isCanAd()) {
            return;
        }
        if (number == 1 ) {
            if (MyApplication.getInstance().getWXApi().isWXAppInstalled()) {
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                //原始ID
                req.userName = "gh_000000000000";
                //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                req.path = "";
                //可选打开 开发版，体验版和正式版
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                MyApplication.getInstance().getWXApi().sendReq(req);
            }
        }
        // The counter advances even when WeChat is missing, but not when isCanAd fails. Calls 1,
        // 6, 11 and so on launch, and 2 to 5 only count.
        number++;
        if (number > 5) {
            number = 1;
        }
    }

}
