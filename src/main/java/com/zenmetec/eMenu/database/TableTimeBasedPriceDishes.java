/*
 * Maps Time_based_price_dishes objects to and from the time_based_price_dishes SQLite table, where
 * each row links a time-based price setting id to a dish id. The caller supplies an open
 * SQLiteDatabase. saveTimeBasedPriceDishes upserts one row keyed on its id and reads it back.
 * getAllTimeBasedPriceDishes loads every row. Both paths go through cursorToTimeBasedPriceDishes,
 * which reads columns by position, so the projection array and the create statement must keep the
 * order id, setting id, dish id.
 */
package com.zenmetec.eMenu.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenmetec.eMenu.model.Time_based_price_dishes;

import java.util.ArrayList;
import java.util.List;

public class TableTimeBasedPriceDishes {

    public static final String TABLE_TIME_BASED_PRICE_DISHES = "time_based_price_dishes";
    /**
     * This projection is used for the read-back in the save method, and its order fixes the cursor
     * positions 0 to 2 that cursorToTimeBasedPriceDishes reads. The names it lists are
     * compile-time constants, so they may appear before their declarations below.
     */
    private String[] allTimeBasedPriceDishes = { TIME_BASED_PRICE_DISHES_ID, TIME_BASED_PRICE_DISHES_TIMEBASEDPRICESETTINGID, TIME_BASED_PRICE_DISHES_DISHID };
    private SQLiteDatabase database;

    /**
     * id is an integer primary key, so it is also the SQLite rowid, and a successful insert
     * returns it as insertId.
     */
    public static final String DATABASE_CREATE_TIME_BASED_PRICE_DISHES = "create table " + TABLE_TIME_BASED_PRICE_DISHES + "(id integer primary key, time_based_price_setting_id integer, dish_id integer );";

    public static final String TIME_BASED_PRICE_DISHES_ID = "id";
    public static final String TIME_BASED_PRICE_DISHES_TIMEBASEDPRICESETTINGID = "time_based_price_setting_id";
    public static final String TIME_BASED_PRICE_DISHES_DISHID = "dish_id";

    public TableTimeBasedPriceDishes(SQLiteDatabase database){
        this.database = database;
    }

    public Time_based_price_dishes saveTimeBasedPriceDishes (Time_based_price_dishes time_based_price_dishes) {
        ContentValues values = new ContentValues();

        values.put(TIME_BASED_PRICE_DISHES_ID, time_based_price_dishes.getId());
        values.put(TIME_BASED_PRICE_DISHES_TIMEBASEDPRICESETTINGID, time_based_price_dishes.getTime_based_price_setting_id());
        values.put(TIME_BASED_PRICE_DISHES_DISHID, time_based_price_dishes.getDish_id());

        // insert or replace; fall back to an update if the insert fails
        long insertId = database.insertWithOnConflict(TABLE_TIME_BASED_PRICE_DISHES, null,
                values, SQLiteDatabase.CONFLICT_REPLACE);
        // insertWithOnConflict returns -1 when the row could not be written. The update keyed on
        // the object's id then takes over, and insertId is set to that id so the query below still
        // targets the right row.
        if (insertId == -1){
            database.update(TABLE_TIME_BASED_PRICE_DISHES, values, TIME_BASED_PRICE_DISHES_ID+" = ?",
                    new String[] { String.valueOf(time_based_price_dishes.getId()) });
            insertId = time_based_price_dishes.getId();
        }

        // The lookup uses insertId, which holds the row's own id if the insert failed.
        Cursor cursor = database.query(TABLE_TIME_BASED_PRICE_DISHES, allTimeBasedPriceDishes,
                TIME_BASED_PRICE_DISHES_ID + " = " + insertId, null,
                null, null, null);
        cursor.moveToFirst();
        Time_based_price_dishes newTimeBasedPriceDishes = cursorToTimeBasedPriceDishes(cursor);
        cursor.close();
        return newTimeBasedPriceDishes;

    }

    public List<Time_based_price_dishes> getAllTimeBasedPriceDishes(){
        List<Time_based_price_dishes> tableTimeBasedPriceDishes = new ArrayList<Time_based_price_dishes>();

        // SELECT * yields columns in create-table order, which matches the positions the mapper
        // reads. An empty table gives an empty list because isAfterLast is already true right
        // after moveToFirst.
        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_TIME_BASED_PRICE_DISHES, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Time_based_price_dishes timeBasedPriceDishes = cursorToTimeBasedPriceDishes(cursor);
            tableTimeBasedPriceDishes.add(timeBasedPriceDishes);
            cursor.moveToNext();
        }
        // Make sure to close the cursor
        cursor.close();
        return tableTimeBasedPriceDishes;
    }

    /**
     * Reads by index, not by name: 0 is id, 1 is time_based_price_setting_id and 2 is dish_id.
     */
    private Time_based_price_dishes cursorToTimeBasedPriceDishes(Cursor cursor) {
        Time_based_price_dishes timeBasedPriceDishes = new Time_based_price_dishes();
        timeBasedPriceDishes.setId(cursor.getInt(0));
        timeBasedPriceDishes.setTime_based_price_setting_id(cursor.getInt(1));
        timeBasedPriceDishes.setDish_id(cursor.getInt(2));
        return timeBasedPriceDishes;
    }
}
