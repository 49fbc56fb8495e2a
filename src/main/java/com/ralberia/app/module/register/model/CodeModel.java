/*
 * Verification-code reply: result code and message strings with getters only.
 */
package com.ralberia.app.module.register.model;

/**
 * 发送验证码返回
 */
public class CodeModel {
    private String result;
    private String message;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
