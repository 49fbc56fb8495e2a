/*
 * Retrofit declaration of the message centre request: a form-encoded POST whose reply is parsed
 * into MessageCenterModel and handed to the callback asynchronously.
 */
package com.ralberia.app.module.messageCenter.service;

import com.ralberia.app.module.messageCenter.model.MessageCenterModel;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface MessageCenterService {
	@FormUrlEncoded
	@POST("/AppYmt/MyBasic/otherinfoDwServlet")
	public void getMessageCenter(@Field("sysMark") String sysMark, @Field("username") String userName,
			@Field("token") String token, Callback<MessageCenterModel> callback);

}
