/*
 * A utility class that cannot be instantiated and has no members.
 */
package com.callano.clean.config;

public final class SplashUtils {



    private SplashUtils() {
        //cannot initialize
    }



}
