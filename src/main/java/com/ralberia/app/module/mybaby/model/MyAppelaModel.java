/*
 * Response envelope for the appellation download; message stays Object so Gson keeps whatever JSON
 * shape the result implies.
 */
package com.ralberia.app.module.mybaby.model;

/**
 * 称谓下载返回：result "1" 时 message 为 {appela, chilCode} 列表
 */
public class MyAppelaModel {
    private String result;
    private Object message;

    public String getResult() {
        return result;
    }

    public Object getMessage() {
        return message;
    }
}
