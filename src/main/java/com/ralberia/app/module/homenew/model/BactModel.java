/*
 * Holds four String values, bactCode, bigCode, inocDate and inocTime, each with a getter and
 * setter. BabyModel keeps a list of these as yz, and BabyInfoSavedModel repeats the same four
 * fields.
 */
package com.ralberia.app.module.homenew.model;

//yz
public class BactModel {
    private String bactCode;
    private String bigCode;
    private String inocDate;
    private String inocTime;

    public String getBactCode() {
        return bactCode;
    }

    public void setBactCode(String bactCode) {
        this.bactCode = bactCode;
    }

    public String getBigCode() {
        return bigCode;
    }

    public void setBigCode(String bigCode) {
        this.bigCode = bigCode;
    }

    public String getInocDate() {
        return inocDate;
    }

    public void setInocDate(String inocDate) {
        this.inocDate = inocDate;
    }

    public String getInocTime() {
        return inocTime;
    }

    public void setInocTime(String inocTime) {
        this.inocTime = inocTime;
    }

}
