/*
 * Carries a parent account and a parent phone number as two Strings. Both are null until set and
 * are stored without checks.
 */
package com.norvatro.smartcampus.bean.response;

public class RegisterParentAccountResult {
    private String parentAccount;
    private String parentPhoneNum;

    public String getParentAccount() {
        return parentAccount;
    }

    public String getParentPhoneNum() {
        return parentPhoneNum;
    }

    public void setParentAccount(String parentAccount) {
        this.parentAccount = parentAccount;
    }

    public void setParentPhoneNum(String parentPhoneNum) {
        this.parentPhoneNum = parentPhoneNum;
    }
}
