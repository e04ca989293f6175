/*
 * Records a position for each SKU selection id in the table_sku_selection table, one row per id.
 * saveSkuSelection upserts a position and reads it back, getSkuSelection looks one up, and
 * deleteAll empties the table. Both readers build objects through cursorToSelectionData, which
 * reads columns by position.
 */
package com.zenmetec.eMenu.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zenmetec.eMenu.model.SkuSelection;

public class TableSkuSelection {
    /**
     * The table name has a "table_" prefix, unlike the other tables here.
     */
    public static final String TABLE_SKU_SELECTION = "table_sku_selection";
    public static final String SKU_SELECTION_ID = "sku_selection_id";
    public static final String SKU_POSITION = "sku_selection_position";

    public static final String DATABASE_CREATE_SKU_SELECTION =
            "create table " + TABLE_SKU_SELECTION + "(" + SKU_SELECTION_ID + " integer primary key"
                    + " , " + SKU_POSITION +  " integer "
                    + ");";

    private String[] allSelection = { SKU_SELECTION_ID, SKU_POSITION };
    private SQLiteDatabase database;

    public TableSkuSelection(SQLiteDatabase database){
        this.database       = database;
    }

    /**
     * Removes every row but keeps the table, so later saves need no re-creation.
     */
    public void deleteAll(){
        database.execSQL("DELETE FROM " + TABLE_SKU_SELECTION);
    }

    /**
     * Upserts a position for a selection id and reads it back. When the insert fails the read-back
     * uses the selection's own id.
     */
    public SkuSelection saveSkuSelection(SkuSelection data) {
        ContentValues values = new ContentValues();
        values.put(SKU_SELECTION_ID, data.getSelectionId());
        values.put(SKU_POSITION, data.getSelectionPosition());

        // CONFLICT_REPLACE overwrites the position stored for an id already present, so saving id
        // 3 twice leaves a single row holding the second position.
        long insertId = database.insertWithOnConflict(TABLE_SKU_SELECTION, null,
                values, SQLiteDatabase.CONFLICT_REPLACE);
        if (insertId == -1) {
            database.update(TABLE_SKU_SELECTION, values, SKU_SELECTION_ID + " = ?",
                    new String[] { String.valueOf(data.getSelectionId()) });
            insertId = data.getSelectionId();
        }

        Cursor cursor = database.query(TABLE_SKU_SELECTION,
                allSelection, SKU_SELECTION_ID + " = " + insertId, null,
                null, null, null);
        cursor.moveToFirst();
        SkuSelection newData = cursorToSelectionData(cursor);
        cursor.close();
        Log.d("ContentValues", "Table cursorToSelectionData Successfull");
        return newData;
    }

    /**
     * When no row has this id, the method returns a new, unfilled SkuSelection rather than null.
     * Since the id is the primary key, at most one row matches.
     */
    public SkuSelection getSkuSelection(int id) {
        SkuSelection selectionData = new SkuSelection();
        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_SKU_SELECTION + " WHERE " + SKU_SELECTION_ID + " = " + id, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
           selectionData = cursorToSelectionData(cursor);
            cursor.moveToNext();
        }
        // Make sure to close the cursor
        cursor.close();
        return selectionData;
    }

    /**
     * Reads column 0 as the selection id and column 1 as the position, the order of the create
     * statement.
     */
    private SkuSelection cursorToSelectionData(Cursor cursor) {
        SkuSelection data = new SkuSelection();
        data.setSelectionId(cursor.getInt(0));
        data.setSelectionPosition(cursor.getInt(1));
        return data;
    }

}
