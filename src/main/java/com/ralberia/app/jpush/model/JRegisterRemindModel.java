/*
 * Holds an online-appointment reminder push for one child. Every field starts as an empty string,
 * so a new instance returns "" rather than null. Serializable lets it travel in a Bundle.
 */
package com.ralberia.app.jpush.model;

import java.io.Serializable;

/**
 * 挂号提醒（在线预约提醒）
 */
public class JRegisterRemindModel implements Serializable {
	private String type = "";
	private String chilCode = "";
	private String chilName = "";
	/**
	 * 预约日期 yyyy-MM-dd
	 */
	private String pointDate = "";
	/**
	 * 预约时间段
	 */
	private String timeName = "";
	private String title = "";

	public String getChilCode() {
		return chilCode;
	}
	public String getChilName() {
		return chilName;
	}
	public String getPointDate() {
		return pointDate;
	}
	public String getTimeName() {
		return timeName;
	}
	public String getTitle() {
		return title;
	}
}
