/*
 * Holds one consumption record as a nested pair of plain beans: the outer object carries a single
 * InfoBean, and that InfoBean holds the record's scalar fields plus a list of GoodsListBean line
 * items. Nothing here computes, validates or converts, so every value is read back exactly as it
 * was set. Unset fields keep Java defaults, which are null for objects and 0 for numbers. Callers
 * reach the line items through getInfo() and then getGoodsList(), and either step returns null if
 * it was never set.
 */
package com.norvatro.smartcampus.bean.response;

import java.util.List;

public class ConsumptionDetailResult {


    /**
     * Null until setInfo is called, so getInfo().getGoodsList() throws a NullPointerException on a
     * fresh instance; check for null before chaining.
     */
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * Static nested class, so it can be created without an outer ConsumptionDetailResult; it only
     * becomes reachable from one after setInfo.
     */
    public static class InfoBean {

        /**
         * The three balance fields are kept as String here, so any arithmetic on them needs the
         * caller to parse them; non-numeric text is stored without complaint.
         */
        private String consumeAfterBalance;
        /**
         * Primitive int, so an unset amount reads as 0 and cannot be told apart from a real amount
         * of 0.
         */
        private int consumeAmount;
        private String consumeBalance;
        private String consumeBeforeBalance;
        private String consumeNum;
        private String consumeOrderId;
        private String consumeState;
        /**
         * The long time fields are stored as given; the bean applies no unit or time-zone
         * conversion.
         */
        private long consumeTime;
        private String consumeTotalState;
        private String consumeType;
        private int deviceId;
        /**
         * id is an int here, while ConsumptionRecordResult.ListBean holds id as a String, so code
         * copying between the two must convert.
         */
        private int id;
        private long importTime;
        private String importUser;
        /**
         * Stored as an int rather than a boolean, so any integer, not just 0 or 1, can be set and
         * read back.
         */
        private int isDelete;
        private String merchantName;
        private int schoolAddressId;
        private int schoolId;
        private int studentId;
        private long updateTime;
        private List<GoodsListBean> goodsList;

        public String getConsumeAfterBalance() {
            return consumeAfterBalance;
        }

        public int getConsumeAmount() {
            return consumeAmount;
        }

        public String getConsumeBalance() {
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

        public int getId() {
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

        public long getUpdateTime() {
            return updateTime;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing items through the
         * result changes this bean's contents.
         */
        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public void setConsumeAfterBalance(String consumeAfterBalance) {
            this.consumeAfterBalance = consumeAfterBalance;
        }

        public void setConsumeAmount(int consumeAmount) {
            this.consumeAmount = consumeAmount;
        }

        public void setConsumeBalance(String consumeBalance) {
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

        public void setId(int id) {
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

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list show
         * through getGoodsList; null is accepted.
         */
        public void setGoodsList(List<GoodsListBean> goodsList) {
            this.goodsList = goodsList;
        }

        /**
         * One purchased item within the record; it is static, so it holds no link back to the
         * InfoBean whose list contains it.
         */
        public static class GoodsListBean {

            private int goodsAmount;
            private String goodsName;
            private long goodsPrice;
            /**
             * Stored separately from goodsPrice and goodsAmount and never derived from them: with
             * goodsAmount 3 and goodsPrice 200 set, goodsTotalPrice still reads 0 until
             * setGoodsTotalPrice is called.
             */
            private long goodsTotalPrice;

            public int getGoodsAmount() {
                return goodsAmount;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public long getGoodsPrice() {
                return goodsPrice;
            }

            public long getGoodsTotalPrice() {
                return goodsTotalPrice;
            }

            public void setGoodsAmount(int goodsAmount) {
                this.goodsAmount = goodsAmount;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public void setGoodsPrice(long goodsPrice) {
                this.goodsPrice = goodsPrice;
            }

            public void setGoodsTotalPrice(long goodsTotalPrice) {
                this.goodsTotalPrice = goodsTotalPrice;
            }
        }
    }
}
