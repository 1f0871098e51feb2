/*
 * Result of getWithdrawFirstGrade: one money amount held as a float.
 */
package com.callano.clean.net.resp;

public class WithdrawalFirstGradeResp {
    public float money;
}
