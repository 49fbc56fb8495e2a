/*
 * A plain holder of six strings with matching getters and setters; nothing validates or derives
 * any value, and every field is null until set.
 */
package com.ralberia.app.model;

/**
 * 按疫苗类型的详细说明
 */
public class BactInfo {
	/**
	 * Unlike bactCode in Bact, this field carries no Id annotation.
	 */
	private String bactCode;//疫苗code

	private String bactName;//疫苗name
	
	private String bactShort;//疫苗缩写
	
	private String preventSick;//可预防疾病
	
	/**
	 * The precautions before and after are kept as two separate free-text strings with no length
	 * or format limit in this class.
	 */
	private String attentionBefore;//注意禁忌（接种前）

	private String attentionAfter;//注意禁忌（接种后）
	
	public String getBactCode() {
		return bactCode;
	}
	public void setBactCode(String bactCode) {
		this.bactCode = bactCode;
	}
	public String getBactName() {
		return bactName;
	}
	public void setBactName(String bactName) {
		this.bactName = bactName;
	}
	public String getBactShort() {
		return bactShort;
	}
	public void setBactShort(String bactShort) {
		this.bactShort = bactShort;
	}
	public String getPreventSick() {
		return preventSick;
	}
	public void setPreventSick(String preventSick) {
		this.preventSick = preventSick;
	}
	public String getAttentionBefore() {
		return attentionBefore;
	}
	public void setAttentionBefore(String attentionBefore) {
		this.attentionBefore = attentionBefore;
	}
	public String getAttentionAfter() {
		return attentionAfter;
	}
	public void setAttentionAfter(String attentionAfter) {
		this.attentionAfter = attentionAfter;
	}
	
	
}
