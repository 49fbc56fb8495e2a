/*
 * Stores one received push notice in the local database. The type field carries @Id and so acts as
 * the record key. MessageCenterActivity looks up a notice by username, type "5" and status "0",
 * flips status to "1" and updates it. All values are kept as strings, including the times and the
 * read flag.
 */
package com.ralberia.app.jpush.model;

import com.alvitia.android.zillacore.libzilla.db.annotation.Id;

/**
 * 本地保存的推送通知，每种类型只保存最新的一条
 */
public class JpushSaveModel {
    /**
     * 通知类型 1-5
     */
    @Id
    private String type;
    /**
     * Code of the child the notice is about.
     */
    private String chilCode;
    /**
     * 孩子名字
     */
    private String name;
    /**
     * 通知中的时间
     */
    private String time;
    /**
     * 收到时间 yyyy-MM-dd HH:mm
     */
    private String nowTime;
    /**
     * 0 未读，1 已读
     */
    private String status;
    /**
     * Account that received the notice; it is set through setUsername and used as a query
     * condition, and there is no getter.
     */
    private String username;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getChilCode() {
        return chilCode;
    }

    public void setChilCode(String chilCode) {
        this.chilCode = chilCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getNowTime() {
        return nowTime;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
