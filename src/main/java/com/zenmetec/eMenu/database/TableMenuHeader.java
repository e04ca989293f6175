/*
 * Persists menu headers in the menu_header table and returns the ones to display. saveMenuHeader
 * upserts by the caller's menu_header_id, storing the two boolean flags as 1 or 0, and then reads
 * the row back. getAllMenuHeader returns only active, undeleted headers, sorted by sequence. Both
 * go through one mapper that reads columns by position and turns 1 back into true.
 */
package com.zenmetec.eMenu.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zenmetec.eMenu.model.Menu_header;

import java.util.ArrayList;
import java.util.List;

public class TableMenuHeader {

    //Database table
    public static final String TABLE_MENU_HEADER="menu_header";

    //Database menu_header column
    public static final String MENU_HEADER_ID = "menu_header_id";
    public static final String MENU_HEADER_NAME = "menu_header_name";
    public static final String MENU_HEADER_SEQUENCE = "menu_header_sequence";
    public static final String MENU_HEADER_LASTUPDATE = "menu_header_last_update";
    public static final String MENU_HEADER_ISACTIVE = "menu_header_is_active";
    public static final String MENU_HEADER_ISDELETED = "menu_header_is_deleted";
    public static final String MENU_HEADER_CREATEDBY = "menu_header_created_by";
    public static final String MENU_HEADER_REALMLIST_TABLERESTAURANT = "tableRestaurantRealmList";

    //Database create table
    public static final String DATABASE_CREATE_MENU_HEADER = "create table "
            +TABLE_MENU_HEADER
            +"("+MENU_HEADER_ID+" integer primary key, "
            +MENU_HEADER_NAME+" text, "
            +MENU_HEADER_SEQUENCE+" integer, "
            +MENU_HEADER_LASTUPDATE+" integer, "
            +MENU_HEADER_ISACTIVE+" integer, "
            +MENU_HEADER_ISDELETED+" integer, "
            +MENU_HEADER_CREATEDBY+" integer, "
            +MENU_HEADER_REALMLIST_TABLERESTAURANT+" integer "
            +");";

    private SQLiteDatabase database;

    public TableMenuHeader(SQLiteDatabase database){
        this.database=database;
    }

    private Integer menu_header_id;
    private String menu_header_name;
    private Integer menu_header_sequence;
    private Long menu_header_last_update;
    private boolean menu_header_is_active;
    private boolean menu_header_is_deleted;
    private Integer menu_header_created_by;

    /**
     * Follows the create-table column order, which the mapper's positions 0 to 6 depend on when
     * reading the save read-back.
     */
    private String[] allMenuHeaderData = { MENU_HEADER_ID
            ,MENU_HEADER_NAME,MENU_HEADER_SEQUENCE
            ,MENU_HEADER_LASTUPDATE,MENU_HEADER_ISACTIVE,MENU_HEADER_ISDELETED
            ,MENU_HEADER_CREATEDBY,MENU_HEADER_REALMLIST_TABLERESTAURANT};

    public Menu_header saveMenuHeader(Menu_header menu_headerData){
        ContentValues values = new ContentValues();

        values.put(MENU_HEADER_ID,menu_headerData.getMenu_header_id());
        values.put(MENU_HEADER_NAME,menu_headerData.getMenu_header_name());
        values.put(MENU_HEADER_SEQUENCE,menu_headerData.getMenu_header_sequence());
        values.put(MENU_HEADER_LASTUPDATE,menu_headerData.getMenu_header_last_update());
        // SQLite has no boolean type, so true is stored as 1 and false as 0. These are the exact
        // values getAllMenuHeader filters on.
        values.put(MENU_HEADER_ISACTIVE,(menu_headerData.isMenu_header_is_active()?1:0));
        values.put(MENU_HEADER_ISDELETED,(menu_headerData.isMenu_header_is_deleted()?1:0));
        values.put(MENU_HEADER_CREATEDBY,menu_headerData.getMenu_header_created_by());


        // CONFLICT_REPLACE deletes any row with the same menu_header_id before inserting, so
        // saving a header a second time replaces it rather than adding a copy. On -1 the row is
        // updated by id instead, and insertId is set to that id so the read-back below still finds
        // it.
        long insertId = database.insertWithOnConflict(TABLE_MENU_HEADER, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        if(insertId == -1) {
            database.update(TABLE_MENU_HEADER, values, MENU_HEADER_ID + " = ?", new String[] { String.valueOf(menu_headerData.getMenu_header_id()) });
            insertId = menu_headerData.getMenu_header_id();
        }

        Cursor cursor = database.query(TABLE_MENU_HEADER, allMenuHeaderData, MENU_HEADER_ID +
                " = " + insertId, null, null, null, null);

        cursor.moveToFirst();
        Menu_header newMenuDetail = cursorToMenuHeader(cursor);
        // Make sure to close the cursor
        cursor.close();
        Log.d("ContentValues", " Table MenuHeader Successfull");
        return newMenuDetail;
    }

    public List<Menu_header> getAllMenuHeader() {
        List<Menu_header> menuHeaderData = new ArrayList<>();

        // Example: headers with sequence 3, 1 and 2, all saved as active and not deleted, come
        // back as 1, 2, 3. A header saved with is_deleted true or is_active false is left out,
        // though it stays in the table.
        Cursor cursor = database.rawQuery("SELECT * FROM "+TABLE_MENU_HEADER+" WHERE "+MENU_HEADER_ISACTIVE+" = 1 AND "+MENU_HEADER_ISDELETED+" = 0 ORDER BY "+MENU_HEADER_SEQUENCE+" ASC", null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Menu_header menuHeader = cursorToMenuHeader(cursor);
            menuHeaderData.add(menuHeader);
            cursor.moveToNext();
        }

        // Make sure to close the cursor
        cursor.close();
        return menuHeaderData;
    }

    private Menu_header cursorToMenuHeader(Cursor cursor) {
        Menu_header menuHeader = new Menu_header();

        menuHeader.setMenu_header_id(cursor.getInt(0));
        menuHeader.setMenu_header_name(cursor.getString(1));
        menuHeader.setMenu_header_sequence(cursor.getInt(2));
        menuHeader.setMenu_header_last_update(cursor.getLong(3));
        // Any stored value other than 1 reads as false, for both this flag and the deleted flag
        // below.
        menuHeader.setMenu_header_is_active(cursor.getInt(4) == 1 ? true : false);

        menuHeader.setMenu_header_is_deleted(cursor.getInt(5) == 1 ? true : false);
        menuHeader.setMenu_header_created_by(cursor.getInt(6));

        return menuHeader;
    }
}
