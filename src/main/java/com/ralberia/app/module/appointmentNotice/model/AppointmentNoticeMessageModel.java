/*
 * Groups one appointment notice: date, time and content strings plus a list of item models, each
 * of which the adapter can render as a row. getData returns the stored list itself, so changes
 * made through it affect this notice.
 */
package com.ralberia.app.module.appointmentNotice.model;

import java.util.List;

public class AppointmentNoticeMessageModel {
	private String inocDate;
	private String curdp;
	private String appiTime;
	private String content;
	/**
	 * Stays null until setData is called, so callers reading getData must allow for null.
	 */
	private List<AppointmentNoticeMessageDataItemModel> data;
	
	public String getAppiTime() {
		return appiTime;
	}
	public void setAppiTime(String appiTime) {
		this.appiTime = appiTime;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getCurdp() {
		return curdp;
	}
	public void setCurdp(String curdp) {
		this.curdp = curdp;
	}
	public List<AppointmentNoticeMessageDataItemModel> getData() {
		return data;
	}
	public void setData(List<AppointmentNoticeMessageDataItemModel> data) {
		this.data = data;
	}
	public String getInocDate() {
		return inocDate;
	}
	public void setInocDate(String inocDate) {
		this.inocDate = inocDate;
	}

}
