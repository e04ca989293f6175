/*
 * Maps Promotion objects to and from the promotion SQLite table, keyed on the promotion's own id.
 * savePromotion upserts: it inserts with CONFLICT_REPLACE so that a promotion with an existing id
 * overwrites the old row, then re-reads the row by id and returns that copy. Boolean flags travel
 * as 1 and 0 in both directions, while date and time fields are written as strings or longs
 * through their own getters. getAllPromotions and savePromotion share cursorToPromotion, which
 * reads columns by position and so depends on the column order of the CREATE statement.
 */
package com.zenmetec.eMenu.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenmetec.eMenu.model.Promotion;

import java.util.ArrayList;
import java.util.List;

public class TablePromotion {
	public static final String TABLE_PROMOTION = "promotion";
	public static final String PROMOTION_ID = "id"; // Integer
	public static final String PROMOTION_NAME = "name";
	public static final String PROMOTION_DESCRIPTION = "description";
	public static final String PROMOTION_CODE = "code";
	public static final String PROMOTION_IMAGE = "image";
	public static final String PROMOTION_ORDERTYPEID = "order_type_id";
	public static final String PROMOTION_CUSTOMERGROUPID = "customer_group_id"; // Integer
	public static final String PROMOTION_GROUPITEMS = "group_items";
	public static final String PROMOTION_DISCOUNTTYPE = "discount_type"; // Integer
	public static final String PROMOTION_DISCOUNTVALUE = "discount_value"; // Integer
	public static final String PROMOTION_ISACTIVE = "is_active"; // Integer
	public static final String PROMOTION_VALIDFROM = "valid_from";
	public static final String PROMOTION_VALIDTILL = "valid_till";
	public static final String PROMOTION_DAYSAPPLICABLE = "days_applicable";
	public static final String PROMOTION_TIMEFROM = "time_from";
	public static final String PROMOTION_TIMETO = "time_to";
	public static final String PROMOTION_ALLOWMULTIPLEUSE = "allow_multiple_use"; // Integer
	public static final String PROMOTION_ISDELETED = "is_deleted"; // Integer
	public static final String PROMOTION_MINIMUMORDERVALUE = "minimum_order_value"; // Integer
	public static final String PROMOTION_ALLCATEGORY = "all_category"; // Integer
	public static final String PROMOTION_MODIFIED = "modified"; // Integer
	public static final String PROMOTION_APPTYPE = "app_type";
	public static final String PROMOTION_LOCALVALIDFROM = "local_valid_from"; // Integer
	public static final String PROMOTION_LOCALVALIDTILL = "local_valid_till"; // Integer
	public static final String PROMOTION_LOCALTIMEFROM = "local_time_from"; // Integer
	public static final String PROMOTION_LOCALTIMETO = "local_time_to"; // Integer
	public static final String PROMOTION_REALMLIST_PROMOTIONCUSTOMERGROUPS = "listPromotionsCustomerGroups"; // Integer
	public static final String PROMOTION_ISAPPLIED = "isApplied"; // Integer


	private SQLiteDatabase database;
	/**
	 * Projection for the read-back in savePromotion. Its order must equal the index order in
	 * cursorToPromotion, including the listPromotionsCustomerGroups slot that the reader skips.
	 */
	private String[] allPromotionData = {PROMOTION_ID, PROMOTION_NAME, PROMOTION_DESCRIPTION, PROMOTION_CODE, PROMOTION_IMAGE, PROMOTION_ORDERTYPEID, PROMOTION_CUSTOMERGROUPID, PROMOTION_GROUPITEMS, PROMOTION_DISCOUNTTYPE, PROMOTION_DISCOUNTVALUE, PROMOTION_ISACTIVE, PROMOTION_VALIDFROM, PROMOTION_VALIDTILL, PROMOTION_DAYSAPPLICABLE, PROMOTION_TIMEFROM, PROMOTION_TIMETO, PROMOTION_ALLOWMULTIPLEUSE, PROMOTION_ISDELETED, PROMOTION_MINIMUMORDERVALUE, PROMOTION_ALLCATEGORY, PROMOTION_MODIFIED, PROMOTION_APPTYPE, PROMOTION_LOCALVALIDFROM, PROMOTION_LOCALVALIDTILL, PROMOTION_LOCALTIMEFROM, PROMOTION_LOCALTIMETO, PROMOTION_REALMLIST_PROMOTIONCUSTOMERGROUPS, PROMOTION_ISAPPLIED};

