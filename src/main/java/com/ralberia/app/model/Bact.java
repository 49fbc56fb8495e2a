/*
 * A data entity of a code string, two time strings and an int month, whose code field carries the
 * libzilla db Id annotation.
 */
package com.ralberia.app.model;

import com.alvitia.android.zillacore.libzilla.db.annotation.Id;

/**
 * 疫苗类型---月份实体
 */
public class Bact {
	/**
	 * Marks bactCode as the entity's identifier for the annotated db layer; it is null until the
	 * setter stores a value.
	 */
	@Id
	private String bactCode;//疫苗code
	
	private String inocTime;//接种时间
	
	private String totalTime;//接种时间
	
	/**
	 * As a primitive int, month defaults to 0 rather than null when never set.
	 */
	private int month;//月龄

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

	public String getTotalTime() {
		return totalTime;
	}

	public void setTotalTime(String totalTime) {
		this.totalTime = totalTime;
	}

	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
	}
	
	
}
