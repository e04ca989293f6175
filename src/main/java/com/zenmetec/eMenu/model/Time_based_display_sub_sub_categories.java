/*
 * Same shape as the category and sub-category link classes, but for sub_sub_category_id: three
 * boxed Integers, null until set, with no validation.
 */
package com.zenmetec.eMenu.model;

public class Time_based_display_sub_sub_categories {

    private Integer id;
    private Integer time_based_id;
    /**
     * Unboxing any of these getters into an int before its setter runs throws
     * NullPointerException.
     */
    private Integer sub_sub_category_id;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getTime_based_id() {
        return time_based_id;
    }

    public void setTime_based_id(Integer time_based_id) {
        this.time_based_id = time_based_id;
    }

    public Integer getSub_sub_category_id() {
        return sub_sub_category_id;
    }

    public void setSub_sub_category_id(Integer sub_sub_category_id) {
        this.sub_sub_category_id = sub_sub_category_id;
    }
}
