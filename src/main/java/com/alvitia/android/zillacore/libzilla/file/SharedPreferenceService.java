/*
 * Keeps one private SharedPreferences file named zilla behind a static instance. Strings and ints
 * are read with a default and written one key at a time. getInstance returns null until init has
 * run. Each put uses commit, which writes synchronously, so the caller waits for the write to
 * finish.
 */
package com.alvitia.android.zillacore.libzilla.file;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用的配置文件（一个私有文件）。
 */
public class SharedPreferenceService {

    private static SharedPreferenceService instance;

    private final SharedPreferences preferences;

    private SharedPreferenceService(Context context) {
        preferences = context.getSharedPreferences("zilla", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        instance = new SharedPreferenceService(context);
    }

    public static SharedPreferenceService getInstance() {
        return instance;
    }

    public String get(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public int get(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }

    public void put(String key, int value) {
        preferences.edit().putInt(key, value).commit();
    }
}
