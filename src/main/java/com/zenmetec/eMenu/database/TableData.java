/*
 * Names the data table and its two columns, version_key and table_list, and holds the statement
 * that creates it; it has no methods.
 */
package com.zenmetec.eMenu.database;

public class TableData {
    public static final String TABLE_DATA = "data";
    public static final String DATABASE_CREATE_DATA = "create table data(" +
            "version_key long, " +
            "table_list integer );";

    public static final String DATA_VERSION_KEY = "version_key";
    public static final String DATA_LIST_TABLERESTAURANT_TABLELIST = "table_list";


}
