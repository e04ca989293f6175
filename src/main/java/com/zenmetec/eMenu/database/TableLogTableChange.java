/*
 * Stores and lists log_table_change rows, each keyed by an id the caller supplies rather than one
 * the database generates. saveLogTableChange writes with replace-on-conflict, so saving an object
 * whose id already exists overwrites that row. It then reads the row back by id through the shared
 * positional mapper. getAllLogTableChanges returns every row through the same mapper.
 */
package com.zenmetec.eMenu.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenmetec.eMenu.model.Log_table_change;

import java.util.ArrayList;
import java.util.List;

public class TableLogTableChange {

    //Database table
    public static final String TABLE_LOG_TABLE_CHANGE="log_table_change";

    //Database log_table_change column
    public static final String LOG_TABLE_CHANGE_ID = "id";
    public static final String LOG_TABLE_CHANGE_SALENO = "sale_no";
    public static final String LOG_TABLE_CHANGE_TABLENO = "table_no";
    public static final String LOG_TABLE_CHANGE_ISCUSTOMTABLE = "is_custom_table";
    public static final String LOG_TABLE_CHANGE_HAPPENTYPE = "happen_type";

    //Database create table
    public static final String DATABASE_CREATE_LOG_TABLE_CHANGE = "create table "
            +TABLE_LOG_TABLE_CHANGE
            +"("+LOG_TABLE_CHANGE_ID+" integer primary key, "
            +LOG_TABLE_CHANGE_SALENO+" text, "
            +LOG_TABLE_CHANGE_TABLENO+" text, "
            +LOG_TABLE_CHANGE_ISCUSTOMTABLE+" integer, "
            +LOG_TABLE_CHANGE_HAPPENTYPE+" text "
            +");";

    private SQLiteDatabase database;

    public TableLogTableChange(SQLiteDatabase database){
        this.database=database;
    }

    private String[] allLogTableChange = {LOG_TABLE_CHANGE_ID,LOG_TABLE_CHANGE_SALENO
    ,LOG_TABLE_CHANGE_TABLENO,LOG_TABLE_CHANGE_ISCUSTOMTABLE,LOG_TABLE_CHANGE_HAPPENTYPE};

    /**
     * Example: saving id 7 when row 7 already exists deletes that row and inserts the new values,
     * so exactly one row 7 remains. Because id is an integer primary key, insertWithOnConflict
     * returns 7 as the rowid.
     */
    public Log_table_change saveLogTableChange(Log_table_change log_table_change){
        ContentValues values = new ContentValues();

        values.put(LOG_TABLE_CHANGE_ID,log_table_change.getId());
        values.put(LOG_TABLE_CHANGE_SALENO,log_table_change.getSale_no());
        values.put(LOG_TABLE_CHANGE_TABLENO,log_table_change.getTable_no());
        values.put(LOG_TABLE_CHANGE_ISCUSTOMTABLE,log_table_change.getIs_custom_table());
        values.put(LOG_TABLE_CHANGE_HAPPENTYPE,log_table_change.getHappen_type());

        long insertId = database.insertWithOnConflict(TABLE_LOG_TABLE_CHANGE, null, values, SQLiteDatabase.CONFLICT_REPLACE);

        // -1 means the insert failed, so the row is updated by id instead. insertId then takes
        // that id, so the read-back below finds the row.
        if(insertId==-1){
            database.update(TABLE_LOG_TABLE_CHANGE,values,"id = ?", new String[]{String.valueOf(log_table_change.getId())});
            insertId = log_table_change.getId();
        }

        // If no row has that id, moveToFirst fails and the first getInt in the mapper throws on
        // the empty cursor rather than returning null.
        Cursor cursor = database.query(TABLE_LOG_TABLE_CHANGE, allLogTableChange, LOG_TABLE_CHANGE_ID +
        " = " + insertId, null, null, null, null);

        cursor.moveToFirst();
        Log_table_change newLogTableChange = cursorToLogTableChange(cursor);
        // Make sure to close the cursor
        cursor.close();
        return newLogTableChange;
    }

    public List<Log_table_change> getAllLogTableChanges() {
        List<Log_table_change> log_table_changeData = new ArrayList<>();

        // There is no ORDER BY, so rows come back in whatever order SQLite scans the table; an
        // empty table gives an empty list.
        Cursor cursor = database.rawQuery("SELECT * FROM "+TABLE_LOG_TABLE_CHANGE, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Log_table_change log_table_change = cursorToLogTableChange(cursor);
            log_table_changeData.add(log_table_change);
            cursor.moveToNext();
        }

        // Make sure to close the cursor
        cursor.close();
        return log_table_changeData;
    }

    /**
     * Reads all five columns by position 0 to 4, so both the allLogTableChange projection and
     * SELECT * must keep the table's column order.
     */
    private Log_table_change cursorToLogTableChange(Cursor cursor) {
        Log_table_change log_table_change = new Log_table_change();

        log_table_change.setId(cursor.getInt(0));
        log_table_change.setSale_no(cursor.getString(1));
        log_table_change.setTable_no(cursor.getString(2));
        log_table_change.setIs_custom_table(cursor.getInt(3));
        log_table_change.setHappen_type(cursor.getString(4));

        return log_table_change;
    }
}
