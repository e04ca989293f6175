/*
 * Maps PromotionAppliedData objects, each a promotion id and a sale number, to and from the table
 * named by TABLE_CREATE_PROMOTION_APPLIED_DATA. savePromotionAppliedData inserts a row and reads
 * it back by rowid, while getAllPromotionAppliedDatas returns every row. Both go through
 * cursorToPromotionAppliedData, which reads the two columns by position.
 */
package com.zenmetec.eMenu.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenmetec.eMenu.model.PromotionAppliedData;

import java.util.ArrayList;
import java.util.List;

public class TablePromotionAppliedData {
	public static final String TABLE_CREATE_PROMOTION_APPLIED_DATA = "date_price_ranges";
	public static final String PROMOTION_APPLIED_DATA_PROMOTIONID = "promotion_id";
	public static final String PROMOTION_APPLIED_DATA_SALENO = "sale_no"; // Integer


	private SQLiteDatabase database;
	/**
	 * Order must match the reader: promotion_id at index 0 and sale_no at index 1.
	 */
	private String[] allPromotionAppliedDataData = {PROMOTION_APPLIED_DATA_PROMOTIONID, PROMOTION_APPLIED_DATA_SALENO};

	/**
	 * No key is declared, so saving the same pair twice stores two rows. promotion_id is a text
	 * column and sale_no an integer one.
	 */
	public static final String DATABASE_CREATE_PROMOTION_APPLIED_DATA = "create table " + TABLE_CREATE_PROMOTION_APPLIED_DATA +
			"(" +
			PROMOTION_APPLIED_DATA_PROMOTIONID + " text, " +
			PROMOTION_APPLIED_DATA_SALENO + " integer " +
			");";

	public TablePromotionAppliedData(SQLiteDatabase database) {
		this.database = database;
	}

	public PromotionAppliedData savePromotionAppliedData(PromotionAppliedData promotionAppliedData) {
		ContentValues values = new ContentValues();
		values.put(PROMOTION_APPLIED_DATA_PROMOTIONID, promotionAppliedData.getPromotion_id());
		values.put(PROMOTION_APPLIED_DATA_SALENO, promotionAppliedData.getSale_no());

		// The returned rowid drives the read-back query on the next line.
		long id = database.insert(TABLE_CREATE_PROMOTION_APPLIED_DATA, null, values);
		// insert() returns the row id of the new row
		Cursor cursor = database.query(TABLE_CREATE_PROMOTION_APPLIED_DATA, allPromotionAppliedDataData, "rowid = " + id, null, null, null, null);

		cursor.moveToFirst();
		PromotionAppliedData mPromotionAppliedData = cursorToPromotionAppliedData(cursor);
		cursor.close();
		return mPromotionAppliedData;
	}

	/**
	 * An empty table yields an empty list, because isAfterLast is true as soon as moveToFirst
	 * fails.
	 */
	public List<PromotionAppliedData> getAllPromotionAppliedDatas() {
		List<PromotionAppliedData> promotionAppliedDataList = new ArrayList<>();
		String selectQuery = "SELECT * FROM " + TABLE_CREATE_PROMOTION_APPLIED_DATA;
		Cursor cursor = database.rawQuery(selectQuery, null);

		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			PromotionAppliedData promotionAppliedData = cursorToPromotionAppliedData(cursor);
			promotionAppliedDataList.add(promotionAppliedData);
			cursor.moveToNext();
		}
		cursor.close();
		return promotionAppliedDataList;
	}

	/**
	 * Relies on promotion_id being the first column and sale_no the second, both in the projection
	 * and in the SELECT * table order.
	 */
	private PromotionAppliedData cursorToPromotionAppliedData(Cursor cursor) {
		PromotionAppliedData promotionAppliedData = new PromotionAppliedData();
		int index = 0;
		promotionAppliedData.setPromotion_id(cursor.getString(index++));
		promotionAppliedData.setSale_no(cursor.getInt(index++));
		return promotionAppliedData;
	}

}
