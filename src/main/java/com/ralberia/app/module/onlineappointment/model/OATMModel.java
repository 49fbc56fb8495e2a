/*
 * One bookable time slot: a code, a display name and the remaining places, all strings with
 * getters only.
 */
package com.ralberia.app.module.onlineappointment.model;

/**
 * 预约日期里的一个时段
 */
public class OATMModel {
    private String timeCode;
    private String timeName;
    private String surNum; // 剩余名额

    public String getTimeCode() {
        return timeCode;
    }

    public String getTimeName() {
        return timeName;
    }

    public String getSurNum() {
        return surNum;
    }
}
