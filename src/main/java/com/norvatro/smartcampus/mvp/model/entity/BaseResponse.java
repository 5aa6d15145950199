package com.norvatro.smartcampus.mvp.model.entity;

import com.norvatro.smartcampus.mvp.model.api.Api;

import java.io.Serializable;

/**
 * Server envelope for the mvp services: code ("0" is Api.REQUEST_SUCCESS), message and data.
 */
public class BaseResponse<T> implements Serializable {
    private String code;
    private String message;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return Api.REQUEST_SUCCESS.equals(code);
    }
}
