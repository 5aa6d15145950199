/*
 * Gives every answer a code and a message that can be read or set, plus a success check on the
 * code; being Serializable, it can travel in an Intent or Bundle.
 */
package com.norvatro.smartcampus.bean.response;

import com.norvatro.smartcampus.network.ServerCode;

import java.io.Serializable;

/**
 * Envelope of every server answer: code 0 (ServerCode.CODE_SUCCESS) on success, another code with
 * a message otherwise.
 */
public class TopResult implements Serializable {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Looks only at code; message is not consulted, so an answer can carry a message and still
     * count as a success.
     */
    public boolean isRequestSuccess() {
        return code == ServerCode.CODE_SUCCESS;
    }

    @Override
    public String toString() {
        // Meant for logs, e.g. code=5, message='err'; a null message prints as 'null'.
        return "code=" + code + ", message='" + message + '\'';
    }
}
