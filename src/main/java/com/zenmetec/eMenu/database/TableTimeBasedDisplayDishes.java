/*
 * Links a time-based entry to a dish in the time_based_display_dishes table, each row holding its
 * own id, a time_based_id and a dish_id. saveTimeBasedDisplayDishes inserts or replaces a row by
 * id and then returns it as re-read from the table. The read methods either list rows or pick the
 * last row for a dish, and every row passes through cursorToTimeBasedDisplayDishes, which reads
 * columns by index. Adding or reordering a column therefore means changing the create statement,
 * the projection array and the mapper together.
 */
package com.zenmetec.eMenu.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zenmetec.eMenu.model.Time_based_display_dishes;

import java.util.ArrayList;
import java.util.List;

public class TableTimeBasedDisplayDishes {
    /**
     * The caller owns this connection; it is only used here.
     */
    private SQLiteDatabase database;

    public TableTimeBasedDisplayDishes(SQLiteDatabase database) {
        this.database = database;
    }

    public static final String TABLE_TIME_BASED_DISPLAY_DISHES = "time_based_display_dishes" ;
    public static final String TIME_BASED_DISPLAY_DISHES_ID = "id";
    public static final String TIME_BASED_DISPLAY_DISHES_TIMEBASEDID = "time_based_id";
    public static final String TIME_BASED_DISPLAY_DISHES_DISHID = "dish_id";

    /**
     * id is an integer primary key and therefore the rowid, so the value returned by the insert
     * can be used to re-read the row.
     */
    public static final String DATABASE_CREATE_TIME_BASED_DISPLAY_DISHES = "create table "
            + TABLE_TIME_BASED_DISPLAY_DISHES
            + "(" + TIME_BASED_DISPLAY_DISHES_ID + " integer primary key, "
            + TIME_BASED_DISPLAY_DISHES_TIMEBASEDID + " integer, "
            + TIME_BASED_DISPLAY_DISHES_DISHID + " integer );";

    /**
     * This is the projection for the re-read in the save method; its order matches the mapper's
     * indexes.
     */
    private String[] allTimeBasedDisplayDishesData = {
            TIME_BASED_DISPLAY_DISHES_ID,
            TIME_BASED_DISPLAY_DISHES_TIMEBASEDID,
            TIME_BASED_DISPLAY_DISHES_DISHID};

    public Time_based_display_dishes saveTimeBasedDisplayDishes(Time_based_display_dishes timeBasedDisplayDishes){
        ContentValues values = new ContentValues();
        values.put(TIME_BASED_DISPLAY_DISHES_ID, timeBasedDisplayDishes.getId());
        values.put(TIME_BASED_DISPLAY_DISHES_TIMEBASEDID, timeBasedDisplayDishes.getTime_based_id());
        values.put(TIME_BASED_DISPLAY_DISHES_DISHID, timeBasedDisplayDishes.getDish_id());

        // With CONFLICT_REPLACE, saving an id that already exists removes the old row and inserts
        // the new one. The returned rowid then equals that id, and -1 marks a failed insert.
        long timeBasedDisplayDishesId = database.insertWithOnConflict(TABLE_TIME_BASED_DISPLAY_DISHES, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        if(timeBasedDisplayDishesId == -1) {
            // After a failed insert, an update keyed on the object's own id is tried, and that id
            // is used for the re-read.
            String selectionArgs[] = {String.valueOf(timeBasedDisplayDishes.getId())};
            database.update(TABLE_TIME_BASED_DISPLAY_DISHES,values, "id = ?",selectionArgs);
            timeBasedDisplayDishesId = timeBasedDisplayDishes.getId();
        }

        Cursor cursor = database.query(TABLE_TIME_BASED_DISPLAY_DISHES, allTimeBasedDisplayDishesData, TIME_BASED_DISPLAY_DISHES_ID
                + " = " + timeBasedDisplayDishesId, null, null, null, null);
        // Positions the cursor on the re-read row before it is mapped.
        cursor.moveToFirst();

        Time_based_display_dishes newTimeBasedDisplayDishes = cursorToTimeBasedDisplayDishes(cursor);
        cursor.close();
        Log.d("ContentValues", "Table Time_based_display_dishes Successfull");
        return newTimeBasedDisplayDishes;
    }

    /**
     * Returns every link for one dish, or an empty list when there are none. dishId is an int
     * concatenated into the clause; for example, 4 gives WHERE dish_id = 4.
     */
    public List<Time_based_display_dishes> getAllTimeBasedDisplayDishesByDishId(int dishId) {
        List<Time_based_display_dishes> timeBasedDisplayDishes = new ArrayList<Time_based_display_dishes>();

        String selectQuery = "SELECT * FROM " + TABLE_TIME_BASED_DISPLAY_DISHES + " WHERE " + TIME_BASED_DISPLAY_DISHES_DISHID + " = " + dishId;
        Cursor cursor = database.rawQuery(selectQuery,null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Time_based_display_dishes timeBasedDisplayDishesItem = cursorToTimeBasedDisplayDishes(cursor);
            timeBasedDisplayDishes.add(timeBasedDisplayDishesItem);
            cursor.moveToNext();
        }
        // Make sure to close the cursor
        cursor.close();
        return timeBasedDisplayDishes;
    }
    
    /**
     * Scans all rows for the dish and keeps only the last one the cursor yields. The blank object
     * created first is returned unchanged when none match, so the result is never null.
     */
    public Time_based_display_dishes getTimeBasedDisplayDishesByDishId(int dishId) {
        Time_based_display_dishes timeBasedDisplayDishes = new Time_based_display_dishes();

        String selectQuery = "SELECT * FROM " + TABLE_TIME_BASED_DISPLAY_DISHES + " WHERE " + TIME_BASED_DISPLAY_DISHES_DISHID + " = " + dishId;
        Cursor cursor = database.rawQuery(selectQuery,null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            timeBasedDisplayDishes = cursorToTimeBasedDisplayDishes(cursor);
            cursor.moveToNext();
        }
        // Make sure to close the cursor
        cursor.close();
        return timeBasedDisplayDishes;
    }

    /**
     * Returns every row in the table, unfiltered; an empty table gives an empty list.
     */
    public List<Time_based_display_dishes> getAllTimeBasedDisplayDishes() {
        List<Time_based_display_dishes> timeBasedDisplayDishes = new ArrayList<Time_based_display_dishes>();

        String selectQuery = "SELECT * FROM " + TABLE_TIME_BASED_DISPLAY_DISHES;
        Cursor cursor = database.rawQuery(selectQuery,null);
        cursor.moveToFirst();
        // moveToFirst on an empty cursor leaves it after the last row, so this loop then runs zero
        // times.
        while (!cursor.isAfterLast()) {
            Time_based_display_dishes timeBasedDisplayDishesItem = cursorToTimeBasedDisplayDishes(cursor);
            timeBasedDisplayDishes.add(timeBasedDisplayDishesItem);
            cursor.moveToNext();
        }
        // Make sure to close the cursor
        cursor.close();
        return timeBasedDisplayDishes;
    }
    
    /**
     * Reads by column index in table order: id, time_based_id, dish_id.
     */
    private Time_based_display_dishes cursorToTimeBasedDisplayDishes(Cursor cursor) {
        Time_based_display_dishes timeBasedDisplayDishes = new Time_based_display_dishes();
        timeBasedDisplayDishes.setId(cursor.getInt(0));
        timeBasedDisplayDishes.setTime_based_id(cursor.getInt(1));
        timeBasedDisplayDishes.setDish_id(cursor.getInt(2));
        return timeBasedDisplayDishes;
    }
}
