/*
 * Clears the login state and restarts at the login screen from anywhere, using a Context saved
 * earlier in a static field.
 */
package com.ralberia.app.util;

import android.content.Context;
import android.content.Intent;

import com.alvitia.android.zillacore.libzilla.Zilla;
import com.alvitia.android.zillacore.libzilla.file.SharedPreferenceService;
import com.alvitia.android.zillacore.libzilla.lifecircle.exit.AppManager;
import com.ralberia.app.module.login.LoginActivity;

/**
 * Signs the user out when the server rejects the token (result "-1"): getInstance(context), then logout().
 */
public class LogoutUtil {

    private static Context context;

    public static void getInstance(Context ctx) {
        // The application context is stored so no screen is held after it closes; with null, the
        // library's Zilla.context is used.
        context = ctx == null ? Zilla.context : ctx.getApplicationContext();
    }

    /**
     * Clears token and current child (the user name stays for the login form), closes every screen
     * and opens the login screen.
     */
    public static void logout() {
        SharedPreferenceService.getInstance().put("token", "");
        SharedPreferenceService.getInstance().put("dbChildCode", "");
        AppManager.getAppManager().finishAllActivity();
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK is required when starting from a non-activity context, and CLEAR_TASK leaves
        // the login screen as the only one in its task, so Back exits.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
