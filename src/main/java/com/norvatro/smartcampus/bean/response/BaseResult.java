package com.norvatro.smartcampus.bean.response;

/**
 * Envelope whose data is one object.
 */
public class BaseResult<T> extends TopResult {
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "BaseResult{" + super.toString() + ", data=" + data + '}';
    }
}
