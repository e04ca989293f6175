/*
 * Maps Promotion_customer_groups objects to and from the promotion_customer_groups table, keyed on
 * each record's own id. savePromotionCustomerGroups follows the same upsert pattern as
 * savePromotion: it inserts with CONFLICT_REPLACE, updates by id in the -1 case, then reads the
 * row back by id and returns that copy. The is_delete flag is stored as 1 or 0, and only 1 reads
 * back as true. getAllPromotionCustomerGroupses and the save path share one positional reader.
 */
package com.zenmetec.eMenu.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenmetec.eMenu.model.Promotion_customer_groups;

import java.util.ArrayList;
import java.util.List;

public class TablePromotionCustomerGroups {
	public static final String TABLE_PROMOTION_CUSTOMER_GROUPS = "promotion_customer_groups";
	public static final String PROMOTION_CUSTOMER_GROUPS_ID = "id"; // Integer
	public static final String PROMOTION_CUSTOMER_GROUPS_CUSTOMERGROUPID = "customer_group_id"; // Integer
	public static final String PROMOTION_CUSTOMER_GROUPS_ISDELETED = "is_delete"; // Integer
	public static final String PROMOTION_CUSTOMER_GROUPS_PROMOTIONID = "promotion_id"; // Integer
	public static final String PROMOTION_CUSTOMER_GROUPS_MODIFIED = "modified"; // Long


	private SQLiteDatabase database;
	/**
	 * Order must match cursorToPromotionCustomerGroups, which reads id, customer_group_id,
	 * is_delete, promotion_id and modified by index.
	 */
	private String[] allPromotionCustomerGroupsData = {PROMOTION_CUSTOMER_GROUPS_ID, PROMOTION_CUSTOMER_GROUPS_CUSTOMERGROUPID, PROMOTION_CUSTOMER_GROUPS_ISDELETED, PROMOTION_CUSTOMER_GROUPS_PROMOTIONID, PROMOTION_CUSTOMER_GROUPS_MODIFIED};

	/**
	 * id is an INTEGER PRIMARY KEY, so it doubles as the rowid and the insert returns it: saving
	 * id 5 yields 5, which the read-back query then uses.
	 */
	public static final String DATABASE_CREATE_PROMOTION_CUSTOMER_GROUPS = "create table " + TABLE_PROMOTION_CUSTOMER_GROUPS +
			"(" +
			PROMOTION_CUSTOMER_GROUPS_ID + " integer primary key, " +
			PROMOTION_CUSTOMER_GROUPS_CUSTOMERGROUPID + " integer, " +
			PROMOTION_CUSTOMER_GROUPS_ISDELETED + " integer, " +
			PROMOTION_CUSTOMER_GROUPS_PROMOTIONID + " integer, " +
			PROMOTION_CUSTOMER_GROUPS_MODIFIED + " integer " +
			");";

	public TablePromotionCustomerGroups(SQLiteDatabase database) {
		this.database = database;
	}

	/**
	 * Returns the stored row rather than the argument, so the is_delete flag comes back already
	 * converted from 1 or 0.
	 */
	public Promotion_customer_groups savePromotionCustomerGroups(Promotion_customer_groups promotion_customer_groups) {
		ContentValues values = new ContentValues();
		values.put(PROMOTION_CUSTOMER_GROUPS_ID, promotion_customer_groups.getId());
		values.put(PROMOTION_CUSTOMER_GROUPS_CUSTOMERGROUPID, promotion_customer_groups.getCustomer_group_id());
		values.put(PROMOTION_CUSTOMER_GROUPS_ISDELETED, promotion_customer_groups.getIs_delete() ? 1 : 0);
		values.put(PROMOTION_CUSTOMER_GROUPS_PROMOTIONID, promotion_customer_groups.getPromotion_id());
		values.put(PROMOTION_CUSTOMER_GROUPS_MODIFIED, promotion_customer_groups.getModified());

		// A second save with the same id deletes the old row and inserts the new one, so every
		// column is replaced.
		long id = database.insertWithOnConflict(TABLE_PROMOTION_CUSTOMER_GROUPS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
		if (id == -1) {

			// Runs only when the insert reported -1; id then takes the group's own id, so the lookup
			// finds the updated row.
			database.update(TABLE_PROMOTION_CUSTOMER_GROUPS, values, PROMOTION_CUSTOMER_GROUPS_ID + " = ?", new String[]{String.valueOf(promotion_customer_groups.getId())});
			id = promotion_customer_groups.getId();

		}
		Cursor cursor = database.query(TABLE_PROMOTION_CUSTOMER_GROUPS, allPromotionCustomerGroupsData, PROMOTION_CUSTOMER_GROUPS_ID + " = " + id, null, null, null, null);

		cursor.moveToFirst();
		Promotion_customer_groups mPromotion_customer_groups = cursorToPromotionCustomerGroups(cursor);
		cursor.close();
		return mPromotion_customer_groups;
	}

	/**
	 * Returns all rows, including those with is_delete set. An empty table gives an empty list.
	 */
	public List<Promotion_customer_groups> getAllPromotionCustomerGroupses() {
		List<Promotion_customer_groups> promotion_customer_groupsList = new ArrayList<>();
		String selectQuery = "SELECT * FROM " + TABLE_PROMOTION_CUSTOMER_GROUPS;
		Cursor cursor = database.rawQuery(selectQuery, null);

		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Promotion_customer_groups promotion_customer_groups = cursorToPromotionCustomerGroups(cursor);
			promotion_customer_groupsList.add(promotion_customer_groups);
			cursor.moveToNext();
		}
		cursor.close();
		return promotion_customer_groupsList;
	}

	/**
	 * Reads the five columns by position in CREATE order. modified uses getLong so that 64-bit
	 * values stay whole.
	 */
	private Promotion_customer_groups cursorToPromotionCustomerGroups(Cursor cursor) {
		Promotion_customer_groups promotion_customer_groups = new Promotion_customer_groups();
		int index = 0;
		promotion_customer_groups.setId(cursor.getInt(index++));
		promotion_customer_groups.setCustomer_group_id(cursor.getInt(index++));
		promotion_customer_groups.setIs_delete(cursor.getInt(index++) == 1 ? true : false);
		promotion_customer_groups.setPromotion_id(cursor.getInt(index++));
		promotion_customer_groups.setModified(cursor.getLong(index++));
		return promotion_customer_groups;
	}

}
