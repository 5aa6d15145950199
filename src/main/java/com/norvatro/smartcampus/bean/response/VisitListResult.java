package com.norvatro.smartcampus.bean.response;

import com.norvatro.smartcampus.bean.request.VisitBean;

import java.util.ArrayList;

/**
 * Visit records of a parent. Not a TopResult: VisitRecordActivity checks the code itself, so a
 * non-zero code reaches it instead of being stopped by ProgressObserver.
 */
public class VisitListResult {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int totalCount;
        private ArrayList<VisitBean> list;

        public int getTotalCount() {
            return totalCount;
        }

        public ArrayList<VisitBean> getList() {
            return list;
        }
    }
}
