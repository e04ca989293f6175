/*
 * Persists staff records and their permission flags in a local SQLite table and reads them back as
 * Staff objects. saveTableStaff flattens a Staff into ContentValues, writing each boolean
 * permission as 1 or 0. It then upserts the row and rereads it through cursorToStaff, so the
 * caller gets the stored form. getAllStaffs walks every row through the same mapper. Because
 * cursorToStaff reads by column position, the order in allServiceListData and in
 * DATABASE_CREATE_STAFF must stay in step with its indexes 0 to 11.
 */
package com.zenmetec.eMenu.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zenmetec.eMenu.model.Staff;

import java.util.ArrayList;
import java.util.List;

public class TableStaff {

    /**
     * Handle supplied by the constructor's caller; this class neither opens nor closes it.
     */
    private SQLiteDatabase database;
    /**
     * Projection for the reread in saveTableStaff; its order fixes the indexes cursorToStaff
     * reads, so inserting a column here shifts every later index.
     */
    private String[] allServiceListData = {STAFF_ID, STAFF_PASSWORD, STAFF_NAME, STAFF_VOID_ITEM, STAFF_VOID_TABLE
            , STAFF_REDUCE_ITEM, STAFF_CHECKOUT, STAFF_PRESENT_BILL, STAFF_EDIT_ORDER
            , STAFF_ACCESS_TABLE_MANAGEMENT, STAFF_MODIFY_DISCOUNTS, STAFF_CURRENT_LOGIN_IP};

    public TableStaff(SQLiteDatabase database1) {
        database = database1;
    }

    /**
     * Upserts one staff row and returns it as read back from the table. Because id is an integer
     * primary key, the insert's row id equals the staff id: saving id 7 returns 7, and the reread
     * filters on id = 7.
     */
    public Staff saveTableStaff(Staff staff) {
        ContentValues values = new ContentValues();
        values.put(STAFF_ID, staff.getStaff_id());
        values.put(STAFF_PASSWORD, staff.getStaff_password());
        values.put(STAFF_NAME, staff.getName());
        values.put(STAFF_VOID_ITEM, (staff.isStaff_void_item() ? 1 : 0));
        values.put(STAFF_VOID_TABLE, (staff.isStaff_void_table() ? 1 : 0));
        values.put(STAFF_REDUCE_ITEM, (staff.isStaff_reduce_item() ? 1 : 0));
        values.put(STAFF_CHECKOUT, (staff.isStaff_checkout() ? 1 : 0));
        values.put(STAFF_PRESENT_BILL, (staff.isStaff_present_bill() ? 1 : 0));
        values.put(STAFF_EDIT_ORDER, (staff.isStaff_edit_order() ? 1 : 0));
        values.put(STAFF_ACCESS_TABLE_MANAGEMENT, (staff.isStaff_access_table_management() ? 1 : 0));
        values.put(STAFF_MODIFY_DISCOUNTS, (staff.isStaff_modify_discounts() ? 1 : 0));
        values.put(STAFF_CURRENT_LOGIN_IP, staff.getStaff_current_login_ip());

        // CONFLICT_REPLACE drops an existing row with the same id before inserting, so a second
        // save of id 7 overwrites every column rather than failing.
        long insertId = database.insertWithOnConflict(TABLE_STAFF, null, values
                , SQLiteDatabase.CONFLICT_REPLACE);
        if (insertId == -1) {
            database.update(TABLE_STAFF, values, STAFF_ID + " = ?", new String[]{String.valueOf(staff.getStaff_id())});
            insertId = staff.getStaff_id();
        }

        // The lookup uses insertId, which holds the staff id if the insert failed.
        Cursor cursor = database.query(TABLE_STAFF, allServiceListData, STAFF_ID + " = " + insertId
                , null, null, null, null);

        // Positions the cursor on the single matching row, since the mapper reads from the current
        // position.
        cursor.moveToFirst();
        Staff staff1 = cursorToStaff(cursor);
        cursor.close();

        Log.d("Restaurant", "  staff1 Successfull");

        return staff1;
    }