	/**
	 * id is an INTEGER PRIMARY KEY, which SQLite makes an alias of the rowid, so an insert returns
	 * the promotion's own id; e.g. saving id 42 returns 42. valid_from and valid_till are declared
	 * date but receive the string forms from the getters.
	 */
	public static final String DATABASE_CREATE_PROMOTION = "create table " + TABLE_PROMOTION +
			"(" +
			PROMOTION_ID + " integer primary key, " +
			PROMOTION_NAME + " text, " +
			PROMOTION_DESCRIPTION + " text, " +
			PROMOTION_CODE + " text, " +
			PROMOTION_IMAGE + " text, " +
			PROMOTION_ORDERTYPEID + " text, " +
			PROMOTION_CUSTOMERGROUPID + " integer, " +
			PROMOTION_GROUPITEMS + " text, " +
			PROMOTION_DISCOUNTTYPE + " integer, " +
			PROMOTION_DISCOUNTVALUE + " integer, " +
			PROMOTION_ISACTIVE + " integer, " +
			PROMOTION_VALIDFROM + " date, " +
			PROMOTION_VALIDTILL + " date, " +
			PROMOTION_DAYSAPPLICABLE + " text, " +
			PROMOTION_TIMEFROM + " text, " +
			PROMOTION_TIMETO + " text, " +
			PROMOTION_ALLOWMULTIPLEUSE + " integer, " +
			PROMOTION_ISDELETED + " integer, " +
			PROMOTION_MINIMUMORDERVALUE + " integer, " +
			PROMOTION_ALLCATEGORY + " integer, " +
			PROMOTION_MODIFIED + " integer, " +
			PROMOTION_APPTYPE + " text, " +
			PROMOTION_LOCALVALIDFROM + " integer, " +
			PROMOTION_LOCALVALIDTILL + " integer, " +
			PROMOTION_LOCALTIMEFROM + " integer, " +
			PROMOTION_LOCALTIMETO + " integer, " +
			PROMOTION_REALMLIST_PROMOTIONCUSTOMERGROUPS + " integer, " +
			PROMOTION_ISAPPLIED + " integer " +
			");";

	public TablePromotion(SQLiteDatabase database) {
		this.database = database;
	}

	/**
	 * Returns the row as stored rather than the argument, so the caller sees the values after the
	 * 1/0 and string conversions. listPromotionsCustomerGroups is never put, so after a replace it
	 * holds NULL.
	 */
	public Promotion savePromotion(Promotion promotion) {
		ContentValues values = new ContentValues();
		values.put(PROMOTION_ID, promotion.getId());
		values.put(PROMOTION_NAME, promotion.getName());
		values.put(PROMOTION_DESCRIPTION, promotion.getDescription());
		values.put(PROMOTION_CODE, promotion.getCode());
		values.put(PROMOTION_IMAGE, promotion.getImage());
		values.put(PROMOTION_ORDERTYPEID, promotion.getOrder_type_id());
		values.put(PROMOTION_CUSTOMERGROUPID, promotion.getCustomer_group_id());
		values.put(PROMOTION_GROUPITEMS, promotion.getGroup_items());
		values.put(PROMOTION_DISCOUNTTYPE, promotion.getDiscount_type());
		values.put(PROMOTION_DISCOUNTVALUE, promotion.getDiscount_value());
		// Booleans become 1 or 0 here. cursorToPromotion treats only 1 as true, so any other
		// stored integer reads back as false.
		values.put(PROMOTION_ISACTIVE, promotion.is_active() ? 1 : 0);
		values.put(PROMOTION_VALIDFROM, promotion.getValid_from_str());
		values.put(PROMOTION_VALIDTILL, promotion.getValid_till_str());
		values.put(PROMOTION_DAYSAPPLICABLE, promotion.getDays_applicable());
		values.put(PROMOTION_TIMEFROM, promotion.getTime_from());
		values.put(PROMOTION_TIMETO, promotion.getTime_to());
		values.put(PROMOTION_ALLOWMULTIPLEUSE, promotion.isAllow_multiple_use() ? 1 : 0);
		values.put(PROMOTION_ISDELETED, promotion.is_deleted() ? 1 : 0);
		values.put(PROMOTION_MINIMUMORDERVALUE, promotion.getMinimum_order_value());
		values.put(PROMOTION_ALLCATEGORY, promotion.getAll_category());
		values.put(PROMOTION_MODIFIED, promotion.getModified());
		values.put(PROMOTION_APPTYPE, promotion.getApp_type());
		values.put(PROMOTION_LOCALVALIDFROM, promotion.getLocal_valid_from());
		values.put(PROMOTION_LOCALVALIDTILL, promotion.getLocal_valid_till());
		values.put(PROMOTION_LOCALTIMEFROM, promotion.getLocal_time_from());
		values.put(PROMOTION_LOCALTIMETO, promotion.getLocal_time_to());
		values.put(PROMOTION_ISAPPLIED, promotion.isApplied() ? 1:0);

		// CONFLICT_REPLACE deletes any existing row with the same id before inserting. Re-saving a
		// promotion therefore replaces every column instead of failing on the primary key.
		long id = database.insertWithOnConflict(TABLE_PROMOTION, null, values, SQLiteDatabase.CONFLICT_REPLACE);
		if (id == -1) {

			// Runs only when the insert reported -1; id then takes the promotion's own id, so the
			// lookup below finds the updated row.
			database.update(TABLE_PROMOTION, values, PROMOTION_ID + " = ?", new String[]{String.valueOf(promotion.getId())});
			id = promotion.getId();

		}
		// Filters on id, which equals the rowid here, so this finds the row just inserted or
		// updated. The id is concatenated into the where clause as a number.
		Cursor cursor = database.query(TABLE_PROMOTION, allPromotionData, PROMOTION_ID + " = " + id, null, null, null, null);

		cursor.moveToFirst();
		Promotion mPromotion = cursorToPromotion(cursor);
		cursor.close();
		return mPromotion;
	}

