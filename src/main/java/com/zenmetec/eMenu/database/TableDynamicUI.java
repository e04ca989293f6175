/*
 * Stores image records in the dynamic_ui SQLite table and looks them up by their image_location
 * text. Each record has an id, a location tag, a file name, a folder, flags and a last_update.
 * saveDynamicUI replace-inserts by id and reads the row back. The list lookups use LIKE '%tag%'
 * substring matches on image_location, some also requiring is_active = 1 and is_deleted = 0.
 * Single-image lookups return the last matching row, or a new, empty DynamicUI when nothing
 * matches. cursorToDynamicUI reads columns 0 to 6 by position, in create-statement order.
 */
package com.zenmetec.eMenu.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zenmetec.eMenu.model.DynamicUI;

import java.util.ArrayList;
import java.util.List;

public class TableDynamicUI {

    // Database table 
    public static final String TABLE_DYNAMIC_UI = "dynamic_ui";

    // Table Dynamic UI Column
    public static final String DYNAMIC_UI_ID = "id";
    public static final String DYNAMIC_UI_IMAGELOCATION = "image_location";
    public static final String DYNAMIC_UI_IMAGEFILENAME = "image_filename";
    public static final String DYNAMIC_UI_ISACTIVE = "is_active";
    public static final String DYNAMIC_UI_ISDELETED = "is_deleted";
    public static final String DYNAMIC_UI_LASTUPDATE = "last_update";
    public static final String DYNAMIC_UI_FOLDERIMAGE = "folder_image";

    // Database creation SQL statement
    // Table Dynamic UI
    public static final String DATABASE_CREATE_DYNAMIC_UI = "create table "
            + TABLE_DYNAMIC_UI +
            "(" +
            DYNAMIC_UI_ID + " integer primary key, " +
            DYNAMIC_UI_IMAGELOCATION + " text, " +
            DYNAMIC_UI_IMAGEFILENAME + " text, " +
            DYNAMIC_UI_ISACTIVE + " integer, " +
            DYNAMIC_UI_ISDELETED + " integer, " +
            DYNAMIC_UI_LASTUPDATE + " integer, " +
            DYNAMIC_UI_FOLDERIMAGE + " text " +
            ");";

    private SQLiteDatabase database;

    /**
     * Projection for the read-back in saveDynamicUI; its order matches cursorToDynamicUI's
     * indexes.
     */
    private String[] allDynamicUIData = {DYNAMIC_UI_ID, DYNAMIC_UI_IMAGELOCATION, DYNAMIC_UI_IMAGEFILENAME, DYNAMIC_UI_ISACTIVE, DYNAMIC_UI_ISDELETED, DYNAMIC_UI_LASTUPDATE, DYNAMIC_UI_FOLDERIMAGE};

    public TableDynamicUI(SQLiteDatabase db) {
        database = db;
    }

    /**
     * The flags are put as booleans rather than as explicit 1 or 0. Android's SQLite binding
     * stores a Boolean as 1 or 0, which the == 1 checks in the reader depend on.
     */
    public DynamicUI saveDynamicUI(DynamicUI dishUi) {
        ContentValues values = new ContentValues();
        values.put(DYNAMIC_UI_ID, dishUi.getId());
        values.put(DYNAMIC_UI_IMAGELOCATION, dishUi.getImage_location());
        values.put(DYNAMIC_UI_IMAGEFILENAME, dishUi.getImage_filename());
        values.put(DYNAMIC_UI_ISACTIVE, dishUi.is_active());
        values.put(DYNAMIC_UI_ISDELETED, dishUi.is_deleted());
        values.put(DYNAMIC_UI_LASTUPDATE, dishUi.getLast_update());
        values.put(DYNAMIC_UI_FOLDERIMAGE, dishUi.getFolder_image());
        
        // id is an integer primary key, so a clash replaces the old row and the returned rowid
        // equals the id; -1 signals failure.
        long insertId = database.insertWithOnConflict(TABLE_DYNAMIC_UI, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);

        // On failure the values are applied as an update on the model's id.
        if (insertId == -1) {
            // if insertion fail then update
            String whereclause = "id = ?";
            String[] whereArgs = new String[]{
                    String.valueOf(dishUi.getId())
            };
            database.update(TABLE_DYNAMIC_UI, values, whereclause, whereArgs);
            insertId = dishUi.getId();
        }
        // Reads back the stored row by id.
        Cursor cursor = database.query(TABLE_DYNAMIC_UI,
                allDynamicUIData, DYNAMIC_UI_ID + " = " + insertId, null,
                null, null, null);
        
        cursor.moveToFirst();
        DynamicUI newUI = cursorToDynamicUI(cursor);
        cursor.close();
        
        Log.d("TableDynamicUI", " Table DynamicUI Successfull");
        
        return newUI;
    }

