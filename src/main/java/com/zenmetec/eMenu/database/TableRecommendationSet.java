/*
 * Persists recommendation sets in a SQLite table keyed by id and offers filtered reads over them.
 * Saving is an upsert: it tries a replace-on-conflict insert and falls back to an update by id if
 * that insert reports -1. The row is then re-read by id, so the caller gets what was stored. The
 * four queries (all rows, active and not deleted, that plus the pay-trigger and criteria flags,
 * and one by id) all map rows through cursorToRecommendationSet, which reads the seventeen columns
 * by position. The create statement is exposed but not run here, so the table must exist first.
 */
package com.zenmetec.eMenu.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zenmetec.eMenu.model.RecommendationSet;

import java.util.ArrayList;
import java.util.List;

public class TableRecommendationSet
{
    public static final String TABLE_RECOMMENDATION_SET = "recommendation_set";
    public static final String RECOMMENDATION_SET_ID = "id";
    public static final String RECOMMENDATION_SET_CRITERIA_NOT_SHOW = "criteria_not_show";
    public static final String RECOMMENDATION_SET_CUSTOMER_GROUP_ID = "customer_group_id";
    public static final String RECOMMENDATION_SET_PAX = "pax";
    public static final String RECOMMENDATION_SET_TRIGGER_AT_PAY = "trigger_at_pay";
    public static final String RECOMMENDATION_SET_TIMER_VALUE = "timer_value";
    public static final String RECOMMENDATION_SET_FOR_YOUR_PAGE = "for_your_page";
    public static final String RECOMMENDATION_SET_TIMER_REPEAT = "timer_repeat";
    public static final String RECOMMENDATION_SET_TRIGGER_AT_CHECKOUT = "trigger_at_checkout";
    public static final String RECOMMENDATION_SET_TRIGGER_BY_TIMER = "trigger_by_timer";
    public static final String RECOMMENDATION_SET_IS_ACTIVE = "is_active";
    public static final String RECOMMENDATION_SET_IS_DELETED = "is_deleted";
    public static final String RECOMMENDATION_SET_ALL_DATE = "all_date";
    public static final String RECOMMENDATION_SET_ALL_TIME = "all_time";
    public static final String RECOMMENDATION_SET_NAME = "name";
    public static final String RECOMMENDATION_SET_TITLE = "title";
    public static final String RECOMMENDATION_SET_DAY_APPLICABLE = "day_applicable";
    /**
     * The three LIST names and the three REALMLIST names that follow do not appear in the create
     * statement, so no column of this table carries them.
     */
    public static final String RECOMMENDATION_SET_LIST_RECOMMENDATIONSETDETAIL = "set_details";
    public static final String RECOMMENDATION_SET_LIST_RECOMMENDATIONSETDATEDETAIL = "date_details";
    public static final String RECOMMENDATION_SET_LIST_RECOMMENDATIONSETTIMEDETAIL = "time_details";
    public static final String RECOMMENDATION_SET_REALMLIST_RECOMMENDATIONSETDETAIL = "recommendationSetDetailRealmList";
    public static final String RECOMMENDATION_SET_REALMLIST_RECOMMENDATIONSETDATEDETAIL = "recommendationSetDateDetailsRealmList";
    public static final String RECOMMENDATION_SET_REALMLIST_RECOMMENDATIONSETTIMEDETAIL = "recommendationSetTimeDetailsRealmList";


    /**
     * Declaring id as integer primary key makes it the rowid in SQLite. Ids supplied by the caller
     * therefore become the row keys, and a second save with the same id collides with the first.
     */
    public static final String DATABASE_CREATE_RECOMMENDATION_SET = "create table "
            + TABLE_RECOMMENDATION_SET + "("
            + RECOMMENDATION_SET_ID + " integer primary key, "
            + RECOMMENDATION_SET_CRITERIA_NOT_SHOW + " integer, "
            + RECOMMENDATION_SET_CUSTOMER_GROUP_ID + " integer, "
            + RECOMMENDATION_SET_PAX + " integer, "
            + RECOMMENDATION_SET_TRIGGER_AT_PAY + " integer, "
            + RECOMMENDATION_SET_TIMER_VALUE + " integer, "
            + RECOMMENDATION_SET_FOR_YOUR_PAGE + " integer, "
            + RECOMMENDATION_SET_TIMER_REPEAT + " integer, "
            + RECOMMENDATION_SET_TRIGGER_AT_CHECKOUT + " integer, "
            + RECOMMENDATION_SET_TRIGGER_BY_TIMER + " integer, "
            + RECOMMENDATION_SET_IS_ACTIVE + " integer, "
            + RECOMMENDATION_SET_IS_DELETED + " integer, "
            + RECOMMENDATION_SET_ALL_DATE + " integer, "
            + RECOMMENDATION_SET_ALL_TIME + " integer, "
            + RECOMMENDATION_SET_NAME + " text, "
            + RECOMMENDATION_SET_TITLE + " text, "
            + RECOMMENDATION_SET_DAY_APPLICABLE + " text "
            + "); ";

