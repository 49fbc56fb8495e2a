/*
 * Declares the Retrofit endpoints for the new home module as two form-encoded POST calls. One
 * fetches classroom categories for a system mark and update time. The other fetches baby growth
 * notes for a token, system mark and username. Each passes its parsed model asynchronously to the
 * given Callback.
 */
package com.ralberia.app.module.homenew.service;

import com.ralberia.app.module.homenew.fragment.model.MotherTypeModel;
import com.ralberia.app.module.homenew.model.AllBabyModel;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface HomeService {

    /**
     * 查询孕妈课堂分类
     * @param callback
     */
    @FormUrlEncoded
    @POST("/AppYmt/Know/mmktUploadServlet")
    void  getMotherClassroomType(@Field("sysMark")String sysMark,
                                 @Field("updateTime") String updateTime,
                                 Callback<MotherTypeModel> callback);

    /**
     * 查询宝宝成长须知
     * @param callback
     */
    @FormUrlEncoded
    @POST("/AppYmt/Child/alljbyzServlet")
    void  getAllBaby(@Field("token")String token,
                         @Field("sysMark") String sysMark,
                         @Field("username")String username,
                         Callback<AllBabyModel> callback);

}
