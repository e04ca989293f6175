/*
 * Pairs a promotion id, kept as a String, with an Integer sale number, both null until set;
 * Promotion.getId returns an Integer, so matching the two needs a conversion.
 */
package com.zenmetec.eMenu.model;

public class PromotionAppliedData {
    private String promotion_id;
    private Integer sale_no;

    public String getPromotion_id() {
        return promotion_id;
    }

    public void setPromotion_id(String promotion_id) {
        this.promotion_id = promotion_id;
    }

    public Integer getSale_no() {
        return sale_no;
    }

    public void setSale_no(Integer sale_no) {
        this.sale_no = sale_no;
    }
}
