/*
 * A one-table SQLite store of text values keyed by MSSP id and key, reached through one shared
 * instance per application context. saveInfo writes or replaces a value and getInfo reads it back,
 * giving "" when nothing is stored, so callers need no null checks.
 */
package cn.org.bjca.signet.component.core.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The SDK's database of values kept per MSSP id, such as each id's access token under "_TOKEN".
 */
public class CoreDataBaseDao extends SQLiteOpenHelper {

    private static final String TABLE = "core_info";
    private static CoreDataBaseDao instance;
    private final Context appContext;

    private CoreDataBaseDao(Context appContext) {
        super(appContext, "signet_core.db", null, 1);
        this.appContext = appContext;
    }

    public static synchronized CoreDataBaseDao getDaoInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // The instance is rebuilt only when the application context differs from the one it was
        // made with, so callers in one process share one open helper.
        if (instance == null || instance.appContext != appContext) {
            instance = new CoreDataBaseDao(appContext);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The composite primary key allows one value per key for each MSSP id, and saveInfo relies
        // on it to overwrite.
        db.execSQL("CREATE TABLE " + TABLE + " (msspId TEXT NOT NULL, infoKey TEXT NOT NULL, infoValue TEXT,"
                + " PRIMARY KEY (msspId, infoKey))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The value stored for msspId under key, or "" when there is none. */
    public String getInfo(String msspId, String key) {
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"infoValue"},
                "msspId = ? AND infoKey = ?", new String[]{msspId, key}, null, null, null)) {
            // A missing row and a row whose value is null both give "".
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : "";
        }
    }

    public void saveInfo(String msspId, String key, String value) {
        ContentValues values = new ContentValues();
        values.put("msspId", msspId);
        values.put("infoKey", key);
        values.put("infoValue", value);
        // CONFLICT_REPLACE turns a second save of the same msspId and key into an overwrite:
        // saving "a" and then "b" leaves "b".
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
