/*
 * Holds one disease record: its name, an HTML detail, the comma-separated codes of the vaccines
 * that prevent it, and a recommend value. Fields are read only through getters.
 */
package com.ralberia.app.module.diseaseinfo.model;

import java.io.Serializable;

/**
 * 疾病信息（参考库 DiseaseInfoModel 表），以 Serializable 传给详情页
 */
public class DiseaseInfoModel implements Serializable {
    private String diseaseName;
    private String diseaseDetail; // HTML
    private String bactCode; // 预防疫苗，逗号分隔
    /**
     * Kept as a string; no value is interpreted here.
     */
    private String recommend;

    public String getDiseaseName() {
        return diseaseName;
    }

    public String getDiseaseDetail() {
        return diseaseDetail;
    }

    public String getBactCode() {
        return bactCode;
    }

    public String getRecommend() {
        return recommend;
    }
}
