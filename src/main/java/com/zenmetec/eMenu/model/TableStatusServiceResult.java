/*
 * Holds one TableStatusService in a package-visible data field, also reachable through getData and
 * setData.
 */
package com.zenmetec.eMenu.model;

public class TableStatusServiceResult {

    TableStatusService data;

    public TableStatusService getData() {
        return data;
    }

    public void setData(TableStatusService data) {
        this.data = data;
    }
}
