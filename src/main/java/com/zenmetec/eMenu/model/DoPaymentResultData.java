/*
 * Adds a single DoPaymentResult payload to the fields of CommonResultData.
 */
package com.zenmetec.eMenu.model;

public class DoPaymentResultData extends CommonResultData {
    private DoPaymentResult data;

    public DoPaymentResult getData() {
        return data;
    }

    public void setData(DoPaymentResult data) {
        this.data = data;
    }
}
