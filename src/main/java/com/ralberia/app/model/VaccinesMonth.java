/*
 * Holds four strings with plain getters and setters; the two month fields are strings rather than
 * numbers, unlike the int month in Bact, so no arithmetic or range check happens here.
 */
package com.ralberia.app.model;

public class VaccinesMonth {
	private String bactCode;
	private String inocTime;
	/**
	 * shouldVaccinesMonth and endVaccinesMonth are set independently; nothing here checks their
	 * order or that either is a number.
	 */
	private String shouldVaccinesMonth;
	private String endVaccinesMonth;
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
	public String getShouldVaccinesMonth() {
		return shouldVaccinesMonth;
	}
	public void setShouldVaccinesMonth(String shouldVaccinesMonth) {
		this.shouldVaccinesMonth = shouldVaccinesMonth;
	}
	public String getEndVaccinesMonth() {
		return endVaccinesMonth;
	}
	public void setEndVaccinesMonth(String endVaccinesMonth) {
		this.endVaccinesMonth = endVaccinesMonth;
	}
	
}
