/*
 * Declares the appointment endpoints as a Retrofit interface that posts form fields and reports
 * results only through a Callback. Each call sends sysMark, username and token, plus the keys it
 * needs: curdp for available dates, chilCode for one child's appointment, appiCode to cancel, and
 * curdp, chilCode, appiDate and timeCode to book. A typical flow is to fetch the dates for a unit,
 * book a slot, then list or cancel bookings.
 */
package com.ralberia.app.module.onlineappointment.service;

import com.ralberia.app.module.onlineappointment.model.OnlineAppointmentAddModel;
import com.ralberia.app.module.onlineappointment.model.OnlineAppointmentAllModel;
import com.ralberia.app.module.onlineappointment.model.OnlineAppointmentCancelModel;
import com.ralberia.app.module.onlineappointment.model.OnlineAppointmentModel;
import com.ralberia.app.module.onlineappointment.model.OnlineAppointmentTimeModel;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface OnlineAppointmentService {


    /**
     * 预约-预约主项-查询单位预约日期
     *
     */
    @FormUrlEncoded
    @POST("/AppYmt/Bespeak/unitappiUploadServlet")
    void getAppointmentDate(
            @Field("sysMark") String sysMark,
            @Field("username") String username,
            @Field("token") String token,
            @Field("curdp") String curdp,
            Callback<OnlineAppointmentTimeModel> callback
    );


    /**
     * 预约-预约主项-预约信息获取(预约主界面上方)
     *
     */
    @FormUrlEncoded
    @POST("/AppYmt/Bespeak/oneappiServlet")
    void getBabyAppointment(
            @Field("sysMark") String sysMark,
            @Field("username") String username,
            @Field("token") String token,
            @Field("chilCode") String chilCode,
            Callback<OnlineAppointmentModel> callback
    );


    /**
     * 预约-预约主项-查询用户预约列表
     *
     */
    @FormUrlEncoded
    @POST("/AppYmt/Bespeak/allappiServlet")
    void getAllAppointment(
            @Field("sysMark") String sysMark,
            @Field("username") String username,
            @Field("token") String token,
            Callback<OnlineAppointmentAllModel> callback
    );


    /**
     * 预约-预约主项-取消预约
     */
    @FormUrlEncoded
    @POST("/AppYmt/Bespeak/celappiServlet")
    void cancelOnlineAppointment(
            @Field("sysMark") String sysMark,
            @Field("username") String username,
            @Field("token") String token,
            @Field("appiCode") String appiCode,
            Callback<OnlineAppointmentCancelModel> callback
    );


    /**
     * 预约-预约项目-在线预约
     */
    @FormUrlEncoded
    @POST("/AppYmt/Bespeak/appiServlet")
    void onlineAppointment(
            @Field("sysMark") String sysMark,
            @Field("username") String username,
            @Field("token") String token,
            @Field("curdp") String curdp,
            @Field("chilCode") String chilCode,
            @Field("appiDate") String appiDate,
            @Field("timeCode") String timeCode,
            Callback<OnlineAppointmentAddModel> callback
    );


}
