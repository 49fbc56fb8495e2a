/*
 * Declares three form-encoded POST calls whose Retrofit callbacks receive a FocusModel, CodeModel
 * or BindModel. Every call sends token, sysMark and username as form fields, then adds its own
 * call-specific fields. The methods return void, so a result or failure reaches the caller only
 * through the Callback.
 */
package com.ralberia.app.module.baby.focus.service;

import com.ralberia.app.module.baby.focus.model.BindModel;
import com.ralberia.app.module.baby.focus.model.FocusModel;
import com.ralberia.app.module.register.model.CodeModel;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

/**
 * Retrofit 1 builds the implementation at runtime from a RestAdapter, and each path is resolved
 * against that adapter's endpoint.
 */
public interface FocusService {	
	/**
	 * 获取绑定宝贝是否成功
	 * 
	 * @param token*/
	@FormUrlEncoded
	@POST("/AppYmt/Child/gzbbServlet")
	void getPhone(@Field("token") String token,
			@Field("sysMark") String sysMark,
			@Field("username") String username,
			@Field("birthday") String birthday,
			@Field("name") String name,
			Callback<FocusModel> cb);
	
	/**
	 * 获取验证码服务
	 * @param token
	 */
	@FormUrlEncoded
	@POST("/AppYmt/Child/dxyzmServlet")
	void getCode(@Field("token") String token,
			@Field("sysMark") String sysMark,
			@Field("username") String username,
			@Field("tel") String tel,
			@Field("yztype") String yztype,
			Callback<CodeModel> cb);
	
	/**
	 * 绑定宝贝服务
	 * 
	 * @param token
	 */
	@FormUrlEncoded
	@POST("/AppYmt/Child/wcbdServlet")
	void doBind(@Field("token") String token,
			         @Field("sysMark") String sysMark, 
			         @Field("username") String username, 
			         @Field("chilCode") String chilCode, 
			         @Field("yzm") String yzm,
			         Callback<BindModel> cb);
}
