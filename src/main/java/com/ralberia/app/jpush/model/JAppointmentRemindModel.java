/*
 * A Serializable bean of five strings, each exposed through a plain getter and setter that store
 * and return the value unchanged.
 */
package com.ralberia.app.jpush.model;

import java.io.Serializable;

public class JAppointmentRemindModel implements Serializable{
	/**
	 * Every field starts as an empty string, so a freshly built instance returns "" rather than
	 * null from each getter; only a setter called with null makes a getter return null.
	 */
	private String type = "";
	private String chilCode = "";
	private String chilName = "";
	private String appiDate = "";
	private String title = "";

	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getChilCode() {
		return chilCode;
	}
	public void setChilCode(String chilCode) {
		this.chilCode = chilCode;
	}
	public String getChilName() {
		return chilName;
	}
	public void setChilName(String chilName) {
		this.chilName = chilName;
	}
	public String getAppiDate() {
		return appiDate;
	}
	public void setAppiDate(String appiDate) {
		this.appiDate = appiDate;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
}
