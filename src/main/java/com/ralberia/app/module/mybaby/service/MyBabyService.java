package com.ralberia.app.module.mybaby.service;

import com.ralberia.app.module.mybaby.model.ChangeAppelaModel;
import com.ralberia.app.module.mybaby.model.MyAppelaModel;
import com.ralberia.app.module.personalCenter.model.UploadImageModel;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

/**
 * 宝宝档案service
 */
public interface MyBabyService {

    /**
     * 下载我的称谓
     *
     * @param sysMark  YMTHOME  非空，表示系统标记，目前现阶段都是 YMTHOME
     * @param username 非空，表示用户名
     * @param token    非空，表示授权码，登录成功之后都有一个授权码代表用户当前处于一个有效的登录状态。
     * @param callback
     */
    @FormUrlEncoded
    @POST("/AppYmt/MyBasic/appeDownServlet")
    void getMyAppela(@Field("sysMark") String sysMark,
                     @Field("username") String username,
                     @Field("token") String token,
                     Callback<MyAppelaModel> callback);

    /**
     * 修改我的称谓:设置孩子的称谓
     *
     * @param sysMark  YMTHOME  非空，表示系统标记，目前现阶段都是 YMTHOME
     * @param username 非空，表示用户名
     * @param token    非空，表示授权码，登录成功之后都有一个授权码代表用户当前处于一个有效的登录状态。
     * @param chilCode 非空，孩子ID chilCode 含义：表示需要修改的孩子的id，多个孩子用半角 逗号,
     *                 分割 ex：J00101xxxxxxxxxxxxx,S00202xxxxxxxxxxxxxxx
     * @param appela   非空，表示孩子的称谓
     * @param callback
     */
    @FormUrlEncoded
    @POST("/AppYmt/MyBasic/upAppeServlet")
    void uploadMyAppela(@Field("sysMark") String sysMark,
                        @Field("username") String username,
                        @Field("token") String token,
                        @Field("chilCode") String chilCode,
                        @Field("appela") String appela,
                        Callback<ChangeAppelaModel> callback);

    /**
     * 上传头像
     *
     * @param sysMark
     * @param username
     * @param token
     * @param type
     * @param user
     * @param photo
     * @param callback
     */
    @Multipart
    @POST("/AppYmt/MyBasic/headUploadServlet")
    void uploadHead(
            @Part("sysMark") TypedString sysMark,
            @Part("username") TypedString username,
            @Part("token") TypedString token,
            @Part("type") TypedString type,
            @Part("user") TypedString user,
            @Part("photo") TypedFile photo,
            Callback<UploadImageModel> callback);

}
