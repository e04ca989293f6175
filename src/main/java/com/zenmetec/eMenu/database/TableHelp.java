/*
 * Keeps help entries in a SQLite table with three text columns and no declared key. saveHelp
 * appends one row with a plain insert and reads it back. getAllHelp returns every row. Both map
 * rows through cursorToHelp by column position, which matches the allHelpData projection and the
 * CREATE order.
 */
package com.zenmetec.eMenu.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenmetec.eMenu.model.Help;

import java.util.ArrayList;
import java.util.List;

/**
 * Create Table Help
 */

public class TableHelp {
    public static final String TABLE_HELP = "help";

    public static final String HELP_TITLE = "title";
    public static final String HELP_DESCRIPTION = "description";
    public static final String HELP_IMAGEURL = "imageUrl";

    public static final String DATABASE_CREATE_HELP = "create table "
            + TABLE_HELP + "("
            + HELP_TITLE + " text, "
            + HELP_DESCRIPTION + " text, "
            + HELP_IMAGEURL + " text "
            + ");";


    private SQLiteDatabase database;
    private String[] allHelpData = {
            HELP_TITLE,
            HELP_DESCRIPTION,
            HELP_IMAGEURL,
    };

    public TableHelp(SQLiteDatabase db) {
        database = db;
    }

    public Help saveHelp(Help param) {
        ContentValues values = new ContentValues();
        values.put(HELP_TITLE, param.getTitle());
        values.put(HELP_DESCRIPTION, param.getDescription());
        values.put(HELP_IMAGEURL, param.getImageUrl());

        // A plain insert on a table with no unique column means saving the same entry twice stores
        // two rows. On failure insert returns -1, and the rowid query below then matches nothing.
        long insertId = database.insert(TABLE_HELP, null, values);

        // The table has no id column, so the inserted row is read back by its rowid
        Cursor cursor = database.query(TABLE_HELP,
                allHelpData, "rowid = " + insertId, null,
                null, null, null);

        cursor.moveToFirst();
        Help returnValue = cursorToHelp(cursor);
        cursor.close();
        return returnValue;
    }

    public List<Help> getAllHelp() {
        List<Help> helpList = new ArrayList<Help>();

        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_HELP, null);

        // On an empty table the loop is skipped and the list stays empty.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Help comment = cursorToHelp(cursor);
            helpList.add(comment);
            cursor.moveToNext();
        }

        // make sure to close the cursor
        cursor.close();

        return helpList;
    }

    private Help cursorToHelp(Cursor cursor) {
        Help help = new Help();

        // Indexes 0 to 2 are title, description and imageUrl, in CREATE order.
        help.setTitle(cursor.getString(0));
        help.setDescription(cursor.getString(1));
        help.setImageUrl(cursor.getString(2));

        return help;
    }
}
