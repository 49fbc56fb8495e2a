/*
 * Flat record that joins a child's basic fields, the jbupdateTime and yzdateTime strings, and the
 * four fields of BactModel into one object, plus an int id and a username. The @Id annotation from
 * the db library marks id as the key. HomeItemFragment reads chilname and head from it to draw a
 * child's tile. Instances can be written by Java serialization, and clone gives a field-by-field
 * copy.
 */
package com.ralberia.app.module.homenew.model;

import com.alvitia.android.zillacore.libzilla.db.annotation.Id;

import java.io.Serializable;

public class BabyInfoSavedModel implements Serializable , Cloneable{
    /**
     * Key for the db library; as an int it is 0 until set.
     */
    @Id
    private int id;
    /**
     * Appears in neither BabyInfoModel nor BabyModel, so it is set on its own.
     */
    private String username;
    private String birthday;
    private String chilCode;
    private String chilname;
    private String curdp;
    private String fname;
    private String head;
    private String mname;
    private String predp;
    private String sex;
    private String zoneCode;
    /**
     * Shares its name with a time string in BabyModel, but nothing here links the two, so callers
     * must copy the value across.
     */
    private String jbupdateTime;

    /**
     * These four mirror BactModel's fields, so one record holds only a single such entry.
     */
    private String bactCode;
    private String bigCode;
    private String inocDate;
    private String inocTime;
    private String yzdateTime;

    /**
     * The selection flag is a String, so callers test its text rather than a boolean; it has no
     * default and is null until set.
     */
    public String getChooseBabyCheck() {
        return chooseBabyCheck;
    }

    public void setChooseBabyCheck(String chooseBabyCheck) {
        this.chooseBabyCheck = chooseBabyCheck;
    }

    //是否选中的宝宝   true是 false否
    private String chooseBabyCheck;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getChilCode() {
        return chilCode;
    }

    public void setChilCode(String chilCode) {
        this.chilCode = chilCode;
    }

    public String getChilname() {
        return chilname;
    }

    public void setChilname(String chilname) {
        this.chilname = chilname;
    }

    public String getCurdp() {
        return curdp;
    }

    public void setCurdp(String curdp) {
        this.curdp = curdp;
    }

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getMname() {
        return mname;
    }

    public void setMname(String mname) {
        this.mname = mname;
    }

    public String getPredp() {
        return predp;
    }

    public void setPredp(String predp) {
        this.predp = predp;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getZoneCode() {
        return zoneCode;
    }

    public void setZoneCode(String zoneCode) {
        this.zoneCode = zoneCode;
    }

    public String getJbupdateTime() {
        return jbupdateTime;
    }

    public void setJbupdateTime(String jbupdateTime) {
        this.jbupdateTime = jbupdateTime;
    }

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

    public String getYzdateTime() {
        return yzdateTime;
    }

    public void setYzdateTime(String yzdateTime) {
        this.yzdateTime = yzdateTime;
    }


    /**
     * super.clone copies each field, and since every field is an int or a String, the copy shares
     * no mutable state with the original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

}
