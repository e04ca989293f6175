/*
 * Stores LanguageResource records in a SQLite table keyed by id, with is_active and is_deleted as
 * 1 or 0, last_update as an integer, and file names as text. saveLanguageResource upserts one
 * record and reads it back by id, and getAllLanguageResources returns every row without filtering
 * on the flags. Both map rows through cursorToLanguageResource by column index.
 * allLanguageResourceData and the CREATE order therefore list the same eight columns in the same
 * order.
 */
package com.zenmetec.eMenu.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenmetec.eMenu.model.LanguageResource;

import java.util.ArrayList;
import java.util.List;

/**
 * Create Table Language Resource
 */

public class TableLanguageResource {
    public static final String TABLE_LANGUAGE_RESOURCE = "language_resource";

    public static final String LANGUAGE_RESOURCE_ID = "id";
    public static final String LANGUAGE_RESOURCE_NAME = "name";
    public static final String LANGUAGE_RESOURCE_ISACTIVE = "is_active";
    public static final String LANGUAGE_RESOURCE_ISDELETED = "is_deleted";
    public static final String LANGUAGE_RESOURCE_LASTUPDATE = "last_update";
    public static final String LANGUAGE_RESOURCE_GCODE = "g_code";
    public static final String LANGUAGE_RESOURCE_FILENAME = "file_name";
    public static final String LANGUAGE_RESOURCE_FOLDERFILENAME = "folder_file_name";

    public static final String DATABASE_CREATE_LANGUAGE_RESOURCE = "create table "
            + TABLE_LANGUAGE_RESOURCE + "("
            + LANGUAGE_RESOURCE_ID + " integer primary key, "
            + LANGUAGE_RESOURCE_NAME + " text, "
            + LANGUAGE_RESOURCE_ISACTIVE + " integer, "//boolean( 1 or 0 )
            + LANGUAGE_RESOURCE_ISDELETED + " integer, "//boolean( 1 or 0 )
            + LANGUAGE_RESOURCE_LASTUPDATE + " integer, "
            + LANGUAGE_RESOURCE_GCODE + " text, "
            + LANGUAGE_RESOURCE_FILENAME + " text, "
            + LANGUAGE_RESOURCE_FOLDERFILENAME + " text "
            + ");";

    private SQLiteDatabase database;
    /**
     * Projection for the read-back in saveLanguageResource. Its eight entries match indexes 0 to 7
     * in cursorToLanguageResource.
     */
    private String[] allLanguageResourceData = {
            LANGUAGE_RESOURCE_ID,
            LANGUAGE_RESOURCE_NAME,
            LANGUAGE_RESOURCE_ISACTIVE,
            LANGUAGE_RESOURCE_ISDELETED,
            LANGUAGE_RESOURCE_LASTUPDATE,
            LANGUAGE_RESOURCE_GCODE,
            LANGUAGE_RESOURCE_FILENAME,
            LANGUAGE_RESOURCE_FOLDERFILENAME,
    };

    public TableLanguageResource(SQLiteDatabase db) {
        database = db;
    }

    public LanguageResource saveLanguageResource(LanguageResource param) {
        ContentValues values = new ContentValues();
        values.put(LANGUAGE_RESOURCE_ID, param.getId());
        values.put(LANGUAGE_RESOURCE_NAME, param.getName());
        // Flags are stored as 1 or 0 because SQLite has no boolean type.
        values.put(LANGUAGE_RESOURCE_ISACTIVE, param.is_active() ? 1 : 0);
        values.put(LANGUAGE_RESOURCE_ISDELETED, param.is_deleted() ? 1 : 0);
        values.put(LANGUAGE_RESOURCE_LASTUPDATE, param.getLast_update());
        values.put(LANGUAGE_RESOURCE_GCODE, param.getG_code());
        values.put(LANGUAGE_RESOURCE_FILENAME, param.getFile_name());
        values.put(LANGUAGE_RESOURCE_FOLDERFILENAME, param.getFolder_file_name());

        // Replace deletes any row sharing the id and inserts this one. Since id is an INTEGER
        // PRIMARY KEY, insertId is that id: id 7 returns 7.
        long insertId = database.insertWithOnConflict(TABLE_LANGUAGE_RESOURCE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        // -1 means the insert failed. The branch updates by id and uses param.getId() for the
        // read-back.
        if(insertId == -1){
            database.update(TABLE_LANGUAGE_RESOURCE, values, LANGUAGE_RESOURCE_ID + " = ?", new String[]{ String.valueOf(param.getId()) });
            insertId = param.getId();
        }

        Cursor cursor = database.query(TABLE_LANGUAGE_RESOURCE,
                allLanguageResourceData, LANGUAGE_RESOURCE_ID + " = " + insertId, null,
                null, null, null);

        // The result of moveToFirst is not checked, because the row was just written under this
        // id.
        cursor.moveToFirst();
        LanguageResource returnValue = cursorToLanguageResource(cursor);
        cursor.close();
        return returnValue;
    }

    public List<LanguageResource> getAllLanguageResources() {
        List<LanguageResource> languageResourceList = new ArrayList<LanguageResource>();

        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_LANGUAGE_RESOURCE, null);

        // On an empty table the loop is skipped and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            LanguageResource comment = cursorToLanguageResource(cursor);
            languageResourceList.add(comment);
            cursor.moveToNext();
        }

        // make sure to close the cursor
        cursor.close();

        return languageResourceList;
    }

    private LanguageResource cursorToLanguageResource(Cursor cursor) {
        LanguageResource languageResource = new LanguageResource();

        languageResource.setId(cursor.getInt(0));
        languageResource.setName(cursor.getString(1));
        // Any flag value other than 1 reads as false.
        languageResource.setIs_active(cursor.getInt(2) == 1);
        languageResource.setIs_deleted(cursor.getInt(3) == 1);
        // getLong keeps last_update values beyond int range intact.
        languageResource.setLast_update(cursor.getLong(4));
        languageResource.setG_code(cursor.getString(5));
        languageResource.setFile_name(cursor.getString(6));
        languageResource.setFolder_file_name(cursor.getString(7));

        return languageResource;
    }
}
