package com.norvatro.smartcampus.bean.request;

/**
 * Body of the key-style requests: the interface type, the login token and the interface's data.
 */
public class ReqBean<T> {
    private String token;
    private String type;
    private T data;

    public String getToken() {
        return token;
    }

    public String getType() {
        return type;
    }

    public T getData() {
        return data;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setData(T data) {
        this.data = data;
    }
}
