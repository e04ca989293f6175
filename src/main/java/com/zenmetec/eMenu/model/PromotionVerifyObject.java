package com.zenmetec.eMenu.model;

/**
 * Reply to verifying a promotion code.
 */
public class PromotionVerifyObject extends CommonResultData {

    /**
     * data is a plain String here, null until setData runs.
     */
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
