/*
 * Pairs a String content with an int deviceType. Both are stored as given with no checks, content
 * starting null and deviceType 0.
 */
package com.norvatro.smartcampus.bean.response;

public class ProductionFeatureResult {
    private String content;
    private int deviceType;

    public String getContent() {
        return content;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }
}
