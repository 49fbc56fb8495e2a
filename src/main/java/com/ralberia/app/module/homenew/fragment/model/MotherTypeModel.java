/*
 * Class-list reply: a string result code and an untyped message, read through getters.
 */
package com.ralberia.app.module.homenew.fragment.model;

/**
 * 孕妈课堂分类返回："1" 时 message 为文章列表，否则为提示文字
 */
public class MotherTypeModel {
    private String result;
    private Object message;

    public String getResult() {
        return result;
    }

    public Object getMessage() {
        return message;
    }
}
