/*
 * Password-recovery reply: result code and message strings, readable through getters only.
 */
package com.ralberia.app.module.register.model;

/**
 * 找回密码返回
 */
public class FindModel {
    private String result;
    private String message;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
