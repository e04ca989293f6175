/*
 * Maps date price range records to and from a SQLite table holding each range's id, its time-based
 * price setting id, two text dates and two integer local dates. The owner creates the table from
 * DATABASE_CREATE_DATE_PRICE_RANGES and passes an open database to the constructor.
 * saveDatePriceRanges writes one record and returns the stored row, and getAllDatePriceRanges
 * returns every row. Both turn rows into objects through cursorToDatePriceRanges, which reads
 * columns by position, so the projection array, the create statement and that method must keep the
 * same column order.
 */
package com.zenmetec.eMenu.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zenmetec.eMenu.model.Date_price_ranges;

import java.util.ArrayList;
import java.util.List;

public class TableDatePriceRanges {

    private SQLiteDatabase database;

    /**
     * Projection for the read-back in saveDatePriceRanges; its order fixes the cursor positions 0
     * to 5 that cursorToDatePriceRanges reads.
     */
    private String[] allDatePriceRangesData = {                             DATE_PRICE_RANGES_ID,
                                                                        DATE_PRICE_RANGES_TIMEBASEDID,
                                                                        DATE_PRICE_RANGES_TODATE,
                                                                        DATE_PRICE_RANGES_UNTILDATE,
                                                                        DATE_PRICE_RANGES_TODATELOCAL,
                                                                        DATE_PRICE_RANGES_UNTILDATELOCAL};


    /**
     * Every method runs on this database, so the table must already exist in it.
     */
    public TableDatePriceRanges(SQLiteDatabase database){
        this.database = database;
    }



    public final static String TABLE_DATE_PRICE_RANGES = "date_price_ranges";

    public final static String DATE_PRICE_RANGES_ID = "id";
    public final static String DATE_PRICE_RANGES_TIMEBASEDID = "time_based_price_setting_id";
    public final static String DATE_PRICE_RANGES_TODATE = "to_date";
    public final static String DATE_PRICE_RANGES_UNTILDATE = "until_date";
    public final static String DATE_PRICE_RANGES_TODATELOCAL = "to_date_local";
    public final static String DATE_PRICE_RANGES_UNTILDATELOCAL = "until_date_local";

    /**
     * to_date and until_date are text, while the two local dates are integers read back as long;
     * id as integer primary key is also the row's rowid.
     */
    public final static String DATABASE_CREATE_DATE_PRICE_RANGES =
            "create table "
                    + TABLE_DATE_PRICE_RANGES
                    + "("
                    + DATE_PRICE_RANGES_ID + " integer primary key, "
                    + DATE_PRICE_RANGES_TIMEBASEDID + " integer, "
                    + DATE_PRICE_RANGES_TODATE + " text, "
                    + DATE_PRICE_RANGES_UNTILDATE + " text, "
                    + DATE_PRICE_RANGES_TODATELOCAL + " integer, "
                    + DATE_PRICE_RANGES_UNTILDATELOCAL +" integer "
                    + ");";



    public Date_price_ranges saveDatePriceRanges(Date_price_ranges datePriceRanges){

        ContentValues values = new ContentValues();

        values.put(DATE_PRICE_RANGES_ID, datePriceRanges.getId());
        values.put(DATE_PRICE_RANGES_TIMEBASEDID, datePriceRanges.getTime_based_price_setting_id());
        values.put(DATE_PRICE_RANGES_TODATE, datePriceRanges.getTo_date());
        values.put(DATE_PRICE_RANGES_UNTILDATE, datePriceRanges.getUntil_date());
        values.put(DATE_PRICE_RANGES_TODATELOCAL, datePriceRanges.getTo_date_local());
        values.put(DATE_PRICE_RANGES_UNTILDATELOCAL, datePriceRanges.getUntil_date_local());

        // CONFLICT_REPLACE deletes any row with the same id before inserting, so saving an
        // existing range overwrites it. The insert returns the rowid, which for an integer primary
        // key is the id itself, or -1 on error.
        long id = database.insertWithOnConflict(TABLE_DATE_PRICE_RANGES, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        if(id==-1){
            // On a failed insert the existing row is updated in place, matched by the range's own
            // id.
            database.update(TABLE_DATE_PRICE_RANGES, values, "id = ?", new String[] { String.valueOf(datePriceRanges.getId())});
            id = datePriceRanges.getId();
        }
        // The read-back uses id, which holds the range's own id if the insert failed.
        Cursor cursor = database.query(TABLE_DATE_PRICE_RANGES, allDatePriceRangesData,DATE_PRICE_RANGES_ID + " = "+ id, null, null, null, null);

        // id is the primary key, so at most one row matches and the first row is the one mapped.
        cursor.moveToFirst();
        Date_price_ranges datePriceRangesResult = cursorToDatePriceRanges(cursor);
        cursor.close();
        Log.d("ContentValues"," Table DatePriceRange Successfull");

        return datePriceRangesResult;
    }

    public List<Date_price_ranges> getAllDatePriceRanges(){
        List<Date_price_ranges> datePriceRanges = new ArrayList<>();

        // SELECT * returns columns in declaration order, which is what cursorToDatePriceRanges
        // expects; with no ORDER BY, row order is whatever SQLite yields.
        String query = "SELECT * FROM date_price_ranges";

        Cursor cursor = database.rawQuery(query,null);

        cursor.moveToFirst();
        // On an empty table isAfterLast is true at once, so an empty list comes back.
        while(!cursor.isAfterLast()){
            Date_price_ranges datePriceRange = cursorToDatePriceRanges(cursor);
            datePriceRanges.add(datePriceRange);
            cursor.moveToNext();
        }
        cursor.close();
        return datePriceRanges;
    }

    /**
     * Reads only the current row and does not move the cursor; positions 0 to 5 follow the create
     * statement's column order.
     */
    private Date_price_ranges cursorToDatePriceRanges(Cursor cursor){

        Date_price_ranges datePriceRange = new Date_price_ranges();

        datePriceRange.setId(cursor.getInt(0));
        datePriceRange.setTime_based_price_setting_id(cursor.getInt(1));
        datePriceRange.setTo_date(cursor.getString(2));
        datePriceRange.setUntil_date(cursor.getString(3));
        datePriceRange.setTo_date_local(cursor.getLong(4));
        datePriceRange.setUntil_date_local(cursor.getLong(5));
        return datePriceRange;
    }
}
