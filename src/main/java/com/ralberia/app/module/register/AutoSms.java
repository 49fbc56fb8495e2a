/*
 * Receives broadcasts and ignores every one, since onReceive has an empty body.
 */
package com.ralberia.app.module.register;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AutoSms extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
