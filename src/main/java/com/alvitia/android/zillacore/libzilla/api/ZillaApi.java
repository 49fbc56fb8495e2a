/*
 * Builds one shared Retrofit RestAdapter, with its endpoint read from resources. NormalRestAdapter
 * stays null until init runs, and each call to init replaces it.
 */
package com.alvitia.android.zillacore.libzilla.api;

import android.content.Context;

import com.ralberia.app.R;

import retrofit.RestAdapter;

/**
 * 网络接口，地址取自字符串资源 server_url。
 */
public class ZillaApi {

    public static RestAdapter NormalRestAdapter;

    public static void init(Context context) {
        NormalRestAdapter = new RestAdapter.Builder()
                .setEndpoint(context.getString(R.string.server_url))
                .build();
    }
}
