/*
 * Stores payment results as rows of three text columns (redirect URL, request token, transaction
 * id) with no id or key column. Each save appends a new row and reads it back through SQLite's
 * implicit rowid. getAllDoPaymentResults returns every stored row unfiltered, and a row is never
 * replaced or removed by this code.
 */
package com.zenmetec.eMenu.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenmetec.eMenu.model.DoPaymentResult;

import java.util.ArrayList;
import java.util.List;

public class TableDoPaymentResult {

    // Database table 
    public static final String TABLE_DO_PAYMENT_RESULT = "do_payment_result";

    // Table Do Payment Result
    public static final String DO_PAYMENT_RESULT_REDIRECTURL = "redirect_url";
    public static final String DO_PAYMENT_RESULT_REQUESTTOKEN = "request_token";
    public static final String DO_PAYMENT_RESULT_TRANSACTIONID = "transaction_id";

    /**
     * Projection for the rowid read-back; its order matches indexes 0 to 2 in
     * cursorToDoPaymentResult.
     */
    private String[] allDoPaymentResultData = { DO_PAYMENT_RESULT_REDIRECTURL, DO_PAYMENT_RESULT_REQUESTTOKEN, DO_PAYMENT_RESULT_TRANSACTIONID };

    // Database creation SQL statement
    // Do Payment Result
    public static final String DATABASE_CREATE_DO_PAYMENT_RESULT = "create table "
            + TABLE_DO_PAYMENT_RESULT
            + "("
            + DO_PAYMENT_RESULT_REDIRECTURL + " text, "
            + DO_PAYMENT_RESULT_REQUESTTOKEN + " text, "
            + DO_PAYMENT_RESULT_TRANSACTIONID + " text "
            + ");";

    /**
     * Caller-owned handle; this class does not open or close it.
     */
    private SQLiteDatabase database;

    public TableDoPaymentResult(SQLiteDatabase db) {
        database = db;
    }

    public DoPaymentResult saveDoPaymentResult(DoPaymentResult doPaymentResult) {
        ContentValues values = new ContentValues();
        values.put(DO_PAYMENT_RESULT_REDIRECTURL, doPaymentResult.getRedirect_url());
        values.put(DO_PAYMENT_RESULT_REQUESTTOKEN, doPaymentResult.getRequest_token());
        values.put(DO_PAYMENT_RESULT_TRANSACTIONID, doPaymentResult.getTransaction_id());
        // A plain insert with no conflict rule, so saving the same result twice stores two rows.
        // The call returns the new rowid, or -1 on failure.
        long insertId = database.insert(TABLE_DO_PAYMENT_RESULT, null,
                values);
        // the table has no id column, so the new row is looked up by its rowid
        Cursor cursor = database.query(TABLE_DO_PAYMENT_RESULT,
                allDoPaymentResultData, "rowid = " + insertId, null,
                null, null, null);
        cursor.moveToFirst();
        DoPaymentResult newResult = cursorToDoPaymentResult(cursor);
        cursor.close();
        return newResult;
    }


    /**
     * Returns all rows with no filter and no ORDER BY, so the order is whatever SQLite yields; an
     * empty table gives an empty list.
     */
    public List<DoPaymentResult> getAllDoPaymentResults() {
        List<DoPaymentResult> doPaymentResultList = new ArrayList<DoPaymentResult>();
        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_DO_PAYMENT_RESULT,
                null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            DoPaymentResult doPaymentResult = cursorToDoPaymentResult(cursor);
            doPaymentResultList.add(doPaymentResult);
            cursor.moveToNext();
        }
        cursor.close();
        return doPaymentResultList;
    }

    /**
     * Reads the three text columns by position; a NULL column comes back as a null string.
     */
    private DoPaymentResult cursorToDoPaymentResult(Cursor cursor) {
        DoPaymentResult doPaymentResult = new DoPaymentResult();
        doPaymentResult.setRedirect_url(cursor.getString(0));
        doPaymentResult.setRequest_token(cursor.getString(1));
        doPaymentResult.setTransaction_id(cursor.getString(2));
        return doPaymentResult;
    }


}
