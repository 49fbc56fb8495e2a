/*
 * Holds one appointment record as a flat set of string properties, each read and written through a
 * plain getter and setter pair. Nothing is computed, parsed or checked here, so dates, times,
 * codes and flags keep whatever text they were given. A field stays null until its setter is
 * called. Callers must compare the flag fields as strings, because none of them is converted to a
 * boolean or a number.
 */
package com.ralberia.app.module.onlineappointment.model;

/**
 * 预约 预约内容  的数据集
 */
public class OnlineAppointmentAllMessageModel {

    /**
     * Every field is a String, including the ones holding dates, times and flags, so any parsing
     * or range check is left to the caller.
     */
    private String appiCode;

    private String ifNo;

    private String timeCode;

    private String curdp;

    private String chilCode;

    private String appiDate;

    /**
     * The flags ifCancel, ifOnTimeNo and ifDown are kept as raw text, so a test on them must be a
     * string comparison rather than a boolean check.
     */
    private String ifCancel;

    private String noTime;

    private String timeName;

    private String ifOnTimeNo;

    private String ifDown;

    private String cancelTime;

    private String appela;

    private String userName;

    /**
     * Each getter returns the stored reference unchanged, and each setter stores its argument as
     * given, including null.
     */
    public String getAppiCode() {
        return appiCode;
    }

    public void setAppiCode(String appiCode) {
        this.appiCode = appiCode;
    }

    public String getAppiDate() {
        return appiDate;
    }

    public void setAppiDate(String appiDate) {
        this.appiDate = appiDate;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    public String getChilCode() {
        return chilCode;
    }

    public void setChilCode(String chilCode) {
        this.chilCode = chilCode;
    }

    public String getCurdp() {
        return curdp;
    }

    public void setCurdp(String curdp) {
        this.curdp = curdp;
    }

    public String getIfCancel() {
        return ifCancel;
    }

    public void setIfCancel(String ifCancel) {
        this.ifCancel = ifCancel;
    }

    public String getIfNo() {
        return ifNo;
    }

    public void setIfNo(String ifNo) {
        this.ifNo = ifNo;
    }

    public String getIfOnTimeNo() {
        return ifOnTimeNo;
    }

    public void setIfOnTimeNo(String ifOnTimeNo) {
        this.ifOnTimeNo = ifOnTimeNo;
    }

    public String getNoTime() {
        return noTime;
    }

    public void setNoTime(String noTime) {
        this.noTime = noTime;
    }

    public String getTimeCode() {
        return timeCode;
    }

    public void setTimeCode(String timeCode) {
        this.timeCode = timeCode;
    }

    public String getTimeName() {
        return timeName;
    }

    public void setTimeName(String timeName) {
        this.timeName = timeName;
    }

    public String getIfDown() {
        return ifDown;
    }

    public void setIfDown(String ifDown) {
        this.ifDown = ifDown;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAppela() {
        return appela;
    }

    public void setAppela(String appela) {
        this.appela = appela;
    }
}
