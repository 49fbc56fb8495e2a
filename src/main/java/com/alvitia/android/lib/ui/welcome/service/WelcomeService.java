/*
 * Retrofit interface for the welcome screen's navigation image request.
 */
package com.alvitia.android.lib.ui.welcome.service;

import com.alvitia.android.lib.ui.welcome.model.WelcomeModel;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

/**
 * 欢迎页面service
 */
public interface WelcomeService {

    /**
     * Form-encoded POST; with a void return and a Callback, Retrofit runs the call asynchronously
     * and hands the parsed WelcomeModel or the failure to the callback.
     */
    @FormUrlEncoded
    @POST("/getNavImg")
    void getNavImg(@Field("cityId") String cityId,
                   @Field("os") int os,
                   Callback<WelcomeModel> responseCallback);

}
