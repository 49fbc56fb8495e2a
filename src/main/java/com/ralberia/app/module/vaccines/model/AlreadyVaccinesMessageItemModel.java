/*
 * Holds one record of a vaccine already given to a child, as a bean that the local database layer
 * stores under its @Id key and that callers fill and read through getters and setters. Every field
 * except the key is a raw String, so dates, dose numbers and update times are kept exactly as
 * given and are never parsed or checked here.
 */
package com.ralberia.app.module.vaccines.model;

import com.alvitia.android.zillacore.libzilla.db.annotation.Id;

public class AlreadyVaccinesMessageItemModel {
	@Id
	private int id;  // 数据库id
	
	private String chilName; // 宝宝名字
	private String bactCode;
	private String bigCode; // 疫苗编码
	private String inocDate; // 接种日期
	private String inocTime; // 第几针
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
	public String getBigCode() {
		return bigCode;
	}
	public void setBigCode(String bigCode) {
		this.bigCode = bigCode;
	}
	public String getInocDate() {
		return inocDate;
	}
	public void setInocDate(String inocDate) {
		this.inocDate = inocDate;
	}
	public String getInocTime() {
		return inocTime;
	}
	public void setInocTime(String inocTime) {
		this.inocTime = inocTime;
	}
	public String getUpdateTime() {
		return updateTime;
	}
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	
	
}
