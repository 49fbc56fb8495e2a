/*
 * Holds one industry-info article's image address, HTML body and title as read from the detail
 * response; title and infoCode have setters so a caller can fill the key and title, while img and
 * content come only from the response.
 */
package com.ralberia.app.module.motherclassroom.model;

import com.alvitia.android.zillacore.libzilla.db.annotation.Id;

/**
 * 文章详情，按 infoCode 存入本地库
 */
public class MotherIndustryDetailMessageModel {
    private String img; // 图片地址，无图为 ""
    private String content; // HTML
    private String title;
    @Id
    private String infoCode;

    public String getImg() {
        return img;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setInfoCode(String infoCode) {
        this.infoCode = infoCode;
    }
}
