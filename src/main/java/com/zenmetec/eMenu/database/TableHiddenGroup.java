package com.zenmetec.eMenu.database;

/**
 * Names of table hidden_group and its columns
 */

public class TableHiddenGroup {
    /**
     * Holds only the table and column names for hidden_group.
     */
    public static final String TABLE_HIDDEN_GROUP = "hidden_group";

    public static final String HIDDEN_GROUP_NAME = "name";
}
