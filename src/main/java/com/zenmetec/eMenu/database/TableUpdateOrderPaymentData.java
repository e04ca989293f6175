/*
 * Keeps raw text payloads in the update_order_payment_data table, one row per save, and hands them
 * back as UpdateOrderPaymentData objects. The table has a single data column and no declared key,
 * so rows are told apart only by SQLite's implicit rowid, and saving the same text twice stores
 * two rows. saveUpdateOrderPaymentData inserts and reads the new row back, and
 * getAllUpdateOrderPaymentData returns every stored row.
 */
package com.zenmetec.eMenu.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenmetec.eMenu.model.UpdateOrderPaymentData;

import java.util.ArrayList;
import java.util.List;

public class TableUpdateOrderPaymentData {
    public static final String TABLE_UPDATE_ORDER_PAYMENT_DATA = "update_order_payment_data";

    public static final String UPDATE_ORDER_PAYMENT_DATA_DATA = "data";

    public static final String DATABASE_CREATE_UPDATE_ORDER_PAYMENT_DATA = "create table "
            + TABLE_UPDATE_ORDER_PAYMENT_DATA + "(" + UPDATE_ORDER_PAYMENT_DATA_DATA
            + " text " + ");";

    private SQLiteDatabase database;
    private String[] allUpdateOrderPaymentData = {UPDATE_ORDER_PAYMENT_DATA_DATA};

    public TableUpdateOrderPaymentData(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Saves Update Order Payment Data to sqlite
     *
     * @param updateOrderPaymentData data to store
     */
    public UpdateOrderPaymentData saveUpdateOrderPaymentData(UpdateOrderPaymentData updateOrderPaymentData) {
        ContentValues values = new ContentValues();

        values.put(UPDATE_ORDER_PAYMENT_DATA_DATA, updateOrderPaymentData.getData());

        // insert returns the new rowid, or -1 if the insert fails, and the query below filters on
        // that value.
        long insertId = database.insert(
                TABLE_UPDATE_ORDER_PAYMENT_DATA, null, values);

        // read the inserted row back by its sqlite row id
        Cursor cursor = database.query(TABLE_UPDATE_ORDER_PAYMENT_DATA, allUpdateOrderPaymentData, "rowid"
                + " = " + insertId, null, null, null, null);
        cursor.moveToFirst();
        UpdateOrderPaymentData newUpdateOrderPaymentData = cursorToUpdateOrderPaymentData(cursor);
        cursor.close();
        return newUpdateOrderPaymentData;
    }

    /**
     * Returns an empty list when the table has no rows, since the loop does not run on an empty
     * cursor.
     */
    public List<UpdateOrderPaymentData> getAllUpdateOrderPaymentData() {
        List<UpdateOrderPaymentData> updateOrderPaymentDatas = new ArrayList<UpdateOrderPaymentData>();
        String query = "SELECT * FROM " + TABLE_UPDATE_ORDER_PAYMENT_DATA;

        Cursor cursor = database.rawQuery(query, null);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            UpdateOrderPaymentData orderPaymentData = cursorToUpdateOrderPaymentData(cursor);
            updateOrderPaymentDatas.add(orderPaymentData);

            cursor.moveToNext();
        }
        cursor.close();
        return updateOrderPaymentDatas;
    }

    /**
     * Column 0 is the only column, both in the projection and in SELECT *.
     */
    private UpdateOrderPaymentData cursorToUpdateOrderPaymentData(Cursor cursor) {
        UpdateOrderPaymentData updateOrderPaymentData = new UpdateOrderPaymentData();

        updateOrderPaymentData.setData(cursor.getString(0));

        return updateOrderPaymentData;
    }
}
