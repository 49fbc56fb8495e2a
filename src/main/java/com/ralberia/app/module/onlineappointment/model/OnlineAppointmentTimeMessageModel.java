/*
 * Pairs one appointment date string with the list of OATMModel time entries for that date.
 */
package com.ralberia.app.module.onlineappointment.model;

import java.util.List;

/**
 * 预约   预约内容  的数据集合
 */
public class OnlineAppointmentTimeMessageModel {

    private String appiDate;

    /**
     * This is null until setAppiTime is called, so callers should check it before iterating.
     */
    private List<OATMModel> appiTime;

    public List<OATMModel> getAppiTime() {
        return appiTime;
    }

    public void setAppiTime(List<OATMModel> appiTime) {
        this.appiTime = appiTime;
    }

    public String getAppiDate() {
        return appiDate;
    }

    public void setAppiDate(String appiDate) {
        this.appiDate = appiDate;
    }

}
