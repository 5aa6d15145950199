/*
 * Holds one page of consumption records as a total count alongside a list of ListBean rows, each a
 * flat set of record fields. The outer class and ListBean both implement Serializable, so a whole
 * result can go through Java serialization as long as the list object it holds is serializable
 * too. No value is computed or checked, and totalCount is set apart from the list, so it may
 * differ from list.size().
 */
package com.norvatro.smartcampus.bean.response;

import java.io.Serializable;
import java.util.List;

public class ConsumptionRecordResult implements Serializable {

    /**
     * Independent of list: setting a list of 20 rows leaves totalCount at whatever was set
     * separately, for example 137, or at 0 if it was never set.
     */
    private int totalCount;
    private List<ListBean> list;

    /**
     * Returns the stored list itself, so changes made through it alter this result; null if
     * setList was never called.
     */
    public List<ListBean> getList() {
        return list;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Serializable on its own, so a single row can be serialized or passed where Serializable is
     * required without the outer result.
     */
    public static class ListBean implements Serializable{

        private String addressName;
        private String consumeAfterBalance;
        /**
         * Primitive int, so a row whose amount was never set reads 0, the same as a real zero
         * amount.
         */
        private int consumeAmount;
        /**
         * consumeBalance is a double here but a String in ConsumptionDetailResult.InfoBean, while
         * the before and after balances stay String in both; copying between the two beans needs a
         * parse or format step.
         */
        private double consumeBalance;
        private String consumeBeforeBalance;
        private String consumeNum;
        private String consumeOrderId;
        private String consumeState;
        /**
         * Time fields are kept as long exactly as set, with no unit or zone conversion.
         */
        private long consumeTime;
        private String consumeTotalState;
        private String consumeType;
        private int deviceId;
        /**
         * deviceName, addressName and studentName sit beside the numeric ids, but the bean does
         * not tie a name to its id, so nothing keeps the two consistent.
         */
        private String deviceName;
        /**
         * id is a String here, unlike the int id in ConsumptionDetailResult.InfoBean, so matching
         * a row to a detail record means converting one side.
         */
        private String id;
        private long importTime;
        private String importUser;
        /**
         * An int flag with no range check, so any integer set is returned unchanged.
         */
        private int isDelete;
        private String merchantName;
        private int schoolAddressId;
        private int schoolId;
        private int studentId;
        private String studentName;
        private long updateTime;

        public String getAddressName() {
            return addressName;
        }

        public String getConsumeAfterBalance() {
            return consumeAfterBalance;
        }

        public int getConsumeAmount() {
            return consumeAmount;
        }

        public double getConsumeBalance() {
            return consumeBalance;
        }

        public String getConsumeBeforeBalance() {
            return consumeBeforeBalance;
        }

        public String getConsumeNum() {
            return consumeNum;
        }

        public String getConsumeOrderId() {
            return consumeOrderId;
        }

        public String getConsumeState() {
            return consumeState;
        }

        public long getConsumeTime() {
            return consumeTime;
        }

        public String getConsumeTotalState() {
            return consumeTotalState;
        }

        public String getConsumeType() {
            return consumeType;
        }

        public int getDeviceId() {
            return deviceId;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getId() {
            return id;
        }

        public long getImportTime() {
            return importTime;
        }

        public String getImportUser() {
            return importUser;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public int getSchoolAddressId() {
            return schoolAddressId;
        }

        public int getSchoolId() {
            return schoolId;
        }

        public int getStudentId() {
            return studentId;
        }

        public String getStudentName() {
            return studentName;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setAddressName(String addressName) {
            this.addressName = addressName;
        }

        public void setConsumeAfterBalance(String consumeAfterBalance) {
            this.consumeAfterBalance = consumeAfterBalance;
        }

        public void setConsumeAmount(int consumeAmount) {
            this.consumeAmount = consumeAmount;
        }

        public void setConsumeBalance(double consumeBalance) {
            this.consumeBalance = consumeBalance;
        }

        public void setConsumeBeforeBalance(String consumeBeforeBalance) {
            this.consumeBeforeBalance = consumeBeforeBalance;
        }

        public void setConsumeNum(String consumeNum) {
            this.consumeNum = consumeNum;
        }

        public void setConsumeOrderId(String consumeOrderId) {
            this.consumeOrderId = consumeOrderId;
        }

        public void setConsumeState(String consumeState) {
            this.consumeState = consumeState;
        }

        public void setConsumeTime(long consumeTime) {
            this.consumeTime = consumeTime;
        }

        public void setConsumeTotalState(String consumeTotalState) {
            this.consumeTotalState = consumeTotalState;
        }

        public void setConsumeType(String consumeType) {
            this.consumeType = consumeType;
        }

        public void setDeviceId(int deviceId) {
            this.deviceId = deviceId;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImportTime(long importTime) {
            this.importTime = importTime;
        }

        public void setImportUser(String importUser) {
            this.importUser = importUser;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public void setSchoolAddressId(int schoolAddressId) {
            this.schoolAddressId = schoolAddressId;
        }

        public void setSchoolId(int schoolId) {
            this.schoolId = schoolId;
        }

        public void setStudentId(int studentId) {
            this.studentId = studentId;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }
    }
}
