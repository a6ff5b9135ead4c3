package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

/**
 * Replacement of LitePal 1.x (org.litepal), whose version with this API no registry serves,
 * written from the app's calls, over Android's SQLite. initialize reads assets/litepal.xml: the
 * database name, its version and the classes (each extends DataSupport) that get a table. A table
 * is created on the first use of its class.
 */
public class LitePal {

    private static Context context;
    private static String dbName;
    private static int version;
    private static final Set<String> mappings = new HashSet<>();
    private static final Set<String> createdTables = new HashSet<>();
    private static SQLiteOpenHelper helper;

    public static synchronized void initialize(Context appContext) {
        context = appContext;
        mappings.clear();
        createdTables.clear();
        if (helper != null) {
            helper.close();
            helper = null;
        }
        try (InputStream in = appContext.getAssets().open("litepal.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                String value = parser.getAttributeValue(null, "value");
                if ("dbname".equals(parser.getName())) {
                    dbName = value.endsWith(".db") ? value : value + ".db";
                } else if ("version".equals(parser.getName())) {
                    version = Integer.parseInt(value);
                } else if ("mapping".equals(parser.getName())) {
                    mappings.add(parser.getAttributeValue(null, "class"));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("assets/litepal.xml cannot be read", e);
        }
    }

    /**
     * The database, with the table named tableName created by createSql if this is its first use.
     */
    public static synchronized SQLiteDatabase getDatabase(Class<?> modelClass, String tableName, String createSql) {
        if (context == null) {
            throw new IllegalStateException("LitePal.initialize has not run");
        }
        if (!mappings.contains(modelClass.getName())) {
            throw new IllegalStateException(modelClass.getName() + " is not listed in litepal.xml");
        }
        if (helper == null) {
            helper = new SQLiteOpenHelper(context, dbName, null, version) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        if (createdTables.add(tableName)) {
            db.execSQL(createSql);
        }
        return db;
    }
}
