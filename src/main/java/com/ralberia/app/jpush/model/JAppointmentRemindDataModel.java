/*
 * A mutable bean holding three strings, each read and written through a plain getter and setter
 * with no checks.
 */
package com.ralberia.app.jpush.model;

public class JAppointmentRemindDataModel {
	/**
	 * No field has an initializer, so each getter returns null until its setter is called.
	 */
	private String bactCode;
	private String inocTime;
	private String money;
	public String getBactCode() {
		return bactCode;
	}
	public void setBactCode(String bactCode) {
		this.bactCode = bactCode;
	}
	public String getInocTime() {
		return inocTime;
	}
	public void setInocTime(String inocTime) {
		this.inocTime = inocTime;
	}
	public String getMoney() {
		return money;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	
}
