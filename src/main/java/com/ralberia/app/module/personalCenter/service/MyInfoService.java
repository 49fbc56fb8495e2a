package com.ralberia.app.module.personalCenter.service;

import com.ralberia.app.module.personalCenter.model.InfoEditModel;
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
 * Retrofit endpoints for the personal center. Every method returns void and reports its result
 * through its Callback. uploadHead sends multipart parts whose names differ from its parameters:
 * photoType goes as "type" and userFlag as "user". editMyInfo and modifyPWD send form-encoded
 * fields, and modifyPWD reuses UploadImageModel as its response type.
 */
public interface MyInfoService {
    /**
     * 上传头像图片
     *
     * @param sysMark   系统标识 YMTHOME
     * @param username  用户账号
     * @param token     用户Token
     * @param photoType 照片的类型
     * @param userFlag  用户标识
     * @param file      头像文件
     * @param cb        回调
     */
    @Multipart
    @POST("/AppYmt/MyBasic/headUploadServlet")
    void uploadHead(@Part("sysMark") TypedString sysMark, @Part("username") TypedString username, @Part("token") TypedString token, @Part("type") TypedString photoType, @Part("user") TypedString userFlag, @Part("photo") TypedFile file, Callback<UploadImageModel> cb);

    /**
     * 修改基本信息
     *
     * @param sysMark  系统标识 YMTHOME
     * @param username 用户账号
     * @param token    用户Token
     * @param nickname 昵称
     * @param sex      性别
     * @param cb       回调
     */
    @FormUrlEncoded
    @POST("/AppYmt/MyBasic/myBasicInfoServlet")
    void editMyInfo(@Field("sysMark") String sysMark, @Field("username") String username, @Field("token") String token, @Field("nickname") String nickname, @Field("sex") String sex,
                    Callback<InfoEditModel> cb);


    /**
     * 修改密码
     *
     * @param sysMark  系统标识 YMTHOME
     * @param username 用户账号
     * @param token    用户Token
     * @param password 密码
     * @param cb       返回
     */
    @FormUrlEncoded
    @POST("/AppYmt/MyBasic/upPasdServlet")
    void modifyPWD(@Field("sysMark") String sysMark, @Field("username") String username, @Field("token") String token, @Field("password") String password,
                   Callback<UploadImageModel> cb);


}
