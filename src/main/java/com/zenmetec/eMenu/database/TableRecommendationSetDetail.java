/*
 * Stores recommendation-set detail rows in a SQLite table keyed by id, each row holding a set id,
 * category id, item id, sequence and two flags. Saving upserts by id and then re-reads the stored
 * row. Three queries return active details overall, active details for an item, and active
 * non-deleted details for a set. Every read maps rows with cursorToRecommendationSetDetails by
 * column position, so the create statement, the projection array and the mapper share one column
 * order. The create statement is exposed but not run here.
 */
package com.zenmetec.eMenu.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenmetec.eMenu.model.RecommendationSetDetail;

import java.util.ArrayList;
import java.util.List;

public class TableRecommendationSetDetail
{
    public static final String TABLE_RECOMMENDATION_SET_DETAILS = "recommendation_set_details";
    public static final String RECOMMENDATION_SET_DETAILS_ID = "id";
    public static final String RECOMMENDATION_SET_DETAILS_SETID = "set_id";
    public static final String RECOMMENDATION_SET_DETAILS_CATEGORYID = "category_id";
    public static final String RECOMMENDATION_SET_DETAILS_ITEMID = "item_id";
    public static final String RECOMMENDATION_SET_DETAILS_SEQUENCE = "sequence";
    public static final String RECOMMENDATION_SET_DETAILS_ISACTIVE = "is_active";
    public static final String RECOMMENDATION_SET_DETAILS_ISDELETED = "is_deleted";

    /**
     * Declaring id as integer primary key makes the supplied id the rowid. A save with an existing
     * id therefore collides, and the replace in saveRecommendationSetDetails handles it.
     */
    public static final String DATABASE_CREATE_RECOMMENDATION_SET_DETAILS = "create table "
            + TABLE_RECOMMENDATION_SET_DETAILS + "("
            + RECOMMENDATION_SET_DETAILS_ID + " integer primary key, "
            + RECOMMENDATION_SET_DETAILS_SETID + " integer, "
            + RECOMMENDATION_SET_DETAILS_CATEGORYID + " integer, "
            + RECOMMENDATION_SET_DETAILS_ITEMID + " integer, "
            + RECOMMENDATION_SET_DETAILS_SEQUENCE + " integer, "
            + RECOMMENDATION_SET_DETAILS_ISACTIVE+ " integer, "
            + RECOMMENDATION_SET_DETAILS_ISDELETED + " integer "

            + ");";

    // Database fields
    private SQLiteDatabase database;
    /**
     * Order must match the create statement, because the mapper's indexes 0 to 6 depend on it.
     */
    private String[] allRecommendationSetDetailsData = {RECOMMENDATION_SET_DETAILS_ID,RECOMMENDATION_SET_DETAILS_SETID,RECOMMENDATION_SET_DETAILS_CATEGORYID,RECOMMENDATION_SET_DETAILS_ITEMID,RECOMMENDATION_SET_DETAILS_SEQUENCE,RECOMMENDATION_SET_DETAILS_ISACTIVE,RECOMMENDATION_SET_DETAILS_ISDELETED};

    public TableRecommendationSetDetail(SQLiteDatabase database) {
        this.database = database;
    }

    public RecommendationSetDetail saveRecommendationSetDetails(RecommendationSetDetail recommendationSetDetail) {

        ContentValues values = new ContentValues();

        values.put(RECOMMENDATION_SET_DETAILS_ID,recommendationSetDetail.getId());
        values.put(RECOMMENDATION_SET_DETAILS_SETID,recommendationSetDetail.getSet_id());
        values.put(RECOMMENDATION_SET_DETAILS_CATEGORYID,recommendationSetDetail.getCategory_id());
        values.put(RECOMMENDATION_SET_DETAILS_ITEMID,recommendationSetDetail.getItem_id());
        values.put(RECOMMENDATION_SET_DETAILS_SEQUENCE,recommendationSetDetail.getSequence());
        // Booleans are stored as 1 or 0 so that the flag filters in the queries below match them.
        values.put(RECOMMENDATION_SET_DETAILS_ISACTIVE,recommendationSetDetail.is_active()?1:0);
        values.put(RECOMMENDATION_SET_DETAILS_ISDELETED,recommendationSetDetail.is_deleted()?1:0);

        long insertId;
        // When the id already exists, CONFLICT_REPLACE removes the old row and inserts this one.
        // It returns the rowid, which equals the id, or -1 on error.
        insertId = (long) database.insertWithOnConflict(TABLE_RECOMMENDATION_SET_DETAILS, null,values, SQLiteDatabase.CONFLICT_REPLACE);
        // After an error result, the row is updated in place by id, and the object's id is used to
        // find it again.
        if (insertId == -1) {
            database.update(TABLE_RECOMMENDATION_SET_DETAILS, values,"id = ?", new String[]{String.valueOf(recommendationSetDetail.getId())});
            insertId = recommendationSetDetail.getId();
        }

        // The read-back returns the stored values, so the result has is_active true only if 1 was
        // stored.
        Cursor cursor = database.query(TABLE_RECOMMENDATION_SET_DETAILS, allRecommendationSetDetailsData, RECOMMENDATION_SET_DETAILS_ID + " = " + insertId, null, null, null, null);

        cursor.moveToFirst();
        RecommendationSetDetail newRecommendationSetDetails = cursorToRecommendationSetDetails(cursor);
        cursor.close();

        return newRecommendationSetDetails;
    }

