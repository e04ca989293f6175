package com.zenmetec.eMenu.model;

/**
 * Customer service reply: the customer is in data.
 */
public class CustomerResultData extends CommonResultData {

    /**
     * Stays null until setData is called.
     */
    private Customer data;

    public Customer getData() {
        return data;
    }

    public void setData(Customer data) {
        this.data = data;
    }
}
