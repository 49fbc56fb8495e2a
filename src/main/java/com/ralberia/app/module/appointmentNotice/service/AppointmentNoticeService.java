/*
 * Declares a Retrofit endpoint that posts six form fields to the appointment notice servlet.
 * Because it returns void and takes a Callback, Retrofit runs the request asynchronously and
 * reports the parsed result or failure through that callback.
 */
package com.ralberia.app.module.appointmentNotice.service;

import com.ralberia.app.module.appointmentNotice.model.AppointmentNoticeModel;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface AppointmentNoticeService {
	/*
	 * 获取预约通知
	 */
	@FormUrlEncoded
	@POST("/AppYmt/Child/yytzServlet")
	public void getAppointmentNotice(@Field("sysMark") String sysMark,@Field("username") String username,
			@Field("token") String token,@Field("zoneCode") String zoneCode,
			@Field("chilCode") String chilCode,@Field("updateTime") String updateTime,
			Callback<AppointmentNoticeModel> callback);
}
