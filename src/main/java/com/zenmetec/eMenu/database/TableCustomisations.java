/*
 * Stores customisation definitions in the customisation SQLite table and reads them back as
 * Customisations objects, using a database handle supplied by the caller. saveCustomisations
 * upserts a row keyed by customization_id, converting boolean fields to 1 or 0. It then reads the
 * row back through cursorToCustomisations, which reverses those conversions. The query methods
 * return only rows flagged active and not deleted, and some narrow further by the recommendation
 * flag and by id. The list forms return every match, while the single-object forms return an empty
 * Customisations when nothing matches.
 */
package com.zenmetec.eMenu.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zenmetec.eMenu.model.Customisations;

import java.util.ArrayList;
import java.util.List;

public class TableCustomisations {

    private SQLiteDatabase database;

    public static final String TABLE_CUSTOMISATION = "customisation";
    /**
     * This column order sets the indices cursorToCustomisations reads, from customization_id at 0
     * to is_2_columns_view at 16. Boolean fields are held as integers 1 or 0, and
     * customisation_price is held as text.
     */
    public static final String DATABASE_CREATE_CUSTOMISATION = "create table customisation(" +
            "customization_id integer primary key, " +
            "customisation_name text, " +
            "customisation_header_text text, " +
            "customisation_max_selection integer, " +
            "customisation_price text, " +
            "customisation_type integer, " +
            "is_active integer, " +
            "last_update integer, " +
            "sequence integer, " +
            "is_deleted integer, " +
            "is_recommendation integer, " +
            "min_selection integer, " +
            "max_selection integer, " +
            "paid_after integer, " +
            "paid_price integer, " +
            "show_image_customization integer, " +
            "is_2_columns_view integer );";


    public static final String CUSTOMISATION_ID = "customization_id";
    public static final String CUSTOMISATION_NAME = "customisation_name";
    public static final String CUSTOMISATION_HEADERTEXT = "customisation_header_text";
    public static final String CUSTOMISATION_CMAXSELECTION = "customisation_max_selection";
    public static final String CUSTOMISATION_PRICE = "customisation_price";
    public static final String CUSTOMISATION_TYPE = "customisation_type";
    public static final String CUSTOMISATION_ISACTIVE = "is_active";
    public static final String CUSTOMISATION_LASTUPDATE = "last_update";
    public static final String CUSTOMISATION_SEQUENCE = "sequence";
    public static final String CUSTOMISATION_ISDELETED = "is_deleted";
    public static final String CUSTOMISATION_ISRECOMMENDATION = "is_recommendation";
    public static final String CUSTOMISATION_MINSELECTION = "min_selection";
    public static final String CUSTOMISATION_MAXSELECTION = "max_selection";
    public static final String CUSTOMISATION_PAIDAFTER = "paid_after";
    public static final String CUSTOMISATION_PAIDPRICE = "paid_price";
    public static final String CUSTOMISATION_SHOWIMAGECUSTOMIZATION = "show_image_customization";
    public static final String CUSTOMISATION_IS2COLUMNSVIEW = "is_2_columns_view";
    public static final String CUSTOMISATION_SKUCUSTOMISATIONS = "skuCustomisations";
    public static final String CUSTOMISATION_CUSTOMISATIONOPTIONS = "customisationOptions";

    /**
     * Projection for the read-back in saveCustomisations. It lists all 17 table columns in table
     * order, so positional reads give the same result here as for SELECT *.
     */
    private String[] allCustomisationsData= {CUSTOMISATION_ID, CUSTOMISATION_NAME,
            CUSTOMISATION_HEADERTEXT,
            CUSTOMISATION_CMAXSELECTION,
            CUSTOMISATION_PRICE,
            CUSTOMISATION_TYPE,
            CUSTOMISATION_ISACTIVE,
            CUSTOMISATION_LASTUPDATE,
            CUSTOMISATION_SEQUENCE,
            CUSTOMISATION_ISDELETED,
            CUSTOMISATION_ISRECOMMENDATION,
            CUSTOMISATION_MINSELECTION,
            CUSTOMISATION_MAXSELECTION,
            CUSTOMISATION_PAIDAFTER,
            CUSTOMISATION_PAIDPRICE,
            CUSTOMISATION_SHOWIMAGECUSTOMIZATION,
            CUSTOMISATION_IS2COLUMNSVIEW };

