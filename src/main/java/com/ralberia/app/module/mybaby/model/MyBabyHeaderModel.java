/*
 * Local record tying a baby's avatar address to a user and a child code; MyBabyDetailActivity
 * finds it with "username = ? and chilCode = ?", so these field names serve as the query columns.
 */
package com.ralberia.app.module.mybaby.model;

import com.alvitia.android.zillacore.libzilla.db.annotation.Id;

/**
 * 宝宝头像本地存储
 */
public class MyBabyHeaderModel {
    /**
     * The int id is the storage key, so username and chilCode need not be unique.
     */
    @Id
    private int id;
    private String header;
    private String username;
    private String chilCode;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setChilCode(String chilCode) {
        this.chilCode = chilCode;
    }
}
