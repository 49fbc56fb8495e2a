/*
 * Maps plain Java objects to SQLite tables by reflection: fields() picks the mapped fields,
 * createTable builds a table from them, values() turns an object into a row and read() turns
 * cursor rows back into objects. Every public call runs createTable first, so a class needs no
 * setup before its first save or query. One connection to zilla.db is held by the static instance,
 * which init replaces; getInstance returns null before init. Queries are wrapped in a catch that
 * logs the error, while writes are not.
 */
package com.alvitia.android.zillacore.libzilla.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.alvitia.android.zillacore.libzilla.db.annotation.Id;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * 应用自己的数据库。表名 = 类名，每个字段一列（同名）；表在第一次使用时创建。
 * save 只做插入；update 按 @Id 字段找记录。查询出错或无结果时返回空列表。
 */
public class DBOperator {

    private static final String TAG = "DBOperator";

    private static DBOperator instance;

    private final SQLiteDatabase db;

    private DBOperator(Context context) {
        db = context.openOrCreateDatabase("zilla.db", Context.MODE_PRIVATE, null);
    }

    public static void init(Context context) {
        // Re-init closes the previous connection first, so code still holding the old instance
        // must not keep using it.
        if (instance != null) {
            instance.db.close();
        }
        instance = new DBOperator(context);
    }

    public static DBOperator getInstance() {
        return instance;
    }

    public <T> List<T> queryAll(Class<T> cls) {
        return find(cls, false, null, null, null, null, null, null);
    }

    public <T> List<T> query(Class<T> cls, String where) {
        return find(cls, false, null, where, null, null, null, null);
    }

