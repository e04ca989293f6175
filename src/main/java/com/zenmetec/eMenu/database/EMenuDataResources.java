package com.zenmetec.eMenu.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.sql.SQLException;

/**
 * Holds one helper and the database it hands out; getDatabase opens it on first use, so callers
 * need not call open first.
 */
public class EMenuDataResources {
    private static final String TAG = "EMenuDataResources";
    public SQLiteDatabase database;
    public EmenuDatabase dbHelper;
    private Context context;

    public EMenuDataResources(Context mContext) {
        this.context = mContext;
        dbHelper = new EmenuDatabase(context);
    }

    public void open() throws SQLException
    {
        database = dbHelper.getWritableDatabase();
    }

    public SQLiteDatabase getDatabase() {
        if (database == null){
            Log.d(TAG, " database null and create again");
            database = dbHelper.getWritableDatabase();
        }
        Log.d(TAG, " database is ready");
        return database;
    }

    /**
     * Closing the helper closes the database it opened, and the field is cleared so that
     * getDatabase opens it again on next use.
     */
    public void close() {
        dbHelper.close();
        database = null;
    }

}
