/*
 * Stores time windows for recommendation sets in a SQLite table keyed by id. Each row holds a set
 * id, active and deleted flags, from and to times as text, and two integer columns named with a
 * local suffix. Saving upserts by id with a replace-on-conflict insert, falls back to an update by
 * id on error, and then re-reads the row; one query returns every row. Both paths map rows with
 * cursorToRecommendationSetTimeDetails by column position. The create statement is exposed but not
 * run here.
 */
package com.zenmetec.eMenu.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenmetec.eMenu.model.RecommendationSetTimeDetails;

import java.util.ArrayList;
import java.util.List;

public class TableRecommendationSetTimeDetails
{
    public static final String TABLE_RECOMMENDATION_SET_TIME_DETAILS = "recommendation_set_time_details";
    public static final String RECOMMENDATION_SET_TIME_DETAILS_ID = "id";
    public static final String RECOMMENDATION_SET_TIME_DETAILS_SETID = "set_id";
    public static final String RECOMMENDATION_SET_TIME_DETAILS_ISACTIVE = "is_active";
    public static final String RECOMMENDATION_SET_TIME_DETAILS_ISDELETED = "is_deleted";
    public static final String RECOMMENDATION_SET_TIME_DETAILS_FROMTIME = "from_time";
    public static final String RECOMMENDATION_SET_TIME_DETAILS_TOTIME = "to_time";
    public static final String RECOMMENDATION_SET_TIME_DETAILS_TOTIMELOCAL = "to_time_local";
    public static final String RECOMMENDATION_SET_TIME_DETAILS_FROMTIMELOCAL = "from_time_local";

    /**
     * to_time_local comes before from_time_local here, and the projection array and the mapper use
     * the same order, so index 6 is to_time_local and index 7 is from_time_local. Swapping the
     * order in one place without the others would exchange the two values.
     */
    public static final String DATABASE_CREATE_RECOMMENDATION_SET_TIME_DETAILS = "create table "
            + TABLE_RECOMMENDATION_SET_TIME_DETAILS + "("
            + RECOMMENDATION_SET_TIME_DETAILS_ID + " integer primary key, "
            + RECOMMENDATION_SET_TIME_DETAILS_SETID + " integer, "
            + RECOMMENDATION_SET_TIME_DETAILS_ISACTIVE + " integer, "
            + RECOMMENDATION_SET_TIME_DETAILS_ISDELETED + " integer, "
            + RECOMMENDATION_SET_TIME_DETAILS_FROMTIME + " text, "
            + RECOMMENDATION_SET_TIME_DETAILS_TOTIME + " text, "
            + RECOMMENDATION_SET_TIME_DETAILS_TOTIMELOCAL + " integer, "
            + RECOMMENDATION_SET_TIME_DETAILS_FROMTIMELOCAL + " integer "

            + ");";

    // Database fields
    private SQLiteDatabase database;
    /**
     * Order mirrors the create statement; the mapper's indexes 0 to 7 depend on it.
     */
    private String[] allRecommendationSetTimeDetailsData = {RECOMMENDATION_SET_TIME_DETAILS_ID,RECOMMENDATION_SET_TIME_DETAILS_SETID,RECOMMENDATION_SET_TIME_DETAILS_ISACTIVE,RECOMMENDATION_SET_TIME_DETAILS_ISDELETED,RECOMMENDATION_SET_TIME_DETAILS_FROMTIME,RECOMMENDATION_SET_TIME_DETAILS_TOTIME,RECOMMENDATION_SET_TIME_DETAILS_TOTIMELOCAL,RECOMMENDATION_SET_TIME_DETAILS_FROMTIMELOCAL};

    public TableRecommendationSetTimeDetails(SQLiteDatabase database) {
        this.database = database;
    }

