/*
 * A Serializable bean of seven strings, each exposed through a plain getter and setter with no
 * validation or derived values.
 */
package com.ralberia.app.jpush.model;

import java.io.Serializable;

public class JVaccinesNoticeModel implements Serializable{
	/**
	 * All seven fields start as empty strings, so a new instance returns "" from every getter; a
	 * getter returns null only after its setter stores null.
	 */
	private String bactCode = "";
	private String chilCode = "";
	private String chilName = "";
	/**
	 * inocDate and inocTime are separate, unparsed strings; nothing here checks their format or
	 * relates one to the other.
	 */
	private String inocDate = "";
	private String inocTime = "";
	private String type = "";
	private String title = "";
	
	public String getBactCode() {
		return bactCode;
	}
	public void setBactCode(String bactCode) {
		this.bactCode = bactCode;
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
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
}
