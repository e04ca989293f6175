package com.zenmetec.eMenu.model;

/**
 * Table list reply: the tables and their version key are in data.
 */
public class TableResultData extends CommonResultData {

    /**
     * data is null until setData runs, and getData hands it back unchanged.
     */
    private TableData data;

    public TableData getData() {
        return data;
    }

    public void setData(TableData data) {
        this.data = data;
    }
}
