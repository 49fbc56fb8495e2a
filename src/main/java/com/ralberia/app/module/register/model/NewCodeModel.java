/*
 * message is typed Object, so one class covers both the two-part object and the text.
 */
package com.ralberia.app.module.register.model;

/**
 * 获取密钥返回：result "1" 时 message 为 {field1, field2}，否则为提示文字
 */
public class NewCodeModel {
    private String result;
    private Object message;

    public String getResult() {
        return result;
    }

    public Object getMessage() {
        return message;
    }
}
