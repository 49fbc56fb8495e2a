/*
 * Holds one comment-history record: an int id marked with the database library's @Id annotation,
 * plus five string fields. Each field has a getter and setter that store and return the value with
 * no checks or conversion, so null or empty strings pass through unchanged.
 */
package com.ralberia.app.module.mycomment.model;

import com.alvitia.android.zillacore.libzilla.db.annotation.Id;

/**
 * 我的点评-历史记录单独数据
 */
public class MyCommentMessageItemModel {

    @Id
    private int id;
    private String back_time;
    private String pjtype;
    private String reply_cont;
    private String sugCode;
    private String suggestion;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBack_time() {
        return back_time;
    }

    public void setBack_time(String back_time) {
        this.back_time = back_time;
    }

    public String getPjtype() {
        return pjtype;
    }

    public void setPjtype(String pjtype) {
        this.pjtype = pjtype;
    }

    public String getReply_cont() {
        return reply_cont;
    }

    public void setReply_cont(String reply_cont) {
        this.reply_cont = reply_cont;
    }

    public String getSugCode() {
        return sugCode;
    }

    public void setSugCode(String sugCode) {
        this.sugCode = sugCode;
    }

    public String getSuggestion() {
        return suggestion;
    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }
}