    /**
     * Every row, including inactive and deleted ones, in no set order.
     */
    public List<DynamicUI> getAllDynamicUi(){
        List<DynamicUI> dynamicUiList = new ArrayList<DynamicUI>();
        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_DYNAMIC_UI , null);
        
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            DynamicUI dynamicUI = cursorToDynamicUI(cursor);
            dynamicUiList.add(dynamicUI);
            cursor.moveToNext();
        }
        cursor.close();
        return dynamicUiList;
    }
    
    /**
     * Active, non-deleted rows whose location contains the tag. In LIKE, an underscore matches any
     * single character, so a location such as "androidXdiscover banner" would also match.
     */
    public List<DynamicUI> getAllDiscoverBanners(){
        List<DynamicUI> dynamicUiList = new ArrayList<DynamicUI>();
        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_DYNAMIC_UI + " WHERE " + DYNAMIC_UI_ISACTIVE + " == 1" + " AND " + DYNAMIC_UI_ISDELETED + " == 0 AND " + DYNAMIC_UI_IMAGELOCATION + " LIKE " + "'%android_discover_banner%'" , null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            DynamicUI dynamicUI = cursorToDynamicUI(cursor);
            dynamicUiList.add(dynamicUI);
            cursor.moveToNext();
        }
        cursor.close();
        return dynamicUiList;
    }
        
    /**
     * Same filters as the banner lookup, with the tag android_information.
     */
    public List<DynamicUI> getAllInformationImages(){
        List<DynamicUI> dynamicUiList = new ArrayList<DynamicUI>();
        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_DYNAMIC_UI + " WHERE " + DYNAMIC_UI_ISACTIVE + " == 1" + " AND " + DYNAMIC_UI_ISDELETED + " == 0 AND " + DYNAMIC_UI_IMAGELOCATION + " LIKE " + "'%android_information%'" , null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            DynamicUI dynamicUI = cursorToDynamicUI(cursor);
            dynamicUiList.add(dynamicUI);
            cursor.moveToNext();
        }
        cursor.close();
        return dynamicUiList;
    }
    
    /**
     * Matches active, non-deleted rows whose location contains android_introduction.
     */
    public List<DynamicUI> getDiscoverBannerImages(){
        List<DynamicUI> dynamicUiList = new ArrayList<DynamicUI>();
        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_DYNAMIC_UI + " WHERE " + DYNAMIC_UI_ISACTIVE + " == 1" + " AND " + DYNAMIC_UI_ISDELETED + " == 0 AND " + DYNAMIC_UI_IMAGELOCATION + " LIKE " + "'%android_introduction%'" , null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            DynamicUI dynamicUI = cursorToDynamicUI(cursor);
            dynamicUiList.add(dynamicUI);
            cursor.moveToNext();
        }
        cursor.close();
        return dynamicUiList;
    }

    /**
     * Same pattern with the tag android_help_page.
     */
    public List<DynamicUI> getDiscoverHelpImage(){
        List<DynamicUI> dynamicUiList = new ArrayList<DynamicUI>();
        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_DYNAMIC_UI + " WHERE " + DYNAMIC_UI_ISACTIVE + " == 1" + " AND " + DYNAMIC_UI_ISDELETED + " == 0 AND " + DYNAMIC_UI_IMAGELOCATION + " LIKE " + "'%android_help_page%'" , null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            DynamicUI dynamicUI = cursorToDynamicUI(cursor);
            dynamicUiList.add(dynamicUI);
            cursor.moveToNext();
        }
        cursor.close();
        return dynamicUiList;
    }
        
    /**
     * Exact, bound match on image_location among active, non-deleted rows. String.valueOf turns a
     * null name into the text "null", so a null argument searches for that literal.
     */
    public DynamicUI getImageWithName(String name){
        DynamicUI dynamicUI = new DynamicUI();
        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_DYNAMIC_UI + " WHERE " + DYNAMIC_UI_ISACTIVE + " = 1" + " AND " + DYNAMIC_UI_ISDELETED + " = 0" + " AND " + DYNAMIC_UI_IMAGELOCATION + " = ?", new String[]{String.valueOf(name)});

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            dynamicUI = cursorToDynamicUI(cursor);
            cursor.moveToNext();
        }
        cursor.close();
        return dynamicUI;
    }

    /**
     * No flag filters here: an inactive or deleted footer row can be returned. The last match
     * wins, and an empty DynamicUI comes back when none exists.
     */
    public DynamicUI getFooterDynamicUi(){
        DynamicUI dynamicUi = new DynamicUI();
        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_DYNAMIC_UI + " WHERE " + DYNAMIC_UI_IMAGELOCATION + " LIKE " + "'%emenu_footer_image%'", null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            dynamicUi = cursorToDynamicUI(cursor);
            cursor.moveToNext();
        }
        cursor.close();
        return dynamicUi;
    }

    /**
     * Same rule as the footer lookup, with the tag android_emenu_background.
     */
    public DynamicUI getBackgrounDynamicUi(){
        DynamicUI dynamicUi = new DynamicUI();
        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_DYNAMIC_UI + " WHERE " + DYNAMIC_UI_IMAGELOCATION + " LIKE " + "'%android_emenu_background%'", null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            dynamicUi = cursorToDynamicUI(cursor);
            cursor.moveToNext();
        }
        cursor.close();
        return dynamicUi;
    }

    /**
     * Exact location android_member_banner among active, non-deleted rows; the last match wins.
     */
    public DynamicUI getLoginBannerImage(){
        DynamicUI dynamicUI = new DynamicUI();
        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_DYNAMIC_UI + " WHERE " + DYNAMIC_UI_ISACTIVE + " = 1" + " AND " + DYNAMIC_UI_ISDELETED + " = 0" + " AND " + DYNAMIC_UI_IMAGELOCATION + " = 'android_member_banner'", null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            dynamicUI = cursorToDynamicUI(cursor);
            cursor.moveToNext();
        }
        cursor.close();
        return dynamicUI;
    }

    /**
     * Reads by position: id, location, filename, the two flags (true only for 1), last_update as a
     * long, then folder.
     */
    private DynamicUI cursorToDynamicUI(Cursor cursor) {
        DynamicUI dynamicUI = new DynamicUI();
        dynamicUI.setId(cursor.getInt(0));
        dynamicUI.setImage_location(cursor.getString(1));
        dynamicUI.setImage_filename(cursor.getString(2));
        dynamicUI.setIs_active(cursor.getInt(3) == 1 ? true : false);
        dynamicUI.setIs_deleted(cursor.getInt(4) == 1 ? true : false);
        dynamicUI.setLast_update(cursor.getLong(5));
        dynamicUI.setFolder_image(cursor.getString(6));
        return dynamicUI;
    }

    /**
     * Any location containing "default" matches, with no flag filters. When several match, the one
     * the cursor yields last is returned.
     */
    public DynamicUI getDefaultImage(){
        DynamicUI dynamicUI = new DynamicUI();
        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_DYNAMIC_UI + " WHERE " + DYNAMIC_UI_IMAGELOCATION + " LIKE '%default%'" , null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            dynamicUI = cursorToDynamicUI(cursor);
            cursor.moveToNext();
        }
        cursor.close();

        return dynamicUI;
    }


}
