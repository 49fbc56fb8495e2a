/*
 * One past-booking row kept as five plain strings. Unlike the reply models it has setters as well
 * as getters, so code can build a row field by field. No field is checked or converted, so each
 * value shows exactly as it was set.
 */
package com.ralberia.app.module.onlineappointment.model;

/**
 * 往期预约的一行
 */
public class OnlineAppointmentInvalidModel {
    private String date;
    private String unit;
    private String status;
    private String time;
    private String person;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPerson() {
        return person;
    }

    public void setPerson(String person) {
        this.person = person;
    }
}
