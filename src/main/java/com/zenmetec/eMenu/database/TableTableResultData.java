/*
 * Names a one-column table and gives its create statement; the data column's declared type long
 * gets numeric affinity in SQLite.
 */
package com.zenmetec.eMenu.database;

public class TableTableResultData {
    public static final String TABLE_TABLE_RESULT_DATA = "table_result_data";
    public static final String TABLE_RESULT_DATA = "data";

    public static final String DATABASE_CREATE_TABLE_RESULT_DATA = "create table "
            + TABLE_TABLE_RESULT_DATA + "("
            + TABLE_RESULT_DATA + " long );" ;

}
