package com.zenmetec.eMenu.model;

/**
 * Reply to applying a promotion: the applied promotion is in data.
 */
public class PromotionApplied extends CommonResultData {

    /**
     * data is null until setData runs, and getData returns that null as is.
     */
    private PromotionAppliedData data;

    public PromotionAppliedData getData() {
        return data;
    }

    public void setData(PromotionAppliedData data) {
        this.data = data;
    }
}
