/*
 * Holds a promotion id and a customer group id together, with its own id, a deletion flag and a
 * modified value; Promotion keeps a list of these. All fields are object types and are null until
 * set.
 */
package com.zenmetec.eMenu.model;

public class Promotion_customer_groups {
    private Integer id;
    private Integer customer_group_id;
    /**
     * is_delete is a Boolean, not a boolean, so it has three states: true, false, and null when
     * never set. Unboxing null throws NullPointerException.
     */
    private Boolean is_delete;
    private Integer promotion_id;
    private Long modified;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getCustomer_group_id() {
        return customer_group_id;
    }

    public void setCustomer_group_id(Integer customer_group_id) {
        this.customer_group_id = customer_group_id;
    }

    public Boolean getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(Boolean is_delete) {
        this.is_delete = is_delete;
    }

    public Integer getPromotion_id() {
        return promotion_id;
    }

    public void setPromotion_id(Integer promotion_id) {
        this.promotion_id = promotion_id;
    }

    public Long getModified() {
        return modified;
    }

    public void setModified(Long modified) {
        this.modified = modified;
    }
}
