/*
 * Stores text translations in the translation SQLite table, each tied to a table name, a column
 * name, a language id and a row id, and looks them up for display. saveTranslation upserts a row
 * by its id and reads it back, while the lookup methods only see rows with is_active 1 and
 * is_deleted 0. translatedCategoryName and translatedDishName return the original name when the
 * active language is the default one. Otherwise they call the row-specific translation overload
 * and fall back to that name when it finds nothing or finds empty text. Every read goes through
 * cursorToTransalation, which depends on column order.
 */
package com.zenmetec.eMenu.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.common.CommonUtil;
import com.zenmetec.eMenu.model.Category;
import com.zenmetec.eMenu.model.Dish;
import com.zenmetec.eMenu.model.Translation;

public class TableTranslation {

    public static final String TABLE_TRANSLATION = "translation";

    public static final String TRANSLATION_ID = "id";
    public static final String TRANSLATION_ROWID = "row_id";
    public static final String TRANSLATION_TABLENAME = "table_name";
    public static final String TRANSLATION_COLUMNNAME = "column_name";
    public static final String TRANSLATION_LANGUAGEID = "language_id";
    public static final String TRANSLATION_TRANSLATION = "translation";
    public static final String TRANSLATION_ISACTIVE = "is_active";
    public static final String TRANSLATION_ISDELETE = "is_deleted";
    public static final String TRANSLATION_LASTUPDATE = "last_update";

    /**
     * Booleans are kept as integers 1 or 0, and language_id is text, so lookups compare it as a
     * string.
     */
    public static final String DATABASE_CREATE_TRANSLATION = "create table "
            + TABLE_TRANSLATION + "(" + TRANSLATION_ID
            + " integer primary key, " + TRANSLATION_ROWID + " integer, "
            + TRANSLATION_TABLENAME + " text, "
            + TRANSLATION_COLUMNNAME + " text, "
            + TRANSLATION_LANGUAGEID + " text, "
            + TRANSLATION_TRANSLATION + " text, "
            + TRANSLATION_ISACTIVE + " integer, "
            + TRANSLATION_ISDELETE + " integer, "
            + TRANSLATION_LASTUPDATE + " integer "
            + ");";


    private SQLiteDatabase database;
    /**
     * Column order here and in the create statement gives the positions 0 to 8 that
     * cursorToTransalation reads.
     */
    private String[] translationData = {TRANSLATION_ID,
            TRANSLATION_ROWID, TRANSLATION_TABLENAME, TRANSLATION_COLUMNNAME,
            TRANSLATION_LANGUAGEID, TRANSLATION_TRANSLATION,
            TRANSLATION_ISACTIVE, TRANSLATION_ISDELETE,TRANSLATION_LASTUPDATE};

    public TableTranslation(SQLiteDatabase database) {
        this.database = database;
    }


    /**
     * Saves a translation and reads the stored row back.
     */

