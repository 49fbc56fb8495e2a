/*
 * Holds one reminder for a vaccine a child has not yet received (dose number, month, reminder text
 * and end date), as a bean that the local database layer stores under its @Id key. Every field
 * except the key is a raw String, so the month and the dates are neither parsed nor range-checked
 * here.
 */
package com.ralberia.app.module.vaccines.model;

import com.alvitia.android.zillacore.libzilla.db.annotation.Id;

public class UnVaccinesMessageItemModel {
	@Id
	private int id;  // 数据库id
	
	private String chilName; // 宝宝名字
	private String bactCode;
	private String inocTime; // 第几针
	/**
	 * The month is kept as text rather than as a number, and this class does no conversion on it.
	 */
	private String month; // 接种月份
	private String detail; // 接种提醒
	private String shouldDate; // 结束时间
	private String updateTime; // 更新时间
	
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getChilName() {
		return chilName;
	}
	public void setChilName(String chilName) {
		this.chilName = chilName;
	}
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
	public String getMonth() {
		return month;
	}
	public void setMonth(String month) {
		this.month = month;
	}
	public String getDetail() {
		return detail;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}
	public String getShouldDate() {
		return shouldDate;
	}
	public void setShouldDate(String shouldDate) {
		this.shouldDate = shouldDate;
	}
	public String getUpdateTime() {
		return updateTime;
	}
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	
	
}
