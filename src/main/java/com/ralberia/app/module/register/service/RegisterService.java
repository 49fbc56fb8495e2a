/*
 * Declares the Retrofit endpoints for registration, SMS codes and password change.
 * RegisterWeiActivity gets an implementation from ZillaApi.NormalRestAdapter.create. Each method
 * posts form-encoded fields to a server path and returns void. The parsed model is delivered to
 * the Callback when the call completes. The strings in @Field are the names sent over the wire, so
 * renaming a Java parameter changes nothing in the request, but editing an annotation string does.
 */
package com.ralberia.app.module.register.service;

import com.ralberia.app.module.register.model.CodeModel;
import com.ralberia.app.module.register.model.FindModel;
import com.ralberia.app.module.register.model.NewCodeModel;
import com.ralberia.app.module.register.model.NewModel;
import com.ralberia.app.module.register.model.WeiModel;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface RegisterService {

	@FormUrlEncoded
	@POST("/AppYmt/Login/newLoginServlet")
	public void registerNew(@Field("sysMark") String sysMark,
			@Field("username") String username,
			@Field("password") String password, @Field("yzm") String yzm,
			Callback<NewModel> newModelCallback);

	/**
	 * RegisterWeiActivity calls this with sysMark, the trimmed code as wxOpenid, the phone number,
	 * and the Des3-encoded password.
	 */
	@FormUrlEncoded
	@POST("/AppYmt/Login/wxLoginServlet")
	public void registerWei(@Field("sysMark") String sysMark,
			@Field("wxOpenid") String wxOpenid,
			@Field("username") String username,
			@Field("password") String password,
			Callback<WeiModel> weiModelCallback);

	@FormUrlEncoded
	@POST("/AppYmt/Child/dxyzm21Servlet")
	public void getEncryptCode(@Field("sysMark") String sysMark,
			@Field("tel") String tel, Callback<NewCodeModel> newCodeModelCallback);

	/**
	 * This is the only method whose first field is token. The other methods start with sysMark.
	 */
	@FormUrlEncoded
	@POST("/AppYmt/Child/dxyzmServlet")
	public void getCode(@Field("token") String token,
			@Field("sysMark") String sysMark,
			@Field("username") String username, @Field("tel") String tel,
			@Field("yztype") String yztype,
			Callback<CodeModel> codeModelCallback);

	@FormUrlEncoded
	@POST("/AppYmt/Child/dxyzm22Servlet")
	public void sendCode(@Field("sysMark") String sysMark,
						 @Field("tel") String tel,
						 @Field("sect") String sect,
						 Callback<CodeModel> codeModelCallback);

	/**
	 * Sends the same fields as registerNew, but to a different path, and parses the reply as
	 * FindModel.
	 */
	@FormUrlEncoded
	@POST("/AppYmt/MyBasic/upPasdServlet")
	public void findSecret(@Field("sysMark") String sysMark,
			@Field("username") String username,
			@Field("password") String password, @Field("yzm") String yzm,
			Callback<FindModel> findModelCallback);
}
