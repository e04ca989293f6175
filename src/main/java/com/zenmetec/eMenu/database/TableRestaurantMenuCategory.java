/*
 * Stores links between a restaurant menu id and a category id in the restaurant_menu_category
 * table, one row per link keyed by its own id. Each instance works on the database passed to its
 * constructor. saveRestaurantMenuCategory upserts a link and reads it back. The two list methods
 * return either every link or only the links of one menu, and all three methods build objects
 * through cursorToRestaurantMenuCategory.
 */
package com.zenmetec.eMenu.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zenmetec.eMenu.model.Restaurant_menu_category;

import java.util.ArrayList;
import java.util.List;

public class TableRestaurantMenuCategory {
    /**
     * Projection for the read-back; its order must match indexes 0 to 2 in
     * cursorToRestaurantMenuCategory.
     */
    private String[] allRestaurantMenuCategoryData = { RESTAURANT_MENU_CATEGORY_ID, RESTAURANT_MENU_CATEGORY_RESTAURANTMENUID,
            RESTAURANT_MENU_CATEGORY_CATEGORYID };
    private SQLiteDatabase database;
    public static final String TABLE_RESTAURANT_MENU_CATEGORY = "restaurant_menu_category";
    public static final String RESTAURANT_MENU_CATEGORY_ID = "id";
    public static final String RESTAURANT_MENU_CATEGORY_RESTAURANTMENUID = "restaurant_menu_id";
    public static final String RESTAURANT_MENU_CATEGORY_CATEGORYID = "category_id";

    /**
     * The schema declares no foreign keys, so a link may name a menu or category id that has no
     * row in another table.
     */
    public static final String DATABASE_CREATE_RESTAURANT_MENU_CATEGORY =
            "create table " + TABLE_RESTAURANT_MENU_CATEGORY + "(" + RESTAURANT_MENU_CATEGORY_ID + " integer primary key, "
                    + RESTAURANT_MENU_CATEGORY_RESTAURANTMENUID + " integer, "
                    + RESTAURANT_MENU_CATEGORY_CATEGORYID + " integer "
                    + ");";

    public TableRestaurantMenuCategory(SQLiteDatabase database){
        this.database       = database;
    }

    public Restaurant_menu_category saveRestaurantMenuCategory(Restaurant_menu_category data) {
        ContentValues values = new ContentValues();
        values.put(RESTAURANT_MENU_CATEGORY_ID, data.getId());
        values.put(RESTAURANT_MENU_CATEGORY_RESTAURANTMENUID, data.getRestaurant_menu_id());
        values.put(RESTAURANT_MENU_CATEGORY_CATEGORYID, data.getCategory_id());
        // CONFLICT_REPLACE overwrites an existing row with the same id, so saving the same link id
        // twice leaves one row.
        long insertId = database.insertWithOnConflict(TABLE_RESTAURANT_MENU_CATEGORY, null,
                values, SQLiteDatabase.CONFLICT_REPLACE);
        // The update runs only when the insert returned -1. The read-back below uses insertId,
        // which then holds the row's own id.
        if (insertId == -1) {
            database.update(TABLE_RESTAURANT_MENU_CATEGORY, values, RESTAURANT_MENU_CATEGORY_ID + " = ?",
                    new String[] { String.valueOf(data.getId()) });
            insertId = data.getId();
        }

        Cursor cursor = database.query(TABLE_RESTAURANT_MENU_CATEGORY,
                allRestaurantMenuCategoryData, RESTAURANT_MENU_CATEGORY_ID + " = " + insertId, null,
                null, null, null);
        cursor.moveToFirst();
        Restaurant_menu_category newData = cursorToRestaurantMenuCategory(cursor);
        cursor.close();
        // Logged under the tag "Restaurant" after every save, whether the insert or the update
        // path ran.
        Log.d("Restaurant", " Table Restaurant_menu_category Successfull");
        return newData;
    }
    public List<Restaurant_menu_category> getAllRestaurantMenuCategory() {
        List<Restaurant_menu_category> restaurantMenuCategoryList = new ArrayList<Restaurant_menu_category>();

        // Reads every row with no filter; this table has no active or deleted columns.
        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_RESTAURANT_MENU_CATEGORY, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Restaurant_menu_category data = cursorToRestaurantMenuCategory(cursor);
            restaurantMenuCategoryList.add(data);
            cursor.moveToNext();
        }
        // Make sure to close the cursor
        cursor.close();
        return restaurantMenuCategoryList;
    }
    /**
     * The id is an int, so only a number is spliced into the SQL. A menu with no links gives an
     * empty list. The built-in menu id 0 from getAllRestaurantMenu matches only links saved with
     * restaurant_menu_id 0.
     */
    public List<Restaurant_menu_category> getAllRestaurantMenuCategoryByRestaurantMenuId(int restaurantMenuId) {
        List<Restaurant_menu_category> restaurantMenuCategoryList = new ArrayList<Restaurant_menu_category>();

        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_RESTAURANT_MENU_CATEGORY +
                " WHERE " + RESTAURANT_MENU_CATEGORY_RESTAURANTMENUID + " = "   + restaurantMenuId, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Restaurant_menu_category data = cursorToRestaurantMenuCategory(cursor);
            restaurantMenuCategoryList.add(data);
            cursor.moveToNext();
        }
        // Make sure to close the cursor
        cursor.close();
        return restaurantMenuCategoryList;
    }
    /**
     * Reads columns by position: 0 id, 1 restaurant_menu_id, 2 category_id, the order of the
     * create statement.
     */
    private Restaurant_menu_category cursorToRestaurantMenuCategory(Cursor cursor) {
        Restaurant_menu_category data = new Restaurant_menu_category();
        data.setId(cursor.getInt(0));
        data.setRestaurant_menu_id(cursor.getInt(1));
        data.setCategory_id(cursor.getInt(2));
        return data;
    }
}
