/*
 * Maps a Retrofit failure kind to a toast in Chinese.
 */
package com.ralberia.app.neterror;

import com.alvitia.android.zillacore.libzilla.util.Util;

import retrofit.RetrofitError;

/**
 * Tells the user why a request failed.
 */
public class NetErrorUtil {

    public static void tostError(RetrofitError error) {
        switch (error.getKind()) {
            case NETWORK:
                Util.toastMsg("网络连接失败，请检查网络");
                break;
            case HTTP:
                // HTTP failures include the response status, so a 500 reply shows the code 500 in
                // brackets; any kind not listed, such as UNEXPECTED, gets the generic message.
                Util.toastMsg("服务器错误（" + error.getResponse().getStatus() + "）");
                break;
            case CONVERSION:
                Util.toastMsg("数据解析失败");
                break;
            default:
                Util.toastMsg("请求失败，请稍后重试");
                break;
        }
    }
}
