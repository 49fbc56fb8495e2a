/*
 * Response of the comment submission, with result as the status code and message as plain text.
 */
package com.ralberia.app.module.mycomment.model;

/**
 * 提交点评返回
 */
public class MyCommentUploadModel {
    private String result;
    private String message;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
