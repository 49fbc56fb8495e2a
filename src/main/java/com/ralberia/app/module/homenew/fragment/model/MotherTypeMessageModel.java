/*
 * One article in the pregnant-mother class list: its code, title and type, read through getters.
 */
package com.ralberia.app.module.homenew.fragment.model;

/**
 * 孕妈课堂文章列表的一项，infoType "1"-"4"
 */
public class MotherTypeMessageModel {
    private String infoCode;
    private String title;
    private String infoType;

    public String getInfoCode() {
        return infoCode;
    }

    public String getTitle() {
        return title;
    }

    public String getInfoType() {
        return infoType;
    }
}
