/*
 * Keeps Time_display_ranges rows in the time_display_ranges SQLite table. Each row is tied to a
 * parent through time_based_id and holds its to and until times both as text and as integers.
 * saveTimeDisplayRanges upserts one range by its own id, logs, and returns the row re-read from
 * the table. getAlltimeDisplayRangesById lists every range belonging to one parent id.
 * cursorToTimeDisplayRanges reads the six columns by position on both paths.
 */
package com.zenmetec.eMenu.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zenmetec.eMenu.model.Time_display_ranges;

import java.util.ArrayList;
import java.util.List;

public class TableTimeDisplayRanges {
    public static final String TABLE_TIME_DISPLAY_RANGES = "time_display_ranges";
    private String[] allTimeDisplayRanges = { TIME_DISPLAY_RANGES_ID, TIME_DISPLAY_RANGES_TIMEBASEDID,
                                              TIME_DISPLAY_RANGES_TOTIME, TIME_DISPLAY_RANGES_UNTILTIME, TIME_DISPLAY_RANGES_TOTIMELOCAL,
                                              TIME_DISPLAY_RANGES_UNTILTIMELOCAL};
    private SQLiteDatabase database;

    /**
     * Positions are id 0, time_based_id 1, to_time 2, until_time 3, to_time_local 4 and
     * until_time_local 5. The mapper depends on this order when results come from SELECT *.
     */
    public static final String DATABASE_CREATE_TIME_DISPLAY_RANGES = "create table " + TABLE_TIME_DISPLAY_RANGES + "(id integer primary key, time_based_id integer, to_time text, "
            + "until_time text, to_time_local integer, until_time_local integer );";

    public static final String TIME_DISPLAY_RANGES_ID = "id";
    public static final String TIME_DISPLAY_RANGES_TIMEBASEDID = "time_based_id";
    public static final String TIME_DISPLAY_RANGES_TOTIME = "to_time";
    public static final String TIME_DISPLAY_RANGES_UNTILTIME = "until_time";
    public static final String TIME_DISPLAY_RANGES_TOTIMELOCAL = "to_time_local";
    public static final String TIME_DISPLAY_RANGES_UNTILTIMELOCAL = "until_time_local";

    public TableTimeDisplayRanges (SQLiteDatabase database){
        this.database = database;
    }

    public Time_display_ranges saveTimeDisplayRanges (Time_display_ranges time_display_ranges) {
        ContentValues values = new ContentValues();

        // The range's own id becomes the primary key. With CONFLICT_REPLACE, a row already using
        // that id is replaced wholesale.
        values.put(TIME_DISPLAY_RANGES_ID, time_display_ranges.getId());
        values.put(TIME_DISPLAY_RANGES_TIMEBASEDID, time_display_ranges.getTime_based_id());
        values.put(TIME_DISPLAY_RANGES_TOTIME, time_display_ranges.getTo_time());
        values.put(TIME_DISPLAY_RANGES_UNTILTIME, time_display_ranges.getUntil_time());
        values.put(TIME_DISPLAY_RANGES_TOTIMELOCAL, time_display_ranges.getTo_time_local());
        values.put(TIME_DISPLAY_RANGES_UNTILTIMELOCAL, time_display_ranges.getUntil_time_local());

        // insert or replace; fall back to an update if the insert fails
        long insertId = database.insertWithOnConflict(TABLE_TIME_DISPLAY_RANGES, null,
                values, SQLiteDatabase.CONFLICT_REPLACE);
        // A -1 result means nothing was inserted. The update keyed on the range's id writes the
        // values instead, and insertId takes that id for the read-back.
        if (insertId == -1){

            database.update(TABLE_TIME_DISPLAY_RANGES, values, TIME_DISPLAY_RANGES_ID+" = ?",
                    new String[] { String.valueOf(time_display_ranges.getId()) });
            insertId = time_display_ranges.getId();
        }

        // The read-back uses insertId, which holds the range's own id if the insert failed.
        Cursor cursor = database.query(TABLE_TIME_DISPLAY_RANGES, allTimeDisplayRanges,
                TIME_DISPLAY_RANGES_ID + " = " + insertId, null,
                null, null, null);
        cursor.moveToFirst();
        Time_display_ranges newTimeDisplayRanges = cursorToTimeDisplayRanges(cursor);
        cursor.close();
        // The debug line is logged on both the insert path and the update fallback, since both
        // reach this point.
        Log.d("ContentValues", " Table TimeDisplayRanges Successfull");
        return newTimeDisplayRanges;
    }

    /**
     * Despite the parameter name, the query filters on time_based_id rather than id, so it returns
     * every range of one parent. It has no ORDER BY, so rows come in whatever order SQLite yields,
     * and the list is empty when the parent has no ranges.
     */
    public List<Time_display_ranges> getAlltimeDisplayRangesById(int id) {
        List<Time_display_ranges> timedisplayrangesList = new ArrayList<>();
        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_TIME_DISPLAY_RANGES +" WHERE time_based_id = "+id, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Time_display_ranges timedisplayrange = cursorToTimeDisplayRanges(cursor);
            timedisplayrangesList.add(timedisplayrange);
            cursor.moveToNext();
        }
        // Make sure to close the cursor
        cursor.close();
        return timedisplayrangesList;
    }

    private Time_display_ranges cursorToTimeDisplayRanges(Cursor cursor) {
        Time_display_ranges timeDisplayRanges = new Time_display_ranges();
        timeDisplayRanges.setId(cursor.getInt(0));
        timeDisplayRanges.setTime_based_id(cursor.getInt(1));
        timeDisplayRanges.setTo_time(cursor.getString(2));
        timeDisplayRanges.setUntil_time(cursor.getString(3));
        // The two local times are read with getLong, so the stored integers keep their 64-bit
        // range on the way back.
        timeDisplayRanges.setTo_time_local(cursor.getLong(4));
        timeDisplayRanges.setUntil_time_local(cursor.getLong(5));
        return timeDisplayRanges;
    }
}
