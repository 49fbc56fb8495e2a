/*
 * Both fields are strings, so the token arrives in the same field that carries failure text.
 */
package com.ralberia.app.module.register.model;

/**
 * 注册返回：result "1" 时 message 为 token
 */
public class NewModel {
    private String result;
    private String message;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
