/*
 * Extends CommonResultData with one BillInfo payload, returned by getData and replaced by setData
 * without checks.
 */
package com.zenmetec.eMenu.model;

public class ViewBillResultData extends CommonResultData {

    private BillInfo data;

    public BillInfo getData() {
        return data;
    }

    public void setData(BillInfo data) {
        this.data = data;
    }
}
