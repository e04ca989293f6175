/*
 * Defines the schema of the service_list table, keyed by service id, with name, active and deleted
 * flags, last-update time and creator. An instance keeps the database it is given and a column
 * list in schema order; the class has no methods that read or write rows.
 */
package com.zenmetec.eMenu.database;

import android.database.sqlite.SQLiteDatabase;

public class TableServiceList {

    /**
     * Lists the columns in the same order as DATABASE_CREATE_SERVICE_LIST, so positional reads
     * would use indexes 0 to 5.
     */
    private String[] allServiceListData = { SERVICE_LIST_SERVICEID, SERVICE_LIST_SERVICENAME, SERVICE_LIST_ISACTIVE,
            SERVICE_LIST_ISDELETED, SERVICE_LIST_LASTUPDATE, SERVICE_LIST_CREATEDBY};
    private SQLiteDatabase database;

    public static final String TABLE_SERVICE_LIST = "service_list";
    public static final String SERVICE_LIST_SERVICEID = "service_id";
    public static final String SERVICE_LIST_SERVICENAME = "service_name";
    public static final String SERVICE_LIST_ISACTIVE = "is_active";
    public static final String SERVICE_LIST_ISDELETED = "is_deleted";
    public static final String SERVICE_LIST_LASTUPDATE = "last_update";
    public static final String SERVICE_LIST_CREATEDBY = "created_by";

    /**
     * service_id is an integer primary key, so it is also the row id, and a second row with the
     * same id conflicts.
     */
    public static final String DATABASE_CREATE_SERVICE_LIST =
            "create table " + TABLE_SERVICE_LIST + "("
                    +SERVICE_LIST_SERVICEID+ " integer primary key, "
                    + SERVICE_LIST_SERVICENAME + " text, "
                    + SERVICE_LIST_ISACTIVE + " integer, "
                    + SERVICE_LIST_ISDELETED + " integer, "
                    + SERVICE_LIST_LASTUPDATE + " integer, "
                    + SERVICE_LIST_CREATEDBY + " integer "
                    + ");";

    /**
     * Keeps the given database for the instance.
     */
    public TableServiceList(SQLiteDatabase database) {
        this.database = database;
    }

}
