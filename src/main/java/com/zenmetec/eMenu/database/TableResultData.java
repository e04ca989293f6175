/*
 * Holds only the name and the single-integer-column schema of the result_data table.
 */
package com.zenmetec.eMenu.database;

public class TableResultData {

    public static final String TABLE_RESULT_DATA = "result_data";
    public static final String RESULT_DATA = "data";

    public static final String DATABASE_CREATE_RESULT_DATA =
            "create table " + TABLE_RESULT_DATA + "("
                    + RESULT_DATA + " integer " + "); ";

}
