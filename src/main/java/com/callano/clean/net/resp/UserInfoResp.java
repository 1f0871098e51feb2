/*
 * Result of getUserInfoN, wrapping one UserInfo in info.
 */
package com.callano.clean.net.resp;

import com.callano.clean.data.entity.UserInfo;

public class UserInfoResp {
    public UserInfo info;
}
