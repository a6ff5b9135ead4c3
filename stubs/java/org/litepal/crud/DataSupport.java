package org.litepal.crud;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Replacement of LitePal 1.x's entity base (org.litepal.crud.DataSupport), whose version with
 * this API no registry serves, written from the app's calls, over Android's SQLite (see
 * org.litepal.LitePal). A subclass is a table (Table); its objects are rows.
 */
public class DataSupport {

    /** Runs the ...Async calls one after another, off the main thread. */
    static final ExecutorService ASYNC = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "litepal-async");
        thread.setDaemon(true);
        return thread;
    });

    /** The id of this object's row; 0 while it is not stored. */
    transient long baseObjId;

    /**
     * Stores this object: a new row, or its own row again once stored. False if that fails.
     */
    public boolean save() {
        try {
            saveThrows();
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * As save, but a failure throws.
     */
    public void saveThrows() {
        Table table = Table.of(getClass());
        SQLiteDatabase db = table.db();
        if (baseObjId > 0 && db.update(table.name, table.values(this), "id = ?",
                new String[]{String.valueOf(baseObjId)}) > 0) {
            return;
        }
        table.setId(this, db.insertOrThrow(table.name, null, table.values(this)));
    }

    /**
     * Writes this object's values into every row matching conditions (a where clause with "?",
     * then its values), or stores it as a new row when none matches.
     */
    public boolean saveOrUpdate(String... conditions) {
        if (conditions == null || conditions.length == 0) {
            return save();
        }
        Table table = Table.of(getClass());
        List<DataSupport> rows = table.query(conditions, false);
        if (rows.isEmpty()) {
            return save();
        }
        SQLiteDatabase db = table.db();
        for (DataSupport row : rows) {
            db.update(table.name, table.values(this), "id = ?", new String[]{String.valueOf(row.baseObjId)});
            table.setId(this, row.baseObjId);
        }
        return true;
    }

    /**
     * Writes this object's values into the row with this id; the number of rows changed (0 when
     * there is no such row).
     */
    public int update(long id) {
        Table table = Table.of(getClass());
        return table.db().update(table.name, table.values(this), "id = ?", new String[]{String.valueOf(id)});
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    /**
     * Every row.
     */
    public static <T> List<T> findAll(Class<T> modelClass) {
        return Table.of(modelClass).query(null, false);
    }

    /**
     * findAll off the main thread; the rows go to the listener on the main thread.
     */
    public static <T> FindMultiExecutor findAllAsync(final Class<T> modelClass) {
        return new FindMultiExecutor(() -> new ArrayList<Object>(findAll(modelClass)));
    }

    public static int delete(Class<?> modelClass, long id) {
        Table table = Table.of(modelClass);
        return table.db().delete(table.name, "id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Deletes the rows matching conditions (a where clause with "?", then its values), or every
     * row when none is given.
     */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        Table table = Table.of(modelClass);
        if (conditions == null || conditions.length == 0) {
            return table.db().delete(table.name, null, null);
        }
        String[] args = new String[conditions.length - 1];
        System.arraycopy(conditions, 1, args, 0, args.length);
        return table.db().delete(table.name, conditions[0], args);
    }

    /**
     * deleteAll off the main thread.
     */
    public static void deleteAllAsync(final Class<?> modelClass, final String... conditions) {
        ASYNC.execute(() -> deleteAll(modelClass, conditions));
    }
}
