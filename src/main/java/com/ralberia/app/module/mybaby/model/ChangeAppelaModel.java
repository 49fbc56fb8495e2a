/*
 * Response of the appellation-change request, with result as the status code and message as plain
 * text.
 */
package com.ralberia.app.module.mybaby.model;

/**
 * 修改称谓返回
 */
public class ChangeAppelaModel {
    private String result;
    private String message;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
