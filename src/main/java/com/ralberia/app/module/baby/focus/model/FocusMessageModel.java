/*
 * One found child: its code plus a list of phone numbers, any of which may be offered.
 */
package com.ralberia.app.module.baby.focus.model;

import java.util.List;

/**
 * 关联宝宝-找到的宝宝编号及可选手机号
 */
public class FocusMessageModel {
    private String chilCode;
    private List<String> tel;

    public String getChilCode() {
        return chilCode;
    }

    public List<String> getTel() {
        return tel;
    }
}
