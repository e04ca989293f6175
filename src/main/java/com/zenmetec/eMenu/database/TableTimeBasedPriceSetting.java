/*
 * Persists Time_based_price_setting objects in the time_based_price_setting SQLite table and
 * rebuilds them from its rows. Each boolean flag is stored as the integer 1 or 0 and read back as
 * true only when the column holds 1. These flags are the weekday enables, all_days_in_week,
 * all_time, all_day, percent_value, is_active and is_deleted. saveTimeBasedPriceSetting writes the
 * eighteen scalar columns as an insert-or-replace keyed on id and returns the row re-read from the
 * table. getAllTimeBasedPriceSetting returns every row. Both rely on
 * cursorToTimeBasedPriceSetting, which reads by column position, so the create statement, the
 * projection array and that mapper must stay in the same order.
 */
package com.zenmetec.eMenu.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenmetec.eMenu.model.Time_based_price_setting;

import java.util.ArrayList;
import java.util.List;

public class TableTimeBasedPriceSetting {

    public static final String TABLE_TIME_BASED_PRICE_SETTING = "time_based_price_setting";
    /**
     * This projection lists all 21 columns in table order and is used for the save read-back. Its
     * last three names, timePriceRanges, datePriceRanges and dishes, sit at positions 18 to 20.
     * These come after everything cursorToTimeBasedPriceSetting reads, so they are fetched but
     * ignored.
     */
    private String[] allTimeBasedPriceSetting = {TABLE_TIME_BASED_PRICE_SETTING_ID, TABLE_TIME_BASED_PRICE_SETTING_TITLE,
                                                 TABLE_TIME_BASED_PRICE_SETTING_REMARK, TABLE_TIME_BASED_PRICE_SETTING_SUNDAYENABLE,
                                                 TABLE_TIME_BASED_PRICE_SETTING_MONDAYENABLE, TABLE_TIME_BASED_PRICE_SETTING_TUESDAYENABLE,
                                                 TABLE_TIME_BASED_PRICE_SETTING_WEDNESDAYENABLE, TABLE_TIME_BASED_PRICE_SETTING_THURSDAYENABLE,
                                                 TABLE_TIME_BASED_PRICE_SETTING_FRIDAYENABLE, TABLE_TIME_BASED_PRICE_SETTING_SATURDAYENABLE,
                                                 TABLE_TIME_BASED_PRICE_SETTING_ALLDAYSINWEEK, TABLE_TIME_BASED_PRICE_SETTING_ALLTIME,
                                                 TABLE_TIME_BASED_PRICE_SETTING_ALLDAY, TABLE_TIME_BASED_PRICE_SETTING_PRICEBAND,
                                                 TABLE_TIME_BASED_PRICE_SETTING_PERCENTVALUE, TABLE_TIME_BASED_PRICE_SETTING_VALUE,
                                                 TABLE_TIME_BASED_PRICE_SETTING_ISACTIVE, TABLE_TIME_BASED_PRICE_SETTING_ISDELETED,
                                                 TABLE_TIME_BASED_PRICE_SETTING_OBJECT_TIMEPRICERANGES, TABLE_TIME_BASED_PRICE_SETTING_OBJECT_DATEPRICERANGES,
                                                 TABLE_TIME_BASED_PRICE_SETTING_REALMLIST_DISH};
    private SQLiteDatabase database;

    /**
     * Column order here defines the positions read after SELECT *: id 0, title 1, remark 2, sunday
     * to saturday 3 to 9, all_days_in_week 10, all_time 11, all_day 12, price_band 13,
     * percent_value 14, value 15, is_active 16, is_deleted 17, then the three trailing columns.
     * Adding a column anywhere before is_deleted would shift every later index the mapper uses.
     */
    public static final String DATABASE_CREATE_TIME_BASED_PRICE_SETTING = "create table " + TABLE_TIME_BASED_PRICE_SETTING + "(id integer primary key, title text, "
                                                                          + "remark text, sunday_enable integer, monday_enable integer, tuesday_enable integer, "
                                                                          + "wednesday_enable integer, thursday_enable integer, friday_enable integer, saturday_enable integer, "
                                                                          + "all_days_in_week integer, all_time integer, all_day integer, price_band integer, percent_value integer,"
                                                                          + " value text, is_active integer, is_deleted integer, timePriceRanges integer, "
                                                                          + "datePriceRanges integer, dishes integer );";

