/*
 * Maps rows of the dish_customisations SQLite table to and from Dish_customisations objects over a
 * caller-supplied database handle. It follows the same save-then-read-back pattern as the other
 * table classes here: a replace-insert keyed by the model's id, then a query by that id. The
 * lookups differ in their filters. Some require is_active = 1 and is_deleted = 0 and sort by
 * sequence; others check only is_active. cursorToDishCustomisation reads columns 0 to 7 by
 * position, in create-statement order, where last_update comes before sequence.
 */
package com.zenmetec.eMenu.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenmetec.eMenu.model.Dish_customisations;

import java.util.ArrayList;
import java.util.List;

public class TableDishCustomisations {

    // Database table 
    public static final String TABLE_DISH_CUSTOMISATIONS = "dish_customisations";
    
    // Table Dish Customisations
    public static final String DISH_CUSTOMISATIONS_ID = "id";
    public static final String DISH_CUSTOMISATIONS_DISHID = "dish_id";
    public static final String DISH_CUSTOMISATIONS_SKUID = "sku_id";
    public static final String DISH_CUSTOMISATIONS_CUSTID = "cust_id";
    public static final String DISH_CUSTOMISATIONS_ISACTIVE = "is_active";
    public static final String DISH_CUSTOMISATIONS_LASTUPDATE = "last_update";
    public static final String DISH_CUSTOMISATIONS_SEQUENCE = "sequence";
    /**
     * This column is declared with no type, so SQLite gives it no type affinity and keeps the 1 or
     * 0 integers exactly as written. That is what lets the == 0 filters match.
     */
    public static final String DISH_CUSTOMISATIONS_DELETED = "is_deleted";
    
    // Database creation SQL statement - Dish Customisations
    public static final String DATABASE_CREATE_DISH_CUSTOMISATIONS = "create table "
            + TABLE_DISH_CUSTOMISATIONS
            + "("
            + DISH_CUSTOMISATIONS_ID + " integer primary key, "
            + DISH_CUSTOMISATIONS_DISHID + " integer, "
            + DISH_CUSTOMISATIONS_SKUID + " integer, "
            + DISH_CUSTOMISATIONS_CUSTID + " integer, "
            + DISH_CUSTOMISATIONS_ISACTIVE + " integer, "
            + DISH_CUSTOMISATIONS_LASTUPDATE + " integer, "
            + DISH_CUSTOMISATIONS_SEQUENCE + " integer, "
            + DISH_CUSTOMISATIONS_DELETED + " "
            + ");";
    
    /**
     * Caller-owned handle, used by every method; it is not opened or closed here.
     */
    private SQLiteDatabase database;

    public TableDishCustomisations(SQLiteDatabase db) {
        database = db;
    }
    
    /**
     * Projection for the read-back in saveDishCustomisation; its order must match the indexes in
     * cursorToDishCustomisation.
     */
    private String[] allDishCustomisationData = {  DISH_CUSTOMISATIONS_ID, DISH_CUSTOMISATIONS_DISHID, DISH_CUSTOMISATIONS_SKUID, DISH_CUSTOMISATIONS_CUSTID, DISH_CUSTOMISATIONS_ISACTIVE, DISH_CUSTOMISATIONS_LASTUPDATE, DISH_CUSTOMISATIONS_SEQUENCE, DISH_CUSTOMISATIONS_DELETED};


    //UPDATE if already exist
    public Dish_customisations saveDishCustomisation(Dish_customisations dish_customisations) {
        // Writes every column, including the model's id, then returns the row as stored.
        ContentValues values = new ContentValues();
        values.put(DISH_CUSTOMISATIONS_ID, dish_customisations.getId());
        values.put(DISH_CUSTOMISATIONS_DISHID, dish_customisations.getDish_id());
        values.put(DISH_CUSTOMISATIONS_SKUID, dish_customisations.getSku_id());
        values.put(DISH_CUSTOMISATIONS_CUSTID, dish_customisations.getCust_id());
        // Flags are stored as 1 or 0; only a stored 1 reads back as true.
        values.put(DISH_CUSTOMISATIONS_ISACTIVE, dish_customisations.is_active() == true ? 1 : 0);
        values.put(DISH_CUSTOMISATIONS_LASTUPDATE, dish_customisations.getLast_update());
        values.put(DISH_CUSTOMISATIONS_SEQUENCE, dish_customisations.getSequence());
        values.put(DISH_CUSTOMISATIONS_DELETED, dish_customisations.is_deleted() == true ? 1 : 0 );
        // id is an integer primary key, so a clash on id replaces the old row and the call returns
        // that id; -1 means the insert failed.
        long insertId = database.insertWithOnConflict(
                TABLE_DISH_CUSTOMISATIONS, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
        
        // On failure the values are applied as an update on the model's id, and that id is kept
        // for the read-back query.
        if( insertId == -1 ){
            // if insertion fail then update
            String whereclause = "id = ?";
            String[] whereArgs = new String[]{
                    String.valueOf(dish_customisations.getId())
            };
            database.update(TABLE_DISH_CUSTOMISATIONS, values, whereclause, whereArgs);
            insertId = dish_customisations.getId();
        }
        // Reads the row back by id so the caller gets the stored values.
        Cursor cursor = database.query(TABLE_DISH_CUSTOMISATIONS,
                allDishCustomisationData, DISH_CUSTOMISATIONS_ID + " = " + insertId, null,
                null, null, null);
        
        cursor.moveToFirst();
        Dish_customisations newDishCustomisations = cursorToDishCustomisation(cursor);
        cursor.close();
        return newDishCustomisations;
    } 

    /**
     * Returns every row with is_active = 1 in no set order. Rows marked deleted are not excluded
     * here, unlike the sku and cust lookups below.
     */
    public List<Dish_customisations> getAllDishCustomisatons() {
        List<Dish_customisations> dish_customisationsList = new ArrayList<Dish_customisations>();
        
        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_DISH_CUSTOMISATIONS + " WHERE " + DISH_CUSTOMISATIONS_ISACTIVE + " == 1" , null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Dish_customisations dish_customisations = cursorToDishCustomisation(cursor);
            dish_customisationsList.add(dish_customisations);
            cursor.moveToNext();
        }
        cursor.close();
        return dish_customisationsList;
    }

