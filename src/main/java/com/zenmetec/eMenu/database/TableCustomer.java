/*
 * Persists customers, each an id, a first name and two flags, in a SQLite table and reads them
 * back as Customer objects. saveCustomer inserts one row and returns it re-read by rowid.
 * getAllCustomer returns every row. Both rely on cursorToCustomer, which maps columns by position
 * in creation order.
 */
package com.zenmetec.eMenu.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenmetec.eMenu.model.Customer;

import java.util.ArrayList;
import java.util.List;

public class TableCustomer {

    public static final String CUSTOMER_USER_GROUP_ID = "user_group_id";

    public static final String TABLE_CUSTOMER = "customer";
    public static final String CUSTOMER_ID = "id";
    public static final String CUSTOMER_FIRST_NAME = "first_name";
    public static final String CUSTOMER_IS_SUCCESS = "is_success";
    public static final String CUSTOMER_IS_EXISTED = "is_existed";

    public static final String DATABASE_CREATE_CUSTOMER = "create "
            + "table " + TABLE_CUSTOMER + "("
            + CUSTOMER_ID + " long, "
            + CUSTOMER_FIRST_NAME + " text, "
            + CUSTOMER_IS_SUCCESS + " integer, "
            + CUSTOMER_IS_EXISTED + " integer "
            + "); ";

    private SQLiteDatabase database;
    /**
     * The order matches the indices read in cursorToCustomer: id at 0, first_name at 1, is_success
     * at 2 and is_existed at 3.
     */
    private String[] allCustomerData = {CUSTOMER_ID, CUSTOMER_FIRST_NAME, CUSTOMER_IS_SUCCESS, CUSTOMER_IS_EXISTED};

    public TableCustomer(SQLiteDatabase database) {
        this.database = database;
    }

    public Customer saveCustomer (Customer customer) {
        ContentValues values = new ContentValues();
        values.put(CUSTOMER_ID, customer.getId());
        values.put(CUSTOMER_FIRST_NAME, customer.getFirst_name());
        values.put(CUSTOMER_IS_SUCCESS, customer.getIs_success());
        values.put(CUSTOMER_IS_EXISTED, customer.getIs_existed());

        // The table declares no primary key, so each call adds a new row even when the same
        // customer id is already stored.
        long insertId = database.insert(TABLE_CUSTOMER, null, values);

        // read back the inserted row by its row id
        Cursor cursor = database.query(TABLE_CUSTOMER, allCustomerData,
                "rowid = " + insertId, null, null, null, null);

        cursor.moveToFirst();
        Customer customerData = cursorToCustomer(cursor);
        cursor.close();
        return customerData;
    }

    public List<Customer> getAllCustomer () {
        List<Customer> customerList = new ArrayList<>();

        // There is no ORDER BY, so customers come back in whatever order SQLite returns them. An
        // empty table yields an empty list.
        String querySelect = "SELECT * FROM " + TABLE_CUSTOMER;
        Cursor cursor = database.rawQuery(querySelect, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Customer customer = cursorToCustomer(cursor);
            customerList.add(customer);
            cursor.moveToNext();
        }

        cursor.close();
        return customerList;
    }

    private Customer cursorToCustomer (Cursor cursor) {
        Customer customer = new Customer();

        customer.setId(cursor.getInt(0));
        customer.setFirst_name(cursor.getString(1));
        // A flag reads as true only when its stored value is exactly 1. Any other stored number
        // gives false.
        customer.setIs_success(cursor.getInt(2) == 1);
        customer.setIs_existed(cursor.getInt(3) == 1);

        return customer;
    }
}