    public <T> T query(Class<T> cls, String selection, String[] args) {
        // A limit of "1" asks SQLite for at most one row; no match or a failed query gives null.
        List<T> list = find(cls, false, null, selection, args, null, null, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public <T> List<T> query(Class<T> cls, String selection, String[] args, String orderBy, String limit) {
        return find(cls, false, null, selection, args, null, orderBy, limit);
    }

    /**
     * This form takes no selection args, so the selection must be complete SQL. When columns are
     * listed, fields left out keep their constructor values in the results.
     */
    public <T> List<T> query(Class<T> cls, String[] columns, String groupBy, String selection, boolean distinct) {
        return find(cls, distinct, columns, selection, null, groupBy, null, null);
    }

    public void save(Object model) {
        createTable(model.getClass());
        db.insert(model.getClass().getSimpleName(), null, values(model));
    }

    public void saveList(List<?> models) {
        // An empty list returns at once, and the table is created only for the first element's
        // class.
        if (models.isEmpty()) {
            return;
        }
        createTable(models.get(0).getClass());
        // All inserts share one transaction, so they are committed together, or none are if one
        // throws.
        db.beginTransaction();
        try {
            for (Object model : models) {
                db.insert(model.getClass().getSimpleName(), null, values(model));
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void update(Object model) {
        createTable(model.getClass());
        // Uses the first mapped field marked @Id as the key and writes every mapped field, the key
        // included. A class with no such field is left unchanged, and an @Id on a field of an
        // unmapped type is never seen because fields() skips it.
        for (Field field : fields(model.getClass())) {
            if (field.isAnnotationPresent(Id.class)) {
                // The key value is bound as a string, e.g. an int 7 as "7", and every row with
                // that value is updated.
                db.update(model.getClass().getSimpleName(), values(model), field.getName() + " = ?",
                        new String[]{String.valueOf(get(field, model))});
                return;
            }
        }
    }

    public void delete(Class<?> cls, String selection, String[] args) {
        createTable(cls);
        db.delete(cls.getSimpleName(), selection, args);
    }

    public void deleteAll(Class<?> cls) {
        // A null selection and null args delete every row but keep the table.
        delete(cls, null, null);
    }

    private <T> List<T> find(Class<T> cls, boolean distinct, String[] columns, String selection, String[] args,
                             String groupBy, String orderBy, String limit) {
        try {
            // Table creation is inside the try, so a failure there also yields an empty list.
            createTable(cls);
            return read(cls, db.query(distinct, cls.getSimpleName(), columns, selection, args, groupBy, null,
                    orderBy, limit));
        } catch (Exception e) {
            Log.e(TAG, "query " + cls.getSimpleName() + " failed", e);
            return new ArrayList<T>();
        }
    }

    private void createTable(Class<?> cls) {
        // Column types: String maps to TEXT, float and double to REAL, and int, long and boolean
        // to INTEGER. IF NOT EXISTS keeps an existing table as it is, so the table is never
        // altered when the class's fields change.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(cls.getSimpleName()).append(" (");
        List<Field> fields = fields(cls);
        for (int i = 0; i < fields.size(); i++) {
            Class<?> type = fields.get(i).getType();
            sql.append(i > 0 ? ", " : "").append(fields.get(i).getName()).append(type == String.class ? " TEXT"
                    : type == float.class || type == double.class ? " REAL" : " INTEGER");
        }
        db.execSQL(sql.append(")").toString());
    }

    private static ContentValues values(Object model) {
        ContentValues values = new ContentValues();
        for (Field field : fields(model.getClass())) {
            Object value = get(field, model);
            Class<?> type = field.getType();
            // Only String fields can hold null; null is stored as SQL NULL.
            if (value == null) {
                values.putNull(field.getName());
            } else if (type == String.class) {
                values.put(field.getName(), (String) value);
            } else if (type == boolean.class) {
                // Booleans are stored as 1 or 0, int and long as long, and the remaining float and
                // double as double, matching the column types from createTable.
                values.put(field.getName(), (Boolean) value ? 1 : 0);
            } else if (type == int.class || type == long.class) {
                values.put(field.getName(), ((Number) value).longValue());
            } else {
                values.put(field.getName(), ((Number) value).doubleValue());
            }
        }
        return values;
    }

    /**
     * Mapped fields of cls: declared, not static or transient, of type String, int, long, boolean, float or double.
     */
    private static List<Field> fields(Class<?> cls) {
        List<Field> fields = new ArrayList<Field>();
        for (Field field : cls.getDeclaredFields()) {
            Class<?> type = field.getType();
            // Static, transient and synthetic fields, and any field of another type, are skipped.
            // Only fields declared on cls itself count, so superclass fields are never stored.
            if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0 || field.isSynthetic()
                    || !(type == String.class || type == int.class || type == long.class || type == boolean.class
                    || type == float.class || type == double.class)) {
                continue;
            }
            // Lets get, set and read reach private fields.
            field.setAccessible(true);
            fields.add(field);
        }
        return fields;
    }

    private static Object get(Field field, Object model) {
        try {
            return field.get(model);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Reads every row of cursor into a new cls (no-arg constructor, fields set by column name) and closes it.
     */
    public static <T> List<T> read(Class<T> cls, Cursor cursor) throws Exception {
        List<T> list = new ArrayList<T>();
        List<Field> fields = fields(cls);
        // The no-arg constructor may be private. A class without one throws here, and find turns
        // that into an empty list.
        Constructor<T> constructor = cls.getDeclaredConstructor();
        constructor.setAccessible(true);
        try {
            while (cursor.moveToNext()) {
                T model = constructor.newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getName());
                    // A field with no matching column, e.g. one left out of a column list, keeps
                    // its constructor value.
                    if (index < 0) {
                        continue;
                    }
                    Class<?> type = field.getType();
                    if (type == String.class) {
                        field.set(model, cursor.getString(index));
                    } else if (type == int.class) {
                        field.setInt(model, cursor.getInt(index));
                    } else if (type == long.class) {
                        field.setLong(model, cursor.getLong(index));
                    } else if (type == boolean.class) {
                        // Reads back the 1 or 0 written by values() as a boolean.
                        field.setBoolean(model, cursor.getInt(index) != 0);
                    } else if (type == float.class) {
                        field.setFloat(model, cursor.getFloat(index));
                    } else {
                        field.setDouble(model, cursor.getDouble(index));
                    }
                }
                list.add(model);
            }
        } finally {
            // The cursor is closed even when building a row throws.
            cursor.close();
        }
        return list;
    }
}