    private SQLiteDatabase database;
    /**
     * Holds the same seventeen names in the same order as the create statement;
     * cursorToRecommendationSet relies on that order for indexes 0 to 16.
     */
    private String[] allRecommendationSetData = {
            RECOMMENDATION_SET_ID,
            RECOMMENDATION_SET_CRITERIA_NOT_SHOW,
            RECOMMENDATION_SET_CUSTOMER_GROUP_ID,
            RECOMMENDATION_SET_PAX,
            RECOMMENDATION_SET_TRIGGER_AT_PAY,
            RECOMMENDATION_SET_TIMER_VALUE,
            RECOMMENDATION_SET_FOR_YOUR_PAGE,
            RECOMMENDATION_SET_TIMER_REPEAT,
            RECOMMENDATION_SET_TRIGGER_AT_CHECKOUT,
            RECOMMENDATION_SET_TRIGGER_BY_TIMER,
            RECOMMENDATION_SET_IS_ACTIVE,
            RECOMMENDATION_SET_IS_DELETED,
            RECOMMENDATION_SET_ALL_DATE,
            RECOMMENDATION_SET_ALL_TIME,
            RECOMMENDATION_SET_NAME,
            RECOMMENDATION_SET_TITLE,
            RECOMMENDATION_SET_DAY_APPLICABLE
    };

    public TableRecommendationSet(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * The caller's id is written explicitly, so the row keeps the id from the object rather than
     * getting a new one.
     */
    public RecommendationSet saveRecommendationSet(RecommendationSet recommendationSet) {

        ContentValues values = new ContentValues();
        values.put(RECOMMENDATION_SET_ID, recommendationSet.getId());
        values.put(RECOMMENDATION_SET_CRITERIA_NOT_SHOW, recommendationSet.getCriteria_not_show());
        values.put(RECOMMENDATION_SET_CUSTOMER_GROUP_ID, recommendationSet.getCustomer_group_id());
        values.put(RECOMMENDATION_SET_PAX, recommendationSet.getPax());
        values.put(RECOMMENDATION_SET_TRIGGER_AT_PAY, recommendationSet.getTrigger_at_pay());
        values.put(RECOMMENDATION_SET_TIMER_VALUE, recommendationSet.getTime_value());
        // Flag values are put exactly as their getters return them. On read, is_active,
        // is_deleted, all_date and all_time become true only when the stored value is 1, while the
        // other flags come back as plain integers.
        values.put(RECOMMENDATION_SET_FOR_YOUR_PAGE, recommendationSet.isFor_your_page());
        values.put(RECOMMENDATION_SET_TIMER_REPEAT, recommendationSet.isTime_repeat());
        values.put(RECOMMENDATION_SET_TRIGGER_AT_CHECKOUT, recommendationSet.isTrigger_at_checkout());
        values.put(RECOMMENDATION_SET_TRIGGER_BY_TIMER, recommendationSet.isTrigger_by_timer());
        values.put(RECOMMENDATION_SET_IS_ACTIVE, recommendationSet.is_active());
        values.put(RECOMMENDATION_SET_IS_DELETED, recommendationSet.is_deleted());
        values.put(RECOMMENDATION_SET_ALL_DATE, recommendationSet.isAll_date());
        values.put(RECOMMENDATION_SET_ALL_TIME, recommendationSet.isAll_time());
        values.put(RECOMMENDATION_SET_NAME, recommendationSet.getName());
        values.put(RECOMMENDATION_SET_TITLE, recommendationSet.getTitle());
        values.put(RECOMMENDATION_SET_DAY_APPLICABLE, recommendationSet.getDay_applicable());

        long insertId;
        // CONFLICT_REPLACE deletes any existing row with the same id, inserts the new values and
        // returns the rowid, which equals the id. For example, saving id 7 when row 7 exists
        // yields insertId 7 and leaves one row holding the new values.
        insertId = (long) database.insertWithOnConflict(TABLE_RECOMMENDATION_SET, null,values, SQLiteDatabase.CONFLICT_REPLACE);

        // insertWithOnConflict returns -1 on error. The code then tries a plain update of the row
        // with this id and uses the object's id for the read-back.
        if (insertId == -1) {
            database.update(TABLE_RECOMMENDATION_SET, values,"id = ?", new String[]{String.valueOf(recommendationSet.getId())});
            insertId = recommendationSet.getId();
        }

        // Re-reading by id makes the returned object reflect what SQLite actually holds, including
        // any values converted by column affinity.
        Cursor cursor = database.query(TABLE_RECOMMENDATION_SET, allRecommendationSetData, RECOMMENDATION_SET_ID + " = " + insertId, null, null, null, null);
        cursor.moveToFirst();
        RecommendationSet newRecommendationSet = cursorToRecommendationSet(cursor);
        cursor.close();
        Log.d("TableRecommendationSet"," Table RecommendationSet Successfull");

        return newRecommendationSet;
    }

    /**
     * Returns every row, whether active, inactive or deleted. An empty table gives an empty list,
     * because isAfterLast is true straight after moveToFirst.
     */
    public List<RecommendationSet> getAllRecommendationSet() {
        List<RecommendationSet> recommendationSets = new ArrayList<RecommendationSet>();
        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_RECOMMENDATION_SET, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            RecommendationSet recommendationSet = cursorToRecommendationSet(cursor);
            recommendationSets.add(recommendationSet);
            cursor.moveToNext();

        }
        cursor.close();
        return recommendationSets;
    }

