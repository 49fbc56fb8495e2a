/*
 * Starts the shared services in a fixed order from an Application. It first stores the application
 * context in the static field that other code reads, then sets up preferences, the local database,
 * the REST adapter and a new event bus, and only then calls the optional callback. setCallBack
 * must come before initSystem for the callback to run.
 */
package com.alvitia.android.zillacore.libzilla;

import android.app.Application;
import android.content.Context;

import com.alvitia.android.zillacore.libzilla.api.ZillaApi;
import com.alvitia.android.zillacore.libzilla.db.DBOperator;
import com.alvitia.android.zillacore.libzilla.file.SharedPreferenceService;
import com.alvitia.android.zillacore.libzilla.util.BusProvider;

/**
 * 框架初始化：保存应用上下文，准备配置文件、数据库和网络接口，最后回调 InitCallback。
 */
public class Zilla {

    /** 应用上下文，框架各部分共用 */
    public static Context context;

    private InitCallback callBack;

    public Zilla setCallBack(InitCallback callBack) {
        this.callBack = callBack;
        return this;
    }

    public void initSystem(Application application) {
        context = application.getApplicationContext();
        SharedPreferenceService.init(context);
        DBOperator.init(context);
        ZillaApi.init(context);
        BusProvider.init();
        if (callBack != null) {
            callBack.onInit(context);
        }
    }

    public interface InitCallback {
        void onInit(Context context);
    }
}
