/*
 * Persists Favourite records in a SQLite table keyed by id, with is_active held as 1 or 0.
 * saveFavourite writes one record with replace-on-conflict and reads it back by id. getAllLanguage
 * returns every favourite row. Both go through cursorToFavorite, which reads columns by position,
 * so allFavouriteData and the CREATE order must keep the same sequence. All calls use the
 * SQLiteDatabase passed in at construction.
 */
package com.zenmetec.eMenu.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenmetec.eMenu.model.Favourite;

import java.util.ArrayList;
import java.util.List;

/**
 * Create Table Favourite
 */

public class TableFavourite {
    public static final String TABLE_FAVOURITE = "favourite";

    public static final String FAVOURITE_ID = "id";
    public static final String FAVOURITE_DISHID = "dish_id";
    public static final String FAVOURITE_CUSTOMERID = "customer_id";
    public static final String FAVOURITE_CREATEDBY = "created_by";
    public static final String FAVOURITE_CREATEDAT = "created_at";
    public static final String FAVOURITE_CREATEDINAPP = "created_in_app";
    public static final String FAVOURITE_ISACTIVE = "is_active";

    public static final String DATABASE_CREATE_FAVOURITE = "create table "
            + TABLE_FAVOURITE + "("
            + FAVOURITE_ID + " integer primary key, "
            + FAVOURITE_DISHID + " integer, "
            + FAVOURITE_CUSTOMERID + " integer, "
            + FAVOURITE_CREATEDBY + " text, "
            + FAVOURITE_CREATEDAT+ " text, "
            + FAVOURITE_CREATEDINAPP + " text, "
            + FAVOURITE_ISACTIVE + " integer "//boolean( 1 or 0 )
            + ");";

    private SQLiteDatabase database;
    /**
     * Projection for the read-back in saveFavourite. Its seven entries line up with indexes 0 to 6
     * in cursorToFavorite.
     */
    private String[] allFavouriteData = {
            FAVOURITE_ID,
            FAVOURITE_DISHID,
            FAVOURITE_CUSTOMERID,
            FAVOURITE_CREATEDBY,
            FAVOURITE_CREATEDAT,
            FAVOURITE_CREATEDINAPP,
            FAVOURITE_ISACTIVE,
    };

    public TableFavourite(SQLiteDatabase db) {
        database = db;
    }

    public Favourite saveFavourite(Favourite param) {
        ContentValues values = new ContentValues();
        values.put(FAVOURITE_ID, param.getId());
        values.put(FAVOURITE_DISHID, param.getDish_id());
        values.put(FAVOURITE_CUSTOMERID, param.getCustomer_id());
        values.put(FAVOURITE_CREATEDBY, param.getCreated_by());
        values.put(FAVOURITE_CREATEDAT, param.getCreated_at());
        values.put(FAVOURITE_CREATEDINAPP, param.getCreated_in_app());
        // SQLite has no boolean type, so the flag is stored as 1 or 0 and turned back into a
        // boolean with == 1 when read.
        values.put(FAVOURITE_ISACTIVE, param.getIs_active() ? 1 : 0);

        // Replace deletes any row with the same id and inserts this one. Since id is an INTEGER
        // PRIMARY KEY, the returned rowid is that id: saving id 12 returns 12.
        long insertId = database.insertWithOnConflict(TABLE_FAVOURITE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        // -1 means the insert failed. The branch falls back to an update by id and reads back
        // using param.getId().
        if(insertId == -1){
            database.update(TABLE_FAVOURITE, values, FAVOURITE_ID + " = ?", new String[]{ String.valueOf(param.getId()) });
            insertId = param.getId();
        }

        Cursor cursor = database.query(TABLE_FAVOURITE,
                allFavouriteData, FAVOURITE_ID + " = " + insertId, null,
                null, null, null);

        // The finally block closes the cursor even when mapping the row throws.
        try {
            cursor.moveToFirst();
            return cursorToFavorite(cursor);
        } finally {
            cursor.close();
        }
    }

    public List<Favourite> getAllLanguage() {
        List<Favourite> favouriteList = new ArrayList<Favourite>();

        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_FAVOURITE, null);

        // For an empty table the loop body never runs, so an empty list comes back.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Favourite comment = cursorToFavorite(cursor);
            favouriteList.add(comment);
            cursor.moveToNext();
        }

        // make sure to close the cursor
        cursor.close();

        return favouriteList;
    }

    private Favourite cursorToFavorite(Cursor cursor) {
        Favourite favourite = new Favourite();

        favourite.setId(cursor.getInt(0));
        favourite.setDish_id(cursor.getInt(1));
        favourite.setCustomer_id(cursor.getInt(2));
        favourite.setCreated_by(cursor.getString(3));
        favourite.setCreated_at(cursor.getString(4));
        favourite.setCreated_in_app(cursor.getString(5));
        // Any stored value other than 1 reads back as false.
        favourite.setIs_active(cursor.getInt(6) == 1);

        return favourite;
    }
}
