/*
 * Holds a recommended-vaccine detail reply as parsed: a string result code and an untyped message,
 * read through getters.
 */
package com.ralberia.app.httpservice.model;

/**
 * 推荐疫苗详情返回："1" 时 message 为详情，否则为提示文字
 */
public class RecommendBactDetailModel {
    private String result;
    private Object message;

    public String getResult() {
        return result;
    }

    public Object getMessage() {
        return message;
    }
}
