/*
 * Response envelope for the article-detail request; Gson fills the typed message directly.
 */
package com.ralberia.app.module.motherclassroom.model;

/**
 * 文章详情返回："1" 时 message 为详情
 */
public class MotherTypeDetailModel {
    private String result;
    private MotherTypeDetailMessageModel message;

    public String getResult() {
        return result;
    }

    public MotherTypeDetailMessageModel getMessage() {
        return message;
    }
}
