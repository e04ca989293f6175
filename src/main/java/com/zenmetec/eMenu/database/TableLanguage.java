/*
 * Stores Language records in a SQLite table keyed by id, with is_active and is_deleted kept as 1
 * or 0 and last_update as an integer. saveLanguage upserts one record, reads it back by id and
 * logs. getAllLanguage returns every row, while getAllLanguages returns only active, non-deleted
 * rows. All three map rows through cursorToLanguage, which reads by column index, so
 * allLanguageData, the CREATE order and those indexes must stay aligned.
 */
package com.zenmetec.eMenu.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zenmetec.eMenu.model.Language;

import java.util.ArrayList;
import java.util.List;

/**
 * Create Table Language
 */

public class TableLanguage {
    public static final String TABLE_LANGUAGE = "language";

    public static final String LANGUAGE_ID = "id";
    public static final String LANGUAGE_NAME = "name";
    public static final String LANGUAGE_ISACTIVE = "is_active";
    public static final String LANGUAGE_ISDELETED = "is_deleted";
    public static final String LANGUAGE_LASTUPDATE = "last_update";
    public static final String LANGUAGE_GCODE = "g_code";
    public static final String LANGUAGE_IMAGE = "image";
    public static final String LANGUAGE_FOLDERIMAGE = "folder_image";

    public static final String DATABASE_CREATE_LANGUAGE = "create table "
            + TABLE_LANGUAGE + "("
            + LANGUAGE_ID + " integer primary key, "
            + LANGUAGE_NAME + " text, "
            + LANGUAGE_ISACTIVE + " integer, "//boolean( 1 or 0 )
            + LANGUAGE_ISDELETED + " integer, "//boolean( 1 or 0 )
            + LANGUAGE_LASTUPDATE + " integer, "
            + LANGUAGE_GCODE + " text, "
            + LANGUAGE_IMAGE + " text, "
            + LANGUAGE_FOLDERIMAGE + " text "
            + ");";


    private SQLiteDatabase database;
    private String[] allLanguageData = {
            LANGUAGE_ID,
            LANGUAGE_NAME,
            LANGUAGE_ISACTIVE,
            LANGUAGE_ISDELETED,
            LANGUAGE_LASTUPDATE,
            LANGUAGE_GCODE,
            LANGUAGE_IMAGE,
            LANGUAGE_FOLDERIMAGE,
    };

    public TableLanguage(SQLiteDatabase db) {
        database = db;
    }

    public Language saveLanguage(Language param) {
        ContentValues values = new ContentValues();
        values.put(LANGUAGE_ID, param.getId());
        values.put(LANGUAGE_NAME, param.getName());
        // Both flags become 1 or 0 because SQLite has no boolean type. cursorToLanguage restores
        // them with == 1.
        values.put(LANGUAGE_ISACTIVE, param.is_active() ? 1 : 0);
        values.put(LANGUAGE_ISDELETED, param.is_deleted() ? 1 : 0);
        values.put(LANGUAGE_LASTUPDATE, param.getLast_update());
        values.put(LANGUAGE_GCODE, param.getG_code());
        values.put(LANGUAGE_IMAGE, param.getImage());
        values.put(LANGUAGE_FOLDERIMAGE, param.getFolder_image());

        // Replace removes any row with the same id before inserting. Because id is the rowid
        // alias, insertId equals the id: saving language 3 returns 3 whether or not it existed.
        long insertId = database.insertWithOnConflict(TABLE_LANGUAGE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        // -1 means the insert failed. The branch updates by id and reads back with param.getId().
        if(insertId == -1){
            database.update(TABLE_LANGUAGE, values, LANGUAGE_ID + " = ?", new String[]{ String.valueOf(param.getId()) });
            insertId = param.getId();
        }

        Cursor cursor = database.query(TABLE_LANGUAGE,
                allLanguageData, LANGUAGE_ID + " = " + insertId, null,
                null, null, null);

        cursor.moveToFirst();
        Language returnValue = cursorToLanguage(cursor);
        cursor.close();

        // Logged only after the row was read back and the cursor closed.
        Log.d("ContentValues", " Table Language Successfull");
        return returnValue;
    }

    public List<Language> getAllLanguage() {
        List<Language> languageList = new ArrayList<Language>();

        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_LANGUAGE, null);

        // An empty table yields an empty list, because the loop never starts.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Language comment = cursorToLanguage(cursor);
            languageList.add(comment);
            cursor.moveToNext();
        }

        // make sure to close the cursor
        cursor.close();

        return languageList;
    }

    /**
     * The scan is filtered in SQL, where == is equality. A language with is_active 1 and
     * is_deleted 0 is returned, and one with is_deleted 1 is skipped even if it is active.
     */
    public List<Language> getAllLanguages() {
        List<Language> languageList = new ArrayList<Language>();

        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_LANGUAGE
                + " WHERE " + LANGUAGE_ISACTIVE + " == 1 AND "
                + LANGUAGE_ISDELETED + " == 0", null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Language comment = cursorToLanguage(cursor);
            languageList.add(comment);
            cursor.moveToNext();
        }

        // make sure to close the cursor
        cursor.close();

        return languageList;

    }

    private Language cursorToLanguage(Cursor cursor) {
        Language language = new Language();

        language.setId(cursor.getInt(0));
        language.setName(cursor.getString(1));
        // Any flag value other than 1 reads as false.
        language.setIs_active(cursor.getInt(2) == 1);
        language.setIs_deleted(cursor.getInt(3) == 1);
        // Read with getLong so values beyond int range survive, matching the integer column.
        language.setLast_update(cursor.getLong(4));
        language.setG_code(cursor.getString(5));
        language.setImage(cursor.getString(6));
        language.setFolder_image(cursor.getString(7));

        return language;
    }
}
