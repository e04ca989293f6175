/*
 * Maps Category objects to and from a SQLite category table: the create statement defines the
 * table, save and update write every field through ContentValues and then read the stored row
 * back, and the query methods return active, non-deleted rows filtered by level and by id or
 * parent id. Every read goes through cursorToCategory, which reads columns by position. The
 * projection array, the create statement and that method must therefore keep the same column
 * order. The SQLiteDatabase comes from the caller and is not opened or closed here, but each
 * method closes the cursors it opens.
 */
package com.zenmetec.eMenu.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zenmetec.eMenu.common.Constants;
import com.zenmetec.eMenu.model.Category;

import java.util.ArrayList;
import java.util.List;

public class TableCategory {

    /**
     * Column names shared by the create statement, the ContentValues keys and the projection.
     * Renaming one here changes the name in all three, but existing databases keep the old column.
     */
    public static final  String TABLE_CATEGORY = "category";
    public static final  String CATEGORY_ID = "category_id";
    public static final  String CATEGORY_NAME = "category_name";
    public static final  String CATEGORY_PARENT_ID = "parent_id";
    public static final  String CATEGORY_LEVEL = "level";
    public static final  String CATEGORY_IMAGE = "image";
    public static final  String CATEGORY_IS_ACTIVE = "is_active";
    public static final  String CATEGORY_SEQUENCE = "sequence";
    public static final  String CATEGORY_LAST_UDPATE = "last_update";
    public static final  String CATEGORY_IS_DELETED = "is_deleted";
    public static final  String CATEGORY_DESCRIPTION_HEADER = "description_header";
    public static final  String CATEGORY_DISHES_PER_PAGE = "dishes_per_page";
    public static final  String CATEGORY_DISPLAY_MODE = "display_mode";
    public static final  String CATEGORY_FOLDER_IMAGE = "folder_image";
    public static final  String CATEGORY_SHOULD_DISPLAY = "should_display";

    /**
     * Because category_id is declared "integer primary key", it aliases SQLite's rowid, so the row
     * id returned by an insert is the category id itself. Under SQLite's affinity rules the "long"
     * type gets numeric affinity. Flags are stored as integers 1 or 0.
     */
    public static final String DATABASE_CREATE_CATEGORY = "create table " + TABLE_CATEGORY + "("
            + CATEGORY_ID  + " integer primary key, "
            + CATEGORY_NAME + " text, "
            + CATEGORY_PARENT_ID + " integer, "
            + CATEGORY_LEVEL + " integer, "
            + CATEGORY_IMAGE + " text, "
            + CATEGORY_IS_ACTIVE + " integer, "
            + CATEGORY_SEQUENCE + " long, "
            + CATEGORY_LAST_UDPATE + " long, "
            + CATEGORY_IS_DELETED + " integer, "
            + CATEGORY_DESCRIPTION_HEADER + " text, "
            + CATEGORY_DISHES_PER_PAGE + " text, "
            + CATEGORY_DISPLAY_MODE + " integer, "
            + CATEGORY_FOLDER_IMAGE + " text, "
            + CATEGORY_SHOULD_DISPLAY + " integer "
            + ");";

    private SQLiteDatabase database;
    /**
     * The projection order matches the create statement order, because cursorToCategory reads by
     * index: 0 is the id, 13 is should_display. Any inserted or moved entry must be mirrored in
     * both places.
     */
    private String[] categoryData = {   CATEGORY_ID,
                                        CATEGORY_NAME,
                                        CATEGORY_PARENT_ID,
                                        CATEGORY_LEVEL,
                                        CATEGORY_IMAGE,
                                        CATEGORY_IS_ACTIVE,
                                        CATEGORY_SEQUENCE,
                                        CATEGORY_LAST_UDPATE,
                                        CATEGORY_IS_DELETED,
                                        CATEGORY_DESCRIPTION_HEADER,
                                        CATEGORY_DISHES_PER_PAGE,
                                        CATEGORY_DISPLAY_MODE,
                                        CATEGORY_FOLDER_IMAGE,
                                        CATEGORY_SHOULD_DISPLAY };

    /**
     * Holds a caller-supplied open database, which every method below uses directly.
     */
    public TableCategory(SQLiteDatabase database){
        this.database = database;
    }

