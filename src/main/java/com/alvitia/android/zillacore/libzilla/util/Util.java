/*
 * Shows short toasts through the application context stored in Zilla, so Zilla.initSystem must
 * have run first.
 */
package com.alvitia.android.zillacore.libzilla.util;

import android.text.TextUtils;
import android.widget.Toast;

import com.alvitia.android.zillacore.libzilla.Zilla;

public class Util {

    /**
     * 用应用上下文提示一条消息；空消息不提示。
     */
    public static void toastMsg(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(Zilla.context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
