/*
 * Same two-string shape as the plain registration reply, so callers must branch on result before
 * using message.
 */
package com.ralberia.app.module.register.model;

/**
 * 微信码注册返回：result "1" 时 message 为 token
 */
public class WeiModel {
    private String result;
    private String message;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