    /**
     * Writes all fourteen fields and returns the row as re-read from the table rather than the
     * argument. The result is null if no row with that id can be found afterwards.
     */
    public Category saveCategory(Category category) {
        ContentValues values = new ContentValues();
        values.put(CATEGORY_ID, category.getCategory_id());
        values.put(CATEGORY_NAME, category.getCategory_name());
        values.put(CATEGORY_PARENT_ID, category.getParent_id());
        values.put(CATEGORY_LEVEL, category.getLevel());
        values.put(CATEGORY_IMAGE, category.getImage());
        values.put(CATEGORY_IS_ACTIVE, category.is_active() ? 1 : 0);
        values.put(CATEGORY_SEQUENCE, category.getSequence());
        values.put(CATEGORY_LAST_UDPATE, category.getLast_update());
        values.put(CATEGORY_IS_DELETED, category.is_deleted() ? 1 : 0);
        values.put(CATEGORY_DESCRIPTION_HEADER, category.getDescription_header());
        values.put(CATEGORY_DISHES_PER_PAGE, category.getDishes_per_page());
        values.put(CATEGORY_DISPLAY_MODE, category.getDisplay_mode());
        values.put(CATEGORY_FOLDER_IMAGE, category.getFolder_image());
        values.put(CATEGORY_SHOULD_DISPLAY, category.isShould_display() ? 1 : 0);
        // With CONFLICT_REPLACE, an existing row with the same category_id is deleted and the new
        // one inserted, so fields are replaced wholesale, not merged. Saving id 12 returns
        // insertId 12.
        long insertId = database.insertWithOnConflict(TABLE_CATEGORY, null, values, SQLiteDatabase.CONFLICT_REPLACE);

        // The insert returns -1 on error. The update then overwrites the row with that id, and
        // insertId is set to the category id so the read-back targets the same row. If no such row
        // exists, nothing changes and the result is null.
        if(insertId == -1){
            database.update(TABLE_CATEGORY,
                    values,
                    CATEGORY_ID + " = ?",
                    new String[]{String.valueOf(category.getCategory_id())});
            insertId = category.getCategory_id();
        }
        Log.d("ContentValues", " insert Category Id " + insertId + ". Name: " + category.getCategory_name() );
        // The lookup uses insertId, which holds the category's own id if the insert failed.
        Cursor cursor = database.query(TABLE_CATEGORY,
                categoryData, CATEGORY_ID + " = " + insertId, null,
                null, null, null);

        cursor.moveToFirst();
        Category newCategory = null;
        // newCategory stays null when the read-back finds no row.
        if(cursor!=null&& cursor.getCount()>0){
            newCategory = cursorToCategory(cursor);
        }

        cursor.close();
        Log.d("ContentValues", "Table Category Successfull");

        return newCategory;
    }

    /**
     * Always returns at least one element: a synthetic Home entry comes first, followed by stored
     * top-level categories.
     */
    public List<Category> getAllCategory(){

        List<Category> categories = new ArrayList<>();

        // This Home entry is built in memory only and never written to the table. Apart from id,
        // name and level, its fields keep Category's defaults.
        Category category = new Category();
        category.setCategory_id(Constants.HOME_CATEGORY_ID);
        category.setCategory_name("Home");
        category.setLevel(1);
        categories.add(category);

        // Only level-1 rows that are active (1) and not deleted (0) are listed, in ascending
        // sequence. For example, stored sequences 3 and 1 give the list Home, seq 1, seq 3.
        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_CATEGORY + " WHERE " +
                " " + CATEGORY_IS_ACTIVE + " == 1 AND " +
                " " + CATEGORY_IS_DELETED + " == 0 AND " +
                "" + CATEGORY_LEVEL + " == 1 ORDER BY " +
                CATEGORY_SEQUENCE + " ASC " ,null);

        cursor.moveToFirst();
        while(!cursor.isAfterLast())
        {

            if(cursor!=null&& cursor.getCount()>0){
                Category category1 = cursorToCategory(cursor);
                categories.add(category1);
                cursor.moveToNext();
            }
        }

        cursor.close();

