/*
 * Links one category_id to one time_based_id under its own id, as three boxed Integers that stay
 * null until set.
 */
package com.zenmetec.eMenu.model;

public class Time_based_display_categories {

    private Integer id;
    /**
     * Shares its name with the time_based_id field in Time_display_ranges; nothing here checks
     * that the value exists.
     */
    private Integer time_based_id;
    private Integer category_id;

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

    public Integer getCategory_id() {
        return category_id;
    }

    public void setCategory_id(Integer category_id) {
        this.category_id = category_id;
    }
}
