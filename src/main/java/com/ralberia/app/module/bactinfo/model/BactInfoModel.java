/*
 * Holds one record's values as plain fields with a getter and setter pair for each, and has no
 * logic or checks of its own, so every setter stores its argument as given, null included. Because
 * it is Serializable, an instance can be passed whole as a Bundle or Intent extra.
 */
package com.ralberia.app.module.bactinfo.model;

import com.alvitia.android.zillacore.libzilla.db.annotation.Id;

import java.io.Serializable;

public class BactInfoModel implements Serializable {
    @Id
    private int id;
    /**
     * Every String field stays null until its setter is called, and each getter returns whatever
     * was stored without putting in any default text.
     */
    private String bactCode;
    private String inocTime;
    private String totalTime;
    /**
     * Besides id, this is the only number field; as an int it reads 0 rather than null when unset,
     * and any int, negative ones included, is accepted.
     */
    private int month;
    private String bactName;

    private String bactShort;
    private String preventSick;
    private String attentionBefore;
    private String attentionAfter;

    private String recommend;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBactCode() {
        return bactCode;
    }

    public void setBactCode(String bactCode) {
        this.bactCode = bactCode;
    }

    public String getInocTime() {
        return inocTime;
    }

    public void setInocTime(String inocTime) {
        this.inocTime = inocTime;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public String getBactName() {
        return bactName;
    }

    public void setBactName(String bactName) {
        this.bactName = bactName;
    }

    public String getBactShort() {
        return bactShort;
    }

    public void setBactShort(String bactShort) {
        this.bactShort = bactShort;
    }

    public String getPreventSick() {
        return preventSick;
    }

    public void setPreventSick(String preventSick) {
        this.preventSick = preventSick;
    }

    public String getAttentionBefore() {
        return attentionBefore;
    }

    public void setAttentionBefore(String attentionBefore) {
        this.attentionBefore = attentionBefore;
    }

    public String getAttentionAfter() {
        return attentionAfter;
    }

    public void setAttentionAfter(String attentionAfter) {
        this.attentionAfter = attentionAfter;
    }

    public String getRecommend() {
        return recommend;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }
}
