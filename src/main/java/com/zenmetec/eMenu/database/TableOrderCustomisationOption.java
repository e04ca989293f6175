/*
 * Stores the customisation options chosen for an order in a table with no primary key, so each
 * save adds a new row even when the same option id is saved again. saveOrderCustomisationOption
 * inserts a row and then finds it again by SQLite's hidden rowid. getAllOrderCustomisationOptions
 * returns every row. Both use one mapper that reads the seven columns by position, in the order of
 * the projection array.
 */
package com.zenmetec.eMenu.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenmetec.eMenu.model.OrderCustomisationOption;

import java.util.ArrayList;
import java.util.List;

public class TableOrderCustomisationOption {

    //Database table
    public static final String TABLE_ORDER_CUSTOMISATION_OPTION ="order_customisation_option";

    //Database order_customisation_option column
    public static final String ORDER_CUSTOMISATION_OPTION_CUSTOMISATIONID = "customisation_id";
    public static final String ORDER_CUSTOMISATION_OPTION_QUANTITY = "quantity";
    /**
     * A plain integer column, not a key: nothing makes it unique, and the same id may appear in
     * many rows.
     */
    public static final String ORDER_CUSTOMISATION_OPTION_ID = "id";
    /**
     * Declared as text, so a numeric price is stored with text affinity and read back through
     * getDouble in the mapper.
     */
    public static final String ORDER_CUSTOMISATION_OPTION_PRICE = "price";
    public static final String ORDER_CUSTOMISATION_OPTION_CUSTOMISATIONNAME = "customisation_name";
    public static final String ORDER_CUSTOMISATION_OPTION_NAME = "name";
    public static final String ORDER_CUSTOMISATION_OPTION_OPENITEMTYPEID = "open_item_type_id";

    //Database create table
    public static final String DATABASE_CREATE_ORDER_CUSTOMISATION_OPTION = "create table "
            + TABLE_ORDER_CUSTOMISATION_OPTION
            +"("+ORDER_CUSTOMISATION_OPTION_CUSTOMISATIONID+" integer, "
            +ORDER_CUSTOMISATION_OPTION_QUANTITY +" integer, "
            +ORDER_CUSTOMISATION_OPTION_ID+" integer, "
            +ORDER_CUSTOMISATION_OPTION_PRICE+" text, "
            +ORDER_CUSTOMISATION_OPTION_CUSTOMISATIONNAME+" text, "
            +ORDER_CUSTOMISATION_OPTION_NAME+" text, "
            +ORDER_CUSTOMISATION_OPTION_OPENITEMTYPEID+" text "
            +");";

    private SQLiteDatabase database;

    public TableOrderCustomisationOption(SQLiteDatabase database){
        this.database=database;
    }

    /**
     * Its order is the create-table order, which lets the save read-back and SELECT * share the
     * mapper's positions 0 to 6.
     */
    private String[] allOrderCustomisationOptionData = { ORDER_CUSTOMISATION_OPTION_CUSTOMISATIONID
    ,ORDER_CUSTOMISATION_OPTION_QUANTITY,ORDER_CUSTOMISATION_OPTION_ID,ORDER_CUSTOMISATION_OPTION_PRICE
    ,ORDER_CUSTOMISATION_OPTION_CUSTOMISATIONNAME,ORDER_CUSTOMISATION_OPTION_NAME,ORDER_CUSTOMISATION_OPTION_OPENITEMTYPEID };

    public OrderCustomisationOption saveOrderCustomisationOption(OrderCustomisationOption orderCustomisationOption){
        ContentValues values = new ContentValues();

        values.put(ORDER_CUSTOMISATION_OPTION_CUSTOMISATIONID,orderCustomisationOption.getCustomisation_id());
        values.put(ORDER_CUSTOMISATION_OPTION_QUANTITY,orderCustomisationOption.getQuantity());
        values.put(ORDER_CUSTOMISATION_OPTION_ID,orderCustomisationOption.getId());
        values.put(ORDER_CUSTOMISATION_OPTION_PRICE,orderCustomisationOption.getPrice());
        values.put(ORDER_CUSTOMISATION_OPTION_CUSTOMISATIONNAME, orderCustomisationOption.getCustomisation_name());
        values.put(ORDER_CUSTOMISATION_OPTION_NAME, orderCustomisationOption.getName());
        values.put(ORDER_CUSTOMISATION_OPTION_OPENITEMTYPEID, orderCustomisationOption.getOpen_item_type_id());

        // Without a declared key, the return value is the table's implicit rowid, the only handle
        // on the row just written. On failure it is -1 and the read-back finds nothing.
        long insertId = database.insert(TABLE_ORDER_CUSTOMISATION_OPTION, null, values);

        // The read-back matches the hidden rowid against that value, so it finds the saved row.
        Cursor cursor = database.query(TABLE_ORDER_CUSTOMISATION_OPTION, allOrderCustomisationOptionData, "rowid" +
        " = " + insertId, null, null, null, null);

        cursor.moveToFirst();
        // The cursor is mapped without checking it has a row.
        OrderCustomisationOption neworderCustomisationOption = cursorToOrderCustomisationOption(cursor);
        // Make sure to close the cursor
        cursor.close();
        return neworderCustomisationOption;
    }

    public List<OrderCustomisationOption> getAllOrderCustomisationOptions() {
        List<OrderCustomisationOption> orderCustomisationOptionData = new ArrayList<>();

        // Rows are neither filtered nor ordered, so options for all orders come back together in
        // one list; an empty table gives an empty list.
        Cursor cursor = database.rawQuery("SELECT * FROM "+TABLE_ORDER_CUSTOMISATION_OPTION, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            OrderCustomisationOption orderCustomisationOption = cursorToOrderCustomisationOption(cursor);
            orderCustomisationOptionData.add(orderCustomisationOption);
            cursor.moveToNext();
        }

        // Make sure to close the cursor
        cursor.close();
        return orderCustomisationOptionData;
    }

    private OrderCustomisationOption cursorToOrderCustomisationOption(Cursor cursor) {
        OrderCustomisationOption orderCustomisationOption = new OrderCustomisationOption();

        orderCustomisationOption.setCustomisation_id(cursor.getInt(0));
        orderCustomisationOption.setQuantity(cursor.getInt(1));
        orderCustomisationOption.setId(cursor.getInt(2));
        // getDouble has SQLite convert the stored text, so a price saved as 4.5 and stored as
        // "4.5" reads back as 4.5.
        orderCustomisationOption.setPrice(cursor.getDouble(3));
        orderCustomisationOption.setCustomisation_name(cursor.getString(4));
        orderCustomisationOption.setName(cursor.getString(5));
        orderCustomisationOption.setOpen_item_type_id(cursor.getString(6));

        return orderCustomisationOption;
    }
}
