/*
 * Binding reply holding a result code and a message, both plain strings.
 */
package com.ralberia.app.module.baby.focus.model;

/**
 * 关联宝宝-绑定返回
 */
public class BindModel {
    private String result;
    private String message;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
