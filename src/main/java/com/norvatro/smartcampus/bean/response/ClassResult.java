package com.norvatro.smartcampus.bean.response;

import java.util.List;

/**
 * 年级下的班级
 */
public class ClassResult {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
