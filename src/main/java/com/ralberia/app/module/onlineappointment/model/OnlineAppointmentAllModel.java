/*
 * A result string plus a message of any shape, with no accessors.
 */
package com.ralberia.app.module.onlineappointment.model;

/**
 * 用户预约列表返回（getAllAppointment 未被调用）
 */
public class OnlineAppointmentAllModel {
    private String result;
    private Object message;
}
