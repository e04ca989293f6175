/*
 * Converts SKUs between Sku objects and rows of the sku table. Ten price columns and priceOfTBP
 * are kept as text and parsed back to double on read, and the flags are kept as 1 or 0. saveSku
 * upserts a row and reads it back. Most readers return only active, non-deleted SKUs, either all
 * of them or those of one dish, or the cheapest SKU of a dish. getSkuById looks up a SKU by id
 * alone. Every reader goes through cursorToSku, which depends on the column order of
 * DATABASE_CREATE_SKU.
 */
package com.zenmetec.eMenu.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zenmetec.eMenu.model.Sku;

import java.util.ArrayList;
import java.util.List;

public class TableSKU {
    public static final String TABLE_SKU = "sku";
    public static final String SKU_ID = "id";
    public static final String SKU_DISHID = "dish_id";
    public static final String SKU_NAME = "sku_name";
    public static final String SKU_PRICE = "price";
    public static final String SKU_PRICE2 = "price2";
    public static final String SKU_PRICE3 = "price3";
    public static final String SKU_PRICE4 = "price4";
    public static final String SKU_PRICE5 = "price5";
    public static final String SKU_PRICE6 = "price6";
    public static final String SKU_PRICE7 = "price7";
    public static final String SKU_PRICE8 = "price8";
    public static final String SKU_PRICE9 = "price9";
    public static final String SKU_PRICE10 = "price10";
    public static final String SKU_SEQUENCE = "sequence";
    public static final String SKU_PLU = "plu";
    public static final String SKU_POSPLU = "pos_plu";
    public static final String SKU_ISACTIVE = "is_active";
    public static final String SKU_LASTUPDATE = "last_update";
    public static final String SKU_ISDELETED = "is_deleted";
    public static final String SKU_ISSELECTED = "is_selected";
    public static final String SKU_PRICEOFTBP = "priceOfTBP";
    public static final String SKU_REALMLIST_CUSTOMISATION = "customisations";
    public static final String SKU_REALMLIST_DISHCUSTOMISATION = "skuCustomisation";

    /**
     * The price columns are declared text. cursorToSku turns each one back into a number with
     * Double.parseDouble, and getAllPriceSkuByDishId casts price to DOUBLE so that it sorts as a
     * number.
     */
    public static final String DATABASE_CREATE_SKU =
            "create table " + TABLE_SKU + "(" + SKU_ID + " integer primary key, "
                    + SKU_DISHID + " integer, "
                    + SKU_NAME + " text, "
                    + SKU_PRICE + " text, "
                    + SKU_PRICE2 + " text, "
                    + SKU_PRICE3 + " text, "
                    + SKU_PRICE4 + " text, "
                    + SKU_PRICE5 + " text, "
                    + SKU_PRICE6 + " text, "
                    + SKU_PRICE7 + " text, "
                    + SKU_PRICE8 + " text, "
                    + SKU_PRICE9 + " text, "
                    + SKU_PRICE10 + " text, "
                    + SKU_SEQUENCE + " integer, "
                    + SKU_PLU + " text, "
                    + SKU_POSPLU + " text, "
                    + SKU_ISACTIVE + " integer, "
                    + SKU_LASTUPDATE + " integer, "
                    + SKU_ISDELETED + " integer, "
                    + SKU_ISSELECTED + " integer, "
                    + SKU_PRICEOFTBP + " text "
                    + ");";

    /**
     * Same order as the create statement. cursorToSku reads indexes 0 to 20 in this order, and the
     * "SELECT *" queries return the same order.
     */
    private String[] allSkuData = { SKU_ID, SKU_DISHID, SKU_NAME, SKU_PRICE, SKU_PRICE2, SKU_PRICE3, SKU_PRICE4, SKU_PRICE5, SKU_PRICE6, SKU_PRICE7, SKU_PRICE8, SKU_PRICE9,
            SKU_PRICE10, SKU_SEQUENCE, SKU_PLU, SKU_POSPLU, SKU_ISACTIVE, SKU_LASTUPDATE, SKU_ISDELETED, SKU_ISSELECTED, SKU_PRICEOFTBP};
    private SQLiteDatabase database;