    /**
     * Returns active, non-deleted rows for one sku_id, sorted by sequence ascending. The list is
     * empty when nothing matches.
     */
    public List<Dish_customisations> getAllDishCustomisatonsBySkuId(int sku_id) {
        List<Dish_customisations> dish_customisationsList = new ArrayList<Dish_customisations>();

        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_DISH_CUSTOMISATIONS + " WHERE " + DISH_CUSTOMISATIONS_ISACTIVE + " == 1" + " AND " + DISH_CUSTOMISATIONS_DELETED + " == 0 AND " + DISH_CUSTOMISATIONS_SKUID + " = " + sku_id + " ORDER BY " + DISH_CUSTOMISATIONS_SEQUENCE + " ASC ", null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Dish_customisations dish_customisations = cursorToDishCustomisation(cursor);
            dish_customisationsList.add(dish_customisations);
            cursor.moveToNext();
        }
        cursor.close();
        return dish_customisationsList;
    }

    /**
     * Same filters and order as the sku lookup, but it matches cust_id.
     */
    public List<Dish_customisations> getAllDishCustomisatonsByCustId(int cust_id) {
        List<Dish_customisations> dish_customisationsList = new ArrayList<Dish_customisations>();

        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_DISH_CUSTOMISATIONS + " WHERE " + DISH_CUSTOMISATIONS_ISACTIVE + " == 1" + " AND " + DISH_CUSTOMISATIONS_DELETED + " == 0 AND " + DISH_CUSTOMISATIONS_CUSTID + " = " + cust_id + " ORDER BY " + DISH_CUSTOMISATIONS_SEQUENCE + " ASC ", null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Dish_customisations dish_customisations = cursorToDishCustomisation(cursor);
            dish_customisationsList.add(dish_customisations);
            cursor.moveToNext();
        }
        cursor.close();
        return dish_customisationsList;
    }

    /**
     * Single-row form: it checks only is_active and sku_id, not is_deleted. With several matches
     * the last one the cursor yields is returned, and with none a new, empty Dish_customisations
     * comes back.
     */
    public Dish_customisations getDishCustomisatonsBySkuId(int sku_id) {

        Dish_customisations dish_customisations = new Dish_customisations();
        
        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_DISH_CUSTOMISATIONS + " WHERE " + DISH_CUSTOMISATIONS_ISACTIVE + " == 1" + " AND " + DISH_CUSTOMISATIONS_SKUID + " = " + sku_id, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            dish_customisations = cursorToDishCustomisation(cursor);
            cursor.moveToNext();
        }
        cursor.close();
        return dish_customisations;
    }

    /**
     * Positions 5 and 6 are last_update (read as a long) and sequence, matching the create
     * statement; swapping them there would silently mix the two values.
     */
    private Dish_customisations cursorToDishCustomisation(Cursor cursor) {
        Dish_customisations dish_customisations = new Dish_customisations();
        dish_customisations.setId(cursor.getInt(0));
        dish_customisations.setDish_id(cursor.getInt(1));
        dish_customisations.setSku_id(cursor.getInt(2));
        dish_customisations.setCust_id(cursor.getInt(3));
        dish_customisations.setIs_active(cursor.getInt(4) == 1 ? true : false);
        dish_customisations.setLast_update(cursor.getLong(5));
        dish_customisations.setSequence(cursor.getInt(6));
        dish_customisations.setIs_deleted(cursor.getInt(7) == 1 ? true : false);
        return dish_customisations;
    }
    
    
    
}
