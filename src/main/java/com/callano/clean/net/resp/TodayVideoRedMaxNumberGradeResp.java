/*
 * Result of getTodayVideoRedMaxNumber, holding a single count.
 */
package com.callano.clean.net.resp;

public class TodayVideoRedMaxNumberGradeResp {
    public int number;
}
