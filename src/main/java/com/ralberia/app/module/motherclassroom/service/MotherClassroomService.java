/*
 * Retrofit interface for the two article-detail requests, each a form-encoded POST carrying
 * sysMark and infoCode fields, answered through the given Callback as MotherTypeDetailModel or
 * MotherIndustryInfoDetailModel.
 */
package com.ralberia.app.module.motherclassroom.service;

import com.ralberia.app.module.motherclassroom.model.MotherIndustryInfoDetailModel;
import com.ralberia.app.module.motherclassroom.model.MotherTypeDetailModel;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

/**
 * Both methods return void and take a Callback, so Retrofit runs them asynchronously and reports
 * only through that callback.
 */
public interface MotherClassroomService {

    /**
     * 查询孕妈课堂文章详情
     */
    @FormUrlEncoded
    @POST("/AppYmt/Know/mmktOneServlet")
    void getMotherClassroomTypeDetailContent(@Field("sysMark") String sysMark, @Field("infoCode") String infoCode, Callback<MotherTypeDetailModel> callback);

    /**
     * 查询行业资讯详情
     */
    @FormUrlEncoded
    @POST("/AppYmt/Know/hyzxOneServlet")
    void getMotherClassroomIndustryInfoDetail(@Field("sysMark") String sysMark, @Field("infoCode") String infoCode, Callback<MotherIndustryInfoDetailModel> callback);
}
