/*
 * Serializable record of one message-center entry, with infoCode marked as its storage key through
 * the Id annotation.
 */
package com.ralberia.app.module.messageCenter.model;

import com.alvitia.android.zillacore.libzilla.db.annotation.Id;

import java.io.Serializable;

/**
 * 消息中心-单条消息，本地按 infoCode 更新
 */
public class MessageCenterItemModel implements Serializable {
    @Id
    private String infoCode;
    private String unitName;
    private String infoTime;
    private String infoContent;
    private String infoUrl;
    /**
     * Only a setter exists, so this class writes the account name but never reads it back.
     */
    private String userName;
    /**
     * 0 未读，1 已读
     */
    private int isRead;

    public String getUnitName() {
        return unitName;
    }

    public String getInfoTime() {
        return infoTime;
    }

    public String getInfoContent() {
        return infoContent;
    }

    public String getInfoUrl() {
        return infoUrl;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
}
