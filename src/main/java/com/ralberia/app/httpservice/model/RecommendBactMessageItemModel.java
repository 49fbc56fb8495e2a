/*
 * Holds one recommendation item, both as parsed from the server reply and as stored through
 * DBOperator, with spCode as its @Id key. Being Serializable, it can pass through Java
 * serialization, for instance in an Intent extra.
 */
package com.ralberia.app.httpservice.model;

import com.alvitia.android.zillacore.libzilla.db.annotation.Id;

import java.io.Serializable;
import java.util.List;

public class RecommendBactMessageItemModel implements Serializable{

	/**
	 * The code list exactly as parsed from the JSON.
	 */
	private List<String> bactCodes;
	/**
	 * The same codes joined with commas, e.g. "A,B"; the application sync sets it before saving.
	 */
	private String bactCode;
	private String bactFree;
	private String corpName;
	private String ifImp;
	private String img;
	@Id
	private String spCode;
	private String spName;
	/**
	 * The sync takes this from the reply's top level, not from the item, and the last stored row's
	 * value becomes the next request's cursor.
	 */
	private String updateTime;
	
	public List<String> getBactCodes() {
		return bactCodes;
	}
	public void setBactCodes(List<String> bactCodes) {
		this.bactCodes = bactCodes;
	}
	public String getBactCode() {
		return bactCode;
	}
	public void setBactCode(String bactCode) {
		this.bactCode = bactCode;
	}
	public String getBactFree() {
		return bactFree;
	}
	public void setBactFree(String bactFree) {
		this.bactFree = bactFree;
	}
	public String getCorpName() {
		return corpName;
	}
	public void setCorpName(String corpName) {
		this.corpName = corpName;
	}
	public String getIfImp() {
		return ifImp;
	}
	public void setIfImp(String ifImp) {
		this.ifImp = ifImp;
	}
	public String getImg() {
		return img;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public String getSpCode() {
		return spCode;
	}
	public void setSpCode(String spCode) {
		this.spCode = spCode;
	}
	public String getSpName() {
		return spName;
	}
	public void setSpName(String spName) {
		this.spName = spName;
	}
	public String getUpdateTime() {
		return updateTime;
	}
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	
}
