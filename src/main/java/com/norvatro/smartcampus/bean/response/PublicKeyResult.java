/*
 * Carries the key as one string, returned unchanged by getPublicKey().
 */
package com.norvatro.smartcampus.bean.response;

/**
 * 登录密码加密用的RSA公钥
 */
public class PublicKeyResult {
    private String publicKey;

    public String getPublicKey() {
        return publicKey;
    }
}
