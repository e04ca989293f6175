/*
 * Stores promotion-verification results in a SQLite table with four columns and no declared key,
 * and reads them back as PromotionVerifyObject instances. The class exposes the create statement
 * but does not run it, so the table must exist before save or list is called. Saving inserts one
 * row and re-reads it by SQLite's implicit rowid. The save path and the list query both turn
 * cursor rows into objects through one mapper that reads by index. The column order of the create
 * statement, the projection array and the mapper must therefore stay in step.
 */
package com.zenmetec.eMenu.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenmetec.eMenu.model.PromotionVerifyObject;

import java.util.ArrayList;
import java.util.List;

public class TablePromotionVerifyObject {
    public static final String TABLE_PROMOTION_VERIFY_OBJECT= "promotion_verify_object";
    public static final String PROMOTION_VERIFY_OBJECT_RESULT= "result";
    public static final String PROMOTION_VERIFY_OBJECT_MESSAGE= "message";
    public static final String PROMOTION_VERIFY_OBJECT_CODE= "code";
    public static final String PROMOTION_VERIFY_OBJECT_DATA= "data";

    public static final String DATABASE_CREATE_PROMOTION_VERIFY_OBJECT =
            "create table "
                    + TABLE_PROMOTION_VERIFY_OBJECT + "(" + PROMOTION_VERIFY_OBJECT_RESULT + " integer, "
                    + PROMOTION_VERIFY_OBJECT_MESSAGE + " text, "
                    + PROMOTION_VERIFY_OBJECT_CODE + " text, "
                    + PROMOTION_VERIFY_OBJECT_DATA + " text "
                    + ");";

    // Database fields
    private SQLiteDatabase database;
    /**
     * Projection used by the read-back in save. Its order (result, message, code, data) is the
     * order cursorToPromotionVerifyObject reads at indexes 0 to 3.
     */
    private String[] allPromotionVerifyObjectData = {PROMOTION_VERIFY_OBJECT_RESULT,PROMOTION_VERIFY_OBJECT_MESSAGE,PROMOTION_VERIFY_OBJECT_CODE,PROMOTION_VERIFY_OBJECT_DATA};

    public TablePromotionVerifyObject(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Inserts a new row on every call, so saving the same object twice gives two rows. The
     * returned object is rebuilt from the stored row, not taken from the argument.
     */
    public PromotionVerifyObject savePromotionVerifyObject(PromotionVerifyObject promotionVerifyObject) {

        ContentValues values = new ContentValues();
        // The boolean is stored as 1 or 0 in the integer column.
        values.put(PROMOTION_VERIFY_OBJECT_RESULT, promotionVerifyObject.isResult()?1:0);
        values.put(PROMOTION_VERIFY_OBJECT_MESSAGE, promotionVerifyObject.getMessage());
        values.put(PROMOTION_VERIFY_OBJECT_CODE, promotionVerifyObject.getCode());
        values.put(PROMOTION_VERIFY_OBJECT_DATA, promotionVerifyObject.getData());

        long insertId = database.insert(TABLE_PROMOTION_VERIFY_OBJECT, null, values);
        // No primary key is declared, so the value insert returns is the rowid, and that is how
        // the new row is found again.
        Cursor cursor = database.query(TABLE_PROMOTION_VERIFY_OBJECT, allPromotionVerifyObjectData, "rowid = " + insertId, null, null, null, null);
        cursor.moveToFirst();
        PromotionVerifyObject newPromotionVerifyObject = cursorToPromotionVerifyObject(cursor);
        cursor.close();

        return newPromotionVerifyObject;
    }

    public List<PromotionVerifyObject> getAllPromotionVerifyObjects() {
        List<PromotionVerifyObject> promotionVerifyObjects = new ArrayList<PromotionVerifyObject>();
        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_PROMOTION_VERIFY_OBJECT, null);
        cursor.moveToFirst();
        // On an empty table, isAfterLast is true straight after moveToFirst, so the loop never
        // runs and an empty list is returned.
        while (!cursor.isAfterLast()) {
            PromotionVerifyObject promotionVerifyObject = cursorToPromotionVerifyObject(cursor);
            promotionVerifyObjects.add(promotionVerifyObject);
            cursor.moveToNext();

        }
        cursor.close();
        return promotionVerifyObjects;
    }

    private PromotionVerifyObject cursorToPromotionVerifyObject(Cursor cursor) {
        PromotionVerifyObject promotionVerifyObject = new PromotionVerifyObject();
        // Only a stored 1 reads back as true; any other number, such as 0 or 2, reads as false.
        promotionVerifyObject.setResult(cursor.getInt(0)==1?true:false);
        promotionVerifyObject.setMessage(cursor.getString(1));
        promotionVerifyObject.setCode(cursor.getString(2));
        promotionVerifyObject.setData(cursor.getString(3));
        return promotionVerifyObject;
    }

}
