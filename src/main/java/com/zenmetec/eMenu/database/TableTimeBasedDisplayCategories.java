/*
 * Stores links between a time-based entry and a category, one row per link, each row holding its
 * own id, a time_based_id and a category_id. Saving inserts or replaces a row by id and then reads
 * it back. Reads can list every row, list the rows for one category, or return one row for a
 * category. Every row is turned into an object by cursorToTimeBasedDisplayCategories, which reads
 * columns 0 to 2 by position, so the create statement and the projection array must keep that
 * order.
 */
package com.zenmetec.eMenu.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zenmetec.eMenu.model.Time_based_display_categories;

import java.util.ArrayList;
import java.util.List;

public class TableTimeBasedDisplayCategories {
    /**
     * The caller supplies this connection and keeps it open; every method here uses it.
     */
    private SQLiteDatabase database;

    public TableTimeBasedDisplayCategories(SQLiteDatabase database) {
        this.database = database;
    }

    public static final String TABLE_TIME_BASED_DISPLAY_CATEGORIES = "time_based_display_categories" ;
    public static final String TIME_BASED_DISPLAY_CATEGORIES_ID = "id";
    public static final String TIME_BASED_DISPLAY_CATEGORIES_TIMEBASEDID = "time_based_id";
    public static final String TIME_BASED_DISPLAY_CATEGORIES_CATEGORYID = "category_id";

    /**
     * Because id is an integer primary key, it is the rowid. No constraint stops the same
     * time_based_id and category_id pair from appearing in several rows.
     */
    public static final String DATABASE_CREATE_TIME_BASED_DISPLAY_CATEGORIES = "create table "
            + TABLE_TIME_BASED_DISPLAY_CATEGORIES
            + "(" + TIME_BASED_DISPLAY_CATEGORIES_ID + " integer primary key, "
            + TIME_BASED_DISPLAY_CATEGORIES_TIMEBASEDID + " integer, "
            + TIME_BASED_DISPLAY_CATEGORIES_CATEGORYID + " integer );";

    /**
     * These columns are in table order, which the index-based mapper requires.
     */
    private String[] allTimeBasedDisplayCategoriesData = {
            TIME_BASED_DISPLAY_CATEGORIES_ID,
            TIME_BASED_DISPLAY_CATEGORIES_TIMEBASEDID,
            TIME_BASED_DISPLAY_CATEGORIES_CATEGORYID};

