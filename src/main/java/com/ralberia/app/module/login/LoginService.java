/*
 * Declares the form-encoded POST login endpoint. It sends the system mark, username and encoded
 * password, and delivers the parsed LoginModel to the callback.
 */
package com.ralberia.app.module.login;

import com.ralberia.app.module.login.model.LoginModel;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface LoginService {
    /**
     * 登录
     * @param callback
     */
    @FormUrlEncoded
    @POST("/AppYmt/Login/loginServlet")
    void login(@Field("sysMark")String sysMark,
               @Field("username") String username,
               @Field("password")String password,
               Callback<LoginModel> callback);

}
