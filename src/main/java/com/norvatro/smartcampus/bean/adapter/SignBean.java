/*
 * Holds one sign record. Its fields cover identity (username, student id, RFID id, avatar URL),
 * capture data (picture, catch picture URL, camera number, EPC, serial number), a video clip
 * reference (a path with begin and end times), an IO type and date, a device type and a
 * verification code. The bean only stores values and validates none of them. It is Serializable,
 * so a whole record can be passed as one object.
 */
package com.norvatro.smartcampus.bean.adapter;

import java.io.Serializable;

public class SignBean implements Serializable {

    private int type;
    private String username;

    private String studentId;

    private String rfidId;

    private String serialNumber;

    private String pic;

    private String catchPicUrl;

    /**
     * Begin and end are separate ints, and nothing checks that begin is not after end.
     */
    private int videoBeginTime;

    private int videoEndTime;

    private String videoPath;

    /**
     * An int with no meaning assigned here; like the other int fields it defaults to zero.
     */
    private int ioType;

    /**
     * Kept as a string, so any date parsing or formatting is left to the caller.
     */
    private String ioDate;

    private int deviceType;

    /**
     * Stored exactly as given; the bean neither checks nor formats it.
     */
    private String epc;

    /**
     * Defaults to zero, which looks the same as an explicit camera 0.
     */
    private int cameraNo;

    private String avatarUrl;

    private String verificationCode;

    /**
     * A string id separate from studentId and serialNumber; nothing here keeps any of them unique.
     */
    private String id;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public int getCameraNo() {
        return cameraNo;
    }

    public String getCatchPicUrl() {
        return catchPicUrl;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getEpc() {
        return epc;
    }

    public String getId() {
        return id;
    }

    public String getIoDate() {
        return ioDate;
    }

    public int getIoType() {
        return ioType;
    }

    public String getPic() {
        return pic;
    }

    public String getRfidId() {
        return rfidId;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getStudentId() {
        return studentId;
    }

    public int getType() {
        return type;
    }

    public String getUsername() {
        return username;
    }

    public String getVerificationCode() {
        return verificationCode;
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

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setCameraNo(int cameraNo) {
        this.cameraNo = cameraNo;
    }

    public void setCatchPicUrl(String catchPicUrl) {
        this.catchPicUrl = catchPicUrl;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setEpc(String epc) {
        this.epc = epc;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIoDate(String ioDate) {
        this.ioDate = ioDate;
    }

    public void setIoType(int ioType) {
        this.ioType = ioType;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setRfidId(String rfidId) {
        this.rfidId = rfidId;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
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
