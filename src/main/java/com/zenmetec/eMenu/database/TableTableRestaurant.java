/*
 * Stores restaurant tables in SQLite and reads them back: number, display label, status, elapsed
 * time and owning menu header. saveTableRestaurant upserts a row keyed by table_id and rereads it
 * through cursorToTableRestuarant, so the caller receives the stored form. getAllTableRestaurant
 * lists the tables under one menu header, skipping soft-deleted rows and ordering them by
 * sequence. Both readers depend on the positional mapping in cursorToTableRestuarant, which
 * assumes the column order of DATABASE_CREATE_TABLE_RESTAURANT.
 */
package com.zenmetec.eMenu.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zenmetec.eMenu.model.TableRestaurant;

import java.util.ArrayList;
import java.util.List;

public class TableTableRestaurant {

    private SQLiteDatabase database;
    /**
     * Projection for the reread in saveTableRestaurant, in the same order as the mapper's indexes
     * 0 to 8.
     */
    private String[] allTableRestaurantData = {TABLE_RESTAURANT_ID, TABLE_RESTAURANT_VERSION_KEY, TABLE_RESTAURANT_TABLE_NO
            , TABLE_RESTAURANT_TABLE_NO_DISPLAY, TABLE_RESTAURANT_SEQUENCE, TABLE_RESTAURANT_TABLE_STATUS
            , TABLE_RESTAURANT_ELAPSED_TIME, TABLE_RESTAURANT_MENU_HEADER_ID, TABLE_RESTAURANT_IS_DELETED};

    public TableTableRestaurant(SQLiteDatabase database1) {
        database = database1;
    }

    /**
     * Upserts one table row and returns it as stored. Because table_id is an integer primary key,
     * the returned row id is the table_id itself: saving table 12 returns 12, and the reread
     * matches table_id = 12.
     */
    public TableRestaurant saveTableRestaurant(TableRestaurant tableRestaurant) {
        ContentValues values = new ContentValues();
        values.put(TABLE_RESTAURANT_ID, tableRestaurant.getTable_id());
        values.put(TABLE_RESTAURANT_VERSION_KEY, tableRestaurant.getVersion_key());
        values.put(TABLE_RESTAURANT_TABLE_NO, tableRestaurant.getTable_no());
        values.put(TABLE_RESTAURANT_TABLE_NO_DISPLAY, tableRestaurant.getTable_no_display());
        values.put(TABLE_RESTAURANT_SEQUENCE, tableRestaurant.getSequence());
        values.put(TABLE_RESTAURANT_TABLE_STATUS, tableRestaurant.getTable_status());
        values.put(TABLE_RESTAURANT_ELAPSED_TIME, tableRestaurant.getElapsed_time());
        values.put(TABLE_RESTAURANT_MENU_HEADER_ID, tableRestaurant.getMenu_header_id());
        // is_deleted is stored as 1 or 0, and getAllTableRestaurant returns only rows holding 0.
        values.put(TABLE_RESTAURANT_IS_DELETED, (tableRestaurant.is_deleted() ? 1 : 0));

        // CONFLICT_REPLACE replaces an existing row with the same table_id in full instead of
        // rejecting the insert.
        long insertId = database.insertWithOnConflict(TABLE_TABLE_RESTAURANT, null, values
                , SQLiteDatabase.CONFLICT_REPLACE);
        // On -1 the update retries by table_id; insertId then takes that table_id for the query
        // below.
        if (insertId == -1) {
            database.update(TABLE_TABLE_RESTAURANT, values, TABLE_RESTAURANT_ID + " = ?", new String[]{String.valueOf(tableRestaurant.getTable_id())});
            insertId = tableRestaurant.getTable_id();
        }

        Cursor cursor = database.query(TABLE_TABLE_RESTAURANT, allTableRestaurantData, TABLE_RESTAURANT_ID + " = " + insertId
                , null, null, null, null);

        // Moves onto the single matching row before mapping it.
        cursor.moveToFirst();
        TableRestaurant tablerestaurant = cursorToTableRestuarant(cursor);
        cursor.close();

        Log.d("Restaurant", "  TableRestaurant Successfull");

        return tablerestaurant;
    }