    public static final String TABLE_TIME_BASED_PRICE_SETTING_ID = "id";
    public static final String TABLE_TIME_BASED_PRICE_SETTING_TITLE = "title";
    public static final String TABLE_TIME_BASED_PRICE_SETTING_REMARK = "remark";
    public static final String TABLE_TIME_BASED_PRICE_SETTING_SUNDAYENABLE = "sunday_enable";
    public static final String TABLE_TIME_BASED_PRICE_SETTING_MONDAYENABLE = "monday_enable";
    public static final String TABLE_TIME_BASED_PRICE_SETTING_TUESDAYENABLE = "tuesday_enable";
    public static final String TABLE_TIME_BASED_PRICE_SETTING_WEDNESDAYENABLE = "wednesday_enable";
    public static final String TABLE_TIME_BASED_PRICE_SETTING_THURSDAYENABLE = "thursday_enable";
    public static final String TABLE_TIME_BASED_PRICE_SETTING_FRIDAYENABLE = "friday_enable";
    public static final String TABLE_TIME_BASED_PRICE_SETTING_SATURDAYENABLE = "saturday_enable";
    public static final String TABLE_TIME_BASED_PRICE_SETTING_ALLDAYSINWEEK = "all_days_in_week";
    public static final String TABLE_TIME_BASED_PRICE_SETTING_ALLTIME = "all_time";
    public static final String TABLE_TIME_BASED_PRICE_SETTING_ALLDAY = "all_day";
    public static final String TABLE_TIME_BASED_PRICE_SETTING_PRICEBAND = "price_band";
    public static final String TABLE_TIME_BASED_PRICE_SETTING_PERCENTVALUE = "percent_value";
    public static final String TABLE_TIME_BASED_PRICE_SETTING_VALUE = "value";
    public static final String TABLE_TIME_BASED_PRICE_SETTING_ISACTIVE = "is_active";
    public static final String TABLE_TIME_BASED_PRICE_SETTING_ISDELETED = "is_deleted";
    /**
     * saveTimeBasedPriceSetting never puts these three columns into ContentValues. A replacing
     * insert deletes the old row, so for an existing id these columns end up NULL.
     */
    public static final String TABLE_TIME_BASED_PRICE_SETTING_OBJECT_TIMEPRICERANGES = "timePriceRanges";
    public static final String TABLE_TIME_BASED_PRICE_SETTING_OBJECT_DATEPRICERANGES = "datePriceRanges";
    public static final String TABLE_TIME_BASED_PRICE_SETTING_REALMLIST_DISH = "dishes";

    public TableTimeBasedPriceSetting (SQLiteDatabase database){
        this.database = database;
    }

    public Time_based_price_setting saveTimeBasedPriceSetting (Time_based_price_setting time_based_price_setting) {
        ContentValues values = new ContentValues();

        // The caller's id is written explicitly, so it becomes the primary key and rowid. With
        // CONFLICT_REPLACE, any existing row with that id is removed and replaced by this one.
        values.put(TABLE_TIME_BASED_PRICE_SETTING_ID, time_based_price_setting.getId());
        values.put(TABLE_TIME_BASED_PRICE_SETTING_TITLE, time_based_price_setting.getTitle());
        values.put(TABLE_TIME_BASED_PRICE_SETTING_REMARK, time_based_price_setting.getRemark());
        // Each flag is written as 1 or 0. For example, isSunday_enable() true stores 1, and the
        // mapper turns that back into true through getInt(3) == 1.
        values.put(TABLE_TIME_BASED_PRICE_SETTING_SUNDAYENABLE, time_based_price_setting.isSunday_enable() ? 1 : 0);
        values.put(TABLE_TIME_BASED_PRICE_SETTING_MONDAYENABLE, time_based_price_setting.isMonday_enable() ? 1 : 0);
        values.put(TABLE_TIME_BASED_PRICE_SETTING_TUESDAYENABLE, time_based_price_setting.isTuesday_enable() ? 1 : 0);
        values.put(TABLE_TIME_BASED_PRICE_SETTING_WEDNESDAYENABLE, time_based_price_setting.isWednesday_enable() ? 1 : 0);
        values.put(TABLE_TIME_BASED_PRICE_SETTING_THURSDAYENABLE, time_based_price_setting.isThursday_enable() ? 1 : 0);
        values.put(TABLE_TIME_BASED_PRICE_SETTING_FRIDAYENABLE, time_based_price_setting.isFriday_enable() ? 1 : 0);
        values.put(TABLE_TIME_BASED_PRICE_SETTING_SATURDAYENABLE, time_based_price_setting.isSaturday_enable() ? 1 : 0);
        values.put(TABLE_TIME_BASED_PRICE_SETTING_ALLDAYSINWEEK, time_based_price_setting.isAll_days_in_week() ? 1 : 0);
        values.put(TABLE_TIME_BASED_PRICE_SETTING_ALLTIME, time_based_price_setting.isAll_time() ? 1 : 0);
        values.put(TABLE_TIME_BASED_PRICE_SETTING_ALLDAY, time_based_price_setting.isAll_day() ? 1 : 0);
        // price_band is stored as getPrice_band returns it and read back with getInt, unlike the
        // neighbouring flags, which go through the 1/0 mapping.
        values.put(TABLE_TIME_BASED_PRICE_SETTING_PRICEBAND, time_based_price_setting.getPrice_band());
        // Although percent_value sits among the numeric fields, it is a flag stored as 1 or 0.
        values.put(TABLE_TIME_BASED_PRICE_SETTING_PERCENTVALUE, time_based_price_setting.isPercent_value() ? 1 : 0);
        values.put(TABLE_TIME_BASED_PRICE_SETTING_VALUE, time_based_price_setting.getValue());
        values.put(TABLE_TIME_BASED_PRICE_SETTING_ISACTIVE, time_based_price_setting.is_active() ? 1 : 0);
        values.put(TABLE_TIME_BASED_PRICE_SETTING_ISDELETED, time_based_price_setting.is_deleted() ? 1 : 0);

        // insert or replace; fall back to an update if the insert fails
        long insertId = database.insertWithOnConflict(TABLE_TIME_BASED_PRICE_SETTING, null,
                values, SQLiteDatabase.CONFLICT_REPLACE);
        // The update writes the same values over the row carrying the object's id, and insertId is
        // reset to that id for the read-back. For example, a failed insert for id 7 runs an update
        // with "id = ?" and "7", then queries "id = 7".
        if (insertId == -1){
            database.update(TABLE_TIME_BASED_PRICE_SETTING, values, TABLE_TIME_BASED_PRICE_SETTING_ID+" = ?",
                    new String[] { String.valueOf(time_based_price_setting.getId()) });
            insertId = time_based_price_setting.getId();
        }

        // The read-back uses insertId, which holds the setting's own id if the insert failed.
        Cursor cursor = database.query(TABLE_TIME_BASED_PRICE_SETTING, allTimeBasedPriceSetting,
                TABLE_TIME_BASED_PRICE_SETTING_ID + " = " + insertId, null,
                null, null, null);
        // id is the primary key, so the query matches at most one row, and the cursor is moved
        // onto it before mapping.
        cursor.moveToFirst();
        Time_based_price_setting newTimeBasedPriceSetting = cursorToTimeBasedPriceSetting(cursor);
        cursor.close();
        return newTimeBasedPriceSetting;

    }

