/*
 * Runs queries against the reference database opened by DBManager and turns rows into objects with
 * DBOperator.read. Classes map to tables by simple name and fields to columns by name. Unlike
 * DBOperator, it never creates tables, so a class with no matching table yields an empty list.
 */
package com.ralberia.app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.alvitia.android.zillacore.libzilla.Zilla;
import com.alvitia.android.zillacore.libzilla.db.DBOperator;

import java.util.ArrayList;
import java.util.List;

/**
 * Read-only queries on the reference database, with DBOperator's class/field mapping. One shared
 * connection; an error gives an empty list or null.
 */
public class DBOperator2 {

    private static DBOperator2 instance;

    private final Context context;
    private final SQLiteDatabase db;

    private DBOperator2(Context context) {
        this.context = context;
        db = new DBManager(context).openDatabase();
    }

    /**
     * Needs Zilla.initSystem to have run, since the connection is opened with Zilla.context.
     * synchronized keeps two threads from opening two connections at once.
     */
    public static synchronized DBOperator2 getInstance() {
        // a new application (a restarted app) gets its own connection
        if (instance == null || instance.context != Zilla.context) {
            if (instance != null) {
                instance.db.close();
            }
            instance = new DBOperator2(Zilla.context);
        }
        return instance;
    }

    public <T> List<T> query(Class<T> cls, String where) {
        return find(cls, where, null);
    }

    public <T> T query(Class<T> cls, String selection, String[] args) {
        List<T> list = find(cls, selection, args);
        // Reads every matching row and returns the first, or null when none match.
        return list.isEmpty() ? null : list.get(0);
    }

    private <T> List<T> find(Class<T> cls, String selection, String[] args) {
        try {
            return DBOperator.read(cls, db.query(cls.getSimpleName(), null, selection, args, null, null, null));
        } catch (Exception e) {
            Log.e("DBOperator2", "query " + cls.getSimpleName() + " failed", e);
            return new ArrayList<T>();
        }
    }
}