    public List<RecommendationSet> getAllActiveRecSet() {
        List<RecommendationSet> recommendationSets = new ArrayList<RecommendationSet>();
        // Flags are compared to exact values, so a row with is_active 2, or with is_deleted NULL,
        // is left out.
        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_RECOMMENDATION_SET + " WHERE " + RECOMMENDATION_SET_IS_ACTIVE + " == 1 " + "AND " + RECOMMENDATION_SET_IS_DELETED + " == 0", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            RecommendationSet recommendationSet = cursorToRecommendationSet(cursor);
            recommendationSets.add(recommendationSet);
            cursor.moveToNext();

        }
        cursor.close();
        return recommendationSets;
    }

    public List<RecommendationSet> getAllActiveRecSetWithTriggerByPay() {
        List<RecommendationSet> recommendationSets = new ArrayList<RecommendationSet>();
        // Adds two exact matches on top of the active filter: trigger_at_pay must be 1 and
        // criteria_not_show must be 1. The mapper keeps both of these as integers rather than
        // booleans.
        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_RECOMMENDATION_SET + " WHERE " + RECOMMENDATION_SET_IS_ACTIVE + " == 1 " + "AND " + RECOMMENDATION_SET_IS_DELETED + " == 0 AND " + RECOMMENDATION_SET_TRIGGER_AT_PAY + " == 1 AND " + RECOMMENDATION_SET_CRITERIA_NOT_SHOW + " == 1" , null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            RecommendationSet recommendationSet = cursorToRecommendationSet(cursor);
            recommendationSets.add(recommendationSet);
            cursor.moveToNext();

        }
        cursor.close();
        return recommendationSets;
    }



    /**
     * When no row has this id, the default-constructed RecommendationSet from the first line is
     * returned instead of null, so a miss cannot be detected by a null check. Because id is the
     * primary key, at most one row matches and the loop body runs at most once.
     */
    public RecommendationSet getRecommendationSetBySetId(int id) {
        RecommendationSet recommendationSet = new RecommendationSet();
        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_RECOMMENDATION_SET + " WHERE " + RECOMMENDATION_SET_ID + " = " + id, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            recommendationSet = cursorToRecommendationSet(cursor);
            cursor.moveToNext();

        }
        cursor.close();
        return recommendationSet;
    }

    /**
     * Reads by position. This works for both the projection in saveRecommendationSet and the
     * SELECT * queries only because both list the columns in create-statement order.
     */
    private RecommendationSet cursorToRecommendationSet(Cursor cursor) {
        RecommendationSet recommendationSet = new RecommendationSet();
        recommendationSet.setId(cursor.getInt(0));
        recommendationSet.setCriteria_not_show(cursor.getInt(1));
        recommendationSet.setCustomer_group_id(cursor.getInt(2));
        recommendationSet.setPax(cursor.getInt(3));
        recommendationSet.setTrigger_at_pay(cursor.getInt(4));
        // timer_value is read into setTime_value and timer_repeat into setTime_repeat, so the
        // column names and the setter names differ.
        recommendationSet.setTime_value(cursor.getInt(5));
        recommendationSet.setFor_your_page(cursor.getInt(6));
        recommendationSet.setTime_repeat(cursor.getInt(7));
        recommendationSet.setTrigger_at_checkout(cursor.getInt(8));
        recommendationSet.setTrigger_by_timer(cursor.getInt(9));
        recommendationSet.setIs_active(cursor.getInt(10) == 1);
        recommendationSet.setIs_deleted((cursor.getInt(11) == 1));
        recommendationSet.setAll_date(cursor.getInt(12) == 1);
        recommendationSet.setAll_time(cursor.getInt(13) == 1);
        recommendationSet.setName(cursor.getString(14));
        recommendationSet.setTitle(cursor.getString(15));
        recommendationSet.setDay_applicable(cursor.getString(16));
        return recommendationSet;
    }
}