    /**
     * Returns every staff row in table order. An empty table yields an empty list, because
     * isAfterLast is already true after moveToFirst on zero rows.
     */
    public List<Staff> getAllStaffs() {
        List<Staff> staffs = new ArrayList<>();
        // Select * returns columns in the table's declared order, not in the order of
        // allServiceListData, so cursorToStaff's indexes depend on DATABASE_CREATE_STAFF.
        Cursor cursor = database.rawQuery("Select * FROM " + TABLE_STAFF, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Staff staff = cursorToStaff(cursor);
            staffs.add(staff);
            cursor.moveToNext();
        }

        cursor.close();
        return staffs;
    }

    /**
     * Maps the current row to a Staff by position: 0 id, 1 password, 2 name, 3 to 10 permission
     * flags, 11 login IP. A flag is true only when the stored value is exactly 1.
     */
    private Staff cursorToStaff(Cursor cursor) {
        Staff staff = new Staff();
        staff.setStaff_id(cursor.getInt(0));
        staff.setStaff_password(cursor.getString(1));
        staff.setName(cursor.getString(2));
        staff.setStaff_void_item(cursor.getInt(3) == 1);
        staff.setStaff_void_table(cursor.getInt(4) == 1);
        staff.setStaff_reduce_item(cursor.getInt(5) == 1);
        staff.setStaff_checkout(cursor.getInt(6) == 1);
        staff.setStaff_present_bill(cursor.getInt(7) == 1);
        staff.setStaff_edit_order(cursor.getInt(8) == 1);
        staff.setStaff_access_table_management(cursor.getInt(9) == 1);
        staff.setStaff_modify_discounts(cursor.getInt(10) == 1);
        staff.setStaff_current_login_ip(cursor.getString(11));
        return staff;
    }
    public static final String TABLE_STAFF = "staff";
    public static final String STAFF_ID = "id";
    public static final String STAFF_PASSWORD = "staff_password";
    public static final String STAFF_NAME = "name";
    public static final String STAFF_VOID_ITEM = "staff_void_item";
    public static final String STAFF_VOID_TABLE = "staff_void_table";
    public static final String STAFF_REDUCE_ITEM = "staff_reduce_item";
    public static final String STAFF_CHECKOUT = "staff_checkout";
    public static final String STAFF_PRESENT_BILL = "staff_present_bill";
    public static final String STAFF_EDIT_ORDER = "staff_edit_order";
    public static final String STAFF_ACCESS_TABLE_MANAGEMENT = "staff_access_table_management";
    public static final String STAFF_MODIFY_DISCOUNTS = "staff_modify_discounts";
    public static final String STAFF_CURRENT_LOGIN_IP = "staff_current_login_ip";

    /**
     * The column order in this schema is what Select * returns, so it must match cursorToStaff.
     * Permission flags are integer columns holding 1 or 0.
     */
    public static final String DATABASE_CREATE_STAFF = "create table "
            + TABLE_STAFF + "("
            +  STAFF_ID + " integer primary key, "
            +  STAFF_PASSWORD + " text, "
            +  STAFF_NAME + " text, "
            +  STAFF_VOID_ITEM + " integer, "
            +  STAFF_VOID_TABLE + " integer, "
            +  STAFF_REDUCE_ITEM + " integer, "
            +  STAFF_CHECKOUT + " integer, "
            +  STAFF_PRESENT_BILL + " integer, "
            +  STAFF_EDIT_ORDER + " integer, "
            +  STAFF_ACCESS_TABLE_MANAGEMENT + " integer, "
            +  STAFF_MODIFY_DISCOUNTS + " integer, "
            +  STAFF_CURRENT_LOGIN_IP + " text "
            + ");";
}
