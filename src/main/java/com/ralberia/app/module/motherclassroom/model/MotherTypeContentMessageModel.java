/*
 * Serializable carrier that MotherClassroomActivity fills with the tapped item's type, code and
 * title, then sends under the "model" extra to MotherClassroomTypeDetailActivity.
 */
package com.ralberia.app.module.motherclassroom.model;

import java.io.Serializable;

/**
 * 预防接种、办事指南、育儿知识文章（infoType "1"-"3"）
 */
public class MotherTypeContentMessageModel implements Serializable {
    /**
     * Carried along because that one detail screen serves every type except "4".
     */
    private String infoType;
    private String infoCode;
    private String title;

    public String getInfoType() {
        return infoType;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }

    public String getInfoCode() {
        return infoCode;
    }

    public void setInfoCode(String infoCode) {
        this.infoCode = infoCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
