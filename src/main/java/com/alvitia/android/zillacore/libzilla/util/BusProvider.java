/*
 * init replaces the static Bus, so objects registered on the old one no longer get events posted
 * through getInstance.
 */
package com.alvitia.android.zillacore.libzilla.util;

import com.squareup.otto.Bus;

/**
 * 全局事件总线（主线程）。
 */
public class BusProvider {

    private static Bus BUS = new Bus();

    /** 随应用启动重建，与配置文件、数据库一样 */
    public static void init() {
        BUS = new Bus();
    }

    public static Bus getInstance() {
        return BUS;
    }
}
