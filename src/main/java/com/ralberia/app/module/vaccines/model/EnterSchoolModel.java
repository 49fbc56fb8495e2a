/*
 * Same three-field shape as the other vaccine replies: branch on result before casting message;
 * updateTime is a plain string.
 */
package com.ralberia.app.module.vaccines.model;

/**
 * 入学查验返回："1" 时 message 为列表，否则为提示文字
 */
public class EnterSchoolModel {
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
