/*
 * Latest vaccination record as strings; inocDate carries a time after a space, which AgeUtil's
 * date helpers cut off before parsing.
 */
package com.ralberia.app.module.vaccinesnotice.model;

/**
 * 最近一次接种记录
 */
public class VaccinesNoticeMessageModel {
    private String bactCode;
    private String inocDate; // 接种日期 yyyy-MM-dd HH:mm:ss
    private String inocTime; // 第几针
    private String chilCode;

    public String getBactCode() {
        return bactCode;
    }

    public String getInocDate() {
        return inocDate;
    }
}
