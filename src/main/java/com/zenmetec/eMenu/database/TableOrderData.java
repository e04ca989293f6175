/*
 * Keeps per-order option selections in the order_data_option table, one row per option with its
 * quantity, position and total price. Rows are inserted with an autoincrement id and changed or
 * deleted in bulk by order id. They are read back as lists or as a single object, filtered by
 * order id, option id or position. Every read goes through cursorToOrderData, which relies on the
 * table's column order and parses the stored price text into a double.
 */
package com.zenmetec.eMenu.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zenmetec.eMenu.model.OderData;

import java.util.ArrayList;
import java.util.List;

public class TableOrderData {

    //Database table
    public static final String TABLE_ORDER_DATA="order_data_option";

    //Database order_data_option column
    public static final String ORDER_DATA_ID="order_data_id";
    public static final String ORDER_DATA_ORDER_ID = "order_data_order_id";
    public static final String ORDER_DATA_OPTION_ID = "order_data_option_id";
    public static final String ORDER_DATA_OPTION_NAME = "order_data_option_name";
    public static final String ORDER_DATA_IS_SELECTED = "order_data_is_selected";
    public static final String ORDER_DATA_QTY = "order_data_qty";
    public static final String ORDER_DATA_POSITION = "order_data_position";
    public static final String ORDER_DATA_PRICE = "order_data_price";

    //Database create table
    public static final String DATABASE_CREATE_ORDER_DATA = "create table "
            +TABLE_ORDER_DATA
            +"("+ORDER_DATA_ID+" integer primary key autoincrement, "
            +ORDER_DATA_ORDER_ID+" integer, "
            +ORDER_DATA_OPTION_ID+" integer, "
            +ORDER_DATA_OPTION_NAME+" text, "
            +ORDER_DATA_IS_SELECTED+" integer, "
            +ORDER_DATA_QTY+" integer, "
            +ORDER_DATA_POSITION+" integer, "
            +ORDER_DATA_PRICE+" text "
            +");";

    private SQLiteDatabase database;

    public TableOrderData(SQLiteDatabase database){
        this.database=database;
    }

    /**
     * Same order as the create-table columns, so the save read-back and the SELECT * queries map
     * through the same positions.
     */
    private String[] allOrderData = { ORDER_DATA_ID,ORDER_DATA_ORDER_ID
            ,ORDER_DATA_OPTION_ID,ORDER_DATA_OPTION_NAME
            ,ORDER_DATA_IS_SELECTED,ORDER_DATA_QTY,ORDER_DATA_POSITION
            ,ORDER_DATA_PRICE
    };

    /**
     * The id column is left out so autoincrement assigns it; insert returns that id, and the query
     * uses it to read back the stored row. If the insert fails, insertId is -1 and the mapper is
     * handed an empty cursor.
     */
    public OderData saveOrderDataOption(OderData orderData){
        ContentValues values = new ContentValues();

        values.put(ORDER_DATA_ORDER_ID,orderData.getOrderId());
        values.put(ORDER_DATA_OPTION_ID,orderData.getOrderOptionId());
        values.put(ORDER_DATA_OPTION_NAME,orderData.getOrderOptionName());
        values.put(ORDER_DATA_IS_SELECTED,orderData.getOrderOptionIselected());
        values.put(ORDER_DATA_QTY,orderData.getOrderOptionQty());
        values.put(ORDER_DATA_POSITION,orderData.getPosition());
        // The total price goes into a text column; cursorToOrderData later parses it back with
        // Double.parseDouble.
        values.put(ORDER_DATA_PRICE,orderData.getTotalPrice());

        long insertId = database.insert(TABLE_ORDER_DATA, null, values);

        Cursor cursor = database.query(TABLE_ORDER_DATA, allOrderData, ORDER_DATA_ID +
        " = " + insertId, null, null, null, null);

        cursor.moveToFirst();
        OderData newOrderData = cursorToOrderData(cursor);
        // Make sure to close the cursor
        cursor.close();
        Log.d("ContentValues", "Table ORDER_DATA_ORDER_ID Successfull");
        return newOrderData;
    }

    /**
     * Matches rows whose order_data_order_id equals orderDataOptionId and rewrites only that
     * column, moving every option of one order id to orderData's order id. Example: rows with
     * order id 5, called with orderDataOptionId 5 and an orderData order id of 9, all end up with
     * order id 9.
     */
    public void updateOrderDataOption(OderData orderData, int orderDataOptionId){
        ContentValues values = new ContentValues();

        values.put(ORDER_DATA_ORDER_ID,orderData.getOrderId());

        database.update(TABLE_ORDER_DATA, values, ORDER_DATA_ORDER_ID + " = ?", new String[] { String.valueOf(orderDataOptionId) });
        Log.d("ContentValues", "Table ORDER_DATA_ORDER_ID Successfull");
    }

    /**
     * Uses the same order-id match, so every row sharing that order id receives the same option
     * id, name, selection, quantity, position and price. The order id itself is not changed.
     */
    public void updateOrderDataOptionFirstPage(OderData orderData, int orderDataOptionId){
        ContentValues values = new ContentValues();

        values.put(ORDER_DATA_OPTION_ID,orderData.getOrderOptionId());
        values.put(ORDER_DATA_OPTION_NAME,orderData.getOrderOptionName());
        values.put(ORDER_DATA_IS_SELECTED,orderData.getOrderOptionIselected());
        values.put(ORDER_DATA_QTY,orderData.getOrderOptionQty());
        values.put(ORDER_DATA_POSITION,orderData.getPosition());
        values.put(ORDER_DATA_PRICE,orderData.getTotalPrice());

        database.update(TABLE_ORDER_DATA, values, ORDER_DATA_ORDER_ID + " = ?", new String[] { String.valueOf(orderDataOptionId) });
        Log.d("ContentValues", "Table ORDER_DATA_ORDER_ID Successfull");
    }

