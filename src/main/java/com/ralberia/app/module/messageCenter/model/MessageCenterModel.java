/*
 * Response envelope for the message-center request, where result decides how the untyped message
 * must be read.
 */
package com.ralberia.app.module.messageCenter.model;

/**
 * 消息中心返回：result "1" 时 message 为消息列表，否则为提示文字
 */
public class MessageCenterModel {
    private String result;
    /**
     * Declared Object because its JSON shape changes with result.
     */
    private Object message;

    public String getResult() {
        return result;
    }

    public Object getMessage() {
        return message;
    }
}
