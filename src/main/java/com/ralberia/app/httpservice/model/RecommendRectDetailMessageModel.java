/*
 * Plain holder for one item's detail record. Every field is a String with a getter and setter and
 * no further logic, and spCode is marked @Id for the Zilla database layer.
 */
package com.ralberia.app.httpservice.model;

import com.alvitia.android.zillacore.libzilla.db.annotation.Id;

public class RecommendRectDetailMessageModel {

	/**
	 * Nothing here is initialised, so any field the parsed data or caller leaves unset stays null,
	 * and readers must allow for that.
	 */
	private String engName;
	private String img;
	private String jzdx;
	private String mycx;
	private String spName;
	private String tjly;
	private String ymName;
	private String zyyt;
	private String blfy;
	private String jinji;
	private String zysx;
	/**
	 * spCode is the key field, so a stored record is identified by it; two records with the same
	 * spCode refer to the same entry.
	 */
	@Id
	private String spCode;
	
	public String getEngName() {
		return engName;
	}
	public void setEngName(String engName) {
		this.engName = engName;
	}
	public String getImg() {
		return img;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public String getJzdx() {
		return jzdx;
	}
	public void setJzdx(String jzdx) {
		this.jzdx = jzdx;
	}
	public String getMycx() {
		return mycx;
	}
	public void setMycx(String mycx) {
		this.mycx = mycx;
	}
	public String getSpName() {
		return spName;
	}
	public void setSpName(String spName) {
		this.spName = spName;
	}
	public String getTjly() {
		return tjly;
	}
	public void setTjly(String tjly) {
		this.tjly = tjly;
	}
	public String getYmName() {
		return ymName;
	}
	public void setYmName(String ymName) {
		this.ymName = ymName;
	}
	public String getZyyt() {
		return zyyt;
	}
	public void setZyyt(String zyyt) {
		this.zyyt = zyyt;
	}
	public String getBlfy() {
		return blfy;
	}
	public void setBlfy(String blfy) {
		this.blfy = blfy;
	}
	public String getJinji() {
		return jinji;
	}
	public void setJinji(String jinji) {
		this.jinji = jinji;
	}
	public String getZysx() {
		return zysx;
	}
	public void setZysx(String zysx) {
		this.zysx = zysx;
	}
	public String getSpCode() {
		return spCode;
	}
	public void setSpCode(String spCode) {
		this.spCode = spCode;
	}
}
