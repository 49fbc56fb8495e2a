/*
 * Serializable carrier that MotherClassroomActivity fills with the tapped item's code and title
 * and sends under the "model" extra to the industry-info detail screen.
 */
package com.ralberia.app.module.motherclassroom.model;

import java.io.Serializable;

/**
 * 行业资讯文章（infoType "4"）
 */
public class MotherIndustryInfoMessageModel implements Serializable {
    private String infoCode;
    private String title;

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
