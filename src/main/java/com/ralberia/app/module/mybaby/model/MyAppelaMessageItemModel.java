/*
 * Holds one locally stored record that pairs an appellation with a child code and a user name,
 * keyed by an integer id marked with the storage library's @Id annotation; each field is read and
 * written through a plain getter and setter.
 */
package com.ralberia.app.module.mybaby.model;

import com.alvitia.android.zillacore.libzilla.db.annotation.Id;

public class MyAppelaMessageItemModel {

    /**
     * 本地存储id,只是用来标识对应的用户信息
     */
    @Id
    private int id;
    /**
     * 称谓
     */
    private String appela;
    /**
     * 孩子id
     */
    private String chilCode;
    /**
     * 用户名
     */
    private String userName;

    /**
     * The id is a primitive int, so a record whose id was never set reads as 0 rather than null.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAppela() {
        return appela;
    }

    public void setAppela(String appela) {
        this.appela = appela;
    }

    public String getChilCode() {
        return chilCode;
    }

    public void setChilCode(String chilCode) {
        this.chilCode = chilCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
