/*
 * Gives the fields an app-side payment request takes, all as strings, timestamp included; the
 * getters return them as received and nothing is checked here.
 */
package com.norvatro.smartcampus.bean.response;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付预下单参数
 */
public class RechargeResult {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    /**
     * package is a Java keyword, so the field is named packageX and bound to the JSON key
     * "package" only through this annotation.
     */
    @SerializedName("package")
    private String packageX;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getSign() {
        return sign;
    }
}
