/*
 * Test result first, then treat message as the date list or as the text, as result says.
 */
package com.ralberia.app.module.onlineappointment.model;

/**
 * 单位可预约日期返回："1" 时 message 为日期列表，否则为提示文字
 */
public class OnlineAppointmentTimeModel {
    private String result;
    private Object message;

    public String getResult() {
        return result;
    }

    public Object getMessage() {
        return message;
    }
}
