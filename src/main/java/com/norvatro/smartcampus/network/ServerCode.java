/*
 * Defines two integer response codes, 0 and 2002, for success and token expiry.
 */
package com.norvatro.smartcampus.network;

public class ServerCode {
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_TOKEN_EXPIRE = 2002;
}
