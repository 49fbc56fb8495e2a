/*
 * Retrofit declaration of the vaccination-notice request: getVaccinesNotice sends its six strings
 * as a form POST and returns at once, handing the parsed VaccinesNoticeModel or a RetrofitError to
 * the callback later.
 */
package com.ralberia.app.module.vaccinesnotice.service;

import com.ralberia.app.module.vaccinesnotice.model.VaccinesNoticeModel;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface VaccinesNoticeService {
    /*
     * 获取接种告知
     */
    @FormUrlEncoded
    @POST("/AppYmt/Child/jzgzServlet")
    public void getVaccinesNotice(@Field("sysMark") String sysMark, @Field("username") String username,
            @Field("token") String token, @Field("zoneCode") String zoneCode,
            @Field("chilCode") String chilCode, @Field("updateTime") String updateTime,
            Callback<VaccinesNoticeModel> callback);
}
