/*
 * Carries a single int flag; the field is package-private, so code in the same package can read or
 * write it without the accessors.
 */
package com.norvatro.smartcampus.bean.response;

public class FaceFeatureResult {

    int existFlag;

    public int getExistFlag() {
        return existFlag;
    }

    public void setExistFlag(int existFlag) {
        this.existFlag = existFlag;
    }
}
