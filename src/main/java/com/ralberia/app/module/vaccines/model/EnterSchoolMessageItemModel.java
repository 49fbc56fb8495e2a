/*
 * Holds one record of a child's kindergarten-entry check, with vaccination fields (vaccine code,
 * inoculation date and dose) and the check result, as a bean that the local database layer stores
 * under its @Id key. Every field other than the key is a raw String that this class only stores
 * and returns, with no parsing or validation.
 */
package com.ralberia.app.module.vaccines.model;

import com.alvitia.android.zillacore.libzilla.db.annotation.Id;

public class EnterSchoolMessageItemModel {
	@Id
	private int id;  // 数据库id
	
	private String chilName; // 宝宝名字
	private String bactCode;
	private String inocDate;
	private String inocTime;
	/**
	 * The date a dose was due, kept beside the actual inoculation date; this class does not
	 * compare the two.
	 */
	private String shouldDate;
	private String checkDetail; // 体检结果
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
	public String getShouldDate() {
		return shouldDate;
	}
	public void setShouldDate(String shouldDate) {
		this.shouldDate = shouldDate;
	}
	public String getCheckDetail() {
		return checkDetail;
	}
	public void setCheckDetail(String checkDetail) {
		this.checkDetail = checkDetail;
	}
	public String getUpdateTime() {
		return updateTime;
	}
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	
	
}
