/*
 * Builds a plain-text ACTION_SEND intent with the app name in the message and starts it from the
 * stored activity.
 */
package com.ralberia.app.util;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ralberia.app.R;

/**
 * Shares a short recommendation of the app as text.
 */
public class ShareUtil {

    private final Activity activity;

    public ShareUtil(Activity activity) {
        this.activity = activity;
    }

    public void shareYMT(View anchor) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "推荐给你：" + activity.getString(R.string.app_name)
                + "，查宝宝的疫苗接种记录、接种通知，还能在线预约接种。");
        // The chooser lets the user pick a target app each time rather than a saved default.
        activity.startActivity(Intent.createChooser(intent, "分享"));
    }
}
