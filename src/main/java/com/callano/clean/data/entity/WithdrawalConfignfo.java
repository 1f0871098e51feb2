/*
 * Plain serializable holder for an id, a money string, an int gold amount and a selection flag
 * that starts false.
 */
package com.callano.clean.data.entity;

import java.io.Serializable;

public class WithdrawalConfignfo implements Serializable {
    public String id;
    public String money;
    public int gold;
    public boolean isSelect = false;
}
