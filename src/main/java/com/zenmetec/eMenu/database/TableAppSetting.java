/*
 * Stores App_setting objects as rows of the app_setting table and reads them back, using a
 * database handle supplied by the caller. saveAppSetting inserts one row and re-reads it by rowid,
 * and getAllAppSettings reads every row. Both turn rows into objects through cursorToAppSetting,
 * which reads columns by position. Those positions line up only because the CREATE statement, the
 * allAppSettingData array and SELECT * all list the columns in the same order. The table has no
 * key, so each save adds a new row rather than replacing one.
 */
package com.zenmetec.eMenu.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenmetec.eMenu.model.App_setting;

import java.util.ArrayList;
import java.util.List;

public class TableAppSetting {

    /* Database table */
    // Table name
    public final static String TABLE_APP_SETTING = "app_setting";

    // Table field
    public final static String APP_SETTING_IS_OVERRIDE_APP_SETTING = "is_override_app_setting";
    public final static String APP_SETTING_TIME_LOGOUT = "time_logout";
    public final static String APP_SETTING_INTERVAL_REORDER_POPUP_TIME = "interval_reorder_popup_time";
    public final static String APP_SETTING_MAX_INFORMATION_IMAGES = "max_information_images";
    public final static String APP_SETTING_IS_CLOSE_TABLE_AFTER_PAYMENT = "is_close_table_after_payment";
    public final static String APP_SETTING_IS_SHOW_CASH_PAYMENT_FOR_SKIPQUE = "is_show_cash_payment_for_skipque";
    public final static String APP_SETTING_IS_SHOW_CASH_PAYMENT_FOR_PHONEORDERING = "is_show_cash_payment_for_phoneordering";
    public final static String APP_SETTING_IS_RIGHT_SCROLL_BAR = "is_right_scroll_bar";
    public final static String APP_SETTING_IS_CONDIMENTS = "is_condiments";
    public final static String APP_SETTING_RIDER_ENABLED = "rider_enabled";
    public final static String APP_SETTING_URL_SURVEY_FEEDBACK = "url_survey_feedback";

    // Database creation SQL statement
    public final static String DATABASE_CREATE_APP_SETTING = "create table "
            + TABLE_APP_SETTING + "("
            + APP_SETTING_IS_OVERRIDE_APP_SETTING + " integer, " // 0
            + APP_SETTING_TIME_LOGOUT + " integer, " // 1
            + APP_SETTING_INTERVAL_REORDER_POPUP_TIME + " integer, " // 2
            + APP_SETTING_MAX_INFORMATION_IMAGES + " integer, " // 3
            + APP_SETTING_IS_CLOSE_TABLE_AFTER_PAYMENT + " integer, " // 4
            + APP_SETTING_IS_SHOW_CASH_PAYMENT_FOR_SKIPQUE + " integer, " // 5
            + APP_SETTING_IS_SHOW_CASH_PAYMENT_FOR_PHONEORDERING + " integer, " // 6
            + APP_SETTING_IS_RIGHT_SCROLL_BAR + " integer, " // 7
            + APP_SETTING_IS_CONDIMENTS + " integer, " // 8
            + APP_SETTING_RIDER_ENABLED + " integer, " //9
            + APP_SETTING_URL_SURVEY_FEEDBACK + " text " //10

            + "); ";

    // Database field list
    private String[] allAppSettingData = { APP_SETTING_IS_OVERRIDE_APP_SETTING, // 0
            APP_SETTING_TIME_LOGOUT, // 1
            APP_SETTING_INTERVAL_REORDER_POPUP_TIME, // 2
            APP_SETTING_MAX_INFORMATION_IMAGES, // 3
            APP_SETTING_IS_CLOSE_TABLE_AFTER_PAYMENT, // 4
            APP_SETTING_IS_SHOW_CASH_PAYMENT_FOR_SKIPQUE, // 5
            APP_SETTING_IS_SHOW_CASH_PAYMENT_FOR_PHONEORDERING, // 6
            APP_SETTING_IS_RIGHT_SCROLL_BAR, // 7
            APP_SETTING_IS_CONDIMENTS, // 8
            APP_SETTING_RIDER_ENABLED, // 9
            APP_SETTING_URL_SURVEY_FEEDBACK // 10
    };
    /**
     * The handle belongs to the caller: this class neither opens nor closes it, and the
     * app_setting table must already exist in it.
     */
    private SQLiteDatabase database;

