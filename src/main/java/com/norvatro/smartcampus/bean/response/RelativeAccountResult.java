/*
 * Holds a list of parent entries together with one int isParentManager value for the whole result.
 * The outer class does not implement Serializable, but its nested ListBean does. Since ListBean
 * holds only Strings and an int, single entries can be serialized and passed around on their own.
 */
package com.norvatro.smartcampus.bean.response;

import java.io.Serializable;
import java.util.List;

public class RelativeAccountResult {
    /**
     * This outer value and the isParentManager on each entry are separate fields. Nothing keeps
     * them in step, and an entry's value is not derived from this one.
     */
    private int isParentManager;
    /**
     * Stored and returned as the same object. A null list stays null rather than becoming empty.
     */
    private List<ListBean> list;

    public int getIsParentManager() {
        return isParentManager;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setIsParentManager(int isParentManager) {
        this.isParentManager = isParentManager;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Five String fields and one int, each null or 0 until its setter runs.
     */
    public static class ListBean implements Serializable {
        private int isParentManager;
        private String parentAccount;
        private String parentAvatar;
        private String parentId;
        private String parentName;
        private String parentPhone;

        public int getIsParentManager() {
            return isParentManager;
        }

        public String getParentAccount() {
            return parentAccount;
        }

        public String getParentAvatar() {
            return parentAvatar;
        }

        public String getParentId() {
            return parentId;
        }

        public String getParentName() {
            return parentName;
        }

        public String getParentPhone() {
            return parentPhone;
        }

        public void setIsParentManager(int isParentManager) {
            this.isParentManager = isParentManager;
        }

        public void setParentAccount(String parentAccount) {
            this.parentAccount = parentAccount;
        }

        public void setParentAvatar(String parentAvatar) {
            this.parentAvatar = parentAvatar;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public void setParentName(String parentName) {
            this.parentName = parentName;
        }

        public void setParentPhone(String parentPhone) {
            this.parentPhone = parentPhone;
        }
    }
}