    public List<Time_based_price_setting> getAllTimeBasedPriceSetting(){
        List<Time_based_price_setting> tableTimeBasedPriceSetting = new ArrayList<Time_based_price_setting>();

        // SELECT * returns columns in create-table order, so the positional mapper lines up. An
        // empty table yields an empty list because the loop condition is already false after
        // moveToFirst.
        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_TIME_BASED_PRICE_SETTING, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Time_based_price_setting priceSetting = cursorToTimeBasedPriceSetting(cursor);
            tableTimeBasedPriceSetting.add(priceSetting);
            cursor.moveToNext();
        }
        // Make sure to close the cursor
        cursor.close();
        return tableTimeBasedPriceSetting;
    }

    /**
     * Reads positions 0 to 17 only, so the returned object carries none of the timePriceRanges,
     * datePriceRanges or dishes data. A flag column counts as true only when it holds exactly 1,
     * so a stored 0 or any other value becomes false.
     */
    private Time_based_price_setting cursorToTimeBasedPriceSetting(Cursor cursor) {
        Time_based_price_setting timeBasedPriceSetting = new Time_based_price_setting();
        timeBasedPriceSetting.setId(cursor.getInt(0));
        timeBasedPriceSetting.setTitle(cursor.getString(1));
        timeBasedPriceSetting.setRemark(cursor.getString(2));
        timeBasedPriceSetting.setSunday_enable(cursor.getInt(3) == 1);
        timeBasedPriceSetting.setMonday_enable(cursor.getInt(4) == 1);
        timeBasedPriceSetting.setTuesday_enable(cursor.getInt(5) == 1);
        timeBasedPriceSetting.setWednesday_enable(cursor.getInt(6) == 1);
        timeBasedPriceSetting.setThursday_enable(cursor.getInt(7) == 1);
        timeBasedPriceSetting.setFriday_enable(cursor.getInt(8) == 1);
        timeBasedPriceSetting.setSaturday_enable(cursor.getInt(9) == 1);
        timeBasedPriceSetting.setAll_days_in_week(cursor.getInt(10) == 1);
        timeBasedPriceSetting.setAll_time(cursor.getInt(11) == 1);
        timeBasedPriceSetting.setAll_day(cursor.getInt(12) == 1);
        timeBasedPriceSetting.setPrice_band(cursor.getInt(13));
        timeBasedPriceSetting.setPercent_value(cursor.getInt(14) == 1);
        timeBasedPriceSetting.setValue(cursor.getDouble(15));
        timeBasedPriceSetting.setIs_active(cursor.getInt(16) == 1);
        timeBasedPriceSetting.setIs_deleted(cursor.getInt(17) == 1);
        return timeBasedPriceSetting;
    }
}
