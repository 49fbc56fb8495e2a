/*
 * Two opaque string parts with getters only; Des3.encode(a, b) joins two such parts, a first,
 * before encrypting.
 */
package com.ralberia.app.module.register.model;

/**
 * 获取密钥返回的两段数据，合起来加密后作为发送验证码的密钥
 */
public class CodeMessageModel {
    private String field1;
    private String field2;

    public String getField1() {
        return field1;
    }

    public String getField2() {
        return field2;
    }
}
