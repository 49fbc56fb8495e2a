/*
 * Response envelope for the comment history; message is Object so Gson keeps either shape the
 * server sends.
 */
package com.ralberia.app.module.mycomment.model;

/**
 * 点评历史返回：result "1" 时 message 为点评列表，否则为提示文字
 */
public class MyCommentModel {
    private String result;
    private Object message;

    public String getResult() {
        return result;
    }

    public Object getMessage() {
        return message;
    }
}
