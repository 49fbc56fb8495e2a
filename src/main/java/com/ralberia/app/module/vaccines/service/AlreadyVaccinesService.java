/*
 * Declares the Retrofit call that posts a form-encoded request for a child's already-given
 * vaccines. Each parameter is sent as a form field of the same name, and the reply is parsed into
 * AlreadyVaccinesModel.
 */
package com.ralberia.app.module.vaccines.service;

import com.ralberia.app.module.vaccines.model.AlreadyVaccinesModel;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

/**
 * Because the method returns void and takes a Callback, Retrofit runs it asynchronously and
 * reports the result through success or failure.
 */
public interface AlreadyVaccinesService {

	/** 
	 * 已接种界面网络请求
	 */ 
	@FormUrlEncoded
	@POST("/AppYmt/Child/yzymServlet")
	public void getAlreadyVaccines(@Field("sysMark") String sysMark,
							@Field("username") String username,
							@Field("token") String token,
							@Field("zoneCode") String zoneCode,
							@Field("chilCode") String chilCode,
							@Field("updateTime") String updateTime,
							Callback<AlreadyVaccinesModel> vModel);
}
