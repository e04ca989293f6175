/*
 * Keeps a working copy of customisation option selections in the temp_customisation_option SQLite
 * table, using a database handle supplied by the caller. Rows are written through
 * saveCustomisatonOptionTemp, which upserts by option id and then reads the stored row back. The
 * update methods change only the quantity or the selected flag of one row. Queries filter by dish,
 * option id, type, cart flag, order id or position, and every read goes through
 * cursorToCustomisationOptionTemp to turn a cursor row into a model object. The delete methods
 * clear rows by dish and cart flag, by cart flag alone, or all at once.
 */
package com.zenmetec.eMenu.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zenmetec.eMenu.model.Customisation_option_temp;

import java.util.ArrayList;
import java.util.List;

/**
 * Owns no connection of its own; each instance works on the SQLiteDatabase it was built with, so
 * opening and closing stay with the caller.
 */
public class TableCustomisationOptionTemp {

    private SQLiteDatabase database;

    public static final String TABLE_CUSTOMISATION_OPTION_TEMP = "temp_customisation_option";
    /**
     * This column order fixes the positions cursorToCustomisationOptionTemp reads from SELECT *
     * results: id 0, order id 1, name 2, dish 3, type 4, quantity 5, selected 6, cart flag 7,
     * position 8, price 9. Inserting or reordering a column shifts those indices. temp_option_id
     * is the primary key, so at most one row exists per option id.
     */
    public static final String DATABASE_CREATE_CUSTOMISATION_OPTION_TEMP = "create table temp_customisation_option(" +
            "temp_option_id integer primary key , " +
            "order_id integer, " +
            "temp_option_name text, " +
            "temp_dish_id integer, " +
            "temp_type_id integer, " +
            "temp_selected_qty integer, " +
            "temp_is_selected integer, " +
            "temp_is_order_cart integer, " +
            "temp_position integer, " +
            "temp_price text);";

    public static final String CUSTOMISATION_OPTION_ID_TEMP ="temp_option_id";
    public static final String CUSTOMISATION_ORDER_ID_TEMP ="order_id";
    public static final String CUSTOMISATION_OPTION_NAME_TEMP = "temp_option_name";
    public static final String CUSTOMISATION_DISH_ID_TEMP = "temp_dish_id";
    public static final String CUSTOMISATION_TYPE_TEMP ="temp_type_id";
    public static final String CUSTOMISATION_OPTION_SELECTEDQUANTITY_TEMP ="temp_selected_qty";
    public static final String CUSTOMISATION_OPTION_IS_SELECTED_TEMP= "temp_is_selected";
    public static final String CUSTOMISATION_OPTION_POSITION_TEMP = "temp_position";
    public static final String CUSTOMISATION_OPTION_ORDER_CART_TEMP = "temp_is_order_cart";
    public static final String CUSTOMISATION_OPTION_PRICE_TEMP = "temp_price";

    /**
     * Projection used by saveCustomisatonOptionTemp when it reads a row back. Here the name sits
     * at index 1 and the order id at index 2, the reverse of the table order, which is why the
     * mapper reads those two by column name. Every other column has the same index in both orders.
     */
    private String[] allCustomisationOptionTempData= { CUSTOMISATION_OPTION_ID_TEMP, CUSTOMISATION_OPTION_NAME_TEMP,
            CUSTOMISATION_ORDER_ID_TEMP,
            CUSTOMISATION_DISH_ID_TEMP,
            CUSTOMISATION_TYPE_TEMP,
            CUSTOMISATION_OPTION_SELECTEDQUANTITY_TEMP,
            CUSTOMISATION_OPTION_IS_SELECTED_TEMP,
            CUSTOMISATION_OPTION_ORDER_CART_TEMP,
            CUSTOMISATION_OPTION_POSITION_TEMP,
            CUSTOMISATION_OPTION_PRICE_TEMP};

