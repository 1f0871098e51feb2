/*
 * Declares no fields, so it carries no data of its own.
 */
package com.callano.clean.net.resp;

public class WithdrawalRecordInfoResp {
}
