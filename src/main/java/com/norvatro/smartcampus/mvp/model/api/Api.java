/*
 * Shares two string constants: a server base address and the status value "0".
 */
package com.norvatro.smartcampus.mvp.model.api;

public interface Api {
    String APP_DOMAIN = "http://api.example:8888";
    String REQUEST_SUCCESS = "0";
}
