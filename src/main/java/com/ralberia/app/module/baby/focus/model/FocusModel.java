/*
 * Phone-lookup reply: a string result code and an untyped message, read through getters.
 */
package com.ralberia.app.module.baby.focus.model;

/**
 * 关联宝宝-获取手机号返回：result "1" 时 message 为 {chilCode, tel}，否则为提示文字
 */
public class FocusModel {
    private String result;
    private Object message;

    public String getResult() {
        return result;
    }

    public Object getMessage() {
        return message;
    }
}