    public TableCustomisations(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Upserts by customization_id: CONFLICT_REPLACE swaps out any existing row with that id. Only
     * if the insert returns -1 is the row updated in place, with the caller's id used for the
     * read-back. The returned object is built from the stored row, not from the argument.
     */
    public Customisations saveCustomisations(Customisations customisation){
        ContentValues values= new ContentValues();
        values.put(CUSTOMISATION_ID, customisation.getCustomization_id());
        values.put(CUSTOMISATION_NAME, customisation.getCustomisation_name());
        values.put(CUSTOMISATION_HEADERTEXT, customisation.getCustomisation_header_text());
        values.put(CUSTOMISATION_CMAXSELECTION, customisation.getCustomisation_max_selection());
        values.put(CUSTOMISATION_PRICE, customisation.getCustomisation_price());
        // Each boolean is written as 1 or 0 because the mapper treats only 1 as true; any other
        // stored integer reads back as false.
        values.put(CUSTOMISATION_TYPE, (customisation.isCustomisation_type() ? 1 : 0));
        values.put(CUSTOMISATION_ISACTIVE, (customisation.is_active() ? 1 : 0));
        values.put(CUSTOMISATION_LASTUPDATE, customisation.getLast_update());
        values.put(CUSTOMISATION_SEQUENCE, customisation.getSequence());
        values.put(CUSTOMISATION_ISDELETED, (customisation.is_deleted() ? 1 : 0));
        values.put(CUSTOMISATION_ISRECOMMENDATION, (customisation.is_recommendation() ? 1 : 0));
        values.put(CUSTOMISATION_MINSELECTION, customisation.getMin_selection());
        values.put(CUSTOMISATION_MAXSELECTION, customisation.getMax_selection());
        values.put(CUSTOMISATION_PAIDAFTER, customisation.getPaid_after());
        values.put(CUSTOMISATION_PAIDPRICE, customisation.getPaid_price());
        values.put(CUSTOMISATION_SHOWIMAGECUSTOMIZATION, (customisation.isShow_image_customization() ? 1 : 0));
        values.put(CUSTOMISATION_IS2COLUMNSVIEW, (customisation.is_2_columns_view() ? 1 : 0));
        long insertId = database.insertWithOnConflict(TABLE_CUSTOMISATION,null, values, SQLiteDatabase.CONFLICT_REPLACE);
        if (insertId == -1) {
            database.update(TABLE_CUSTOMISATION, values, CUSTOMISATION_ID + " = ?", new String[]{String.valueOf(customisation.getCustomization_id())});
            insertId = customisation.getCustomization_id();
        }
        // The row must exist: with an empty cursor the mapper's first getInt would throw.
        Cursor cursor = database.query(TABLE_CUSTOMISATION, allCustomisationsData,
                CUSTOMISATION_ID + " = " + insertId, null, null, null, null);
        cursor.moveToFirst();
        Customisations newCustomisations= cursorToCustomisations(cursor);
        cursor.close();
        Log.d(ContentValues.TAG, "Table Customisations Successfull");
        return newCustomisations;
    }

    /**
     * Reads every column by position, so it relies on the cursor listing columns in table order.
     * Price is parsed from text with Double.parseDouble, which throws on null or non-numeric text.
     * last_update is read as a long, and each flag is true only when its integer is exactly 1.
     */
    private Customisations cursorToCustomisations(Cursor cursor) {
        Customisations customisations= new Customisations();
        customisations.setCustomization_id(cursor.getInt(0));
        customisations.setCustomisation_name(cursor.getString(1));
        customisations.setCustomisation_header_text(cursor.getString(2));
        customisations.setCustomisation_max_selection(cursor.getInt(3));
        customisations.setCustomisation_price(Double.parseDouble(cursor.getString(4)));
        customisations.setCustomisation_type(cursor.getInt(5) == 1);
        customisations.setIs_active(cursor.getInt(6)==1);
        customisations.setLast_update(cursor.getLong(7));
        customisations.setSequence(cursor.getInt(8));
        customisations.setIs_deleted(cursor.getInt(9)==1);
        customisations.setIs_recommendation(cursor.getInt(10) == 1);
        customisations.setMin_selection(cursor.getInt(11));
        customisations.setMax_selection(cursor.getInt(12));
        customisations.setPaid_after(cursor.getInt(13));
        customisations.setPaid_price(cursor.getInt(14));
        customisations.setShow_image_customization(cursor.getInt(15) == 1);
        customisations.setIs_2_columns_view(cursor.getInt(16) == 1);
        return customisations;
    }

    /**
     * Returns every active, non-deleted customisation, both recommendation and ordinary ones. An
     * empty cursor skips the loop and yields an empty list.
     */
    public List<Customisations> getAllCustomisatons() {
        List<Customisations> customisationses= new ArrayList<>();
        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_CUSTOMISATION + " " +
                "WHERE " +
                " " + CUSTOMISATION_ISACTIVE + " == 1" +
                " AND " + " " + CUSTOMISATION_ISDELETED + " == 0", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Customisations customisations= cursorToCustomisations(cursor);
            customisationses.add(customisations);
            cursor.moveToNext();
        }
        cursor.close();
        return customisationses;
    }