        return categories;
    }

    /**
     * Never returns null. With no active, non-deleted level-1 row for cat_id, it returns an empty
     * new Category.
     */
    public Category getCategoryByCatId(int cat_id){

        Category category = new Category();

        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_CATEGORY + " WHERE " +
                " " + CATEGORY_IS_ACTIVE + " == 1 AND " +
                " " + CATEGORY_IS_DELETED + " == 0 AND " +
                "" + CATEGORY_LEVEL + " == 1 AND "+
                CATEGORY_ID + " = "+ cat_id +" ORDER BY " +
                CATEGORY_SEQUENCE + " ASC " ,null);

        cursor.moveToFirst();
        while(!cursor.isAfterLast())
        {

            if(cursor!=null&& cursor.getCount()>0){
                category = cursorToCategory(cursor);
                cursor.moveToNext();
            }
        }

        cursor.close();

        return category;
    }

    /**
     * Looks up level-2 rows whose parent_id is cat_id. Each row overwrites the previous one, so
     * with several children the one with the largest sequence is returned. If there are none, an
     * empty Category is returned.
     */
    public Category getSubCategoryByCatId(int cat_id){

        Category category = new Category();

        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_CATEGORY + " WHERE " +
                " " + CATEGORY_IS_ACTIVE + " == 1 AND " +
                " " + CATEGORY_IS_DELETED + " == 0 AND " +
                "" + CATEGORY_LEVEL + " == 2 AND "+
                CATEGORY_PARENT_ID + " = " + cat_id +" ORDER BY " +
                CATEGORY_SEQUENCE + " ASC " ,null);

        cursor.moveToFirst();
        while(!cursor.isAfterLast())
        {

            if(cursor!=null&& cursor.getCount()>0){
                category = cursorToCategory(cursor);
                cursor.moveToNext();
            }
        }

        cursor.close();

        return category;
    }

    /**
     * Returns all active, non-deleted level-2 children of cat_id in ascending sequence. The list
     * is empty, not null, when there are none.
     */
    public List<Category> getAllSubCategory(int cat_id){

        List<Category> list = new ArrayList<>();

        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_CATEGORY + " WHERE " +
                " " + CATEGORY_IS_ACTIVE + " == 1 AND " +
                " " + CATEGORY_IS_DELETED + " == 0 AND " +
                "" + CATEGORY_LEVEL + " == 2 AND "+
                CATEGORY_PARENT_ID + " = "+ cat_id +" ORDER BY " +
                CATEGORY_SEQUENCE + " ASC " ,null);

        cursor.moveToFirst();
        while(!cursor.isAfterLast())
        {

            if(cursor!=null&& cursor.getCount()>0){
               list.add(cursorToCategory(cursor));
                cursor.moveToNext();
            }
        }

        cursor.close();

        return list;
    }

    /**
     * Same filter as getCategoryByCatId but without ORDER BY. It returns an empty Category when
     * nothing matches.
     */
    public Category getCategoryId(int category_id){

        Category category = new Category();

        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_CATEGORY +
                " WHERE " + " " + CATEGORY_IS_ACTIVE + " == 1 AND "
                + " " + CATEGORY_IS_DELETED + " == 0 AND "
                + "" + CATEGORY_LEVEL + " == 1 AND "
                + CATEGORY_ID + " = " + category_id,null);

        cursor.moveToFirst();
        while(!cursor.isAfterLast())
        {

            if(cursor!=null&& cursor.getCount()>0){
                category = cursorToCategory(cursor);
                cursor.moveToNext();
            }
        }

        cursor.close();

        return category;
    }

    /**
     * The row is located by category_id, but the values can carry a different id from category.
     * The row is then renumbered, which is why the read-back uses the new id. The result is null
     * if no row ends up with that id.
     */
    public Category updateCategory(Category category, int category_id){

        ContentValues values = new ContentValues();
        values.put(CATEGORY_ID, category.getCategory_id());
        values.put(CATEGORY_NAME, category.getCategory_name());
        values.put(CATEGORY_PARENT_ID, category.getParent_id());
        values.put(CATEGORY_LEVEL, category.getLevel());
        values.put(CATEGORY_IMAGE, category.getImage());
        values.put(CATEGORY_IS_ACTIVE, category.is_active() ? 1 : 0);
        values.put(CATEGORY_SEQUENCE, category.getSequence());
        values.put(CATEGORY_LAST_UDPATE, category.getLast_update());
        values.put(CATEGORY_IS_DELETED, category.is_deleted() ? 1 : 0);
        values.put(CATEGORY_DESCRIPTION_HEADER, category.getDescription_header());
        values.put(CATEGORY_DISHES_PER_PAGE, category.getDishes_per_page());
        values.put(CATEGORY_DISPLAY_MODE, category.getDisplay_mode());
        values.put(CATEGORY_FOLDER_IMAGE, category.getFolder_image());
        values.put(CATEGORY_SHOULD_DISPLAY, category.isShould_display() ? 1 : 0);
        // update returns the number of affected rows, not a row id. The read-back below therefore
        // queries by the category's own category_id, which is the id the updated row now has.
        long insertId = database.update(TABLE_CATEGORY,
                values,
                CATEGORY_ID + " = ?",
                new String[]{String.valueOf(category_id)});

        Log.d("ContentValues", " insertId " + insertId);

        Cursor cursor = database.query(TABLE_CATEGORY,
                categoryData, CATEGORY_ID + " = " + category.getCategory_id(), null,
                null, null, null);

        cursor.moveToFirst();

        Category newCategory = null;
        if(cursor!=null&& cursor.getCount()>0){
            newCategory = cursorToCategory(cursor);
        }

        cursor.close();
        Log.d("ContentValues", "Update Category Successfull");

        return newCategory;
    }

    /**
     * Reads by column index, so the cursor must have the projection order of categoryData. The
     * SELECT * queries meet this because their column order follows the create statement.
     */
    private Category cursorToCategory(Cursor cursor) {

        Category category = new Category();
        category.setCategory_id(cursor.getInt(0));
        category.setCategory_name(cursor.getString(1));
        category.setParent_id(cursor.getInt(2));
        category.setLevel(cursor.getInt(3));
        category.setImage(cursor.getString(4));
        // Only a stored 1 becomes true; 0, null or any other integer becomes false.
        category.setIs_active(cursor.getInt(5) == 1);
        category.setSequence(cursor.getLong(6));
        category.setLast_update(cursor.getLong(7));
        category.setIs_deleted(cursor.getInt(8) == 1);
        category.setDescription_header(cursor.getString(9));
        category.setDishes_per_page(cursor.getString(10));
        category.setDisplay_mode(cursor.getInt(11));
        category.setFolder_image(cursor.getString(12));
        category.setShould_display(cursor.getInt(13) == 1 ? true : false);

        return category;
    }

}
