/*
 * Holds a database handle plus the name and create statement of a one-column table whose is_closed
 * column is declared integer.
 */
package com.zenmetec.eMenu.database;

import android.database.sqlite.SQLiteDatabase;

public class TableStatusService {

    private SQLiteDatabase database;
    private String[] allTableStatusServiceData = {TABLE_TABLE_STATUS_SERVICE_ISCLOSED};

    public TableStatusService(SQLiteDatabase database1) {
        database = database1;
    }

    public static final String TABLE_TABLE_STATUS_SERVICE = "table_status_service";
    public static final String TABLE_TABLE_STATUS_SERVICE_ISCLOSED = "is_closed";

    /**
     * The table has no primary key, so nothing stops it from holding several rows.
     */
    public static final String DATABASE_CREATE_TABLE_STATUS_SERVICE = "create table "
            + TABLE_TABLE_STATUS_SERVICE + "("
            + TABLE_TABLE_STATUS_SERVICE_ISCLOSED + " integer );";

}