    /**
     * Removes every row but leaves the autoincrement counter as it is, so ids assigned later keep
     * rising instead of starting again at 1.
     */
    public void deleteAll(){
        database.execSQL("DELETE FROM "+TABLE_ORDER_DATA);
    }

    /**
     * Deletes every option row of that order, however many there are; zero matches is not an
     * error.
     */
    public void deleteByOrderId(int orderdataid){
        database.execSQL("DELETE FROM "+TABLE_ORDER_DATA+" WHERE "+ORDER_DATA_ORDER_ID+" = "+orderdataid);
    }

    /**
     * Returns the rows of one order at one position, in table order; an empty list means nothing
     * matched.
     */
    public List<OderData> getAllOrderDataByOrderIdAndPosition(int orderId,int orderPosition) {
        List<OderData> orderData = new ArrayList<>();

        Cursor cursor = database.rawQuery("SELECT * FROM "+TABLE_ORDER_DATA+" WHERE "+ORDER_DATA_ORDER_ID+" = "+orderId+" AND "+ORDER_DATA_POSITION+" = "+orderPosition, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            OderData orderDataList = cursorToOrderData(cursor);
            orderData.add(orderDataList);
            cursor.moveToNext();
        }

        // Make sure to close the cursor
        cursor.close();
        return orderData;
    }

    public List<OderData> getAllOrderDataByOrderId(int orderId) {
        List<OderData> orderData = new ArrayList<>();

        Cursor cursor = database.rawQuery("SELECT * FROM "+TABLE_ORDER_DATA+" WHERE "+ORDER_DATA_ORDER_ID+" = "+orderId, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            OderData orderDataList = cursorToOrderData(cursor);
            orderData.add(orderDataList);
            cursor.moveToNext();
        }

        // Make sure to close the cursor
        cursor.close();
        return orderData;
    }

    /**
     * The loop keeps overwriting orderData, so the last matching row wins. With no match, the
     * freshly built OderData is returned, never null.
     */
    public OderData getAllOrderDataByOrderIdAndOption(int orderId, int optionId) {
        OderData orderData = new OderData();

        Cursor cursor = database.rawQuery("SELECT * FROM "+TABLE_ORDER_DATA+" WHERE "+ORDER_DATA_ORDER_ID+" = "+orderId+" AND "+ORDER_DATA_OPTION_ID+" = "+optionId, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            orderData = cursorToOrderData(cursor);
            cursor.moveToNext();
        }

        // Make sure to close the cursor
        cursor.close();
        return orderData;
    }

    /**
     * Filters on order id alone and returns the last row of that order, or a new empty OderData if
     * the order has none.
     */
    public OderData getAllOrderDataByOrderId(int orderId, int position) {
        OderData orderData = new OderData();

        Cursor cursor = database.rawQuery("SELECT * FROM "+TABLE_ORDER_DATA+" WHERE "+ORDER_DATA_ORDER_ID+" = "+orderId, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            orderData = cursorToOrderData(cursor);
            cursor.moveToNext();
        }

        // Make sure to close the cursor
        cursor.close();
        return orderData;
    }

    /**
     * Filters on order_data_option_id across all orders and returns the last matching row, or a
     * new empty OderData when none matches.
     */
    public OderData getOrderDataByOrderId(int optionId) {
        OderData orderData = new OderData();

        Cursor cursor = database.rawQuery("SELECT * FROM "+TABLE_ORDER_DATA+" WHERE "+ORDER_DATA_OPTION_ID+" = "+optionId, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            orderData = cursorToOrderData(cursor);
            cursor.moveToNext();
        }

        // Make sure to close the cursor
        cursor.close();
        return orderData;
    }

    /**
     * No filter and no ORDER BY: every row of every order, in table scan order.
     */
    public List<OderData> getAllOrderData() {
        List<OderData> orderData = new ArrayList<>();

        Cursor cursor = database.rawQuery("SELECT * FROM "+TABLE_ORDER_DATA, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            OderData orderDataList = cursorToOrderData(cursor);
            orderData.add(orderDataList);
            cursor.moveToNext();
        }

        // Make sure to close the cursor
        cursor.close();
        return orderData;
    }

    /**
     * Sorted ascending by order id only, so rows of the same order have no fixed order among
     * themselves.
     */
    public List<OderData> getAllOrderDataSorted() {
        List<OderData> orderData = new ArrayList<>();

        Cursor cursor = database.rawQuery("SELECT * FROM "+TABLE_ORDER_DATA+" ORDER BY "+ORDER_DATA_ORDER_ID+" ASC ", null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            OderData orderDataList = cursorToOrderData(cursor);
            orderData.add(orderDataList);
            cursor.moveToNext();
        }

        // Make sure to close the cursor
        cursor.close();
        return orderData;
    }

    /**
     * Reading starts at position 1, so the row's own id is not copied into the object.
     */
    private OderData cursorToOrderData(Cursor cursor) {
        OderData orderData = new OderData();

        orderData.setOrderId(cursor.getInt(1));
        orderData.setOrderOptionId(cursor.getInt(2));
        orderData.setOrderOptionName(cursor.getString(3));
        orderData.setOrderOptionIselected(cursor.getInt(4));
        orderData.setOrderOptionQty(cursor.getInt(5));
        orderData.setPosition(cursor.getInt(6));
        // Double.parseDouble turns stored text such as "12.5" into 12.5. A NULL price makes
        // getString return null, and parseDouble then throws.
        orderData.setTotalPrice(Double.parseDouble(cursor.getString(7)));

        return orderData;
    }
}
