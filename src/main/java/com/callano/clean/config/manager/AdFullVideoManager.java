/*
 * A full-screen video ad manager whose constructor and every method are empty, so loading never
 * calls the callback object.
 */
package com.callano.clean.config.manager;

import android.app.Activity;

public class AdFullVideoManager {

    public AdFullVideoManager(Activity activity, Object iFullVideoAdLoadCallback) {

    }

    public void loadAdWithCallback() {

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