    public RecommendationSetTimeDetails saveRecommendationSetTimeDetails(RecommendationSetTimeDetails recommendationSetTimeDetails) {

        ContentValues values = new ContentValues();

        values.put(RECOMMENDATION_SET_TIME_DETAILS_ID,recommendationSetTimeDetails.getId());
        values.put(RECOMMENDATION_SET_TIME_DETAILS_SETID,recommendationSetTimeDetails.getSet_id());
        // Flags are stored as 1 or 0 and read back as true only for 1.
        values.put(RECOMMENDATION_SET_TIME_DETAILS_ISACTIVE,recommendationSetTimeDetails.is_active()?1:0);
        values.put(RECOMMENDATION_SET_TIME_DETAILS_ISDELETED,recommendationSetTimeDetails.is_deleted()?1:0);
        values.put(RECOMMENDATION_SET_TIME_DETAILS_FROMTIME,recommendationSetTimeDetails.getFrom_time());
        values.put(RECOMMENDATION_SET_TIME_DETAILS_TOTIME,recommendationSetTimeDetails.getTo_time());
        // ContentValues is keyed by column name, so the order of these puts does not matter, only
        // the names do.
        values.put(RECOMMENDATION_SET_TIME_DETAILS_TOTIMELOCAL,recommendationSetTimeDetails.getTo_time_local());
        values.put(RECOMMENDATION_SET_TIME_DETAILS_FROMTIMELOCAL,recommendationSetTimeDetails.getFrom_time_local());

        long insertId;
        // CONFLICT_REPLACE replaces any row with the same id. The returned rowid equals that id,
        // or is -1 on error.
        insertId = (long) database.insertWithOnConflict(TABLE_RECOMMENDATION_SET_TIME_DETAILS, null,values, SQLiteDatabase.CONFLICT_REPLACE);
        // On -1, the row is updated by id and the object's id is used for the read-back.
        if (insertId == -1) {
            database.update(TABLE_RECOMMENDATION_SET_TIME_DETAILS, values,"id = ?", new String[]{String.valueOf(recommendationSetTimeDetails.getId())});
            insertId = recommendationSetTimeDetails.getId();
        }
        // Re-reading by id makes the returned object match the stored row rather than the
        // argument.
        Cursor cursor = database.query(TABLE_RECOMMENDATION_SET_TIME_DETAILS, allRecommendationSetTimeDetailsData, RECOMMENDATION_SET_TIME_DETAILS_ID + " = " + insertId, null, null, null, null);

        cursor.moveToFirst();
        RecommendationSetTimeDetails newRecommendationSetTimeDetails = cursorToRecommendationSetTimeDetails(cursor);
        cursor.close();

        return newRecommendationSetTimeDetails;
    }

    /**
     * Returns every row regardless of is_active or is_deleted, in no specified order. An empty
     * table yields an empty list.
     */
    public List<RecommendationSetTimeDetails> getAllRecommendationSetTimeDetailses() {
        List<RecommendationSetTimeDetails> recommendationSetTimeDetailses = new ArrayList<RecommendationSetTimeDetails>();
        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_RECOMMENDATION_SET_TIME_DETAILS, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            RecommendationSetTimeDetails recommendationSetTimeDetails = cursorToRecommendationSetTimeDetails(cursor);
            recommendationSetTimeDetailses.add(recommendationSetTimeDetails);
            cursor.moveToNext();

        }
        cursor.close();
        return recommendationSetTimeDetailses;
    }

    private RecommendationSetTimeDetails cursorToRecommendationSetTimeDetails(Cursor cursor) {
        RecommendationSetTimeDetails recommendationSetTimeDetails = new RecommendationSetTimeDetails();
        recommendationSetTimeDetails.setId(cursor.getInt(0));
        recommendationSetTimeDetails.setSet_id(cursor.getInt(1));
        recommendationSetTimeDetails.setIs_active((cursor.getInt(2) == 1));
        recommendationSetTimeDetails.setIs_deleted((cursor.getInt(3)) == 1);
        recommendationSetTimeDetails.setFrom_time(cursor.getString(4));
        recommendationSetTimeDetails.setTo_time(cursor.getString(5));
        // getLong keeps the full 64-bit range of the integer columns read at indexes 6 and 7.
        recommendationSetTimeDetails.setTo_time_local(cursor.getLong(6));
        recommendationSetTimeDetails.setFrom_time_local(cursor.getLong(7));
        return recommendationSetTimeDetails;
    }

}