    public List<RecommendationSetDetail> getAllActiveRecommendationDetails() {
        List<RecommendationSetDetail> recommendationSetDetails = new ArrayList<RecommendationSetDetail>();
        // Keeps rows with is_active 1 and is_deleted 0 across all sets. In SQLite, = and == are
        // the same operator.
        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_RECOMMENDATION_SET_DETAILS + " WHERE " + RECOMMENDATION_SET_DETAILS_ISACTIVE + " == 1 " + "AND " + RECOMMENDATION_SET_DETAILS_ISDELETED + " = 0", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            RecommendationSetDetail recommendationSetDetail = cursorToRecommendationSetDetails(cursor);
            recommendationSetDetails.add(recommendationSetDetail);
            cursor.moveToNext();

        }
        cursor.close();
        return recommendationSetDetails;
    }

    /**
     * The argument is matched against item_id, not id, and only is_active is tested, so active
     * rows flagged deleted are returned too. For example, 12 returns every active detail whose
     * item_id is 12, from any set.
     */
    public List<RecommendationSetDetail> getAllRecommendationSetDetails(int id) {
        List<RecommendationSetDetail> recommendationSetDetails = new ArrayList<RecommendationSetDetail>();
        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_RECOMMENDATION_SET_DETAILS + " WHERE " + RECOMMENDATION_SET_DETAILS_ISACTIVE + " == 1 " +  "AND " + RECOMMENDATION_SET_DETAILS_ITEMID + " = " + id, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            RecommendationSetDetail recommendationSetDetail = cursorToRecommendationSetDetails(cursor);
            recommendationSetDetails.add(recommendationSetDetail);
            cursor.moveToNext();
        }
        cursor.close();
        return recommendationSetDetails;
    }

    public List<RecommendationSetDetail> getAllRecSetDetailsBySetID(int setId) {
        List<RecommendationSetDetail> recommendationSetDetails = new ArrayList<RecommendationSetDetail>();
        // All three conditions must hold. For example, setId 3 returns rows with set_id 3,
        // is_active 1 and is_deleted 0, in no specified order, since the sequence column is not
        // used for sorting.
        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_RECOMMENDATION_SET_DETAILS + " WHERE " + RECOMMENDATION_SET_DETAILS_ISACTIVE + " == 1 " + "AND " + RECOMMENDATION_SET_DETAILS_ISDELETED + " == 0 AND " + RECOMMENDATION_SET_DETAILS_SETID + " == " + setId, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            RecommendationSetDetail recommendationSetDetail = cursorToRecommendationSetDetails(cursor);
            recommendationSetDetails.add(recommendationSetDetail);
            cursor.moveToNext();

        }
        cursor.close();
        return recommendationSetDetails;
    }

    private RecommendationSetDetail cursorToRecommendationSetDetails(Cursor cursor) {
        RecommendationSetDetail recommendationSetDetails = new RecommendationSetDetail();
        recommendationSetDetails.setId(cursor.getInt(0));
        recommendationSetDetails.setSet_id(cursor.getInt(1));
        recommendationSetDetails.setCategory_id(cursor.getInt(2));
        recommendationSetDetails.setItem_id(cursor.getInt(3));
        recommendationSetDetails.setSequence(cursor.getInt(4));
        // is_active and is_deleted become booleans again by comparison with 1, the value save
        // writes for true.
        recommendationSetDetails.setIs_active((cursor.getInt(5) == 1));
        recommendationSetDetails.setIs_deleted((cursor.getInt(6)) == 1);
        return recommendationSetDetails;
    }
}
