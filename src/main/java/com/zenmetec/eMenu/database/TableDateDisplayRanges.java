/*
 * Persists date display ranges in the date_display_ranges SQLite table, using a database handle
 * supplied by the caller. saveDateDisplayRanges upserts a row by its id and reads it back, and
 * getAllDateDisplayRangesById lists the ranges belonging to one time_based_id. Both build their
 * objects through cursorToDateDisplayRanges. Each range keeps its dates twice: as text in to_date
 * and until_date, and as integers in the two local columns.
 */
package com.zenmetec.eMenu.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zenmetec.eMenu.model.Date_display_ranges;

import java.util.ArrayList;
import java.util.List;

public class TableDateDisplayRanges {

    private SQLiteDatabase database;

    public static final String TABLE_DATE_DISPLAY_RANGES = "date_display_ranges";
    public static final String DATABASE_CREATE_DATE_DISPLAY_RANGES = "create table date_display_ranges(" +
            "id integer primary key, " +
            "time_based_id integer, " +
            "to_date text, " +
            "until_date text, " +
            "to_date_local integer, " +
            "until_date_local integer );";

    public static final String DATE_DISPLAY_RANGES_ID = "id";
    public static final String DATE_DISPLAY_RANGES_TIMEBASEDID = "time_based_id";
    public static final String DATE_DISPLAY_RANGES_TODATE = "to_date";
    public static final String DATE_DISPLAY_RANGES_UNTILDATE = "until_date";
    public static final String DATE_DISPLAY_RANGES_TODATELOCAL = "to_date_local";
    public static final String DATE_DISPLAY_RANGES_UNTILDATELOCAL = "until_date_local";

    /**
     * Lists the six columns in table order, so the positional reads in cursorToDateDisplayRanges
     * work for this projection and for SELECT * alike.
     */
    private String[] allDateDisplayRangesData = {DATE_DISPLAY_RANGES_ID,
            DATE_DISPLAY_RANGES_TIMEBASEDID,
            DATE_DISPLAY_RANGES_TODATE,
            DATE_DISPLAY_RANGES_UNTILDATE ,
            DATE_DISPLAY_RANGES_TODATELOCAL,
            DATE_DISPLAY_RANGES_UNTILDATELOCAL};

    public TableDateDisplayRanges(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Uses the same upsert as the other tables. CONFLICT_REPLACE works by id, an update by id
     * happens only when the insert returns -1, and the read-back requires the row to exist, since
     * an empty cursor makes the mapper throw.
     */
    public Date_display_ranges saveDateDisplayRanges(Date_display_ranges date_display_ranges){
        ContentValues values = new ContentValues();
        values.put(DATE_DISPLAY_RANGES_ID, date_display_ranges.getId());
        values.put(DATE_DISPLAY_RANGES_TIMEBASEDID, date_display_ranges.getTime_based_id());
        values.put(DATE_DISPLAY_RANGES_TODATE, date_display_ranges.getTo_date());
        values.put(DATE_DISPLAY_RANGES_UNTILDATE, date_display_ranges.getUntil_date());
        values.put(DATE_DISPLAY_RANGES_TODATELOCAL, date_display_ranges.getTo_date_local());
        values.put(DATE_DISPLAY_RANGES_UNTILDATELOCAL, date_display_ranges.getUntil_date_local());
        long insertId  = database.insertWithOnConflict(TABLE_DATE_DISPLAY_RANGES, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        if (insertId == -1) {
            database.update(TABLE_DATE_DISPLAY_RANGES, values, DATE_DISPLAY_RANGES_ID + " = ?", new String[]{String.valueOf(date_display_ranges.getId())});
            insertId = date_display_ranges.getId();
        }
        Cursor cursor = database.query(TABLE_DATE_DISPLAY_RANGES, allDateDisplayRangesData, DATE_DISPLAY_RANGES_ID + " = " + insertId, null, null, null, null);
        cursor.moveToFirst();
        Date_display_ranges newDateDisplayRanges = cursorToDateDisplayRanges(cursor);
        cursor.close();
        Log.d(ContentValues.TAG,  " Table DateDisplayRanges Successfull");
        return newDateDisplayRanges;
    }

    /**
     * Collects every range linked to one time_based_id, which many rows can share. When nothing
     * matches, the loop never runs and the list comes back empty.
     */
    public List<Date_display_ranges> getAllDateDisplayRangesById(int time_based_id) {
        List<Date_display_ranges> date_display_rangesList = new ArrayList<Date_display_ranges>();
        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_DATE_DISPLAY_RANGES
                + " WHERE "
                + " " + DATE_DISPLAY_RANGES_TIMEBASEDID + " = " + time_based_id, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Date_display_ranges date_display_ranges = cursorToDateDisplayRanges(cursor);
            date_display_rangesList.add(date_display_ranges);
            cursor.moveToNext();
        }
        cursor.close();
        return date_display_rangesList;
    }

    /**
     * Text dates are copied as stored. The local columns are read with getLong, so values beyond
     * the int range survive the mapping.
     */
    private Date_display_ranges cursorToDateDisplayRanges(Cursor cursor) {
        Date_display_ranges date_display_ranges = new Date_display_ranges();
        date_display_ranges.setId(cursor.getInt(0));
        date_display_ranges.setTime_based_id(cursor.getInt(1));
        date_display_ranges.setTo_date(cursor.getString(2));
        date_display_ranges.setUntil_date(cursor.getString(3));
        date_display_ranges.setTo_date_local(cursor.getLong(4));
        date_display_ranges.setUntil_date_local(cursor.getLong(5));
        return date_display_ranges;
    }

}
