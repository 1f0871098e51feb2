/*
 * A banner ad manager whose constructor and every method are empty, so no ad is loaded and
 * getBannerAd always returns null.
 */
package com.callano.clean.config.manager;

import android.app.Activity;

public class AdBannerManager {

    public AdBannerManager(Activity activity, Object iBannerAdListener, Object iBannerViewBinder) {

    }

    public void loadAd(String codeId){

    }


    public Object getBannerAd(){
        return null;
    }

    public void printLoadAdInfo(){

    }

    public void printLoadFailAdnInfo(){

    }

    public void printShowAdInfo(){

    }

    public void destroy(){

    }

}
