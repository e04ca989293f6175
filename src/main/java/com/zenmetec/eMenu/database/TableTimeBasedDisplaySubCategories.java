/*
 * Links time-based entries to sub-categories in the time_based_display_sub_categories table, each
 * row holding an id, a time_based_id and a sub_category_id. The save method writes a row with
 * insert-or-replace on the id and returns it as re-read by that id. The two lookups filter by
 * sub_category_id: one returns every match, the other only the last. Each row becomes an object
 * through cursorToTimeBasedDisplaySubCategories, which reads by column index, so the table, the
 * projection and the mapper must share one column order.
 */
package com.zenmetec.eMenu.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zenmetec.eMenu.model.Time_based_display_sub_categories;

import java.util.ArrayList;
import java.util.List;

public class TableTimeBasedDisplaySubCategories {
    /**
     * The caller supplies this connection and must keep it open while these methods run.
     */
    private SQLiteDatabase database;

    public TableTimeBasedDisplaySubCategories(SQLiteDatabase database) {
        this.database = database;
    }

    public static final String TABLE_TIME_BASED_DISPLAY_SUB_CATEGORIES = "time_based_display_sub_categories" ;
    public static final String TIME_BASED_DISPLAY_SUB_CATEGORIES_ID = "id";
    public static final String TIME_BASED_DISPLAY_SUB_CATEGORIES_TIMEBASEDID = "time_based_id";
    public static final String TIME_BASED_DISPLAY_SUB_CATEGORIES_SUBCATEGORYID = "sub_category_id";

    /**
     * Declaring id an integer primary key makes it the rowid, which lets the save method re-read a
     * row by the value the insert returns.
     */
    public static final String DATABASE_CREATE_TIME_BASED_DISPLAY_SUB_CATEGORIES = "create table "
            + TABLE_TIME_BASED_DISPLAY_SUB_CATEGORIES
            + "(" + TIME_BASED_DISPLAY_SUB_CATEGORIES_ID + " integer primary key, "
            + TIME_BASED_DISPLAY_SUB_CATEGORIES_TIMEBASEDID + " integer, "
            + TIME_BASED_DISPLAY_SUB_CATEGORIES_SUBCATEGORYID + " integer );";

    /**
     * Lists the columns in table order, the order the mapper's indexes expect.
     */
    private String[] allTimeBasedDisplaySubCategoriesData = {
            TIME_BASED_DISPLAY_SUB_CATEGORIES_ID,
            TIME_BASED_DISPLAY_SUB_CATEGORIES_TIMEBASEDID,
            TIME_BASED_DISPLAY_SUB_CATEGORIES_SUBCATEGORYID};

    public Time_based_display_sub_categories saveTimeBasedDisplaySubCategories(Time_based_display_sub_categories timeBasedDisplaySubCategories){
        ContentValues values = new ContentValues();
        values.put(TIME_BASED_DISPLAY_SUB_CATEGORIES_ID, timeBasedDisplaySubCategories.getId());
        values.put(TIME_BASED_DISPLAY_SUB_CATEGORIES_TIMEBASEDID, timeBasedDisplaySubCategories.getTime_based_id());
        values.put(TIME_BASED_DISPLAY_SUB_CATEGORIES_SUBCATEGORYID, timeBasedDisplaySubCategories.getSub_category_id());

        // CONFLICT_REPLACE swaps out any row with the same id, and the return value is the rowid,
        // which here equals the id. A return of -1 means the insert failed.
        long timeBasedDisplaySubCategoriesId = database.insertWithOnConflict(TABLE_TIME_BASED_DISPLAY_SUB_CATEGORIES, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        if(timeBasedDisplaySubCategoriesId == -1) {
            // After a failure, an update by the object's own id is tried, and that id drives the
            // re-read.
            String selectionArgs[] = {String.valueOf(timeBasedDisplaySubCategories.getId())};
            database.update(TABLE_TIME_BASED_DISPLAY_SUB_CATEGORIES,values, "id = ?",selectionArgs);
            timeBasedDisplaySubCategoriesId = timeBasedDisplaySubCategories.getId();
        }

        Cursor cursor = database.query(TABLE_TIME_BASED_DISPLAY_SUB_CATEGORIES, allTimeBasedDisplaySubCategoriesData, TIME_BASED_DISPLAY_SUB_CATEGORIES_ID
                + " = " + timeBasedDisplaySubCategoriesId, null, null, null, null);
        // The mapper reads whatever row the cursor is on, so the cursor is placed on the first row
        // here.
        cursor.moveToFirst();

        Time_based_display_sub_categories newTimeBasedDisplaySubCategories = cursorToTimeBasedDisplaySubCategories(cursor);
        cursor.close();
        Log.d("ContentValues", "Table Time_based_display_sub_categories Successfull");
        return newTimeBasedDisplaySubCategories;
    }

    /**
     * Returns all rows for one sub-category, in cursor order. For example, 8 gives WHERE
     * sub_category_id = 8. No match gives an empty list.
     */
    public List<Time_based_display_sub_categories> getAllTimeBasedDisplaySubCategoriesBySubCatId(int subCategoryId) {
        List<Time_based_display_sub_categories> timeBasedDisplaySubCategories = new ArrayList<Time_based_display_sub_categories>();

        String selectQuery = "SELECT * FROM " + TABLE_TIME_BASED_DISPLAY_SUB_CATEGORIES + " WHERE " + TIME_BASED_DISPLAY_SUB_CATEGORIES_SUBCATEGORYID + " = " + subCategoryId;
        Cursor cursor = database.rawQuery(selectQuery,null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Time_based_display_sub_categories timeBasedDisplaySubCategoriesItem = cursorToTimeBasedDisplaySubCategories(cursor);
            timeBasedDisplaySubCategories.add(timeBasedDisplaySubCategoriesItem);
            cursor.moveToNext();
        }
        // Make sure to close the cursor
        cursor.close();
        return timeBasedDisplaySubCategories;
    }


    /**
     * Overwrites its result on each matching row, so the last one the cursor yields is returned.
     * With no match, the blank object made first comes back, so the result is never null.
     */
    public Time_based_display_sub_categories getTimeBasedDisplaySubCategoriesBySubCatId(int subCategoryId) {
        Time_based_display_sub_categories timeBasedDisplaySubCategories = new Time_based_display_sub_categories();

        String selectQuery = "SELECT * FROM " + TABLE_TIME_BASED_DISPLAY_SUB_CATEGORIES + " WHERE " + TIME_BASED_DISPLAY_SUB_CATEGORIES_SUBCATEGORYID + " = " + subCategoryId;
        Cursor cursor = database.rawQuery(selectQuery,null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            timeBasedDisplaySubCategories = cursorToTimeBasedDisplaySubCategories(cursor);
            cursor.moveToNext();
        }
        // Make sure to close the cursor
        cursor.close();
        return timeBasedDisplaySubCategories;
    }


    /**
     * Index 0 is id, 1 is time_based_id and 2 is sub_category_id, as in the create statement.
     */
    private Time_based_display_sub_categories cursorToTimeBasedDisplaySubCategories(Cursor cursor) {
        Time_based_display_sub_categories timeBasedDisplaySubCategories = new Time_based_display_sub_categories();
        timeBasedDisplaySubCategories.setId(cursor.getInt(0));
        timeBasedDisplaySubCategories.setTime_based_id(cursor.getInt(1));
        timeBasedDisplaySubCategories.setSub_category_id(cursor.getInt(2));
        return timeBasedDisplaySubCategories;
    }
}
