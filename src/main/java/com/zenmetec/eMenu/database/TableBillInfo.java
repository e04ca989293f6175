/*
 * Stores BillInfo objects as rows of the bill_info table and reads them back, using a database
 * handle supplied by the caller. saveBillInfo inserts one row and re-reads it by rowid, and
 * getAllBillInfo reads all rows. Both convert rows with cursorToBillInfo, which reads the six text
 * columns by position, in the order the CREATE statement declares them. The table has no key, so
 * saving the same bill twice stores two rows.
 */
package com.zenmetec.eMenu.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zenmetec.eMenu.model.BillInfo;

import java.util.ArrayList;
import java.util.List;

public class TableBillInfo {

    /* Database table */
    // Table name
    public final static String TABLE_BILLINFO = "bill_info";

    // Table field
    public final static String BILLINFO_TABLE_NO = "table_no";
    public final static String BILLINFO_CONTENT = "content";
    public final static String BILLINFO_TOTAL_AMOUNT = "total_amount";
    public final static String BILLINFO_TOTAL_AMOUNT_NO_UNIT = "total_amount_no_unit";
    public final static String BILLINFO_SALE_NO = "sale_no";
    public final static String BILLINFO_ORDER_CREATED_DATA = "order_created_data";


    // Database creation SQL statement
    public final static String DATABASE_CREATE_BILLINFO = "create table "
            + TABLE_BILLINFO + "("
            + BILLINFO_TABLE_NO + " text, " // 0
            + BILLINFO_CONTENT + " text, " // 1
            + BILLINFO_TOTAL_AMOUNT + " text, " // 2
            + BILLINFO_TOTAL_AMOUNT_NO_UNIT + " text, " // 3
            + BILLINFO_SALE_NO + " text, " // 4
            + BILLINFO_ORDER_CREATED_DATA + " text " // 5

            + "); ";

    // Database field list
    private String[] allBillInfoData = { BILLINFO_TABLE_NO, // 0
            BILLINFO_CONTENT, // 1
            BILLINFO_TOTAL_AMOUNT, // 2
            BILLINFO_TOTAL_AMOUNT_NO_UNIT, // 3
            BILLINFO_SALE_NO, // 4
            BILLINFO_ORDER_CREATED_DATA, // 5

    };
    /**
     * Owned by the caller; nothing here opens or closes it.
     */
    private SQLiteDatabase database;

    public TableBillInfo(SQLiteDatabase database) {
        this.database = database;
    }// Constructor with database

    /**
     * Returns a fresh object read back from the stored row, so it reflects what SQLite kept rather
     * than the argument itself.
     */
    public BillInfo saveBillInfo(BillInfo billInfo)
    {
        ContentValues initialValues = new ContentValues();
        initialValues.put(BILLINFO_TABLE_NO, billInfo.getTable_no());
        initialValues.put(BILLINFO_CONTENT, billInfo.getContent());
        initialValues.put(BILLINFO_TOTAL_AMOUNT, billInfo.getTotal_amount());
        initialValues.put(BILLINFO_TOTAL_AMOUNT_NO_UNIT, billInfo.getTotal_amount_no_unit());
        initialValues.put(BILLINFO_SALE_NO, billInfo.getSale_no());
        initialValues.put(BILLINFO_ORDER_CREATED_DATA, billInfo.getOrder_created_data());


        // insert returns -1 if it fails. The query that follows then matches no row, and reading
        // from the empty cursor throws.
        long insertId = database.insert(TABLE_BILLINFO, null, initialValues);
        // Read back the row just inserted by its row id
        Cursor cursor = database.query(TABLE_BILLINFO, allBillInfoData,
                "rowid = " + insertId, null,
                null, null, null);
        cursor.moveToFirst();
        BillInfo newBillInfo = cursorToBillInfo(cursor);
        cursor.close();
        // This log line is reached only after the row has been read back.
        Log.d("TableBillInfo", " Table BillInfo Successfull");
        return newBillInfo;
    }

    /**
     * An empty table yields an empty list, since isAfterLast is true straight after moveToFirst.
     */
    public List<BillInfo> getAllBillInfo() {
        List<BillInfo> billInfos = new ArrayList<BillInfo>();

        String rawQuery = "SELECT * FROM " + TABLE_BILLINFO;
        Cursor cursor = database.rawQuery(rawQuery, null);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            BillInfo billInfo = cursorToBillInfo(cursor);
            billInfos.add(billInfo);
            cursor.moveToNext();
        }
        // Make sure to close the cursor
        cursor.close();
        return billInfos;
    }


    /**
     * Indexes 0 to 5 follow the column order of DATABASE_CREATE_BILLINFO and allBillInfoData, and
     * getString returns null for a NULL column.
     */
    private BillInfo cursorToBillInfo(Cursor cursor)
    {
        BillInfo billInfo = new BillInfo();
        billInfo.setTable_no(cursor.getString(0));
        billInfo.setContent(cursor.getString(1));
        billInfo.setTotal_amount(cursor.getString(2));
        billInfo.setTotal_amount_no_unit(cursor.getString(3));
        billInfo.setSale_no(cursor.getString(4));
        billInfo.setOrder_created_data(cursor.getString(5));

        return billInfo;
    }
}