    public Translation saveTranslation(Translation translatioData) {

        ContentValues values = new ContentValues();
        values.put(TRANSLATION_ID, translatioData.getId());
        values.put(TRANSLATION_ROWID, translatioData.getRow_id());
        values.put(TRANSLATION_TABLENAME, translatioData.getTable_name());
        values.put(TRANSLATION_COLUMNNAME, translatioData.getColumn_name());
        values.put(TRANSLATION_LANGUAGEID, translatioData.getLanguage_id());
        values.put(TRANSLATION_TRANSLATION, translatioData.getTranslation());
        values.put(TRANSLATION_ISACTIVE, translatioData.is_active() ? 1 : 0);
        values.put(TRANSLATION_ISDELETE, translatioData.is_deleted() ? 1 : 0);
        values.put(TRANSLATION_LASTUPDATE, translatioData.getLast_update());

        // A row with the same id is replaced. On failure (-1) the values are applied by update
        // instead, and the translation's own id is used for the read-back. This works because id
        // is the table's integer primary key and therefore the row id SQLite returns.
        long insertId = database.insertWithOnConflict(TABLE_TRANSLATION, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        if (insertId == -1) {
            database.update(TABLE_TRANSLATION, values, TRANSLATION_ID + " = ?",
                    new String[]{String.valueOf(translatioData.getId())});
            insertId = translatioData.getId();
        }
        Log.d("ContentValues", " insert Translation Id " + insertId + ". Name: " + translatioData.getColumn_name());

        // The read-back uses insertId, which holds the translation's own id if the insert failed.
        Cursor cursor = database.query(TABLE_TRANSLATION, translationData,
                TRANSLATION_ID + " = " + insertId, null, null, null, null);

        cursor.moveToFirst();
        // Stays null when the read-back finds no row, so callers can get null back.
        Translation newtranslatio = null;
        if (cursor != null && cursor.getCount() > 0) {
            newtranslatio = cursorToTransalation(cursor);
        }

        // make sure to close the cursor
        cursor.close();
        Log.d("ContentValues", "Table Translation Successfull");
        return newtranslatio;
    }

    /**
     * Returns a new, empty Translation when no active, undeleted row has this id, because the loop
     * body never runs on an empty cursor; the id is concatenated into the SQL rather than bound.
     */
    public Translation getTranslationId(int transationId) {
        Translation translation = new Translation();
        String Query = "SELECT * FROM " + TABLE_TRANSLATION + " WHERE " + TRANSLATION_ISACTIVE + " == 1 AND " + TRANSLATION_ISDELETE + " == 0" + " AND " + TRANSLATION_ID + " = " + transationId;

        Cursor cursor = database.rawQuery(Query, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            if (cursor != null && cursor.getCount() > 0) {
                translation = cursorToTransalation(cursor);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return translation;
    }

    /**
     * Matches on table, column and language only, ignoring row_id. If several rows match, the loop
     * keeps the last one; with none it returns an empty Translation. String.valueOf turns a null
     * argument into the text null, which matches no stored value unless that literal was saved.
     */
    public Translation translation(String table_name, String column_name, String language_id) {
        Translation translation = new Translation();
        String Query = "SELECT * FROM " + TABLE_TRANSLATION + " WHERE " + TRANSLATION_ISACTIVE + " == 1 AND "
                + TRANSLATION_ISDELETE + " == 0" + " AND " + TRANSLATION_TABLENAME + " = ?" +
                " AND " + TRANSLATION_COLUMNNAME + " = ?"
                + " AND " + TRANSLATION_LANGUAGEID + " = ?";

        Cursor cursor = database.rawQuery(Query, new String[]{String.valueOf(table_name),
                String.valueOf(column_name), String.valueOf(language_id)});

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            if (cursor != null && cursor.getCount() > 0) {
                translation = cursorToTransalation(cursor);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return translation;
    }

    /**
     * Returns the translation text of the matching row, or an empty string when none matches; with
     * several matches the last row read wins. The result can still be null when the stored
     * translation column is NULL, which is why callers check for null as well as empty.
     */
    public String translation(Integer row_id, String table_name, String column_name, String language_id) {
        String translation = "";
        String Query = "SELECT * FROM " + TABLE_TRANSLATION + " WHERE " + TRANSLATION_ISACTIVE + " == 1 AND "
                + TRANSLATION_ISDELETE + " == 0" + " AND " + TRANSLATION_ROWID + " = " + row_id + " AND " + TRANSLATION_TABLENAME + " = ?" +
                " AND " + TRANSLATION_COLUMNNAME + " = ?"
                + " AND " + TRANSLATION_LANGUAGEID + " = ?";

        Cursor cursor = database.rawQuery(Query, new String[]{String.valueOf(table_name),
                String.valueOf(column_name), String.valueOf(language_id)});
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            translation = (cursorToTransalation(cursor)).getTranslation();
            cursor.moveToNext();
        }
        cursor.close();
        return translation;
    }

    public String translatedCategoryName(Category categoryInfo, Integer level) {
        if(EmenuApp.activeLanguage().equals(EmenuApp.defaultLanguage())) {
            return categoryInfo.getCategory_name();
        } else {
            // level is used as an index into the enum's values, so 0 selects the first constant. A
            // level outside the array throws, and a null level fails on unboxing.
            CommonUtil.CategoryLevel result = CommonUtil.CategoryLevel.values()[(level)];
            String translation = "";

            // Each level reads the name column of its own source table, with the category id as
            // row_id. A constant the switch does not list leaves translation empty, which falls
            // back to the category name.
            switch (result) {
                case FirstLevel:
                    translation =   translation(categoryInfo.getCategory_id(), "categories", "name", EmenuApp.activeLanguage());
                    break;
                case SecondLevel:
                    translation =   translation(categoryInfo.getCategory_id(), "sub_categories", "name", EmenuApp.activeLanguage());
                    break;
                case ThirdLevel:
                    translation =   translation(categoryInfo.getCategory_id(), "sub_sub_categories", "name", EmenuApp.activeLanguage());
                    break;
            }

            if(translation == null) { translation = ""; }
            if(translation.isEmpty()) {
                return categoryInfo.getCategory_name();
            } else {
                return translation;
            }
        }
    }

    /**
     * Looks up the users table's sku_header_text entry for the given language, not the active one,
     * with no row id; when nothing matches the result is an empty Translation, not null.
     */
    public Translation translatedSKUHeader(String languageId){
        return translation("users", "sku_header_text", languageId);
    }

    public String translatedDishName(Dish dish) {
        if(EmenuApp.activeLanguage().equals(EmenuApp.defaultLanguage())) {
            return dish.getDish_name();
        } else {
            String translation =   translation(dish.getDish_id(), "dishes", "name", EmenuApp.activeLanguage());

            if(translation == null || translation.isEmpty()) {
                return dish.getDish_name();
            } else {
                return translation;
            }
        }
    }

    /**
     * Reads by position; 1 in columns 6 and 7 is the only value read as true, matching the 1 or 0
     * written by saveTranslation.
     */
    private Translation cursorToTransalation(Cursor cursor) {
        Translation translationData = new Translation();

        translationData.setId(cursor.getInt(0));
        translationData.setRow_id(cursor.getInt(1));
        translationData.setTable_name(cursor.getString(2));
        translationData.setColumn_name(cursor.getString(3));
        translationData.setLanguage_id(cursor.getString(4));
        translationData.setTranslation(cursor.getString(5));
        translationData.setIs_active(cursor.getInt(6) == 1);
        translationData.setIs_deleted(cursor.getInt(7) == 1);
        translationData.setLast_update(cursor.getLong(8));
        return translationData;
    }
}
