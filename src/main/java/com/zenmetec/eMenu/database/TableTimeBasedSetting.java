/*
 * Stores Time_based_settings objects in the time_based_setting SQLite table and loads them back by
 * id. The day-of-week and scope flags, show_hide, is_active and is_deleted are kept as 1 or 0
 * integers. saveTimeBasedSetting upserts a row keyed on the object's id and returns it re-read.
 * getTimeBasedSettingById returns one object, and getAllTimeBasedSettingById returns the same
 * match as a list. Every read passes through cursorToTimeBasedSetting, which reads by position, so
 * the create statement, the projection and that mapper share one column order.
 */
package com.zenmetec.eMenu.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenmetec.eMenu.model.Time_based_settings;

import java.util.ArrayList;
import java.util.List;

public class TableTimeBasedSetting {

    public static final String TABLE_TIME_BASED_SETTING = "time_based_setting";
    /**
     * Lists 14 names in table order. timeDisplayRanges and dateDisplayRanges are left out, so the
     * save read-back never fetches them.
     */
    private String[] allTimeBasedSetting = { TABLE_TIME_BASED_SETTING_ID, TABLE_TIME_BASED_SETTING_SUNDAYENABLE,
            TABLE_TIME_BASED_SETTING_MONDAYENABLE, TABLE_TIME_BASED_SETTING_TUESDAYENABLE,
            TABLE_TIME_BASED_SETTING_WEDNESDAYENABLE, TABLE_TIME_BASED_SETTING_THURSDAYENABLE,
            TABLE_TIME_BASED_SETTING_FRIDAYENABLE, TABLE_TIME_BASED_SETTING_SATURDAYENABLE,
            TABLE_TIME_BASED_SETTING_ALLDAYSINWEEK, TABLE_TIME_BASED_SETTING_ALLTIME,
            TABLE_TIME_BASED_SETTING_ALLDAY, TABLE_TIME_BASED_SETTING_SHOWHIDE,
            TABLE_TIME_BASED_SETTING_ISACTIVE, TABLE_TIME_BASED_SETTING_ISDELETED};
    private SQLiteDatabase database;

    /**
     * Positions after SELECT *: id 0, sunday to saturday 1 to 7, all_days_in_week 8, all_time 9,
     * all_day 10, show_hide 11, is_active 12, is_deleted 13. The two range columns come at 14 and
     * 15, and the mapper does not read them.
     */
    public static final String DATABASE_CREATE_TIME_BASED_SETTING = "create table " + TABLE_TIME_BASED_SETTING + "(id integer primary key, sunday_enable integer, monday_enable integer, "
            + "tuesday_enable integer, wednesday_enable integer, thursday_enable integer, "
            + "friday_enable integer, saturday_enable integer, all_days_in_week integer,"
            + " all_time integer, all_day integer, show_hide integer, is_active integer, is_deleted integer, "
            + "timeDisplayRanges integer, dateDisplayRanges integer );";

    public static final String TABLE_TIME_BASED_SETTING_ID = "id";
    public static final String TABLE_TIME_BASED_SETTING_SUNDAYENABLE = "sunday_enable";
    public static final String TABLE_TIME_BASED_SETTING_MONDAYENABLE = "monday_enable";
    public static final String TABLE_TIME_BASED_SETTING_TUESDAYENABLE = "tuesday_enable";
    public static final String TABLE_TIME_BASED_SETTING_WEDNESDAYENABLE = "wednesday_enable";
    public static final String TABLE_TIME_BASED_SETTING_THURSDAYENABLE = "thursday_enable";
    public static final String TABLE_TIME_BASED_SETTING_FRIDAYENABLE = "friday_enable";
    public static final String TABLE_TIME_BASED_SETTING_SATURDAYENABLE = "saturday_enable";
    public static final String TABLE_TIME_BASED_SETTING_ALLDAYSINWEEK = "all_days_in_week";
    public static final String TABLE_TIME_BASED_SETTING_ALLTIME = "all_time";
    public static final String TABLE_TIME_BASED_SETTING_ALLDAY = "all_day";
    public static final String TABLE_TIME_BASED_SETTING_SHOWHIDE = "show_hide";
    public static final String TABLE_TIME_BASED_SETTING_ISACTIVE = "is_active";
    public static final String TABLE_TIME_BASED_SETTING_ISDELETED = "is_deleted";
    /**
     * saveTimeBasedSetting never writes these two columns. A replacing insert for an existing id
     * deletes the old row, so they end up NULL.
     */
    public static final String TABLE_TIME_BASED_SETTING_OBJECT_TIMEDISPLAYRANGES = "timeDisplayRanges";
    public static final String TABLE_TIME_BASED_SETTING_OBJECT_DATEDISPLAYRANGES = "dateDisplayRanges";

    public TableTimeBasedSetting (SQLiteDatabase database){
        this.database = database;
    }

