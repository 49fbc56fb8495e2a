/*
 * Routes the app's start by the stored token: an empty one, as LogoutUtil writes it, leads to
 * login, anything else to the home screen, and the splash finishes at once so Back never returns
 * to it.
 */
package com.ralberia.app.welcome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ralberia.app.module.homenew.HomeNewActivity;
import com.ralberia.app.module.login.LoginActivity;
import com.alvitia.android.zillacore.libzilla.file.SharedPreferenceService;

/**
 * 启动分发：未登录进入登录页，已登录进入首页
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String token = SharedPreferenceService.getInstance().get("token", "");
        if ("".equals(token)) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            startActivity(new Intent(this, HomeNewActivity.class));
        }
        finish();
    }
}
