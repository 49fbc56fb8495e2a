/*
 * A push payload that holds only its type, with a getter and setter.
 */
package com.ralberia.app.jpush.model;

/**
 * 消息中心推送
 */
public class JMessageCenterModel {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