    public TableAppSetting(SQLiteDatabase database)
    {
        this.database = database;
    }// Constructor with database
    /**
     * Returns a new object built from the stored row, not the one passed in, so the result shows
     * the values as SQLite stored them.
     */
    public App_setting saveAppSetting(App_setting app_setting)
    {
        ContentValues initialValues = new ContentValues();
        // The boolean is written as 1 or 0 because cursorToAppSetting reads it back with == 1.
        initialValues.put(APP_SETTING_IS_OVERRIDE_APP_SETTING, app_setting.is_override_app_setting() ? 1 : 0);
        initialValues.put(APP_SETTING_TIME_LOGOUT, app_setting.getTime_logout());
        initialValues.put(APP_SETTING_INTERVAL_REORDER_POPUP_TIME, app_setting.getInterval_reorder_popup_time());
        initialValues.put(APP_SETTING_MAX_INFORMATION_IMAGES, app_setting.getMax_information_images());
        initialValues.put(APP_SETTING_IS_CLOSE_TABLE_AFTER_PAYMENT, app_setting.getIs_close_table_after_payment());
        initialValues.put(APP_SETTING_IS_SHOW_CASH_PAYMENT_FOR_SKIPQUE, app_setting.getIs_show_cash_payment_for_skipque());
        initialValues.put(APP_SETTING_IS_SHOW_CASH_PAYMENT_FOR_PHONEORDERING, app_setting.getIs_show_cash_payment_for_phoneordering());
        initialValues.put(APP_SETTING_IS_RIGHT_SCROLL_BAR, app_setting.getIs_right_scroll_bar());
        initialValues.put(APP_SETTING_IS_CONDIMENTS, app_setting.getIs_condiments());
        initialValues.put(APP_SETTING_RIDER_ENABLED, app_setting.getRider_enabled());
        initialValues.put(APP_SETTING_URL_SURVEY_FEEDBACK, app_setting.getUrl_survey_feedback());


        // insert returns the new rowid, or -1 if the row could not be written. In that case the
        // read-back finds no row, and reading columns from the empty cursor throws.
        long insertId = database.insert(TABLE_APP_SETTING, null, initialValues);
        // Read back the row just inserted by its row id
        Cursor cursor = database.query(TABLE_APP_SETTING, allAppSettingData,
                "rowid = " + insertId, null,
                null, null, null);
        cursor.moveToFirst();
        App_setting newApp_setting = cursorToAppSetting(cursor);
        cursor.close();
        return newApp_setting;
    }

    /**
     * With an empty table, moveToFirst fails and isAfterLast is already true, so the loop adds
     * nothing and an empty list is returned.
     */
    public List<App_setting> getAllAppSettings() {
        List<App_setting> appSettings = new ArrayList<App_setting>();

        String rawQuery = "SELECT * FROM " + TABLE_APP_SETTING;
        // SELECT * returns columns in table order, which is what lets cursorToAppSetting use fixed
        // indexes.
        Cursor cursor = database.rawQuery(rawQuery, null);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            App_setting app_setting = cursorToAppSetting(cursor);
            appSettings.add(app_setting);
            cursor.moveToNext();
        }
        // Make sure to close the cursor
        cursor.close();
        return appSettings;
    }


    /**
     * Expects the cursor on a valid row with columns in the order 0 to 10 above. Adding or moving
     * a column means changing the CREATE statement, allAppSettingData and these indexes together.
     */
    private App_setting cursorToAppSetting(Cursor cursor)
    {
        App_setting app_setting = new App_setting();
        // Any value other than 1 becomes false; for example, 2 gives false, and NULL gives false
        // because getInt reads it as 0.
        app_setting.setIs_override_app_setting(cursor.getInt(0) == 1);
        app_setting.setTime_logout(cursor.getInt(1));
        app_setting.setInterval_reorder_popup_time(cursor.getInt(2));
        app_setting.setMax_information_images(cursor.getInt(3));
        app_setting.setIs_close_table_after_payment(cursor.getInt(4));
        app_setting.setIs_show_cash_payment_for_skipque(cursor.getInt(5));
        app_setting.setIs_show_cash_payment_for_phoneordering(cursor.getInt(6));
        app_setting.setIs_right_scroll_bar(cursor.getInt(7));
        app_setting.setIs_condiments(cursor.getInt(8));
        app_setting.setRider_enabled(cursor.getInt(9));
        // getString returns null when the column is NULL.
        app_setting.setUrl_survey_feedback(cursor.getString(10));

        return app_setting;
    }
}
