/*
 * Maps OrderItem objects to and from rows of the order_item SQLite table, using an SQLiteDatabase
 * that the caller passes in. The column-name constants feed three things that must stay in step:
 * the CREATE statement, the projection array used after an insert, and the positional reader
 * cursorToOrderItem. saveOrderItem writes an item, then reads the new row back by its rowid so the
 * caller gets what SQLite stored. getAllOrderItem reads every row through the same reader. The
 * table has no key, so saving the same item twice yields two rows.
 */
package com.zenmetec.eMenu.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenmetec.eMenu.model.OrderItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no state besides the database handle; the class neither opens nor closes it.
 */
public class TableOrderItem {
	public static final String TABLE_ORDER_ITEM = "order_item";
	public static final String ORDER_ITEM_DISHID = "dish_id";
	public static final String ORDER_ITEM_ITEMORDERID = "item_order_id";
	public static final String ORDER_ITEM_ISRECOMMENDATION = "is_recommendation";
	public static final String ORDER_ITEM_QUANTITY = "quantity"; // Integer
	public static final String ORDER_ITEM_LINKITEMTYPE = "link_item_type"; // Integer
	public static final String ORDER_ITEM_HASCHANGED = "has_changed"; // Integer
	public static final String ORDER_ITEM_SKUID = "sku_id";
	public static final String ORDER_ITEM_SELECTEDSUBCATEGORYID = "selected_sub_category_id";
	public static final String ORDER_ITEM_DISHIDDISPLAY = "dish_id_display";
	public static final String ORDER_ITEM_CLIENTKEYPARENT = "client_key_parent";
	public static final String ORDER_ITEM_CLIENTITEMORDERID = "client_item_order_id";
	public static final String ORDER_ITEM_CLIENTKEYROOT = "client_key_root";
	public static final String ORDER_ITEM_GROUPID = "group_id";
	public static final String ORDER_ITEM_DISHNAME = "dish_name";
	public static final String ORDER_ITEM_NAME = "name";
	public static final String ORDER_ITEM_OPENITEMTYPEID = "open_item_type_id";
	public static final String ORDER_ITEM_ITEMTYPE = "item_type";
	public static final String ORDER_ITEM_PRICE = "price"; // Double
	public static final String ORDER_ITEM_PROMODISCOUNT = "promo_discount"; // Double
	public static final String ORDER_ITEM_LIST_ORDERCUSTOMISATIONOPTION = "customisations"; // Integer

	private SQLiteDatabase database;
	/**
	 * Projection for the read-back query in saveOrderItem. Its order must match the index sequence
	 * in cursorToOrderItem, because columns are read by position, not by name.
	 */
	private String[] allOrderItemData = {ORDER_ITEM_DISHID, ORDER_ITEM_ITEMORDERID, ORDER_ITEM_ISRECOMMENDATION, ORDER_ITEM_QUANTITY, ORDER_ITEM_LINKITEMTYPE, ORDER_ITEM_HASCHANGED, ORDER_ITEM_SKUID, ORDER_ITEM_SELECTEDSUBCATEGORYID, ORDER_ITEM_DISHIDDISPLAY, ORDER_ITEM_CLIENTKEYPARENT, ORDER_ITEM_CLIENTITEMORDERID, ORDER_ITEM_CLIENTKEYROOT, ORDER_ITEM_GROUPID, ORDER_ITEM_DISHNAME, ORDER_ITEM_NAME, ORDER_ITEM_OPENITEMTYPEID, ORDER_ITEM_ITEMTYPE, ORDER_ITEM_PRICE, ORDER_ITEM_PROMODISCOUNT, ORDER_ITEM_LIST_ORDERCUSTOMISATIONOPTION};

	/**
	 * No primary key is declared, so rows are told apart only by SQLite's implicit rowid, which
	 * saveOrderItem uses for its read-back. price and promo_discount are declared text even though
	 * they hold decimal amounts.
	 */
	public static final String DATABASE_CREATE_ORDER_ITEM = "create table " + TABLE_ORDER_ITEM +
			"(" +
			ORDER_ITEM_DISHID + " integer , " +
			ORDER_ITEM_ITEMORDERID + " integer, " +
			ORDER_ITEM_ISRECOMMENDATION + " integer, " +
			ORDER_ITEM_QUANTITY + " integer, " +
			ORDER_ITEM_LINKITEMTYPE + " integer, " +
			ORDER_ITEM_HASCHANGED + " integer, " +
			ORDER_ITEM_SKUID + " integer, " +
			ORDER_ITEM_SELECTEDSUBCATEGORYID + " integer, " +
			ORDER_ITEM_DISHIDDISPLAY + " text, " +
			ORDER_ITEM_CLIENTKEYPARENT + " text, " +
			ORDER_ITEM_CLIENTITEMORDERID + " text, " +
			ORDER_ITEM_CLIENTKEYROOT + " text, " +
			ORDER_ITEM_GROUPID + " text, " +
			ORDER_ITEM_DISHNAME + " text, " +
			ORDER_ITEM_NAME + " text, " +
			ORDER_ITEM_OPENITEMTYPEID + " text, " +
			ORDER_ITEM_ITEMTYPE + " text, " +
			ORDER_ITEM_PRICE + " text, " +
			ORDER_ITEM_PROMODISCOUNT + " text, " +
			ORDER_ITEM_LIST_ORDERCUSTOMISATIONOPTION + " integer " +
			");";

