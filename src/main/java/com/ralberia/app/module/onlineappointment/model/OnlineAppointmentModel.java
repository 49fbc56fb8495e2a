/*
 * message is typed Object because its shape depends on result; check result before casting it.
 */
package com.ralberia.app.module.onlineappointment.model;

/**
 * 宝宝预约返回："1" 时 message 为预约列表，否则为提示文字
 */
public class OnlineAppointmentModel {
    private String result;
    private Object message;

    public String getResult() {
        return result;
    }

    public Object getMessage() {
        return message;
    }
}
