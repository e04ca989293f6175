/*
 * Maps rows of the dish_category SQLite table to and from Dish_categories objects, using a
 * database handle supplied by the caller. The column order in the create statement, the
 * allDishCategoryData projection and the positional reads in cursorToDishCategories (indexes 0 to
 * 9) all line up, so a column added or moved must change all three together. saveDishCategory
 * writes a row keyed by the model's own id and reads it back. The lookups return rows not marked
 * deleted, filtered on one id column. Booleans are stored as integers 1 or 0.
 */
package com.zenmetec.eMenu.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zenmetec.eMenu.model.Dish_categories;

import java.util.ArrayList;
import java.util.List;

public class TableDishCategory {
    
    // Database table 
    public static final String TABLE_DISH_CATEGORY = "dish_category";
    
    // Table dish_category
    public static final String DISH_CATEGORY_ID = "id";
    public static final String DISH_CATEGORY_DISHID = "dish_id";
    public static final String DISH_CATEGORY_CATEGORYID = "category_id";
    public static final String DISH_CATEGORY_SUBCATEGORYID = "sub_category_id";
    public static final String DISH_CATEGORY_SUBSUBCATEGORYID = "sub_sub_category_id";
    public static final String DISH_CATEGORY_SEQUENCE= "sequence";
    public static final String DISH_CATEGORY_ISACTIVE = "is_active";
    public static final String DISH_CATEGORY_ISDELETED = "is_deleted";
    public static final String DISH_CATEGORY_LASTUPDATE = "last_update";
    public static final String DISH_CATEGORY_MAINCATEGORY = "main_category";

    
    // Database creation SQL statement - Dish Category
    public static final String DATABASE_CREATE_DISH_CATEGORY = "create table "
            + TABLE_DISH_CATEGORY
            + "("
            + DISH_CATEGORY_ID + " integer primary key, "
            + DISH_CATEGORY_DISHID + " integer, "
            + DISH_CATEGORY_CATEGORYID + " integer, "
            + DISH_CATEGORY_SUBCATEGORYID + " integer, "
            + DISH_CATEGORY_SUBSUBCATEGORYID + " integer, "
            + DISH_CATEGORY_SEQUENCE + " integer, "
            + DISH_CATEGORY_ISACTIVE + " integer, "
            + DISH_CATEGORY_ISDELETED + " integer, "
            + DISH_CATEGORY_LASTUPDATE + " integer, "
            + DISH_CATEGORY_MAINCATEGORY + " integer "
            + ");";
    
    /**
     * Handle given to the constructor; this class never opens or closes it, so its lifetime
     * belongs to the caller.
     */
    private SQLiteDatabase database;

    public TableDishCategory(SQLiteDatabase db) {
        database = db;
    }
    
    /**
     * Projection used only for the read-back in saveDishCategory; its order must match the indexes
     * read in cursorToDishCategories.
     */
    private String[] allDishCategoryData = { DISH_CATEGORY_ID, DISH_CATEGORY_DISHID, DISH_CATEGORY_CATEGORYID, DISH_CATEGORY_SUBCATEGORYID, DISH_CATEGORY_SUBSUBCATEGORYID, DISH_CATEGORY_SEQUENCE, DISH_CATEGORY_ISACTIVE, DISH_CATEGORY_ISDELETED, DISH_CATEGORY_LASTUPDATE, DISH_CATEGORY_MAINCATEGORY};