    public TableSKU(SQLiteDatabase database){
        this.database       = database;
    }

    public Sku saveSku(Sku data) {
        ContentValues values = new ContentValues();
        values.put(SKU_ID, data.getId());
        values.put(SKU_DISHID, data.getDish_id());
        values.put(SKU_NAME, data.getSku_name());
        // Each price value goes into a text column. cursorToSku can only read the row back when
        // the stored text parses as a double.
        values.put(SKU_PRICE, data.getPrice());
        values.put(SKU_PRICE2, data.getPrice2());
        values.put(SKU_PRICE3, data.getPrice3());
        values.put(SKU_PRICE4, data.getPrice4());
        values.put(SKU_PRICE5, data.getPrice5());
        values.put(SKU_PRICE6, data.getPrice6());
        values.put(SKU_PRICE7, data.getPrice7());
        values.put(SKU_PRICE8, data.getPrice8());
        values.put(SKU_PRICE9, data.getPrice9());
        values.put(SKU_PRICE10, data.getPrice10());
        values.put(SKU_SEQUENCE, data.getSequence());
        values.put(SKU_PLU, data.getPlu());
        values.put(SKU_POSPLU, data.getPos_plu());
        // The three flags are written as 1 or 0, the values the reader filters compare against.
        values.put(SKU_ISACTIVE, data.is_active() ? 1 : 0);
        // last_update is stored as an integer and read back with getLong, so the full long value
        // is kept.
        values.put(SKU_LASTUPDATE, data.getLast_update());
        values.put(SKU_ISDELETED, data.is_deleted() ? 1 : 0);
        values.put(SKU_ISSELECTED, data.is_selected() ? 1 : 0);
        values.put(SKU_PRICEOFTBP, data.getPriceOfTBP());

        // CONFLICT_REPLACE overwrites any row with the same id. Since id is an integer primary
        // key, a successful insert returns the SKU id itself.
        long insertId = database.insertWithOnConflict(TABLE_SKU, null,
                values, SQLiteDatabase.CONFLICT_REPLACE);
        if (insertId == -1) {
            database.update(TABLE_SKU, values, SKU_ID + " = ?",
                    new String[] { String.valueOf(data.getId()) });
            insertId = data.getId();
        }

        // Queries by insertId, which holds the SKU's own id if the insert failed.
        Cursor cursor = database.query(TABLE_SKU,
                allSkuData, SKU_ID + " = " + insertId, null,
                null, null, null);
        cursor.moveToFirst();
        Sku newData = cursorToSku(cursor);
        cursor.close();
        Log.d("ContentValues", "Table Sku Successfull");
        return newData;
    }

