/*
 * Maps one DataSupport subclass to a SQLite table by reflection and caches that mapping per class.
 * of builds the mapping on a class's first use. db opens the database through LitePal and creates
 * the table the first time. values turns an object's column fields into ContentValues for writes.
 * query reads rows back into new objects, made with the class's no-argument constructor, and fills
 * in their ids through setId.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Replacement of LitePal 1.x (org.litepal): the table of one DataSupport class. It is named after
 * the class; its columns are the class's fields of a plain type (text, whole or decimal number,
 * boolean), each named after its field; a field "id" (int or long) is the primary key.
 */
final class Table {

    private static final Map<Class<?>, Table> tables = new HashMap<>();

    final Class<?> modelClass;
    final String name;
    private final Field idField;
    private final List<Field> columns = new ArrayList<>();
    private final String createSql;

    static synchronized Table of(Class<?> modelClass) {
        Table table = tables.get(modelClass);
        if (table == null) {
            table = new Table(modelClass);
            tables.put(modelClass, table);
        }
        return table;
    }

    private Table(Class<?> modelClass) {
        this.modelClass = modelClass;
        this.name = modelClass.getSimpleName();
        Field id = null;
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + name
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Class<?> c = modelClass; c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                String type = sqlType(field);
                if (type == null) {
                    continue;
                }
                field.setAccessible(true);
                if ("id".equalsIgnoreCase(field.getName())) {
                    if (type.equals("INTEGER")) {
                        id = field;
                    }
                    continue;
                }
                columns.add(field);
                sql.append(", ").append(field.getName()).append(' ').append(type);
            }
        }
        this.idField = id;
        this.createSql = sql.append(')').toString();
    }

    /**
     * A field of any other type, char and java.util.Date among them, gets no column here and is
     * neither stored nor read, unlike LitePal, which also stores char and Date fields.
     */
    private static String sqlType(Field field) {
        int modifiers = field.getModifiers();
        if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
            return null;
        }
        Class<?> t = field.getType();
        if (t == String.class) {
            return "TEXT";
        }
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == byte.class || t == Byte.class
                || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        return null;
    }

    SQLiteDatabase db() {
        return LitePal.getDatabase(modelClass, name, createSql);
    }

    ContentValues values(Object model) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns) {
                Object value = field.get(model);
                String column = field.getName();
                if (value == null) {
                    values.putNull(column);
                } else if (value instanceof String) {
                    values.put(column, (String) value);
                } else if (value instanceof Boolean) {
                    values.put(column, (Boolean) value ? 1 : 0);
                } else if (value instanceof Float || value instanceof Double) {
                    values.put(column, ((Number) value).doubleValue());
                } else {
                    values.put(column, ((Number) value).longValue());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    /**
     * Sets the id field (where the class has one) and the object's own record of its row.
     */
    void setId(DataSupport model, long id) {
        model.baseObjId = id;
        if (idField == null) {
            return;
        }
        try {
            Class<?> t = idField.getType();
            idField.set(model, t == int.class || t == Integer.class ? (Object) (int) id : (Object) id);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Rows matching conditions (a where clause with "?", then its values; none: every row), in
     * the order they were stored, or only the last one.
     */
    <T> List<T> query(String[] conditions, boolean lastOnly) {
        String where = null;
        String[] args = null;
        if (conditions != null && conditions.length > 0) {
            where = conditions[0];
            args = new String[conditions.length - 1];
            System.arraycopy(conditions, 1, args, 0, args.length);
        }
        List<T> list = new ArrayList<>();
        Cursor cursor = db().query(name, null, where, args, null, null,
                lastOnly ? "id DESC" : "id", lastOnly ? "1" : null);
        try {
            while (cursor.moveToNext()) {
                list.add(this.<T>read(cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    private <T> T read(Cursor cursor) {
        try {
            Constructor<?> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            DataSupport model = (DataSupport) constructor.newInstance();
            for (Field field : columns) {
                int i = cursor.getColumnIndex(field.getName());
                if (i < 0 || cursor.isNull(i)) {
                    continue;
                }
                Class<?> t = field.getType();
                if (t == String.class) {
                    field.set(model, cursor.getString(i));
                } else if (t == int.class || t == Integer.class) {
                    field.set(model, cursor.getInt(i));
                } else if (t == long.class || t == Long.class) {
                    field.set(model, cursor.getLong(i));
                } else if (t == short.class || t == Short.class) {
                    field.set(model, cursor.getShort(i));
                } else if (t == byte.class || t == Byte.class) {
                    field.set(model, (byte) cursor.getInt(i));
                } else if (t == boolean.class || t == Boolean.class) {
                    field.set(model, cursor.getInt(i) != 0);
                } else if (t == float.class || t == Float.class) {
                    field.set(model, cursor.getFloat(i));
                } else {
                    field.set(model, cursor.getDouble(i));
                }
            }
            setId(model, cursor.getLong(cursor.getColumnIndexOrThrow("id")));
            return (T) model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(modelClass.getName() + " cannot be read", e);
        }
    }
}
