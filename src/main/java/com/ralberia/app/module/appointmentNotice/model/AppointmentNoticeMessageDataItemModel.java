/*
 * Holds one item of an appointment notice: a code that the adapter uses as its database lookup
 * key, a money string compared with "0.00" to pick the free label, a time and a flag.
 */
package com.ralberia.app.module.appointmentNotice.model;

public class AppointmentNoticeMessageDataItemModel {
	private String inocTime;
	private String bactCode;
	private String money;
	private boolean ifYZ;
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
	public boolean isIfYZ() {
		return ifYZ;
	}
	public void setIfYZ(boolean ifYZ) {
		this.ifYZ = ifYZ;
	}

}
