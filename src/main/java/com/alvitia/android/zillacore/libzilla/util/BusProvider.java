package com.alvitia.android.zillacore.libzilla.util;

import com.squareup.otto.Bus;

/**
 * 全局事件总线（主线程）。
 */
public class BusProvider {

    private static final Bus BUS = new Bus();

    public static Bus getInstance() {
        return BUS;
    }
}
