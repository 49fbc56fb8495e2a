/*
 * Stand-in for the Umeng update SDK, whose service is not served: checks for no update.
 */
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {
    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    /**
     * Empty in this stub, so nothing is checked or shown, unlike Umeng's agent, which asks its
     * server for a newer version.
     */
    public static void update(Context context) {
    }
}
