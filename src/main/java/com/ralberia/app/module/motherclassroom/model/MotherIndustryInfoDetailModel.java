/*
 * Response envelope for the industry-info detail request; message is typed, so Gson fills
 * MotherIndustryDetailMessageModel directly with no re-mapping.
 */
package com.ralberia.app.module.motherclassroom.model;

/**
 * 文章详情返回："1" 时 message 为详情
 */
public class MotherIndustryInfoDetailModel {
    private String result;
    private MotherIndustryDetailMessageModel message;

    public String getResult() {
        return result;
    }

    public MotherIndustryDetailMessageModel getMessage() {
        return message;
    }
}
