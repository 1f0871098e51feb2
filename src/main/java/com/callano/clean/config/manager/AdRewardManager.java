/*
 * A reward ad manager whose constructor and every method are empty. getGMRewardAd always returns
 * null, and codeId and rewardAmount are ignored.
 */
package com.callano.clean.config.manager;

import android.app.Activity;

public class AdRewardManager {

    public AdRewardManager(Activity activity, Object mAdRewardListener){

    }

    public void loadAdWithCallback(String codeId,int rewardAmount){

    }

    public Object getGMRewardAd(){
        return null;
    }

    public void printLoadAdInfo(){

    }

    public void printShowAdInfo(){

    }

    public void printLoadFailAdnInfo(){

    }

    public void destroy(){

    }

}
