/*
 * Links time-based entries to sub-sub-categories in the time_based_display_sub_sub_categories
 * table, each row holding an id, a time_based_id and a sub_sub_category_id. The save method writes
 * with insert-or-replace keyed on the id, then reads the stored row back by that id. The list
 * method returns every row. Both paths map rows through cursorToTimeBasedDisplaySubSubCategories,
 * which reads by column position, so the create statement, the projection and the mapper must keep
 * one column order.
 */
package com.zenmetec.eMenu.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zenmetec.eMenu.model.Time_based_display_sub_sub_categories;

import java.util.ArrayList;
import java.util.List;

public class TableTimeBasedDisplaySubSubCategories {
    /**
     * This connection belongs to the caller, who must keep it open for these calls.
     */
    private SQLiteDatabase database;

    public TableTimeBasedDisplaySubSubCategories(SQLiteDatabase database) {
        this.database = database;
    }

    public static final String TABLE_TIME_BASED_DISPLAY_SUB_SUB_CATEGORIES = "time_based_display_sub_sub_categories" ;
    public static final String TIME_BASED_DISPLAY_SUB_SUB_CATEGORIES_ID = "id";
    public static final String TIME_BASED_DISPLAY_SUB_SUB_CATEGORIES_TIMEBASEDID = "time_based_id";
    public static final String TIME_BASED_DISPLAY_SUB_SUB_CATEGORIES_SUBSUBCATEGORYID = "sub_sub_category_id";

    /**
     * id is an integer primary key and therefore the rowid, so the value returned by the insert is
     * also the id to re-read.
     */
    public static final String DATABASE_CREATE_TIME_BASED_DISPLAY_SUB_SUB_CATEGORIES = "create table "
            + TABLE_TIME_BASED_DISPLAY_SUB_SUB_CATEGORIES
            + "(" + TIME_BASED_DISPLAY_SUB_SUB_CATEGORIES_ID + " integer primary key, "
            + TIME_BASED_DISPLAY_SUB_SUB_CATEGORIES_TIMEBASEDID + " integer, "
            + TIME_BASED_DISPLAY_SUB_SUB_CATEGORIES_SUBSUBCATEGORYID + " integer );";

    /**
     * The projection used for the re-read after a save; its order matches the mapper's indexes 0
     * to 2.
     */
    private String[] allTimeBasedDisplaySubCategoriesData = {
            TIME_BASED_DISPLAY_SUB_SUB_CATEGORIES_ID,
            TIME_BASED_DISPLAY_SUB_SUB_CATEGORIES_TIMEBASEDID,
            TIME_BASED_DISPLAY_SUB_SUB_CATEGORIES_SUBSUBCATEGORYID};

    public Time_based_display_sub_sub_categories saveTimeBasedDisplaySubSubCategories(Time_based_display_sub_sub_categories timeBasedDisplaySubSubCategories){
        ContentValues values = new ContentValues();
        values.put(TIME_BASED_DISPLAY_SUB_SUB_CATEGORIES_ID, timeBasedDisplaySubSubCategories.getId());
        values.put(TIME_BASED_DISPLAY_SUB_SUB_CATEGORIES_TIMEBASEDID, timeBasedDisplaySubSubCategories.getTime_based_id());
        values.put(TIME_BASED_DISPLAY_SUB_SUB_CATEGORIES_SUBSUBCATEGORYID, timeBasedDisplaySubSubCategories.getSub_sub_category_id());

        // CONFLICT_REPLACE replaces any row that already has this id. The call returns the new
        // rowid, or -1 if the insert failed.
        long timeBasedDisplaySubSubCategoriesId = database.insertWithOnConflict(TABLE_TIME_BASED_DISPLAY_SUB_SUB_CATEGORIES, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        if(timeBasedDisplaySubSubCategoriesId == -1) {
            // After a failed insert, an update keyed on the object's own id is tried, and that id
            // is used for the re-read.
            String selectionArgs[] = {String.valueOf(timeBasedDisplaySubSubCategories.getId())};
            database.update(TABLE_TIME_BASED_DISPLAY_SUB_SUB_CATEGORIES,values, "id = ?",selectionArgs);
            timeBasedDisplaySubSubCategoriesId = timeBasedDisplaySubSubCategories.getId();
        }

        Cursor cursor = database.query(TABLE_TIME_BASED_DISPLAY_SUB_SUB_CATEGORIES, allTimeBasedDisplaySubCategoriesData, TIME_BASED_DISPLAY_SUB_SUB_CATEGORIES_ID
                + " = " + timeBasedDisplaySubSubCategoriesId, null, null, null, null);
        // Moves onto the re-read row, which the mapper then reads.
        cursor.moveToFirst();

        Time_based_display_sub_sub_categories newTimeBasedDisplaySubSubCategories = cursorToTimeBasedDisplaySubSubCategories(cursor);
        cursor.close();
        Log.d("ContentValues", "Table Time_based_display_sub_sub_categories Successfull");
        return newTimeBasedDisplaySubSubCategories;
    }

    /**
     * Returns every row unfiltered, in the order SQLite yields them; an empty table gives an empty
     * list.
     */
    public List<Time_based_display_sub_sub_categories> getAllTimeBasedDisplaySubSubCategories() {
        List<Time_based_display_sub_sub_categories> timeBasedDisplaySubSubCategories = new ArrayList<Time_based_display_sub_sub_categories>();
        String selectQuery = "SELECT * FROM " + TABLE_TIME_BASED_DISPLAY_SUB_SUB_CATEGORIES;
        Cursor cursor = database.rawQuery(selectQuery,null);
        // On an empty result, moveToFirst leaves the cursor after the last row, so the loop adds
        // nothing.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Time_based_display_sub_sub_categories timeBasedDisplaySubSubCategoriesItem = cursorToTimeBasedDisplaySubSubCategories(cursor);
            timeBasedDisplaySubSubCategories.add(timeBasedDisplaySubSubCategoriesItem);
            cursor.moveToNext();
        }
        // Make sure to close the cursor
        cursor.close();
        return timeBasedDisplaySubSubCategories;
    }

    /**
     * Reads id, time_based_id and sub_sub_category_id by index 0, 1 and 2.
     */
    private Time_based_display_sub_sub_categories cursorToTimeBasedDisplaySubSubCategories(Cursor cursor) {
        Time_based_display_sub_sub_categories timeBasedDisplaySubSubCategories = new Time_based_display_sub_sub_categories();
        timeBasedDisplaySubSubCategories.setId(cursor.getInt(0));
        timeBasedDisplaySubSubCategories.setTime_based_id(cursor.getInt(1));
        timeBasedDisplaySubSubCategories.setSub_sub_category_id(cursor.getInt(2));
        return timeBasedDisplaySubSubCategories;
    }
}
