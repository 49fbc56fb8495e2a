/*
 * Plain holder for a child's basic information, with one getter and setter pair per field. Every
 * value, birthday included, is kept as a String with no checks applied. BabyModel carries one
 * instance as its jb field, and BabyInfoSavedModel repeats all ten of these fields in flat form.
 */
package com.ralberia.app.module.homenew.model;

//jb
public class BabyInfoModel {
    /**
     * No date format is parsed or enforced, so the text is stored exactly as set.
     */
    private String birthday;
    private String chilCode;
    private String chilname;
    private String curdp;
    private String fname;
    /**
     * Plain text here; the same field in BabyInfoSavedModel is passed to Picasso as the image to
     * load.
     */
    private String head;
    private String mname;
    private String predp;
    private String sex;
    private String zoneCode;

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
}
