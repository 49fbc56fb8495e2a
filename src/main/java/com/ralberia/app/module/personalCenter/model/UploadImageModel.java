/*
 * Shared reply shape of result code and message strings, readable through getters only.
 */
package com.ralberia.app.module.personalCenter.model;

/**
 * 上传头像、修改密码返回
 */
public class UploadImageModel {
    private String result;
    private String message;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
