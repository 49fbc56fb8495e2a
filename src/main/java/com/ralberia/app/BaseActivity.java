/*
 * Adding in onCreate and removing in onDestroy is what lets AppManager.finishActivity and
 * finishAllActivity reach open screens. The two hooks do nothing unless a subclass overrides them.
 */
package com.ralberia.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.alvitia.android.zillacore.libzilla.lifecircle.exit.AppManager;

/**
 * Base of the app's screens: registers each one with AppManager while it lives. initValues and
 * initDatas are the screens' own refresh hooks (DialogUtil calls them after a child is chosen).
 */
public class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().removeActivity(this);
    }

    public void initValues() {
    }

    public void initDatas() {
    }
}
