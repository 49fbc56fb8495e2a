/*
 * Keeps a process-wide list of open activities, filled by addActivity and emptied by
 * removeActivity, which BaseActivity calls in onCreate and onDestroy. finishActivity matches the
 * exact runtime class only, not subclasses.
 */
package com.alvitia.android.zillacore.libzilla.lifecircle.exit;

import android.app.Activity;
import android.content.Context;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开的 Activity，用于按类关闭、全部关闭和退出应用。
 */
public class AppManager {

    private static final AppManager instance = new AppManager();

    private final List<Activity> activities = new ArrayList<Activity>();

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishActivity(Class<?> cls) {
        // Loops over a copy, so removeActivity calls made while activities finish cannot break the
        // iteration.
        for (Activity activity : new ArrayList<Activity>(activities)) {
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<Activity>(activities)) {
            activity.finish();
        }
        // The list is cleared at once, even though the activities are only now finishing.
        activities.clear();
    }

    public void AppExit(Context context) {
        finishAllActivity();
        // Kills the process right after asking the activities to finish, so their later lifecycle
        // callbacks may never run.
        Process.killProcess(Process.myPid());
    }
}
