/*
 * Wraps everyone who gave a like; each ListBean pairs a display name with an avatar string, and
 * getList() returns the list field itself.
 */
package com.norvatro.smartcampus.bean.response;

import java.util.List;

/**
 * 点赞的人
 */
public class FavorPeopleResult {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String name;
        private String avatar;

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
