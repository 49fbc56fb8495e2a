/*
 * Opens the bundled reference database read-only, building it once from a SQL asset. openDatabase
 * checks only whether the final file exists. A build that throws leaves no final file, so the next
 * open starts again from scratch, while a finished file is never rebuilt even if the asset
 * changes. Each openDatabase call replaces the stored connection, and closeDatabase closes only
 * the last one opened.
 */
package com.ralberia.app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The reference database (vaccines, schedule, zones, units, diseases). On first open it is built
 * from the asset reference.sql (one statement per line, "--" lines are comments) into a temporary
 * file that is renamed once every statement has run.
 */
public class DBManager {

    private static final String DB_NAME = "reference.db";

    private final Context context;
    private SQLiteDatabase database;

    public DBManager(Context context) {
        this.context = context;
    }

    public SQLiteDatabase openDatabase() {
        File file = context.getDatabasePath(DB_NAME);
        if (!file.exists()) {
            create(file);
        }
        database = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        return database;
    }

    public void closeDatabase() {
        if (database != null) {
            database.close();
        }
    }

    private void create(File file) {
        // Creates the databases directory, which may not exist yet on a fresh install.
        file.getParentFile().mkdirs();
        File temp = new File(file.getPath() + ".tmp");
        // Removes any temp file left by an earlier interrupted build, so the statements run on an
        // empty database.
        temp.delete();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(temp, null);
        try {
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(context.getAssets().open("reference.sql"), "UTF-8"));
            // All statements run in one transaction, so a failing statement rolls back the whole
            // build before the temp file is closed.
            db.beginTransaction();
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    line = line.trim();
                    // Each line must hold one complete statement; blank lines and lines starting
                    // with "--" are skipped.
                    if (line.length() > 0 && !line.startsWith("--")) {
                        db.execSQL(line);
                    }
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
                reader.close();
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            db.close();
        }
        temp.renameTo(file);
    }
}
