/*
 * Reply of a booking submission: result code and message strings, readable through getters only.
 */
package com.ralberia.app.module.onlineappointment.model;

/**
 * 在线预约返回，message 为提示文字
 */
public class OnlineAppointmentAddModel {
    private String result;
    private String message;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
