/*
 * Gson-mapped user profile holding identity strings, several float money balances, counters and
 * status flags. The field names match the JSON keys. Because the class has an implicit no-argument
 * constructor, the fields given explicit defaults keep those values when a key is missing from the
 * JSON.
 */
package com.callano.clean.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserInfo implements Serializable {
    @SerializedName("userid")
    public String userid;
    @SerializedName("name")
    public String name;
    /**
     * Money values are float, so an amount such as 0.1 is held only approximately; round when
     * comparing or formatting them.
     */
    @SerializedName("totalmoney")
    public float totalmoney;
    @SerializedName("money")
    public float money;
    @SerializedName("tempMoney")
    public float tempMoney;
    @SerializedName("gameMoney")
    public float gameMoney;
    @SerializedName("videoMoney")
    public float videoMoney;
    @SerializedName("videoRedNumber")
    public int videoRedNumber;
    @SerializedName("bindingPhone")
    public String bindingPhone;
    @SerializedName("realName")
    public String realName;
    @SerializedName("createTime")
    public String createTime;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("avatar")
    public String avatar;

    @SerializedName("isRealName")
    public boolean isRealName;
    @SerializedName("hasWithdrawal")
    public boolean hasWithdrawal;
    @SerializedName("canWithdrawalMoney")
    public float canWithdrawalMoney;
    /**
     * Defaults of 0 here and for totalJuBaoNumber, level and wing, 1 for status and false for the
     * two booleans below stand whenever the JSON omits those keys.
     */
    @SerializedName("checkpoint")
    public int checkpoint = 0;
    @SerializedName("totalJuBaoNumber")
    public int totalJuBaoNumber = 0;
    @SerializedName("channelName")
    public String channelName;
    @SerializedName("level")
    public int level = 0;
    @SerializedName("status")
    public int status = 1;
    @SerializedName("idCard")
    public String idCard;//idCard

    @SerializedName("wing")
    public int wing = 0;

    @SerializedName("isAutoParticipateLuckyNineteen")
    public boolean isAutoParticipateLuckyNineteen = false;

    @SerializedName("isBangWechat")
    public boolean isBangWechat = false;

    @SerializedName("isSubscribe")
    public int isSubscribe = 0;//status 0:未关注 1:已关注
}