	public TableOrderItem(SQLiteDatabase database) {
		this.database = database;
	}

	/**
	 * Returns a new OrderItem built from the stored row, not the argument itself. The
	 * customisations column is not put into the values, so SQLite stores NULL there.
	 */
	public OrderItem saveOrderItem(OrderItem orderItem) {
		ContentValues values = new ContentValues();
		values.put(ORDER_ITEM_DISHID, orderItem.getDish_id());
		values.put(ORDER_ITEM_ITEMORDERID, orderItem.getItem_order_id());
		values.put(ORDER_ITEM_ISRECOMMENDATION, orderItem.getIs_recommendation());
		values.put(ORDER_ITEM_QUANTITY, orderItem.getQuantity());
		values.put(ORDER_ITEM_LINKITEMTYPE, orderItem.getLink_item_type());
		values.put(ORDER_ITEM_HASCHANGED, orderItem.getHas_changed());
		values.put(ORDER_ITEM_SKUID, orderItem.getSku_id());
		values.put(ORDER_ITEM_SELECTEDSUBCATEGORYID, orderItem.getSelected_sub_category_id());
		values.put(ORDER_ITEM_DISHIDDISPLAY, orderItem.getDish_id_display());
		values.put(ORDER_ITEM_CLIENTKEYPARENT, orderItem.getClient_key_parent());
		values.put(ORDER_ITEM_CLIENTITEMORDERID, orderItem.getClient_item_order_id());
		values.put(ORDER_ITEM_CLIENTKEYROOT, orderItem.getClient_key_root());
		values.put(ORDER_ITEM_GROUPID, orderItem.getGroup_id());
		values.put(ORDER_ITEM_DISHNAME, orderItem.getDish_name());
		values.put(ORDER_ITEM_NAME, orderItem.getName());
		values.put(ORDER_ITEM_OPENITEMTYPEID, orderItem.getOpen_item_type_id());
		values.put(ORDER_ITEM_ITEMTYPE, orderItem.getItem_type());
		values.put(ORDER_ITEM_PRICE, orderItem.getPrice());
		values.put(ORDER_ITEM_PROMODISCOUNT, orderItem.getPromo_discount());

		long id = database.insert(TABLE_ORDER_ITEM, null, values);
		// insert() returns the row id of the new row
		Cursor cursor = database.query(TABLE_ORDER_ITEM, allOrderItemData, "rowid = " + id, null, null, null, null);

		// The rowid filter matches at most one row, and moveToFirst places the cursor on it before
		// the positional reads.
		cursor.moveToFirst();
		OrderItem mOrderItem = cursorToOrderItem(cursor);
		cursor.close();
		return mOrderItem;
	}

	/**
	 * Uses SELECT *, so the cursor's columns come in table order. cursorToOrderItem gives correct
	 * fields here only because the CREATE statement lists the columns in the same order as
	 * allOrderItemData.
	 */
	public List<OrderItem> getAllOrderItem() {
		List<OrderItem> orderItemList = new ArrayList<>();
		String selectQuery = "SELECT * FROM " + TABLE_ORDER_ITEM;
		Cursor cursor = database.rawQuery(selectQuery, null);

		// On an empty table moveToFirst finds no row and isAfterLast is already true, so the loop
		// is skipped and an empty list is returned.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			OrderItem OrderItem = cursorToOrderItem(cursor);
			orderItemList.add(OrderItem);
			cursor.moveToNext();
		}
		cursor.close();
		return orderItemList;
	}

	/**
	 * Reads columns 0 to 18 by position, advancing index once per field. Adding or reordering a
	 * column needs the same change in the projection, the CREATE statement and this sequence. The
	 * twentieth column, customisations, is not read.
	 */
	private OrderItem cursorToOrderItem(Cursor cursor) {
		OrderItem orderItem = new OrderItem();
		int index = 0;
		orderItem.setDish_id(cursor.getInt(index++));
		orderItem.setItem_order_id(cursor.getInt(index++));
		orderItem.setIs_recommendation(cursor.getInt(index++));
		orderItem.setQuantity(cursor.getInt(index++));
		orderItem.setLink_item_type(cursor.getInt(index++));
		orderItem.setHas_changed(cursor.getInt(index++));
		orderItem.setSku_id(cursor.getInt(index++));
		orderItem.setSelected_sub_category_id(cursor.getInt(index++));
		orderItem.setDish_id_display(cursor.getString(index++));
		orderItem.setClient_key_parent(cursor.getString(index++));
		orderItem.setClient_item_order_id(cursor.getString(index++));
		orderItem.setClient_key_root(cursor.getString(index++));
		orderItem.setGroup_id(cursor.getString(index++));
		orderItem.setDish_name(cursor.getString(index++));
		orderItem.setName(cursor.getString(index++));
		orderItem.setOpen_item_type_id(cursor.getString(index++));
		orderItem.setItem_type(cursor.getString(index++));
		// price and promo_discount sit in text columns, and getDouble converts the stored text
		// back to a number, e.g. "12.5" becomes 12.5.
		orderItem.setPrice(cursor.getDouble(index++));
		orderItem.setPromo_discount(cursor.getDouble(index++));
		return orderItem;
	}

}
