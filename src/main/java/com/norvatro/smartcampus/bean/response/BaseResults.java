package com.norvatro.smartcampus.bean.response;

import java.util.List;

/**
 * Envelope whose data is a list.
 */
public class BaseResults<T> extends TopResult {
    private List<T> data;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "BaseResults{" + super.toString() + ", data=" + data + '}';
    }
}
