/*
 * Holds a page of sign records with a total count and the info of one student. Each ListBean is a
 * single record: place, device, direction, time, recognition type and score, and pictures.
 * StudentInfo holds the student's id, name, type and facial picture. The list, studentInfo and
 * totalCount are set separately, and nothing links them.
 */
package com.norvatro.smartcampus.bean.response;

import java.io.Serializable;
import java.util.List;

public class SignResult {
    /**
     * Stored and returned as the same reference, so changes made through getList() show up in this
     * object.
     */
    private List<ListBean> list;
    private StudentInfo studentInfo;
    /**
     * Independent of list.size(), so it may count records beyond those in list.
     */
    private int totalCount;

    public List<ListBean> getList() {
        return list;
    }

    public StudentInfo getStudentInfo() {
        return studentInfo;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setStudentInfo(StudentInfo studentInfo) {
        this.studentInfo = studentInfo;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * The only type in this file marked Serializable. Its fields are all Strings, ints and one
     * double, so an instance serializes without further Serializable members; SignResult and
     * StudentInfo do not implement the interface.
     */
    public static class ListBean implements Serializable {
        private String addressName;
        private String addressNo;
        private String baseImage;
        private int deviceType;
        private String extraInfo;
        private String facialPicture;
        private String id;
        /**
         * An int code whose values are not interpreted here. It defaults to 0 until set.
         */
        private int ioDirection;
        /**
         * Kept as a String rather than a long, unlike the timestamps in other result types, so any
         * parsing or ordering by time is left to callers.
         */
        private String ioTime;
        private String machineNo;
        /**
         * A double that defaults to 0.0. No range is enforced on what is stored.
         */
        private double recogScore;
        private int recogType;
        private String studentName;

        public String getAddressName() {
            return addressName;
        }

        public String getAddressNo() {
            return addressNo;
        }

        public String getBaseImage() {
            return baseImage;
        }

        public int getDeviceType() {
            return deviceType;
        }

        public String getExtraInfo() {
            return extraInfo;
        }

        public String getFacialPicture() {
            return facialPicture;
        }

        public String getId() {
            return id;
        }

        public int getIoDirection() {
            return ioDirection;
        }

        public String getIoTime() {
            return ioTime;
        }

        public String getMachineNo() {
            return machineNo;
        }

        public double getRecogScore() {
            return recogScore;
        }

        public int getRecogType() {
            return recogType;
        }

        public String getStudentName() {
            return studentName;
        }

        public void setAddressName(String addressName) {
            this.addressName = addressName;
        }

        public void setAddressNo(String addressNo) {
            this.addressNo = addressNo;
        }

        public void setBaseImage(String baseImage) {
            this.baseImage = baseImage;
        }

        public void setDeviceType(int deviceType) {
            this.deviceType = deviceType;
        }

        public void setExtraInfo(String extraInfo) {
            this.extraInfo = extraInfo;
        }

        public void setFacialPicture(String facialPicture) {
            this.facialPicture = facialPicture;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIoDirection(int ioDirection) {
            this.ioDirection = ioDirection;
        }

        public void setIoTime(String ioTime) {
            this.ioTime = ioTime;
        }

        public void setMachineNo(String machineNo) {
            this.machineNo = machineNo;
        }

        public void setRecogScore(double recogScore) {
            this.recogScore = recogScore;
        }

        public void setRecogType(int recogType) {
            this.recogType = recogType;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }
    }

    /**
     * Not Serializable, unlike ListBean. Its studentType is a String here, whereas StudentResult
     * and SwitchStudentAccountResult hold studentType as an int.
     */
    public static class StudentInfo {
        private String facialPicture;
        private String studentId;
        private String studentName;
        private String studentType;

        public String getFacialPicture() {
            return facialPicture;
        }

        public String getStudentId() {
            return studentId;
        }

        public String getStudentName() {
            return studentName;
        }

        public String getStudentType() {
            return studentType;
        }

        public void setFacialPicture(String facialPicture) {
            this.facialPicture = facialPicture;
        }

        public void setStudentId(String studentId) {
            this.studentId = studentId;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }

        public void setStudentType(String studentType) {
            this.studentType = studentType;
        }
    }
}
