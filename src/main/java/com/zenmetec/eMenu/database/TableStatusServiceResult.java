/*
 * Names a one-column table and gives its create statement; the data column is declared boolean,
 * which SQLite stores with numeric affinity.
 */
package com.zenmetec.eMenu.database;

public class TableStatusServiceResult {

    public static final String TABLE_TABLE_STATUS_SERVICE_RESULT = "table_status_service_result";
    public static final String TABLE_TABLE_STATUS_SERVICE_RESULT_DATA = "data";

    public static final String DATABASE_CREATE_TABLE_STATUS_SERVICE_RESULT = "create table "
            + TABLE_TABLE_STATUS_SERVICE_RESULT + "("
            + TABLE_TABLE_STATUS_SERVICE_RESULT_DATA + " boolean );";
}
