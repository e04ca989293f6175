/*
 * Stores eMenu payment types in a SQLite table keyed by payment_id and maps rows back to
 * Emenu_payment_type objects. The caller supplies an open SQLiteDatabase at construction.
 * saveEmenuPaymentType upserts one object and reads it back, and getAllEmenuPaymentTypes returns
 * every row. Both pass rows through cursorToEmenuPaymentType, which reads columns by position.
 * That works because the read-back projection and SELECT * both yield id, name, image and url in
 * that order.
 */
package com.zenmetec.eMenu.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenmetec.eMenu.model.Emenu_payment_type;

import java.util.ArrayList;
import java.util.List;

/**
 * Create Table Emenu Payment Type
 */

public class TableEmenuPaymentType {
    public static final String TABLE_EMENU_PAYMENT_TYPE = "emenu_payment_type";

    public static final String EMENU_PAYMENT_TYPE_ID = "payment_id";
    public static final String EMENU_PAYMENT_TYPE_NAME = "payment_name";
    public static final String EMENU_PAYMENT_TYPE_IMAGE = "payment_image";
    public static final String EMENU_PAYMENT_TYPE_URL = "payment_url";

    public static final String DATABASE_CREATE_EMENU_PAYMENT_TYPE = "create table "
            + TABLE_EMENU_PAYMENT_TYPE + "("
            + EMENU_PAYMENT_TYPE_ID + " integer primary key, "
            + EMENU_PAYMENT_TYPE_NAME + " text, "
            + EMENU_PAYMENT_TYPE_IMAGE + " text, "
            + EMENU_PAYMENT_TYPE_URL + " text "
            + ");";

    private SQLiteDatabase database;
    /**
     * Projection for the read-back by id. Its order must match the indexes 0 to 3 used in
     * cursorToEmenuPaymentType.
     */
    private String[] allEmenuPaymentTypeData = {
            EMENU_PAYMENT_TYPE_ID,
            EMENU_PAYMENT_TYPE_NAME,
            EMENU_PAYMENT_TYPE_IMAGE,
            EMENU_PAYMENT_TYPE_URL,

    };

    public TableEmenuPaymentType(SQLiteDatabase db) {
        database = db;
    }

    public Emenu_payment_type saveEmenuPaymentType(Emenu_payment_type param) {
        ContentValues values = new ContentValues();

        values.put(EMENU_PAYMENT_TYPE_ID, param.getPayment_id());
        values.put(EMENU_PAYMENT_TYPE_NAME, param.getPayment_name());
        values.put(EMENU_PAYMENT_TYPE_IMAGE, param.getPayment_image());
        values.put(EMENU_PAYMENT_TYPE_URL, param.getPayment_url());

        // With CONFLICT_REPLACE, an existing row with the same payment_id is deleted and the new
        // one inserted. Because payment_id is an INTEGER PRIMARY KEY, it is the rowid, so insertId
        // equals the id: saving id 5 twice leaves one row and returns 5 both times.
        long insertId = database.insertWithOnConflict(TABLE_EMENU_PAYMENT_TYPE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        // insertWithOnConflict returns -1 on failure. The branch then updates by the object's own
        // id and uses that id for the read-back.
        if(insertId == -1){
            database.update(TABLE_EMENU_PAYMENT_TYPE, values, EMENU_PAYMENT_TYPE_ID + " = ?", new String[]{ String.valueOf(param.getPayment_id()) });
            insertId = param.getPayment_id();
        }

        Cursor cursor = database.query(TABLE_EMENU_PAYMENT_TYPE,
                allEmenuPaymentTypeData, EMENU_PAYMENT_TYPE_ID + " = " + insertId, null,
                null, null, null);

        try {
            // The result of moveToFirst is not checked, because the row was just written under
            // this id.
            cursor.moveToFirst();
            return cursorToEmenuPaymentType(cursor);
        } finally {
            cursor.close();
        }
    }

    public List<Emenu_payment_type> getAllEmenuPaymentTypes() {
        List<Emenu_payment_type> emenuPaymentTypeList = new ArrayList<Emenu_payment_type>();

        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_EMENU_PAYMENT_TYPE, null);

        // On an empty table the cursor is already past the last row, so the loop never runs and an
        // empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Emenu_payment_type comment = cursorToEmenuPaymentType(cursor);
            emenuPaymentTypeList.add(comment);
            cursor.moveToNext();
        }

        // make sure to close the cursor
        cursor.close();

        return emenuPaymentTypeList;
    }

    private Emenu_payment_type cursorToEmenuPaymentType(Cursor cursor) {
        Emenu_payment_type emenuPaymentType = new Emenu_payment_type();

        // Indexes 0 to 3 follow the CREATE column order, which SELECT * in getAllEmenuPaymentTypes
        // depends on as well.
        emenuPaymentType.setPayment_id(cursor.getInt(0));
        emenuPaymentType.setPayment_name(cursor.getString(1));
        emenuPaymentType.setPayment_image(cursor.getString(2));
        emenuPaymentType.setPayment_url(cursor.getString(3));

        return emenuPaymentType;
    }
}
