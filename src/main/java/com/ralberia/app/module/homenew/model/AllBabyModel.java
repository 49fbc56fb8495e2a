/*
 * All-babies reply: a string result code and an untyped message, read through getters.
 */
package com.ralberia.app.module.homenew.model;

/**
 * 所有宝宝信息返回：result "1" 时 message 为宝宝列表，否则为提示文字
 */
public class AllBabyModel {
    private String result;
    private Object message;

    public String getResult() {
        return result;
    }

    public Object getMessage() {
        return message;
    }
}
