/*
 * Holds extra data for a sign record: a string named epc and a video path with begin and end
 * times.
 */
package com.norvatro.smartcampus.bean.response;

public class SignExtraResult {

    private String epc;
    /**
     * The begin and end times are ints with no unit fixed here. Nothing enforces videoBeginTime <=
     * videoEndTime.
     */
    private int videoBeginTime;
    private int videoEndTime;
    private String videoPath;

    public String getEpc() {
        return epc;
    }

    public int getVideoBeginTime() {
        return videoBeginTime;
    }

    public int getVideoEndTime() {
        return videoEndTime;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setEpc(String epc) {
        this.epc = epc;
    }

    public void setVideoBeginTime(int videoBeginTime) {
        this.videoBeginTime = videoBeginTime;
    }

    public void setVideoEndTime(int videoEndTime) {
        this.videoEndTime = videoEndTime;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
}