    /**
     * Narrows the active, non-deleted set to rows with is_recommendation 1.
     */
    public List<Customisations> getAllCustomisatonsWithRecoTrue() {
        List<Customisations> customisationses= new ArrayList<>();
        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_CUSTOMISATION + " " +
                "WHERE " +
                " " + CUSTOMISATION_ISACTIVE + " == 1" +
                " AND " + " " + CUSTOMISATION_ISDELETED + " == 0" +
                " AND " + CUSTOMISATION_ISRECOMMENDATION + " == 1" , null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Customisations customisations= cursorToCustomisations(cursor);
            customisationses.add(customisations);
            cursor.moveToNext();
        }
        cursor.close();
        return customisationses;
    }

    /**
     * Looks up one non-recommendation customisation by id among active, non-deleted rows. Since
     * the id is the primary key, the list has zero or one element, and a recommendation row with
     * that id gives an empty list.
     */
    public List<Customisations> getAllCustomisatonsByCustId(int customisation_id) {
        List<Customisations> customisationses = new ArrayList<>();
        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_CUSTOMISATION + " " +
                "WHERE " +
                " " + CUSTOMISATION_ISACTIVE + " == 1" +
                " AND " + " " + CUSTOMISATION_ISDELETED + " == 0" +
                " AND " + CUSTOMISATION_ISRECOMMENDATION + " == 0" +
                " AND " + " " + CUSTOMISATION_ID + " = " + customisation_id , null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Customisations customisations = cursorToCustomisations(cursor);
            customisationses.add(customisations);
            cursor.moveToNext();
        }
        cursor.close();
        return customisationses;
    }

    /**
     * Runs the same query as getAllCustomisatonsByCustId and returns a list of the same shape.
     */
    public List<Customisations> getAllCustomisatonsByCustId2(int customisation_id) {
        List<Customisations> customisationses = new ArrayList<>();
        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_CUSTOMISATION + " " +
                "WHERE " +
                " " + CUSTOMISATION_ISACTIVE + " == 1" +
                " AND " + " " + CUSTOMISATION_ISDELETED + " == 0" +
                " AND " + CUSTOMISATION_ISRECOMMENDATION + " == 0" +
                " AND " + " " + CUSTOMISATION_ID + " = " + customisation_id , null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Customisations customisations = cursorToCustomisations(cursor);
            customisationses.add(customisations);
            cursor.moveToNext();
        }
        cursor.close();
        return customisationses;
    }


    /**
     * Single-object form of the non-recommendation lookup: it returns a new empty Customisations
     * if no active, non-deleted, non-recommendation row has the id. SQLite treats = and == alike,
     * so the mixed operators in the WHERE clause compare the same way.
     */
    public Customisations getCustomisatonsByCustId(int customisation_id) {
        Customisations customisationses = new Customisations();
        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_CUSTOMISATION + " " +
                "WHERE " +
                " " + CUSTOMISATION_ISACTIVE + " == 1" +
                " AND " + " " + CUSTOMISATION_ISDELETED + " == 0" +
                " AND " + CUSTOMISATION_ISRECOMMENDATION + " = 0" +
                " AND " + " " + CUSTOMISATION_ID + " = " + customisation_id , null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            customisationses = cursorToCustomisations(cursor);
            cursor.moveToNext();
        }
        cursor.close();
        return customisationses;
    }

    /**
     * Counterpart for recommendation rows: the id must belong to an active, non-deleted row with
     * is_recommendation 1, otherwise an empty Customisations comes back rather than null.
     */
    public Customisations getAllRecommendationCustomisatonsByCustId(int customisation_id) {
        Customisations customisationses = new Customisations();
        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_CUSTOMISATION + " " +
                "WHERE " +
                " " + CUSTOMISATION_ISACTIVE + " == 1" +
                " AND " + " " + CUSTOMISATION_ISDELETED + " == 0" +
                " AND " + CUSTOMISATION_ISRECOMMENDATION + " = 1" +
                " AND " + " " + CUSTOMISATION_ID + " = " + customisation_id , null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            customisationses = cursorToCustomisations(cursor);
            cursor.moveToNext();
        }
        cursor.close();
        return customisationses;
    }
}
