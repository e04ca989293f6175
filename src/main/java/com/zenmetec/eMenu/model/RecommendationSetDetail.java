/*
 * Holds one entry of a recommendation set: an id, a set_id, a category id, an item id, a sequence
 * number, and active and deleted flags, all set and read directly.
 */
package com.zenmetec.eMenu.model;

public class RecommendationSetDetail {

    private Integer id;
    private Integer set_id;
    private Integer category_id;
    private Integer item_id;
    /**
     * sequence is an Integer and is null until set, so ordering entries by it needs a null check
     * before unboxing.
     */
    private Integer sequence;
    /**
     * is_active and is_deleted are primitives and read false until set.
     */
    private boolean is_active;
    private boolean is_deleted;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getSet_id() {
        return set_id;
    }

    public void setSet_id(Integer set_id) {
        this.set_id = set_id;
    }

    public Integer getCategory_id() {
        return category_id;
    }

    public void setCategory_id(Integer category_id) {
        this.category_id = category_id;
    }

    public Integer getItem_id() {
        return item_id;
    }

    public void setItem_id(Integer item_id) {
        this.item_id = item_id;
    }

    public Integer getSequence() {
        return sequence;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public boolean is_active() {
        return is_active;
    }

    public void setIs_active(boolean is_active) {
        this.is_active = is_active;
    }

    public boolean is_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(boolean is_deleted) {
        this.is_deleted = is_deleted;
    }
}
