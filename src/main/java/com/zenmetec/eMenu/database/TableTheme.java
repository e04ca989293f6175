/*
 * Maps the theme table in SQLite to Theme objects. It holds the table's column names and create
 * statement, saves one Theme as an insert-or-replace keyed on its id, and reads rows back as
 * Themes. Every read goes through a mapper that reads columns by position, so the column order in
 * DATABASE_CREATE_THEME, in allThemeData and in the mapper must stay the same. Flags are stored as
 * the integers 1 or 0. The SQLiteDatabase comes from the caller and is used here but never opened
 * or closed.
 */
package com.zenmetec.eMenu.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zenmetec.eMenu.model.Theme;

import java.util.ArrayList;
import java.util.List;

public class TableTheme {
    /**
     * All methods share this connection, so it must stay open for as long as this object is used.
     */
    private SQLiteDatabase database;

    public TableTheme(SQLiteDatabase database) {
        this.database = database;
    }

    public static final String TABLE_THEME = "theme" ;
    public static final String THEME_ID = "id";
    public static final String THEME_NAME = "name";
    public static final String THEME_ISDEFAULT = "is_default";
    public static final String THEME_FILENAME = "file_name";
    public static final String THEME_ISACTIVE = "is_active";
    public static final String THEME_ISDELETED = "is_deleted";
    public static final String THEME_LASTUPDATE = "last_update";
    public static final String THEME_CREATEDBY = "created_by";
    public static final String THEME_DOWNLOADURL = "download_url";

    /**
     * This column order fixes the order that SELECT * returns, and cursorToTheme reads it by index
     * 0 to 8. Because id is an integer primary key, it is also the SQLite rowid.
     */
    public static final String DATABASE_CREATE_THEME = "create table "
            + TABLE_THEME
            + "(" + THEME_ID + " integer primary key, "
            + THEME_NAME + " text, "
            + THEME_ISDEFAULT + " integer, "
            + THEME_FILENAME + " text, "
            + THEME_ISACTIVE + " integer, "
            + THEME_ISDELETED + " integer, "
            + THEME_LASTUPDATE + " integer, "
            + THEME_CREATEDBY + " integer, "
            + THEME_DOWNLOADURL + " text );";

    /**
     * This is the projection for the re-read in saveTheme, listed in table order so that
     * cursorToTheme's indexes line up.
     */
    private String[] allThemeData = {THEME_ID,THEME_NAME, THEME_ISDEFAULT, THEME_FILENAME,THEME_ISACTIVE,THEME_ISDELETED,THEME_LASTUPDATE,THEME_CREATEDBY,THEME_DOWNLOADURL};

    public Theme saveTheme(Theme theme){
        ContentValues values = new ContentValues();
        values.put(THEME_ID, theme.getId());
        values.put(THEME_NAME, theme.getName());
        // Booleans are stored as 1 or 0, and the reads turn only 1 back into true.
        values.put(THEME_ISDEFAULT, theme.is_default() ? 1 : 0);
        values.put(THEME_FILENAME, theme.getFile_name());
        values.put(THEME_ISACTIVE, theme.is_active() ? 1 : 0);
        values.put(THEME_ISDELETED, theme.is_deleted() ? 1 : 0);
        values.put(THEME_LASTUPDATE, theme.getLast_update());
        values.put(THEME_CREATEDBY, theme.getCreated_by());
        values.put(THEME_DOWNLOADURL, theme.getDownload_url());
        // CONFLICT_REPLACE deletes any row with the same id before inserting, and it returns the
        // new rowid, which equals the id. A result of -1 means the insert failed; the code then
        // tries a plain update by id and takes the theme's own id for the re-read.
        long themeId = database.insertWithOnConflict(TABLE_THEME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        if(themeId == -1) {
            String selectionArgs[] = {String.valueOf(theme.getId())};
            database.update("theme",values, "id = ?",selectionArgs);
            themeId = theme.getId();
        }
        // Reads the stored row back so that the caller gets what the table now holds. For example,
        // saving a theme with id 5 re-reads the row where id = 5.
        Cursor cursor = database.query(TABLE_THEME, allThemeData, THEME_ID
                + " = " + themeId, null, null, null, null);
        cursor.moveToFirst();

        // Stays null when no row has the id.
        Theme newTheme = null;
        if (cursor != null & cursor.getCount() > 0){
            newTheme = cursorToTheme(cursor);
        }
        cursor.close();
        Log.d("ContentValues", "Table Theme Successfull");
        return newTheme;
    }

    public List<Theme> getAllTheme() {
        List<Theme> themeList = new ArrayList<Theme>();
        // Lists only rows with is_active 1 and is_deleted 0, in the order SQLite yields them. If
        // nothing matches, the list is empty.
        String selectQuery = "SELECT * FROM " + TABLE_THEME + " WHERE  " + THEME_ISACTIVE + " == 1 AND  "  + THEME_ISDELETED + " == 0" ;
        Cursor cursor = database.rawQuery(selectQuery, null);
        // On an empty result, moveToFirst leaves the cursor after the last row, so the loop body
        // never runs.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Theme theme = cursorToTheme(cursor);
            themeList.add(theme);
            cursor.moveToNext();
        }
        // Make sure to close the cursor
        cursor.close();
        return themeList;
    }

    /**
     * Uses the same filter as getAllTheme but keeps only the last matching row the cursor yields.
     * If nothing matches, it returns the blank Theme made first, so the result is never null. For
     * example, if rows 2 and 7 both match, the row that comes last is returned.
     */
    public Theme getTheme() {
        Theme themeList = new Theme();
        String selectQuery = "SELECT * FROM " + TABLE_THEME + " WHERE  " + THEME_ISACTIVE + " == 1 AND  "  + THEME_ISDELETED + " == 0" ;
        Cursor cursor = database.rawQuery(selectQuery, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            if (cursor != null & cursor.getCount() > 0){
                themeList = cursorToTheme(cursor);
            }
            cursor.moveToNext();
        }
        // Make sure to close the cursor
        cursor.close();
        return themeList;
    }

    /**
     * Reads by index, not by name, so it depends on the cursor's columns being in table order;
     * both SELECT * and allThemeData give that order.
     */
    private Theme cursorToTheme(Cursor cursor) {
        Theme theme = new Theme();
        theme.setId(cursor.getInt(0));
        theme.setNam(cursor.getString(1));
        theme.setIs_default(cursor.getInt(2) == 1);
        theme.setFile_name(cursor.getString(3));
        theme.setIs_active(cursor.getInt(4) == 1);
        theme.setIs_deleted(cursor.getInt(5) == 1);
        theme.setLast_update(cursor.getLong(6));
        theme.setCreated_by(cursor.getInt(7));
        theme.setDownload_url(cursor.getString(8));

        return theme;
    }
    
    /**
     * Builds the same Theme, field for field, as cursorToTheme.
     */
    private Theme cursorToThemeEntity(Cursor cursor) {
        Theme theme = new Theme();
        theme.setId(cursor.getInt(0));
        theme.setNam(cursor.getString(1));
        theme.setIs_default(cursor.getInt(2) == 1);
        theme.setFile_name(cursor.getString(3));
        theme.setIs_active(cursor.getInt(4) == 1);
        theme.setIs_deleted(cursor.getInt(5) == 1);
        theme.setLast_update(cursor.getLong(6));
        theme.setCreated_by(cursor.getInt(7));
        theme.setDownload_url(cursor.getString(8));

        return theme;
    }
}
