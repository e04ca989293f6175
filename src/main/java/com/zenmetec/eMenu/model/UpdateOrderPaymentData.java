package com.zenmetec.eMenu.model;

/**
 * Reply to updating an order's payment.
 */
public class UpdateOrderPaymentData {

    /**
     * The reply's content as one string; null until set.
     */
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