    public List<Sku> getAllSku() {
        List<Sku> skuList = new ArrayList<Sku>();

        // Keeps only rows with is_active 1 and is_deleted 0. In SQLite "==" means the same as "=".
        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_SKU
                        + " WHERE " + SKU_ISACTIVE + " == " + 1
                        + " AND " + SKU_ISDELETED  + " == " + 0
                ,null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Sku data = cursorToSku(cursor);
            skuList.add(data);
            cursor.moveToNext();
        }
        // Make sure to close the cursor
        cursor.close();
        return skuList;
    }

    /**
     * Same active and non-deleted filter as getAllSku, narrowed to a single dish. A dish with no
     * such SKUs gives an empty list.
     */
    public List<Sku> getAllSkuByDishId(int dishId) {
        List<Sku> skuByDishIdList = new ArrayList<Sku>();

        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_SKU
                        + " WHERE " + SKU_ISACTIVE + " == " + 1
                        + " AND " + SKU_ISDELETED  + " == " + 0
                        + " AND " + SKU_DISHID + " = " + dishId
                ,null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Sku data = cursorToSku(cursor);
            skuByDishIdList.add(data);
            cursor.moveToNext();
        }
        // Make sure to close the cursor
        cursor.close();
        return skuByDishIdList;
    }

    /**
     * Casting makes the sort numeric. With prices "12", "9.5" and "10", a plain text sort would
     * put "10" first, while the cast puts 9.5 first. LIMIT 1 means the list holds at most one SKU,
     * the cheapest. When prices are equal, the query does not fix which SKU is returned.
     */
    public List<Sku> getAllPriceSkuByDishId(int dishId) {
        List<Sku> skuByDishIdList = new ArrayList<Sku>();

        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_SKU
                        + " WHERE " + SKU_ISACTIVE + " == " + 1
                        + " AND " + SKU_ISDELETED  + " == " + 0
                        + " AND " + SKU_DISHID + " = " + dishId
                        + " ORDER BY cast(" + SKU_PRICE + " as DOUBLE) ASC LIMIT 1"
                ,null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Sku data = cursorToSku(cursor);
            skuByDishIdList.add(data);
            cursor.moveToNext();
        }
        // Make sure to close the cursor
        cursor.close();
        return skuByDishIdList;
    }

    /**
     * Each pass overwrites the result, so the last matching row the cursor visits is returned. The
     * query has no ORDER BY, so with several SKUs the order is not fixed. When nothing matches,
     * the method returns a new, unfilled Sku rather than null.
     */
    public Sku getSkuByDishId(int dishId) {
        Sku skuByDishIdList = new Sku();

        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_SKU
                        + " WHERE " + SKU_ISACTIVE + " == " + 1
                        + " AND " + SKU_ISDELETED  + " == " + 0
                        + " AND " + SKU_DISHID + " = " + dishId
                ,null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
           skuByDishIdList = cursorToSku(cursor);
            cursor.moveToNext();
        }
        // Make sure to close the cursor
        cursor.close();
        return skuByDishIdList;
    }


    /**
     * The SKU with this id, or null when there is none.
     */
    public Sku getSkuById(int id) {
        // Stays null unless a row is found. Unlike the other readers, this query does not filter
        // on the active or deleted flags, so inactive or deleted SKUs are also returned.
        Sku sku = null;
        // The id is passed as a bound argument instead of being concatenated into the SQL.
        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_SKU
                        + " WHERE " + SKU_ID + " = ?"
                , new String[] { String.valueOf(id) });

        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {
            sku = cursorToSku(cursor);
        }
        cursor.close();
        return sku;
    }

    /**
     * Reads columns by position in schema order. Precondition: each of the ten price columns and
     * priceOfTBP must hold text that Double.parseDouble accepts.
     */
    private Sku cursorToSku(Cursor cursor) {
        Sku data = new Sku();
        data.setId(cursor.getInt(0));
        data.setDish_id(cursor.getInt(1));
        data.setSku_name(cursor.getString(2));
        data.setPrice(Double.parseDouble(cursor.getString(3)));
        data.setPrice2(Double.parseDouble(cursor.getString(4)));
        data.setPrice3(Double.parseDouble(cursor.getString(5)));
        data.setPrice4(Double.parseDouble(cursor.getString(6)));
        data.setPrice5(Double.parseDouble(cursor.getString(7)));
        data.setPrice6(Double.parseDouble(cursor.getString(8)));
        data.setPrice7(Double.parseDouble(cursor.getString(9)));
        data.setPrice8(Double.parseDouble(cursor.getString(10)));
        data.setPrice9(Double.parseDouble(cursor.getString(11)));
        data.setPrice10(Double.parseDouble(cursor.getString(12)));
        data.setSequence(cursor.getInt(13));
        data.setPlu(cursor.getString(14));
        data.setPos_plu(cursor.getString(15));
        data.setIs_active(cursor.getInt(16) == 1);
        data.setLast_update(cursor.getLong(17));
        data.setIs_deleted(cursor.getInt(18) == 1);
        // A flag counts as true only when the stored value is exactly 1.
        data.setIs_selected(cursor.getInt(19) ==1);
        data.setPriceOfTBP(Double.parseDouble(cursor.getString(20)));
        return data;
    }
}
