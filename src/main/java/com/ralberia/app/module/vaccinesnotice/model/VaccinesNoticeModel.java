/*
 * message is typed Object because it may hold a record, null or text; check result first.
 */
package com.ralberia.app.module.vaccinesnotice.model;

/**
 * 接种告知返回："1" 时 message 为最近一次接种（无则为 null），否则为提示文字
 */
public class VaccinesNoticeModel {
    private String result;
    private Object message;

    public String getResult() {
        return result;
    }

    public Object getMessage() {
        return message;
    }
}
