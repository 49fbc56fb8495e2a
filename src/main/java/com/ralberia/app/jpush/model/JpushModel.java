/*
 * Reads just the type field of a push payload, ignoring the rest.
 */
package com.ralberia.app.jpush.model;

/**
 * 只读取推送的类型
 */
public class JpushModel {
    private String type;

    public String getType() {
        return type;
    }
}
