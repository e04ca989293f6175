/*
 * Pairs a long version key with the list of TableRestaurant rows it goes with.
 */
package com.zenmetec.eMenu.model;

import java.util.List;

public class TableData {

    private long            version_key;
    private List<TableRestaurant> table_list;

    public long getVersion_key() {
        return version_key;
    }

    public void setVersion_key(long version_key) {
        this.version_key = version_key;
    }

    /**
     * The accessor names differ from the field table_list; they return and store the caller's list
     * reference as given.
     */
    public List<TableRestaurant> getTableRestaurants() {
        return table_list;
    }
    public void setTableRestaurants(List<TableRestaurant> tableRestaurants) {
        this.table_list = tableRestaurants;
    }
}
