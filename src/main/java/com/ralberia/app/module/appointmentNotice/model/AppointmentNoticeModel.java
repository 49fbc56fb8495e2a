/*
 * Appointment-notice reply: a string result code and an untyped message, read through getters.
 */
package com.ralberia.app.module.appointmentNotice.model;

/**
 * 接种通知返回："1" 时 message 为通知（无则为 null），否则为提示文字
 */
public class AppointmentNoticeModel {
    private String result;
    private Object message;

    public String getResult() {
        return result;
    }

    public Object getMessage() {
        return message;
    }
}