	/**
	 * Returns every row, including those flagged deleted or inactive; no filtering happens here.
	 * An empty table gives an empty list, because isAfterLast is true straight away.
	 */
	public List<Promotion> getAllPromotions() {
		List<Promotion> promotionList = new ArrayList<>();
		String selectQuery = "SELECT * FROM " + TABLE_PROMOTION;
		Cursor cursor = database.rawQuery(selectQuery, null);

		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Promotion promotion = cursorToPromotion(cursor);
			promotionList.add(promotion);
			cursor.moveToNext();
		}
		cursor.close();
		return promotionList;
	}

	/**
	 * Reads the 28 columns by position in CREATE order. Any change in column order must be
	 * mirrored here, in allPromotionData and in the CREATE statement.
	 */
	private Promotion cursorToPromotion(Cursor cursor) {
		Promotion promotion = new Promotion();
		int index = 0;
		promotion.setId(cursor.getInt(index++));
		promotion.setName(cursor.getString(index++));
		promotion.setDescription(cursor.getString(index++));
		promotion.setCode(cursor.getString(index++));
		promotion.setImage(cursor.getString(index++));
		promotion.setOrder_type_id(cursor.getString(index++));
		promotion.setCustomer_group_id(cursor.getInt(index++));
		promotion.setGroup_items(cursor.getString(index++));
		promotion.setDiscount_type(cursor.getInt(index++));
		promotion.setDiscount_value(cursor.getInt(index++));
		promotion.setIs_active(cursor.getInt(index++) == 1 ? true : false);
		promotion.setValid_from_str(cursor.getString(index++));
		promotion.setValid_till_str(cursor.getString(index++));
		promotion.setDays_applicable(cursor.getString(index++));
		promotion.setTime_from(cursor.getString(index++));
		promotion.setTime_to(cursor.getString(index++));
		promotion.setAllow_multiple_use(cursor.getInt(index++) == 1 ? true : false);
		promotion.setIs_deleted(cursor.getInt(index++) == 1 ? true : false);
		promotion.setMinimum_order_value(cursor.getInt(index++));
		promotion.setAll_category(cursor.getInt(index++));
		// getLong keeps the full 64-bit integer that SQLite stores, whereas getInt would truncate
		// values above 2147483647; the four local_* fields below use getLong for the same reason.
		promotion.setModified(cursor.getLong(index++));
		promotion.setApp_type(cursor.getString(index++));
		promotion.setLocal_valid_from(cursor.getLong(index++));
		promotion.setLocal_valid_till(cursor.getLong(index++));
		promotion.setLocal_time_from(cursor.getLong(index++));
		promotion.setLocal_time_to(cursor.getLong(index++));
		index++; // listPromotionsCustomerGroups is not read
		promotion.setApplied(cursor.getInt(index++) == 1 ? true : false);

		return promotion;
	}

}
