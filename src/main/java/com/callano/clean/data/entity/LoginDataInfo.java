/*
 * Serializable login result that pairs a UserInfo with its token string.
 */
package com.callano.clean.data.entity;

import java.io.Serializable;

public class LoginDataInfo implements Serializable {
    public UserInfo info;
    public String token;
}
