/*
 * Declares two asynchronous Retrofit calls, both form-encoded POSTs that carry sysMark. The first
 * sends an updateTime and returns a RecommendBactModel. The second sends an spCode and returns a
 * RecommendBactDetailModel, each through its callback.
 */
package com.ralberia.app.httpservice;

import com.ralberia.app.httpservice.model.RecommendBactDetailModel;
import com.ralberia.app.httpservice.model.RecommendBactModel;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface RecommendBactService {

    @FormUrlEncoded
    @POST("/AppYmt/Know/tjmUploadServlet")
    void getRecommendBact(@Field("sysMark") String sysMark, @Field("updateTime") String updateTime, Callback<RecommendBactModel> callback);

    @FormUrlEncoded
    @POST("/AppYmt/Know/tjmOneServlet")
    void getRecommendBactDetail(@Field("sysMark") String sysMark, @Field("spCode") String spCode, Callback<RecommendBactDetailModel> callback);
}
