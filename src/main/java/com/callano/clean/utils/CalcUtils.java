/*
 * getRandom returns 0 to 99 from one shared Random; isOdd also works for negatives, since -3 % 2
 * is -1.
 */
package com.callano.clean.utils;

import java.util.Random;

public class CalcUtils {
    private static final Random RANDOM = new Random();

    public static int getRandom() {
        return RANDOM.nextInt(100);
    }

    public static boolean isOdd(int n) {
        return n % 2 != 0;
    }
}
