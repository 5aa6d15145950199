/*
 * Holds a set of recharge records: an int totalCount and a list of ListBean entries. Each entry is
 * a flat record of twenty-four fields with a getter and setter apiece. totalCount and the list are
 * set separately and nothing ties them together, so totalCount need not equal list.size(), and a
 * null list stays null. Entries hold rechargeBalance, rechargeBalanceAfter and three time fields
 * as long, the school and student ids as int, and most other values as String, so arithmetic
 * across them needs explicit conversion.
 */
package com.norvatro.smartcampus.bean.response;

import java.util.List;

public class RechargeListResult {
    /**
     * Reads as 0 when unset. It is never derived from the list.
     */
    private int totalCount;
    /**
     * Stored and returned as the same object, so changes made through getList affect this result.
     */
    private List<ListBean> list;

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
     * No constructor is declared, so each String starts null, each int 0 and each long 0L until
     * set.
     */
    public static class ListBean {
        private String className;
        private String gradeName;
        private int id;
        /**
         * importTime, rechargeTime and updateTime are all long, so values beyond the int range
         * fit. The class does no unit or time-zone conversion.
         */
        private long importTime;
        private String importUser;
        /**
         * An int rather than a boolean, so any value is accepted. An unset record reads as 0.
         */
        private int isDelete;
        private String rechargeAccount;
        /**
         * rechargeBalance and rechargeBalanceAfter are long, so they can be used in arithmetic
         * directly.
         */
        private long rechargeBalance;
        private long rechargeBalanceAfter;
        /**
         * Unlike the two long balance fields, this one is a String. Computing a difference needs
         * Long.parseLong, which throws NumberFormatException on null or non-numeric text. For
         * example, with this value "100" and rechargeBalanceAfter 150, rechargeBalanceAfter -
         * Long.parseLong("100") gives 50.
         */
        private String rechargeBalanceBefore;
        /**
         * rechargeNum and rechargeTotalNum are kept as text and never parsed here.
         */
        private String rechargeNum;
        private String rechargeOrderId;
        private String rechargePayId;
        /**
         * rechargeState and rechargeTotalState are free Strings. No set of allowed values is
         * defined in this class.
         */
        private String rechargeState;
        private long rechargeTime;
        private String rechargeTotalNum;
        private String rechargeTotalState;
        private String rechargeType;
        /**
         * An int here, while the other response classes keep schoolId as a String. Matching them
         * needs a conversion such as String.valueOf(schoolId).
         */
        private int schoolId;
        private String schoolName;
        /**
         * An int, while LoginResult and PersonalInfoResult keep studentId as a String. The same
         * conversion applies when comparing them.
         */
        private int studentId;
        private String studentName;
        /**
         * A String here, whereas PersonalInfoResult.StudentBean holds sex as an int.
         */
        private String studentSex;
        private long updateTime;

        public String getClassName() {
            return className;
        }

        public String getGradeName() {
            return gradeName;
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

        public String getRechargeAccount() {
            return rechargeAccount;
        }

        public long getRechargeBalance() {
            return rechargeBalance;
        }

        public long getRechargeBalanceAfter() {
            return rechargeBalanceAfter;
        }

        public String getRechargeBalanceBefore() {
            return rechargeBalanceBefore;
        }

        public String getRechargeNum() {
            return rechargeNum;
        }

        public String getRechargeOrderId() {
            return rechargeOrderId;
        }

        public String getRechargePayId() {
            return rechargePayId;
        }

        public String getRechargeState() {
            return rechargeState;
        }

        public long getRechargeTime() {
            return rechargeTime;
        }

        public String getRechargeTotalNum() {
            return rechargeTotalNum;
        }

        public String getRechargeTotalState() {
            return rechargeTotalState;
        }

        public String getRechargeType() {
            return rechargeType;
        }

        public int getSchoolId() {
            return schoolId;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public int getStudentId() {
            return studentId;
        }

        public String getStudentName() {
            return studentName;
        }

        public String getStudentSex() {
            return studentSex;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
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

        public void setRechargeAccount(String rechargeAccount) {
            this.rechargeAccount = rechargeAccount;
        }

        public void setRechargeBalance(long rechargeBalance) {
            this.rechargeBalance = rechargeBalance;
        }

        public void setRechargeBalanceAfter(long rechargeBalanceAfter) {
            this.rechargeBalanceAfter = rechargeBalanceAfter;
        }

        public void setRechargeBalanceBefore(String rechargeBalanceBefore) {
            this.rechargeBalanceBefore = rechargeBalanceBefore;
        }

        public void setRechargeNum(String rechargeNum) {
            this.rechargeNum = rechargeNum;
        }

        public void setRechargeOrderId(String rechargeOrderId) {
            this.rechargeOrderId = rechargeOrderId;
        }

        public void setRechargePayId(String rechargePayId) {
            this.rechargePayId = rechargePayId;
        }

        public void setRechargeState(String rechargeState) {
            this.rechargeState = rechargeState;
        }

        public void setRechargeTime(long rechargeTime) {
            this.rechargeTime = rechargeTime;
        }

        public void setRechargeTotalNum(String rechargeTotalNum) {
            this.rechargeTotalNum = rechargeTotalNum;
        }

        public void setRechargeTotalState(String rechargeTotalState) {
            this.rechargeTotalState = rechargeTotalState;
        }

        public void setRechargeType(String rechargeType) {
            this.rechargeType = rechargeType;
        }

        public void setSchoolId(int schoolId) {
            this.schoolId = schoolId;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public void setStudentId(int studentId) {
            this.studentId = studentId;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }

        public void setStudentSex(String studentSex) {
            this.studentSex = studentSex;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }
    }
}