    //UPDATE if already exist
    public Dish_categories saveDishCategory(Dish_categories dish_categories) {
        // The id is written explicitly, so the row key comes from the model rather than from
        // SQLite.
        ContentValues values = new ContentValues();
        values.put(DISH_CATEGORY_ID, dish_categories.getId());
        values.put(DISH_CATEGORY_DISHID, dish_categories.getDish_id());
        values.put(DISH_CATEGORY_CATEGORYID, dish_categories.getCategory_id());
        values.put(DISH_CATEGORY_SUBCATEGORYID, dish_categories.getSub_category_id());
        values.put(DISH_CATEGORY_SUBSUBCATEGORYID, dish_categories.getSub_sub_category_id());
        values.put(DISH_CATEGORY_SEQUENCE, dish_categories.getSequence() );
        // Stored as 1 or 0; the reader treats only 1 as true, so any other stored number reads
        // back as false.
        values.put(DISH_CATEGORY_ISACTIVE, dish_categories.is_active() == true ? 1 : 0 );
        values.put(DISH_CATEGORY_ISDELETED, dish_categories.is_deleted() == true ? 1 : 0 );
        values.put(DISH_CATEGORY_LASTUPDATE, dish_categories.getLast_update() );
        values.put(DISH_CATEGORY_MAINCATEGORY, dish_categories.getMain_category() );
        
        // Because id is an integer primary key, it is the rowid, and CONFLICT_REPLACE deletes any
        // row with the same id before inserting. A successful call therefore returns that id, and
        // a failure returns -1.
        long insertId = database.insertWithOnConflict(TABLE_DISH_CATEGORY, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
        
        // When the insert reports -1, the same values are applied as an update on the model's id,
        // and that id is used for the read-back.
        if( insertId == -1 ){
            // if insertion fail then update
            String whereclause = "id = ?";
            String[] whereArgs = new String[]{
                    String.valueOf(dish_categories.getId())
            };
            database.update(TABLE_DISH_CATEGORY, values, whereclause, whereArgs);
            insertId = dish_categories.getId();
        }
        
        // Reads the stored row back by id, so the returned object holds what the table now
        // contains, for example a flag normalised to 1 or 0.
        Cursor cursor = database.query(TABLE_DISH_CATEGORY,
                allDishCategoryData, DISH_CATEGORY_ID + " = " + insertId, null,
                null, null, null);
        
        cursor.moveToFirst();
        Dish_categories newDishCategories = cursorToDishCategories(cursor);
        cursor.close();

        Log.d("ContentValues", "Table Dish_categories Successfull");

        return newDishCategories;
    } 

    /**
     * Returns rows with category_id equal to the argument that are not deleted, sorted by sequence
     * ascending; inactive rows are still included. With no match, moveToFirst leaves the cursor
     * after the last row, so the loop never runs and the list is empty.
     */
    public List<Dish_categories> getAllDishCategoriesByCatId(int categoryId) {
        List<Dish_categories> dish_categoriesList = new ArrayList<Dish_categories>();
        
        // The int is concatenated into the SQL directly; as a number it needs no quoting.
        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_DISH_CATEGORY + " WHERE "  + " is_deleted" + " == 0 AND " +  DISH_CATEGORY_CATEGORYID + " = " + categoryId + " ORDER BY "
            + DISH_CATEGORY_SEQUENCE + " ASC " , null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Dish_categories dish_categories = cursorToDishCategories(cursor);
            dish_categoriesList.add(dish_categories);
            cursor.moveToNext();
        }
        cursor.close();
        return dish_categoriesList;
    }

    /**
     * Same rule as the category lookup, but it matches sub_category_id.
     */
    public List<Dish_categories> getAllDishSubCategoriesByCatId(int sub_category_id) {
        List<Dish_categories> dish_categoriesList = new ArrayList<Dish_categories>();

        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_DISH_CATEGORY + " WHERE "  + " is_deleted" + " == 0 AND " +  DISH_CATEGORY_SUBCATEGORYID + " = " + sub_category_id + " ORDER BY "
                + DISH_CATEGORY_SEQUENCE + " ASC " , null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Dish_categories dish_categories = cursorToDishCategories(cursor);
            dish_categoriesList.add(dish_categories);
            cursor.moveToNext();
        }
        cursor.close();
        return dish_categoriesList;
    }

    /**
     * Same as the sub-category lookup, matching on sub_sub_category_id.
     */
    public List<Dish_categories> getAllDishSubSubCategoriesByCatId(int sub_sub_category_id) {
        List<Dish_categories> dish_categoriesList = new ArrayList<Dish_categories>();

        // The id is passed as a bound argument rather than concatenated; it matches the same rows.
        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_DISH_CATEGORY + " WHERE "  + " is_deleted" + " == 0 AND " +  DISH_CATEGORY_SUBSUBCATEGORYID + " = ? ORDER BY "
                + DISH_CATEGORY_SEQUENCE + " ASC " , new String[] { String.valueOf(sub_sub_category_id) });

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Dish_categories dish_categories = cursorToDishCategories(cursor);
            dish_categoriesList.add(dish_categories);
            cursor.moveToNext();
        }
        cursor.close();
        return dish_categoriesList;
    }

    /**
     * Returns a new, empty Dish_categories when no non-deleted row has this dish_id. With several
     * matches the loop overwrites the result each time, so the last row the cursor yields wins,
     * and with no ORDER BY that row is whatever SQLite returns last.
     */
    public Dish_categories getDishCategoryByDishId(int dishId) {

        Dish_categories dish_categories = new Dish_categories();
        
        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_DISH_CATEGORY + " WHERE " + "is_deleted" + " == 0 AND " + DISH_CATEGORY_DISHID + " = " + dishId , null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            if( cursor != null && cursor.getCount() > 0 ){
                dish_categories = cursorToDishCategories(cursor);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return dish_categories;
    }
    
    /**
     * Reads the current cursor row by position, so it relies on SELECT * returning columns in
     * create-statement order. last_update is read as a long; the two flags are true only when the
     * stored value is 1.
     */
    private Dish_categories cursorToDishCategories(Cursor cursor) {
        Dish_categories dish_categories = new Dish_categories();
        dish_categories.setId(cursor.getInt(0));
        dish_categories.setDish_id(cursor.getInt(1));
        dish_categories.setCategory_id(cursor.getInt(2));
        dish_categories.setSub_category_id(cursor.getInt(3));
        dish_categories.setSub_sub_category_id(cursor.getInt(4));
        dish_categories.setSequence(cursor.getInt(5));
        dish_categories.setIs_active(cursor.getInt(6) == 1 ? true : false);
        dish_categories.setIs_deleted(cursor.getInt(7) == 1 ? true : false);
        dish_categories.setLast_update(cursor.getLong(8));
        dish_categories.setMain_category(cursor.getInt(9));
        return dish_categories;
    }
    
}
