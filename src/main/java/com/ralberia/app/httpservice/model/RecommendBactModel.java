/*
 * Carries the recommended-vaccine sync reply: a string result code, an untyped message and an
 * updateTime string, all exposed through getters with no setters.
 */
package com.ralberia.app.httpservice.model;

/**
 * 推荐疫苗同步返回："1" 时 message 为列表
 */
public class RecommendBactModel {
    private String result;
    private Object message;
    private String updateTime;

    public String getResult() {
        return result;
    }

    public Object getMessage() {
        return message;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