    /**
     * Returns the live tables for one menu header, sorted by ascending sequence. For id 3 the
     * query keeps rows where menu_header_id = 3 and is_deleted = 0, so a soft-deleted table drops
     * out of this list but stays in the table. If nothing matches, the list is empty.
     */
    public List<TableRestaurant> getAllTableRestaurant(int id) {
        List<TableRestaurant> tableRestaurants = new ArrayList<>();

        Cursor cursor = database.rawQuery("Select * FROM " + TABLE_TABLE_RESTAURANT + " WHERE " + TABLE_RESTAURANT_MENU_HEADER_ID + " = " + id + " AND " + TABLE_RESTAURANT_IS_DELETED + " = 0 ORDER BY " + TABLE_RESTAURANT_SEQUENCE, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            TableRestaurant restaurant = cursorToTableRestuarant(cursor);
            tableRestaurants.add(restaurant);
            cursor.moveToNext();
        }

        cursor.close();
        return tableRestaurants;
    }

    /**
     * Reads by position: 0 table_id, 1 version_key, 2 table_no, 3 table_no_display, 4 sequence, 5
     * table_status, 6 elapsed_time, 7 menu_header_id, 8 is_deleted, which is true only for 1.
     * table_no and elapsed_time stay strings.
     */
    private TableRestaurant cursorToTableRestuarant(Cursor cursor) {
        TableRestaurant tableRestaurant = new TableRestaurant();
        tableRestaurant.setTable_id(cursor.getInt(0));
        tableRestaurant.setVersion_key(cursor.getString(1));
        tableRestaurant.setTable_no(cursor.getString(2));
        tableRestaurant.setTable_no_display(cursor.getString(3));
        tableRestaurant.setSequence(cursor.getInt(4));
        tableRestaurant.setTable_status(cursor.getString(5));
        tableRestaurant.setElapsed_time(cursor.getString(6));
        tableRestaurant.setMenu_header_id(cursor.getInt(7));
        tableRestaurant.setIs_deleted(cursor.getInt(8) == 1);
        return tableRestaurant;
    }

    public static final String TABLE_TABLE_RESTAURANT = "table_restaurant";
    public static final String TABLE_RESTAURANT_ID = "table_id";
    public static final String TABLE_RESTAURANT_VERSION_KEY = "version_key";
    public static final String TABLE_RESTAURANT_TABLE_NO = "table_no";
    public static final String TABLE_RESTAURANT_TABLE_NO_DISPLAY = "table_no_display";
    public static final String TABLE_RESTAURANT_SEQUENCE = "sequence";
    public static final String TABLE_RESTAURANT_TABLE_STATUS = "table_status";
    public static final String TABLE_RESTAURANT_ELAPSED_TIME = "elapsed_time";
    public static final String TABLE_RESTAURANT_MENU_HEADER_ID = "menu_header_id";
    public static final String TABLE_RESTAURANT_IS_DELETED = "is_deleted";

    /**
     * This column order is what Select * returns in getAllTableRestaurant, so reordering it breaks
     * cursorToTableRestuarant.
     */
    public static final String DATABASE_CREATE_TABLE_RESTAURANT = "create table "
            + TABLE_TABLE_RESTAURANT + " (" + TABLE_RESTAURANT_ID + " integer primary key, "
            + TABLE_RESTAURANT_VERSION_KEY + " text, "
            + TABLE_RESTAURANT_TABLE_NO + " text, "
            + TABLE_RESTAURANT_TABLE_NO_DISPLAY + " text, "
            + TABLE_RESTAURANT_SEQUENCE + " integer, "
            + TABLE_RESTAURANT_TABLE_STATUS + " text, "
            + TABLE_RESTAURANT_ELAPSED_TIME + " text, "
            + TABLE_RESTAURANT_MENU_HEADER_ID + " integer, "
            + TABLE_RESTAURANT_IS_DELETED + " integer ); ";
}
