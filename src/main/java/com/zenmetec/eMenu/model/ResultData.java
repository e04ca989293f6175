/*
 * Adds an EmenuData payload, null until set, to whatever CommonResultData carries.
 */
package com.zenmetec.eMenu.model;

public class ResultData extends CommonResultData {
    private EmenuData data;

    public EmenuData getData() {
        return data;
    }

    public void setData(EmenuData data) {
        this.data = data;
    }
}