    public TableCustomisationOptionTemp(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Upserts one option row keyed by its option id and returns a new object built from what the
     * database now holds. CONFLICT_REPLACE drops any row with the same id and inserts the new
     * values. Only if that insert reports -1 does the method fall back to an update by id, reusing
     * the caller's id for the read-back.
     */
    public Customisation_option_temp saveCustomisatonOptionTemp(Customisation_option_temp customisation_option_temp){
        ContentValues values= new ContentValues();
        values.put(CUSTOMISATION_OPTION_ID_TEMP, customisation_option_temp.getOption_id());
        values.put(CUSTOMISATION_OPTION_NAME_TEMP, customisation_option_temp.getOption_name());
        values.put(CUSTOMISATION_ORDER_ID_TEMP, customisation_option_temp.getOrder_id());
        values.put(CUSTOMISATION_DISH_ID_TEMP, customisation_option_temp.getDish_id());
        values.put(CUSTOMISATION_TYPE_TEMP, customisation_option_temp.getType());
        values.put(CUSTOMISATION_OPTION_SELECTEDQUANTITY_TEMP, customisation_option_temp.getSelected_qty());
        // The boolean goes in as a ContentValues Boolean, which SQLite stores as 1 or 0; the
        // mapper turns it back with getInt(6) == 1.
        values.put(CUSTOMISATION_OPTION_IS_SELECTED_TEMP, customisation_option_temp.isSelected());
        values.put(CUSTOMISATION_OPTION_ORDER_CART_TEMP, customisation_option_temp.getOrderCart());
        values.put(CUSTOMISATION_OPTION_POSITION_TEMP, customisation_option_temp.getPosition());
        // The price is later read back with Double.parseDouble, so whatever is stored here must
        // come back as text that parseDouble accepts.
        values.put(CUSTOMISATION_OPTION_PRICE_TEMP, customisation_option_temp.getTotalPrice());
        long insertId = database.insertWithOnConflict(TABLE_CUSTOMISATION_OPTION_TEMP,null, values, SQLiteDatabase.CONFLICT_REPLACE);
        if (insertId == -1) {
            database.update(TABLE_CUSTOMISATION_OPTION_TEMP, values, CUSTOMISATION_OPTION_ID_TEMP + " = ?", new String[]{String.valueOf(customisation_option_temp.getOption_id())});
            insertId = customisation_option_temp.getOption_id();
        }
        // The read-back assumes the row exists. On an empty cursor moveToFirst leaves no current
        // row, and the mapper's getInt calls would throw.
        Cursor cursor = database.query(TABLE_CUSTOMISATION_OPTION_TEMP, allCustomisationOptionTempData,
                CUSTOMISATION_OPTION_ID_TEMP + " = " + insertId, null, null, null, null);
        cursor.moveToFirst();
        Customisation_option_temp newCustomisationOptionTemp = cursorToCustomisationOptionTemp(cursor);
        cursor.close();
        Log.d(ContentValues.TAG, "Table cursorToCustomisations Successfull");
        return newCustomisationOptionTemp;
    }

    /**
     * Removes every option row for one dish within the given cart flag group. The dish id is
     * wrapped in quotes, but SQLite applies the column's integer affinity to the text, so '12'
     * still matches a stored 12.
     */
    public void delete(int dish_id, int is_order_cart){
        database.execSQL("DELETE FROM " + TABLE_CUSTOMISATION_OPTION_TEMP + " WHERE " + CUSTOMISATION_DISH_ID_TEMP + " = '" +
                dish_id + "'" + " AND " + CUSTOMISATION_OPTION_ORDER_CART_TEMP + " = " + is_order_cart);
    }

    /**
     * Clears all rows with one cart flag value, whatever their dish or order; for example, passing
     * 1 removes every row stored with temp_is_order_cart 1.
     */
    public void deleteByOrder(int is_order_cart){
        database.execSQL("DELETE FROM " + TABLE_CUSTOMISATION_OPTION_TEMP + " WHERE " +
                CUSTOMISATION_OPTION_ORDER_CART_TEMP + " = " +
                is_order_cart);
    }

    /**
     * Empties the table. Any exception from execSQL is caught and discarded, so a caller cannot
     * tell whether rows were removed.
     */
    public void deleteAll(){
        try {
            database.execSQL("DELETE FROM " + TABLE_CUSTOMISATION_OPTION_TEMP);
        }catch (Exception e){

        }
    }

    /**
     * Matches dish, option id and type together. Because option id is the primary key, the list
     * holds zero or one element.
     */
    public List<Customisation_option_temp> getAllCustomisatonOptionByDishId(int dish_id, int optionID, int customizationID) {
        List<Customisation_option_temp> customisationOptions = new ArrayList<>();
        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_CUSTOMISATION_OPTION_TEMP
                + " WHERE "
                + " " + CUSTOMISATION_DISH_ID_TEMP + " = " + dish_id
                + " AND " + CUSTOMISATION_OPTION_ID_TEMP + " = " + optionID
                + " AND " + CUSTOMISATION_TYPE_TEMP + " = " + customizationID , null);
        // On an empty result, moveToFirst leaves the cursor after the last row, so the loop body
        // never runs and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Customisation_option_temp customisations= cursorToCustomisationOptionTemp(cursor);
            customisationOptions.add(customisations);
            cursor.moveToNext();
        }
        cursor.close();
        return customisationOptions;
    }

    /**
     * Filters on temp_option_id alone, comparing it with customizationID. Since that column is the
     * primary key, the list has zero or one element.
     */
    public List<Customisation_option_temp> getAllCustomisatonOptionByDishId2(int customizationID, int dishID) {
        List<Customisation_option_temp> customisationOptions = new ArrayList<>();
        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_CUSTOMISATION_OPTION_TEMP
                + " WHERE "
                + " " + CUSTOMISATION_OPTION_ID_TEMP + " = " + customizationID, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Customisation_option_temp customisations= cursorToCustomisationOptionTemp(cursor);
            customisationOptions.add(customisations);
            cursor.moveToNext();
        }
        cursor.close();
        return customisationOptions;
    }

    /**
     * Loads the options saved for one dish of one order within a cart flag group; for example,
     * dish 7, cart flag 1 and order 3 returns every row holding all three values.
     */
    public List<Customisation_option_temp> getAllCustomisatonOptionByEdit(int dish_id, int is_order_cart, int order_id) {
        List<Customisation_option_temp> customisationOptions = new ArrayList<>();
        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_CUSTOMISATION_OPTION_TEMP
                + " WHERE "
                + " " + CUSTOMISATION_DISH_ID_TEMP + " = " + dish_id
                + " AND " + CUSTOMISATION_OPTION_ORDER_CART_TEMP + " = " + is_order_cart
                + " AND " + CUSTOMISATION_ORDER_ID_TEMP + " = " + order_id, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Customisation_option_temp customisations= cursorToCustomisationOptionTemp(cursor);
            customisationOptions.add(customisations);
            cursor.moveToNext();
        }
        cursor.close();
        return customisationOptions;
    }

    /**
     * Returns the matching row, or a new empty Customisation_option_temp when none matches, so
     * callers never receive null. The loop keeps the last row it reads, but option id is the
     * primary key, so at most one row can match.
     */
    public Customisation_option_temp getCustomisatonOptionByDishId(int dish_id, int optionID) {
        Customisation_option_temp customisationOptions = new Customisation_option_temp();
        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_CUSTOMISATION_OPTION_TEMP
                + " WHERE "
                + " " + CUSTOMISATION_DISH_ID_TEMP + " = " + dish_id
                + " AND " + CUSTOMISATION_OPTION_ID_TEMP + " = " + optionID , null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            customisationOptions= cursorToCustomisationOptionTemp(cursor);
            cursor.moveToNext();
        }
        cursor.close();
        return customisationOptions;
    }

    /**
     * Returns every row in the table, unfiltered and in whatever order SQLite yields them, since
     * there is no ORDER BY.
     */
    public List<Customisation_option_temp> getAllCustomisatonOption() {
        List<Customisation_option_temp> customisationOptions = new ArrayList<>();
        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_CUSTOMISATION_OPTION_TEMP, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Customisation_option_temp customisations= cursorToCustomisationOptionTemp(cursor);
            customisationOptions.add(customisations);
            cursor.moveToNext();
        }
        cursor.close();
        return customisationOptions;
    }

    /**
     * Filters on temp_position alone. Position is not unique, so rows from different dishes or
     * orders that share a position come back together.
     */
    public List<Customisation_option_temp> getAllCustomisatonOptionByPosition(int position) {
        List<Customisation_option_temp> customisationOptions = new ArrayList<>();
        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_CUSTOMISATION_OPTION_TEMP + " WHERE " + CUSTOMISATION_OPTION_POSITION_TEMP + " = " + position , null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Customisation_option_temp customisations= cursorToCustomisationOptionTemp(cursor);
            customisationOptions.add(customisations);
            cursor.moveToNext();
        }
        cursor.close();
        return customisationOptions;
    }

    /**
     * Uses the same empty-object fallback as getCustomisatonOptionByDishId, keyed only by option
     * id.
     */
    public Customisation_option_temp getAllCustomisatonOptionByOptionId(int optionID) {
        Customisation_option_temp customisationOptions = new Customisation_option_temp();
        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_CUSTOMISATION_OPTION_TEMP + " WHERE " + CUSTOMISATION_OPTION_ID_TEMP + " = " + optionID , null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            customisationOptions= cursorToCustomisationOptionTemp(cursor);
            cursor.moveToNext();
        }
        cursor.close();
        return customisationOptions;
    }

    /**
     * A quantity of 0 is ignored and leaves the stored quantity unchanged. The method returns true
     * whether or not a row was updated.
     */
    public boolean updateQuantityByOptionID(int optionId, int qty) {
        if(qty != 0){
            ContentValues values = new ContentValues();;
            values.put(CUSTOMISATION_OPTION_SELECTEDQUANTITY_TEMP, qty);
            database.update(TABLE_CUSTOMISATION_OPTION_TEMP, values,
                    CUSTOMISATION_OPTION_ID_TEMP + "=?", new String[]{String.valueOf(optionId)});
        }
        return  true;
    }

    /**
     * Unlike updateQuantityByOptionID, this writes any quantity, including 0, so it can reset a
     * row's count. It returns true even when no row has the given id.
     */
    public boolean updateQuantityByOptionIDs(int optionId, int qty) {
        ContentValues values = new ContentValues();;
        values.put(CUSTOMISATION_OPTION_SELECTEDQUANTITY_TEMP, qty);
        database.update(TABLE_CUSTOMISATION_OPTION_TEMP, values,
                CUSTOMISATION_OPTION_ID_TEMP + "=?", new String[]{String.valueOf(optionId)});
        return  true;
    }

    /**
     * Stores the flag as 1 or 0 on the row with the given option id; the return value is always
     * true.
     */
    public boolean updateIsSelectedByOptionIDs(int optionId, boolean isSelected) {
        ContentValues values = new ContentValues();;
        values.put(CUSTOMISATION_OPTION_IS_SELECTED_TEMP, isSelected);
        database.update(TABLE_CUSTOMISATION_OPTION_TEMP, values,
                CUSTOMISATION_OPTION_ID_TEMP + "=?", new String[]{String.valueOf(optionId)});
        return  true;
    }

    /**
     * This overload filters on dish id alone and returns every option row stored for that dish,
     * across all orders, types and cart flags.
     */
    public List<Customisation_option_temp> getAllCustomisatonOptionByDishId2(int dish_id) {
        List<Customisation_option_temp> customisationOptions = new ArrayList<>();
        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_CUSTOMISATION_OPTION_TEMP
                + " WHERE "
                + " " + CUSTOMISATION_DISH_ID_TEMP + " = " + dish_id , null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Customisation_option_temp customisations= cursorToCustomisationOptionTemp(cursor);
            customisationOptions.add(customisations);
            cursor.moveToNext();
        }
        cursor.close();
        return customisationOptions;
    }

    /**
     * Maps the cursor's current row to a model. Most columns are read by position, which fits both
     * SELECT * and the save projection; name and order id are looked up by column name because
     * their positions differ between those two orders. A null price, or one that is not numeric
     * text, makes Double.parseDouble throw.
     */
    private Customisation_option_temp cursorToCustomisationOptionTemp(Cursor cursor) {
        Customisation_option_temp customisations= new Customisation_option_temp();
        customisations.setOption_id(cursor.getInt(0));
        customisations.setOption_name(cursor.getString(cursor.getColumnIndex(CUSTOMISATION_OPTION_NAME_TEMP)));
        customisations.setOrder_id(cursor.getInt(cursor.getColumnIndex(CUSTOMISATION_ORDER_ID_TEMP)));
        customisations.setDish_id(cursor.getInt(3));
        customisations.setType(cursor.getInt(4));
        customisations.setSelected_qty(cursor.getInt(5));
        customisations.setSelected(cursor.getInt(6)==1);
        customisations.setOrderCart(cursor.getInt(7));
        customisations.setPosition(cursor.getInt(8));
        customisations.setTotalPrice(Double.parseDouble(cursor.getString(9)));
        return customisations;
    }
}
