/*
 * Login reply: a string result code and an untyped message, read through getters.
 */
package com.ralberia.app.module.login.model;

/**
 * 登录返回：result "1" 时 message 为用户信息，否则为提示文字
 */
public class LoginModel {
    private String result;
    private Object message;

    public String getResult() {
        return result;
    }

    public Object getMessage() {
        return message;
    }
}
