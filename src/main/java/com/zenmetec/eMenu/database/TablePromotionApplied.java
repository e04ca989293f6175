/*
 * Maps PromotionApplied objects to and from the promotion_applied table. savePromotionApplied
 * inserts a row without any key check, so each call adds a row, then reads it back by rowid
 * through the same positional reader used by getAllPromotionApplieds. The result flag is stored as
 * 1 or 0, and only 1 reads back as true. This class neither writes nor reads the data column, so
 * it stays NULL for rows saved here.
 */
package com.zenmetec.eMenu.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenmetec.eMenu.model.PromotionApplied;

import java.util.ArrayList;
import java.util.List;

public class TablePromotionApplied {
	public static final String TABLE_PROMOTION_APPLIED = "promotion_applied";
	public static final String PROMOTION_APPLIED_RESULT = "result"; // Integer
	public static final String PROMOTION_APPLIED_MESSAGE = "message";
	public static final String PROMOTION_APPLIED_CODE = "code";
	public static final String PROMOTION_APPLIED_DATA = "data";


	private SQLiteDatabase database;
	private String[] allPromotionAppliedData = {PROMOTION_APPLIED_RESULT, PROMOTION_APPLIED_MESSAGE, PROMOTION_APPLIED_CODE, PROMOTION_APPLIED_DATA};

	/**
	 * result is declared boolean, which SQLite gives numeric affinity, so the 1 or 0 written by
	 * savePromotionApplied is kept as an integer.
	 */
	public static final String DATABASE_CREATE_PROMOTION_APPLIED = "create table " + TABLE_PROMOTION_APPLIED +
			"(" +
			PROMOTION_APPLIED_RESULT + " boolean, " +
			PROMOTION_APPLIED_MESSAGE + " text, " +
			PROMOTION_APPLIED_CODE + " text, " +
			PROMOTION_APPLIED_DATA + " text " +
			");";

	public TablePromotionApplied(SQLiteDatabase database) {
		this.database = database;
	}

	/**
	 * Only result, message and code are written and read back; the returned object is built from
	 * the stored row.
	 */
	public PromotionApplied savePromotionApplied(PromotionApplied promotionApplied) {
		ContentValues values = new ContentValues();
		values.put(PROMOTION_APPLIED_RESULT, promotionApplied.isResult() ? 1 : 0);
		values.put(PROMOTION_APPLIED_MESSAGE, promotionApplied.getMessage());
		values.put(PROMOTION_APPLIED_CODE, promotionApplied.getCode());

		long id = database.insert(TABLE_PROMOTION_APPLIED, null, values);
		// insert() returns the row id of the new row
		Cursor cursor = database.query(TABLE_PROMOTION_APPLIED, allPromotionAppliedData, "rowid = " + id, null, null, null, null);

		cursor.moveToFirst();
		PromotionApplied mPromotionApplied = cursorToPromotionApplied(cursor);
		cursor.close();
		return mPromotionApplied;
	}

	/**
	 * An empty table yields an empty list, because isAfterLast is true as soon as moveToFirst
	 * fails.
	 */
	public List<PromotionApplied> getAllPromotionApplieds() {
		List<PromotionApplied> promotionAppliedList = new ArrayList<>();
		String selectQuery = "SELECT * FROM " + TABLE_PROMOTION_APPLIED;
		Cursor cursor = database.rawQuery(selectQuery, null);

		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			PromotionApplied promotionApplied = cursorToPromotionApplied(cursor);
			promotionAppliedList.add(promotionApplied);
			cursor.moveToNext();
		}
		cursor.close();
		return promotionAppliedList;
	}

	/**
	 * Reads only the first three columns by position and skips the fourth, data. The projection
	 * and CREATE order must keep result, message and code first.
	 */
	private PromotionApplied cursorToPromotionApplied(Cursor cursor) {
		PromotionApplied promotionApplied = new PromotionApplied();
		int index = 0;
		promotionApplied.setResult(cursor.getInt(index++) == 1 ? true : false);
		promotionApplied.setMessage(cursor.getString(index++));
		promotionApplied.setCode(cursor.getString(index++));
		return promotionApplied;
	}

}
