/*
 * Checks phone and money input against regular expressions; null fails both checks.
 */
package com.norvatro.smartcampus.utils;

import java.util.regex.Pattern;

/**
 * 输入校验
 */
public class VerifyUtil {

    /**
     * 11位手机号，1开头，第二位3-9
     */
    public static boolean verifyPhone(String phone) {
        return phone != null && Pattern.matches("^1[3-9]\\d{9}$", phone);
    }

    /**
     * 金额：整数或最多两位小数
     */
    public static boolean verifyMoney(String money) {
        // For example, 12, 12.5 and 12.50 pass, while 12.345, .5 and -3 fail.
        return money != null && Pattern.matches("^\\d+(\\.\\d{1,2})?$", money);
    }
}
