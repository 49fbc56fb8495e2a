/*
 * Holds the user data returned after login: token, username, sex, nickname and head image URL, all
 * as strings read through getters.
 */
package com.ralberia.app.module.login.model;

/**
 * 登录成功返回的用户信息
 */
public class LoginMessageModel {
    /**
     * Session token.
     */
    private String token;
    private String username;
    /**
     * 性别：0 未知，1 男，2 女
     */
    private String sex;
    private String nickname;
    /**
     * 头像地址，没有时为""
     */
    private String head;

    public String getToken() {
        return token;
    }

    public String getUsername() {
        return username;
    }

    public String getSex() {
        return sex;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHead() {
        return head;
    }
}