    public Time_based_settings saveTimeBasedSetting (Time_based_settings time_based_settings) {
        ContentValues values = new ContentValues();

        // The caller's id becomes the primary key. Under CONFLICT_REPLACE, a row already holding
        // that id is deleted and this one is inserted in its place.
        values.put(TABLE_TIME_BASED_SETTING_ID, time_based_settings.getId());
        values.put(TABLE_TIME_BASED_SETTING_SUNDAYENABLE, time_based_settings.isSunday_enable() ? 1 : 0);
        values.put(TABLE_TIME_BASED_SETTING_MONDAYENABLE, time_based_settings.isMonday_enable() ? 1 : 0);
        values.put(TABLE_TIME_BASED_SETTING_TUESDAYENABLE, time_based_settings.isTuesday_enable() ? 1 : 0);
        values.put(TABLE_TIME_BASED_SETTING_WEDNESDAYENABLE, time_based_settings.isWednesday_enable() ? 1 : 0);
        values.put(TABLE_TIME_BASED_SETTING_THURSDAYENABLE, time_based_settings.isThursday_enable() ? 1 : 0);
        values.put(TABLE_TIME_BASED_SETTING_FRIDAYENABLE, time_based_settings.isFriday_enable() ? 1 : 0);
        values.put(TABLE_TIME_BASED_SETTING_SATURDAYENABLE, time_based_settings.isSaturday_enable() ? 1 : 0);
        values.put(TABLE_TIME_BASED_SETTING_ALLDAYSINWEEK, time_based_settings.isAll_days_in_week() ? 1 : 0);
        values.put(TABLE_TIME_BASED_SETTING_ALLTIME, time_based_settings.isAll_time() ? 1 : 0);
        values.put(TABLE_TIME_BASED_SETTING_ALLDAY, time_based_settings.isAll_day() ? 1 : 0);
        values.put(TABLE_TIME_BASED_SETTING_SHOWHIDE, time_based_settings.isShow_hide() ? 1 : 0);
        values.put(TABLE_TIME_BASED_SETTING_ISACTIVE, time_based_settings.is_active() ? 1 : 0);
        values.put(TABLE_TIME_BASED_SETTING_ISDELETED, time_based_settings.is_deleted() ? 1 : 0);

        // insert or replace; fall back to an update if the insert fails
        long insertId = database.insertWithOnConflict(TABLE_TIME_BASED_SETTING, null,
                values, SQLiteDatabase.CONFLICT_REPLACE);
        // On -1 the same values are written by an update matched on the object's id. insertId then
        // takes that id, so the query below finds the row either way.
        if (insertId == -1){
            database.update(TABLE_TIME_BASED_SETTING, values, TABLE_TIME_BASED_SETTING_ID+" = ?",
                    new String[] { String.valueOf(time_based_settings.getId()) });
            insertId = time_based_settings.getId();
        }

        // The read-back filters on insertId, which holds the caller's id if the insert failed.
        Cursor cursor = database.query(TABLE_TIME_BASED_SETTING, allTimeBasedSetting,
                TABLE_TIME_BASED_SETTING_ID + " = " + insertId, null,
                null, null, null);
        // id is the primary key, so at most one row matches, and the mapper reads the row the
        // cursor sits on.
        cursor.moveToFirst();
        Time_based_settings newTimeBasedSetting = cursorToTimeBasedSetting(cursor);
        cursor.close();
        return newTimeBasedSetting;

    }

    /**
     * If no row has this id, the loop body never runs and the default-constructed object is
     * returned rather than null. A caller therefore cannot detect a miss with a null check.
     * Because id is the primary key, the loop runs at most once.
     */
    public Time_based_settings getTimeBasedSettingById(int id) {
        Time_based_settings newTimeBasedSettingById = new Time_based_settings();
        // The int id is concatenated into the SQL text. For id 3 the query is "SELECT * FROM
        // time_based_setting WHERE id = 3".
        Cursor cursor = database.rawQuery("SELECT * FROM "+TABLE_TIME_BASED_SETTING+" WHERE id = "+id, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            newTimeBasedSettingById = cursorToTimeBasedSetting(cursor);
            cursor.moveToNext();
        }
        cursor.close();
        return newTimeBasedSettingById;
    }

    /**
     * Runs the same query as getTimeBasedSettingById but returns a list. The list is empty when
     * nothing matches and otherwise holds one element, because id is the primary key.
     */
    public List<Time_based_settings> getAllTimeBasedSettingById(int id) {
        List<Time_based_settings> listTimeBasedSettingById = new ArrayList<>();
        Cursor cursor = database.rawQuery("SELECT * FROM "+TABLE_TIME_BASED_SETTING+" WHERE id = "+id, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Time_based_settings timeBasedSettingById  = cursorToTimeBasedSetting(cursor);
            listTimeBasedSettingById.add(timeBasedSettingById);
            cursor.moveToNext();
        }
        // Make sure to close the cursor
        cursor.close();
        return listTimeBasedSettingById;
    }

    /**
     * Each flag is true only when its stored value is exactly 1. Indices follow the
     * create-statement order and stop at 13.
     */
    private Time_based_settings cursorToTimeBasedSetting(Cursor cursor) {
        Time_based_settings timeBasedSetting = new Time_based_settings();

        timeBasedSetting.setId(cursor.getInt(0));
        timeBasedSetting.setSunday_enable(cursor.getInt(1) == 1);
        timeBasedSetting.setMonday_enable(cursor.getInt(2) == 1);
        timeBasedSetting.setTuesday_enable(cursor.getInt(3) == 1);
        timeBasedSetting.setWednesday_enable(cursor.getInt(4) == 1);
        timeBasedSetting.setThursday_enable(cursor.getInt(5) == 1);
        timeBasedSetting.setFriday_enable(cursor.getInt(6) == 1);
        timeBasedSetting.setSaturday_enable(cursor.getInt(7) == 1);
        timeBasedSetting.setAll_days_in_week(cursor.getInt(8) == 1);
        timeBasedSetting.setAll_time(cursor.getInt(9) == 1);
        timeBasedSetting.setAll_day(cursor.getInt(10) == 1);
        timeBasedSetting.setShow_hide(cursor.getInt(11) == 1);
        timeBasedSetting.setIs_active(cursor.getInt(12) == 1);
        timeBasedSetting.setIs_deleted(cursor.getInt(13) == 1);
        return timeBasedSetting;
    }
}
