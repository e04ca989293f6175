/*
 * Maps time-based price ranges between Time_price_ranges objects and the time_price_ranges SQLite
 * table, using a database handle supplied by the caller. saveTimeDisplayRanges writes one range,
 * keyed by its own id, and reads the stored row back. getAlltimePriceRanges reads every row. Both
 * turn rows into objects through cursorToTimePriceRanges, which reads columns by position, so the
 * column order in the create statement and in allTimePriceRanges must stay the same.
 */
package com.zenmetec.eMenu.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zenmetec.eMenu.model.Time_price_ranges;

import java.util.ArrayList;
import java.util.List;

public class TableTimePriceRange {

    public static final String TABLE_TIME_PRICE_RANGES = "time_price_ranges";
    public static final String TIME_PRICE_RANGES_ID = "id";
    public static final String TIME_PRICE_RANGES_TIMEBASEDID = "time_based_price_setting_id";
    public static final String TIME_PRICE_RANGES_TOTIME = "to_time";
    public static final String TIME_PRICE_RANGES_UNTILTIME = "until_time";
    public static final String TIME_PRICE_RANGES_TOTIMELOCAL = "to_time_local";
    public static final String TIME_PRICE_RANGES_UNTILTIMELOCAL = "until_time_local";

    /**
     * Because id is declared integer primary key, SQLite uses it as the row id, so the value an
     * insert returns is the same id the read-back query filters on. The two local columns are
     * integers, while to_time and until_time are text.
     */
    public static final String DATABASE_CREATE_TIME_PRICE_RANGES = "create table "
            + TABLE_TIME_PRICE_RANGES + "(" + TIME_PRICE_RANGES_ID
            + " integer primary key, " + TIME_PRICE_RANGES_TIMEBASEDID + " integer, "
            + TIME_PRICE_RANGES_TOTIME + " text, "
            + TIME_PRICE_RANGES_UNTILTIME
            + " text, " + TIME_PRICE_RANGES_TOTIMELOCAL + " integer, " + TIME_PRICE_RANGES_UNTILTIMELOCAL + " integer " + ");";

    // Database fields
    private SQLiteDatabase database;
    /**
     * Projection for the read-back query; its order fixes the positions 0 to 5 that
     * cursorToTimePriceRanges reads.
     */
    private String[] allTimePriceRanges = {TIME_PRICE_RANGES_ID, TIME_PRICE_RANGES_TIMEBASEDID,
            TIME_PRICE_RANGES_TOTIME, TIME_PRICE_RANGES_UNTILTIME,
            TIME_PRICE_RANGES_TOTIMELOCAL, TIME_PRICE_RANGES_UNTILTIMELOCAL };

    public TableTimePriceRange(SQLiteDatabase database) {
        this.database = database;
    }

    public Time_price_ranges saveTimeDisplayRanges(Time_price_ranges time_price_ranges) {

        ContentValues values = new ContentValues();
        values.put(TIME_PRICE_RANGES_ID, time_price_ranges.getId());
        values.put(TIME_PRICE_RANGES_TIMEBASEDID, time_price_ranges.getTime_based_price_setting_id());
        values.put(TIME_PRICE_RANGES_TOTIME, time_price_ranges.getTo_time());
        values.put(TIME_PRICE_RANGES_UNTILTIME, time_price_ranges.getUntil_time());
        values.put(TIME_PRICE_RANGES_TOTIMELOCAL, time_price_ranges.getTo_time_local());
        values.put(TIME_PRICE_RANGES_UNTILTIMELOCAL, time_price_ranges.getUntil_time_local());
        // CONFLICT_REPLACE deletes any row with the same id before inserting, so saving a range
        // twice leaves one row holding the latest values.
        long insertId = database
                .insertWithOnConflict(TABLE_TIME_PRICE_RANGES, null, values,
                        SQLiteDatabase.CONFLICT_REPLACE);
        // -1 means the insert failed; the update then writes the same values onto the existing
        // row, and insertId falls back to the range's id so the lookup below still has a key.
        if (insertId == -1) {

            database.update(
                    TABLE_TIME_PRICE_RANGES,
                    values,
                    TIME_PRICE_RANGES_ID + " = ?",
                    new String[]{String.valueOf(time_price_ranges.getId())});
            insertId = time_price_ranges.getId();
        }
        // The lookup uses insertId, which holds the range's own id if the insert failed.
        Cursor cursor = database.query(TABLE_TIME_PRICE_RANGES, allTimePriceRanges, TIME_PRICE_RANGES_ID
                + " = " + insertId, null, null,
                null, null);

        cursor.moveToFirst();
        Time_price_ranges newTimePriceRanges = cursorToTimePriceRanges(cursor);
        cursor.close();

        Log.d("ContentValues", " Table TimePriceRanges Successfull");
        return newTimePriceRanges;
    }

    public List<Time_price_ranges> getAlltimePriceRanges() {
        List<Time_price_ranges> categoryPriceSettings = new ArrayList<Time_price_ranges>();

        String query = "SELECT * FROM " + TABLE_TIME_PRICE_RANGES;
        Cursor cursor = database.rawQuery(query, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Time_price_ranges comment = cursorToTimePriceRanges(cursor);
            categoryPriceSettings.add(comment);
            cursor.moveToNext();
        }
        // make sure to close the cursor
        cursor.close();
        return categoryPriceSettings;
    }

    /**
     * Reads by index, not by column name; the ids come back as int while the two local times come
     * back as long.
     */
    private Time_price_ranges cursorToTimePriceRanges(Cursor cursor) {
        Time_price_ranges timePriceRangeItem = new Time_price_ranges();

        timePriceRangeItem.setId(cursor.getInt(0));
        timePriceRangeItem.setTime_based_price_setting_id(cursor.getInt(1));
        timePriceRangeItem.setTo_time(cursor.getString(2));
        timePriceRangeItem.setUntil_time(cursor.getString(3));
        timePriceRangeItem.setTo_time_local(cursor.getLong(4));
        timePriceRangeItem.setUntil_time_local(cursor.getLong(5));
        return timePriceRangeItem;
    }


}
