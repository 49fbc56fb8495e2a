package com.ralberia.app.module.mycomment.service;

import com.ralberia.app.module.mycomment.model.MyCommentModel;
import com.ralberia.app.module.mycomment.model.MyCommentUploadModel;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

/**
 * 我的点评http回调
 */
public interface MyCommentService {

    /**
     * 获取全部点评接口
     *
     * @param token
     * @param sysMark
     * @param username
     * @param updateTime
     * @param callBack
     */
    @FormUrlEncoded
    @POST("/AppYmt/Sugback/sugsUploadServlet")
    void getAllMyComment(@Field("token") String token,
                         @Field("sysMark") String sysMark,
                         @Field("username") String username,
                         @Field("updateTime") String updateTime,
                         Callback<MyCommentModel> callBack);

    /**
     * 我的点评上传接口
     *
     * @param token
     * @param sysMark
     * @param username
     * @param pjtype
     * @param reply
     * @param callBack
     */
    @FormUrlEncoded
    @POST("/AppYmt/Sugback/sugbackServlet")
    void uploadMyComment(@Field("token") String token,
                         @Field("sysMark") String sysMark,
                         @Field("username") String username,
                         @Field("pjtype") String pjtype,
                         @Field("reply") String reply,
                         Callback<MyCommentUploadModel> callBack);
}
