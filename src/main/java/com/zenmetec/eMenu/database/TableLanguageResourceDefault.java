/*
 * Maps LanguageResourceDefault objects to and from the language_resource_default SQLite table
 * through a database handle the caller passes in. The create-table string defines the schema.
 * saveLanguageResourceDefault inserts a row and reads it back by its new id, while
 * getAllLanguageResourceDefaults reads every row. Both read paths share one cursor-to-object
 * mapper that picks values by column position, so they depend on the column order staying the
 * same.
 */
package com.zenmetec.eMenu.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenmetec.eMenu.model.LanguageResourceDefault;

import java.util.ArrayList;
import java.util.List;

public class TableLanguageResourceDefault {

    //Database table
    public static final String TABLE_LANGUAGE_RESOURCE_DEFAULT="language_resource_default";

    //Database language_resource_default column
    public static final String LANGUAGE_RESOURCE_DEFAULT_ID = "id";
    public static final String LANGUAGE_RESOURCE_DEFAULT_NAME = "name";
    public static final String LANGUAGE_RESOURCE_DEFAULT_GCODE = "g_code";
    public static final String LANGUAGE_RESOURCE_DEFAULT_FILENAME = "file_name";
    public static final String LANGUAGE_RESOURCE_DEFAULT_URL = "ulr";

    //Database create table
    public static final String DATABASE_CREATE_LANGUAGE_RESOURCE_DEFAULT = "create table "
            +TABLE_LANGUAGE_RESOURCE_DEFAULT
            +"("+LANGUAGE_RESOURCE_DEFAULT_ID+" integer primary key autoincrement, "
            +LANGUAGE_RESOURCE_DEFAULT_NAME+" text , "
            +LANGUAGE_RESOURCE_DEFAULT_GCODE+" text, "
            +LANGUAGE_RESOURCE_DEFAULT_FILENAME+" text, "
            +LANGUAGE_RESOURCE_DEFAULT_URL+" text "
            +");";

    /**
     * Supplied by the caller and never opened or closed here; every method runs against it, so it
     * must stay open for as long as this object is used.
     */
    private SQLiteDatabase database;

    public TableLanguageResourceDefault(SQLiteDatabase database){
        this.database=database;
    }

    // Column order matches the table so cursorToLanguageResourceDefault can read by index
    private String[] allLanguageResourceDefaultData = { LANGUAGE_RESOURCE_DEFAULT_ID,LANGUAGE_RESOURCE_DEFAULT_NAME,LANGUAGE_RESOURCE_DEFAULT_GCODE,LANGUAGE_RESOURCE_DEFAULT_FILENAME,
    LANGUAGE_RESOURCE_DEFAULT_URL};

    /**
     * The id is not written, so the autoincrement key assigns it and insert returns it as
     * insertId. If the insert fails, insert returns -1, the query matches no row, and the method
     * returns null instead of an object.
     */
    public LanguageResourceDefault saveLanguageResourceDefault(LanguageResourceDefault languageResourceDefault){
        ContentValues values = new ContentValues();

        values.put(LANGUAGE_RESOURCE_DEFAULT_NAME,languageResourceDefault.getName());
        values.put(LANGUAGE_RESOURCE_DEFAULT_GCODE,languageResourceDefault.getG_code());
        values.put(LANGUAGE_RESOURCE_DEFAULT_FILENAME, languageResourceDefault.getFile_name());
        values.put(LANGUAGE_RESOURCE_DEFAULT_URL, languageResourceDefault.getUlr());

        long insertId = database.insert(TABLE_LANGUAGE_RESOURCE_DEFAULT, null, values);

        Cursor cursor = database.query(TABLE_LANGUAGE_RESOURCE_DEFAULT, allLanguageResourceDefaultData, LANGUAGE_RESOURCE_DEFAULT_ID +
                " = " + insertId, null, null, null, null);

        cursor.moveToFirst();
        LanguageResourceDefault newLanguageResourceDefault = null;
        if(cursor != null && cursor.getCount() > 0)
            newLanguageResourceDefault = cursorToLanguageResourceDefault(cursor);
        // Make sure to close the cursor
        cursor.close();
        return newLanguageResourceDefault;
    }

    public List<LanguageResourceDefault> getAllLanguageResourceDefaults() {
        List<LanguageResourceDefault> languageResourceDefaultData = new ArrayList<>();

        // SELECT * returns columns in table order, which is the order the mapper's indexes assume.
        // On an empty table moveToFirst fails, isAfterLast is true at once, and an empty list is
        // returned.
        Cursor cursor = database.rawQuery("SELECT * FROM "+TABLE_LANGUAGE_RESOURCE_DEFAULT, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            LanguageResourceDefault languageResourceDefault = cursorToLanguageResourceDefault(cursor);
            languageResourceDefaultData.add(languageResourceDefault);
            cursor.moveToNext();
        }

        // Make sure to close the cursor
        cursor.close();
        return languageResourceDefaultData;
    }

    /**
     * Only name, g_code and file_name are copied, from positions 1 to 3; the id at position 0 and
     * the ulr column at position 4 are not set on the object here.
     */
    private LanguageResourceDefault cursorToLanguageResourceDefault(Cursor cursor) {
        LanguageResourceDefault languageResourceDefault = new LanguageResourceDefault();

        languageResourceDefault.setName(cursor.getString(1));
        languageResourceDefault.setG_code(cursor.getString(2));
        languageResourceDefault.setFile_name(cursor.getString(3));

        return languageResourceDefault;
    }
}
