/*
 * Declares the Retrofit call that posts a form-encoded request for a child's kindergarten-entry
 * check data. Each parameter is sent as a form field of the same name, and the reply is parsed
 * into EnterSchoolModel.
 */
package com.ralberia.app.module.vaccines.service;

import com.ralberia.app.module.vaccines.model.EnterSchoolModel;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

/**
 * Because the method returns void and takes a Callback, Retrofit runs it asynchronously and
 * delivers the result through success or failure.
 */
public interface EnterSchoolService {

	/** 
	 * 预防接种信息人园体检网络请求
	 */ 
	@FormUrlEncoded
	@POST("/AppYmt/Child/rxrtServlet")
	public void getEnterSchool(@Field("sysMark") String sysMark,
							@Field("username") String username,
							@Field("token") String token,
							@Field("zoneCode") String zoneCode,
							@Field("chilCode") String chilCode,
							@Field("updateTime") String updateTime,
							Callback<EnterSchoolModel> vModel);
}