    public Time_based_display_categories saveTimeBasedDisplayCategories(Time_based_display_categories timeBasedDisplayCategories){
        ContentValues values = new ContentValues();
        values.put(TIME_BASED_DISPLAY_CATEGORIES_ID, timeBasedDisplayCategories.getId());
        values.put(TIME_BASED_DISPLAY_CATEGORIES_TIMEBASEDID, timeBasedDisplayCategories.getTime_based_id());
        values.put(TIME_BASED_DISPLAY_CATEGORIES_CATEGORYID, timeBasedDisplayCategories.getCategory_id());

        // CONFLICT_REPLACE replaces an existing row with the same id instead of failing. A result
        // of -1 signals a failed insert, and the update by id below is then tried.
        long timeBasedDisplayCategoriesId = database.insertWithOnConflict(TABLE_TIME_BASED_DISPLAY_CATEGORIES, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        if(timeBasedDisplayCategoriesId == -1) {
            String selectionArgs[] = {String.valueOf(timeBasedDisplayCategories.getId())};
            database.update(TABLE_TIME_BASED_DISPLAY_CATEGORIES,values, "id = ?",selectionArgs);
            timeBasedDisplayCategoriesId = timeBasedDisplayCategories.getId();
        }


        // The re-read uses the returned rowid, or the saved id after a failed insert; both equal the integer primary key id.
        Cursor cursor = database.query(TABLE_TIME_BASED_DISPLAY_CATEGORIES, allTimeBasedDisplayCategoriesData, TIME_BASED_DISPLAY_CATEGORIES_ID
                + " = " + timeBasedDisplayCategoriesId, null, null, null, null);
        // The mapper reads the current row, so the cursor must be moved onto it first.
        cursor.moveToFirst();

        Time_based_display_categories newTimeBasedDisplayCategories = cursorToTimeBasedDisplayCategories(cursor);
        cursor.close();
        Log.d("ContentValues", "Table Time_based_display_categories Successfull");
        return newTimeBasedDisplayCategories;
    }

    public List<Time_based_display_categories> getAllTimeBasedDisplayCategories() {
        List<Time_based_display_categories> timeBasedDisplayCategories = new ArrayList<Time_based_display_categories>();

        // Has no filter, so every link row comes back. An empty table gives an empty list.
        String selectQuery = "SELECT * FROM " + TABLE_TIME_BASED_DISPLAY_CATEGORIES;
        Cursor cursor = database.rawQuery(selectQuery,null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Time_based_display_categories timeBasedDisplayCategoriesItem = cursorToTimeBasedDisplayCategories(cursor);
            timeBasedDisplayCategories.add(timeBasedDisplayCategoriesItem);
            cursor.moveToNext();
        }
        // Make sure to close the cursor
        cursor.close();
        return timeBasedDisplayCategories;
    }

    public List<Time_based_display_categories> getAllTimeBasedDisplayCategoriesByCatId(int categoryId) {
        List<Time_based_display_categories> timeBasedDisplayCategories = new ArrayList<Time_based_display_categories>();

        // categoryId is an int, so it is written into the clause as a plain number; for example,
        // 12 gives WHERE category_id = 12.
        String selectQuery = "SELECT * FROM " + TABLE_TIME_BASED_DISPLAY_CATEGORIES + " WHERE " + TIME_BASED_DISPLAY_CATEGORIES_CATEGORYID + " = " + categoryId;
        Cursor cursor = database.rawQuery(selectQuery,null);
        // If no row matches, moveToFirst leaves the cursor after the last row and the loop adds
        // nothing.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Time_based_display_categories timeBasedDisplayCategoriesItem = cursorToTimeBasedDisplayCategories(cursor);
            timeBasedDisplayCategories.add(timeBasedDisplayCategoriesItem);
            cursor.moveToNext();
        }
        // Make sure to close the cursor
        cursor.close();
        return timeBasedDisplayCategories;
    }

    /**
     * Walks every row for the category and keeps only the last one. If none match, it returns the
     * blank object made first, never null. For example, if rows 3 and 9 both belong to category
     * 12, whichever the cursor yields last is returned.
     */
    public Time_based_display_categories getTimeBasedDisplayCategoriesByCatId(int categoryId) {
        Time_based_display_categories timeBasedDisplayCategories = new Time_based_display_categories();
        String selectQuery = "SELECT * FROM " + TABLE_TIME_BASED_DISPLAY_CATEGORIES + " WHERE " + TIME_BASED_DISPLAY_CATEGORIES_CATEGORYID + " = " + categoryId;
        Cursor cursor = database.rawQuery(selectQuery,null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            timeBasedDisplayCategories = cursorToTimeBasedDisplayCategories(cursor);
            cursor.moveToNext();
        }
        // Make sure to close the cursor
        cursor.close();
        return timeBasedDisplayCategories;
    }

    /**
     * Reads by position 0, 1 and 2, which matches both SELECT * and the projection array.
     */
    private Time_based_display_categories cursorToTimeBasedDisplayCategories(Cursor cursor) {
        Time_based_display_categories timeBasedDisplayCategories = new Time_based_display_categories();
        timeBasedDisplayCategories.setId(cursor.getInt(0));
        timeBasedDisplayCategories.setTime_based_id(cursor.getInt(1));
        timeBasedDisplayCategories.setCategory_id(cursor.getInt(2));
        return timeBasedDisplayCategories;
    }
}
