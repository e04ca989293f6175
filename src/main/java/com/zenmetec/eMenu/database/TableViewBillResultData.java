/*
 * Holds only the table name and create statement for view_bill_result_data, a table with one text
 * column named data.
 */
package com.zenmetec.eMenu.database;

public class TableViewBillResultData {
    public static final String TABLE_VIEW_BILL_RESULT_DATA = "view_bill_result_data";

    public static final String VIEW_BILL_RESULT_DATA_OBJECT_BILLINFO = "data";

    public static final String DATABASE_CREATE_VIEW_BILL_RESULT_DATA = "create table "
            + TABLE_VIEW_BILL_RESULT_DATA + "(" + VIEW_BILL_RESULT_DATA_OBJECT_BILLINFO
            + " text " + ");";
}
