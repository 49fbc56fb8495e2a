/*
 * Checks under Robolectric that LogoutUtil.logout clears the token and child code from shared
 * preferences, finishes an open BaseActivity and starts LoginActivity with a cleared task.
 */
package com.ralberia.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alvitia.android.zillacore.libzilla.file.SharedPreferenceService;
import com.ralberia.app.BaseActivity;
import com.ralberia.app.module.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LogoutUtilTest {

    @Test
    public void logoutClearsTheSessionClosesScreensAndOpensLogin() {
        SharedPreferenceService prefs = SharedPreferenceService.getInstance();
        prefs.put("username", "13800000001");
        prefs.put("token", "t1");
        prefs.put("dbChildCode", "c1");
        Activity open = Robolectric.buildActivity(BaseActivity.class).create().get();

        // The singleton is created, with a null argument, before the static logout is called.
        LogoutUtil.getInstance(null);
        LogoutUtil.logout();

        assertEquals("", prefs.get("token", ""));
        assertEquals("", prefs.get("dbChildCode", ""));
        // Only the session fields are cleared, and the stored user name survives the logout.
        assertEquals("13800000001", prefs.get("username", ""));
        assertTrue(open.isFinishing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Only the CLEAR_TASK bit is tested, so other flags on the intent may be set as well.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
