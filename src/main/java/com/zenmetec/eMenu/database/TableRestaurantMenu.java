/*
 * Converts restaurant menus between Restaurant_menu objects and rows of the restaurant_menu SQLite
 * table, storing the two flags as 1 or 0. Each instance works on the database handed to its
 * constructor. saveRestaurantMenu writes a row and reads it back through cursorToRestaurantMenu.
 * getAllRestaurantMenu returns a built-in menu followed by the active, non-deleted rows. The
 * column order in DATABASE_CREATE_RESTAURANT_MENU is what the index-based reads in
 * cursorToRestaurantMenu rely on.
 */
package com.zenmetec.eMenu.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenmetec.eMenu.model.Restaurant_menu;

import java.util.ArrayList;
import java.util.List;

public class TableRestaurantMenu {
    /**
     * Projection for the read-back in saveRestaurantMenu; its order must stay id, name, active,
     * deleted to match indexes 0 to 3 in cursorToRestaurantMenu.
     */
    private String[] allRestaurantMenuData = { RESTAURANT_MENU_ID, RESTAURANT_MENU_NAME, RESTAURANT_MENU_IS_ACTIVE, RESTAURANT_MENU_IS_DELETED };
    private SQLiteDatabase database;
    public static final String TABLE_RESTAURANT_MENU = "restaurant_menu";
    public static final String RESTAURANT_MENU_ID = "id";
    public static final String RESTAURANT_MENU_NAME = "menu_name";
    public static final String RESTAURANT_MENU_IS_ACTIVE = "is_active";
    public static final String RESTAURANT_MENU_IS_DELETED = "is_deleted";

    /**
     * "SELECT *" in getAllRestaurantMenu returns columns in this order, so reordering them here
     * changes what cursorToRestaurantMenu reads.
     */
    public static final String DATABASE_CREATE_RESTAURANT_MENU =
            "create table " + TABLE_RESTAURANT_MENU + "(" + RESTAURANT_MENU_ID + " integer primary key, "
                    + RESTAURANT_MENU_NAME + " text, "
                    + RESTAURANT_MENU_IS_ACTIVE + " integer, "
                    + RESTAURANT_MENU_IS_DELETED + " integer "
                    + ");";

    public TableRestaurantMenu(SQLiteDatabase database){
        this.database       = database;
    }

    /**
     * Upserts by id and reads the row back. The read-back uses insertId, which holds the menu's
     * own id if the insert failed.
     */
    public Restaurant_menu saveRestaurantMenu(Restaurant_menu data) {
        ContentValues values = new ContentValues();
        values.put(RESTAURANT_MENU_ID, data.getId());
        values.put(RESTAURANT_MENU_NAME, data.getMenu_name());
        values.put(RESTAURANT_MENU_IS_ACTIVE, (data.is_active()) ? 1 : 0);
        values.put(RESTAURANT_MENU_IS_DELETED, (data.is_deleted()) ? 1 : 0);

        // With CONFLICT_REPLACE, an existing row with the same id is removed and the new one
        // inserted. Because id is an integer primary key, the returned row id equals the menu id;
        // -1 means the insert failed.
        long insertId = database.insertWithOnConflict(TABLE_RESTAURANT_MENU, null,
                values, SQLiteDatabase.CONFLICT_REPLACE);
        if (insertId == -1) {
            database.update(TABLE_RESTAURANT_MENU, values, RESTAURANT_MENU_ID + " = ?",
                    new String[] { String.valueOf(data.getId()) });
            insertId = data.getId();
        }
        Cursor cursor = database.query(TABLE_RESTAURANT_MENU,
                allRestaurantMenuData, RESTAURANT_MENU_ID + " = " + insertId, null,
                null, null, null);
        cursor.moveToFirst();
        Restaurant_menu newData = cursorToRestaurantMenu(cursor);
        cursor.close();
        return newData;
    }

    public List<Restaurant_menu> getAllRestaurantMenu() {
        List<Restaurant_menu> restaurantMenuList = new ArrayList<Restaurant_menu>();

        // This menu is never stored; it is built and put first on every call. For example, two
        // matching rows give a list of three, with id 0 at index 0.
        Restaurant_menu defaultMenu = new Restaurant_menu();
        defaultMenu.setId(0);
        defaultMenu.setIs_active(true);
        defaultMenu.setIs_deleted(false);
        defaultMenu.setMenu_name("Default Menu");

        restaurantMenuList.add(defaultMenu);

        // Matches only rows whose flags are exactly 1 and 0, the values saveRestaurantMenu writes
        // for an active, non-deleted menu.
        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_RESTAURANT_MENU +
                " WHERE " + RESTAURANT_MENU_IS_ACTIVE + " = "   + 1 +
                " AND " + RESTAURANT_MENU_IS_DELETED + " = " + 0, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Restaurant_menu data = cursorToRestaurantMenu(cursor);
            restaurantMenuList.add(data);
            cursor.moveToNext();
        }
        // Make sure to close the cursor
        cursor.close();
        return restaurantMenuList;
    }

    /**
     * Reads columns by position in schema order; a flag counts as true only when it is exactly 1.
     */
    private Restaurant_menu cursorToRestaurantMenu(Cursor cursor) {
        Restaurant_menu data = new Restaurant_menu();
        data.setId(cursor.getInt(0));
        data.setMenu_name(cursor.getString(1));
        data.setIs_active(cursor.getInt(2) == 1);
        data.setIs_deleted(cursor.getInt(3) == 1);
        return data;
    }
}
