/*
 * Result and message strings of an edit reply, with no accessors.
 */
package com.ralberia.app.module.personalCenter.model;

/**
 * 修改个人信息返回（editMyInfo 未被调用）
 */
public class InfoEditModel {
    private String result;
    private String message;
}
