/* Stand-in for afinal's FinalDb (net.tsz.afinal), which no registry serves: only what this app calls. */
package net.tsz.afinal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stores plain objects in SQLite: one table per class (named after the class), one column per
 * String/int/long/boolean/float/double field, and an int field "id" as the autoincrement key.
 */
public class FinalDb {
    /**
     * Only these six types become columns, so boxed numbers and Date fields are skipped here,
     * unlike afinal, which also stores them.
     */
    private static final List<Class<?>> TYPES = Arrays.<Class<?>>asList(String.class, int.class,
            long.class, boolean.class, float.class, double.class);
    private final SQLiteDatabase mDb;

    private FinalDb(Context context) {
        mDb = new SQLiteOpenHelper(context.getApplicationContext(), "afinal.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
    }

    public static FinalDb create(Context context) {
        return new FinalDb(context);
    }

    private static String table(Class<?> clazz) {
        return clazz.getName().replace('.', '_').replace('$', '_');
    }

    private static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Field f : clazz.getDeclaredFields()) {
            int m = f.getModifiers();
            if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && !f.isSynthetic() && TYPES.contains(f.getType())) {
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    private static boolean isId(Field f) {
        return f.getName().equals("id") && f.getType() == int.class;
    }

    private void ensureTable(Class<?> clazz) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table(clazz)).append(" (");
        String sep = "";
        for (Field f : fields(clazz)) {
            Class<?> t = f.getType();
            sql.append(sep).append(f.getName()).append(isId(f) ? " INTEGER PRIMARY KEY AUTOINCREMENT"
                    : t == String.class ? " TEXT" : t == float.class || t == double.class ? " REAL" : " INTEGER");
            sep = ", ";
        }
        mDb.execSQL(sql.append(")").toString());
    }

    public void save(Object entity) {
        ensureTable(entity.getClass());
        try {
            ContentValues values = new ContentValues();
            Field idField = null;
            for (Field f : fields(entity.getClass())) {
                Object v = f.get(entity);
                if (isId(f)) {
                    idField = f;
                } else if (v == null) {
                    values.putNull(f.getName());
                } else if (v instanceof Boolean) {
                    values.put(f.getName(), (Boolean) v ? 1 : 0);
                } else if (v instanceof Float || v instanceof Double) {
                    values.put(f.getName(), ((Number) v).doubleValue());
                } else if (v instanceof Number) {
                    values.put(f.getName(), ((Number) v).longValue());
                } else {
                    values.put(f.getName(), (String) v);
                }
            }
            // The new row id is written back into the entity here, unlike afinal, whose save
            // leaves the id untouched and which offers saveBindId for that.
            long rowId = mDb.insert(table(entity.getClass()), null, values);
            if (idField != null && rowId != -1) {
                idField.setInt(entity, (int) rowId);
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public <T> List<T> findAll(Class<T> clazz) {
        ensureTable(clazz);
        List<T> list = new ArrayList<>();
        List<Field> fields = fields(clazz);
        try (Cursor c = mDb.query(table(clazz), null, null, null, null, null, null)) {
            Constructor<T> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (c.moveToNext()) {
                T entity = constructor.newInstance();
                for (Field f : fields) {
                    int i = c.getColumnIndex(f.getName());
                    Class<?> t = f.getType();
                    if (i < 0 || c.isNull(i)) {
                        continue;
                    }
                    f.set(entity, t == String.class ? c.getString(i) : t == int.class ? c.getInt(i)
                            : t == long.class ? c.getLong(i) : t == boolean.class ? (Object) (c.getInt(i) != 0)
                            : t == float.class ? c.getFloat(i) : (Object) c.getDouble(i));
                }
                list.add(entity);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return list;
    }

    public void deleteById(Class<?> clazz, Object id) {
        ensureTable(clazz);
        mDb.delete(table(clazz), "id = ?", new String[]{String.valueOf(id)});
    }

    public void delete(Object entity) {
        try {
            Field idField = entity.getClass().getDeclaredField("id");
            idField.setAccessible(true);
            deleteById(entity.getClass(), idField.get(entity));
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
