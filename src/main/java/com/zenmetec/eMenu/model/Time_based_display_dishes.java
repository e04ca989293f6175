/*
 * Links a time-based setting to one dish; the setting id is boxed and may be null, while the dish
 * id is an int.
 */
package com.zenmetec.eMenu.model;

/**
 * Links a time-based setting (time_based_id) to one dish.
 */
public class Time_based_display_dishes {

    private int id;
    /**
     * Boxed, so a link with no setting holds null and unboxing it throws NullPointerException.
     */
    private Integer time_based_id;
    private int dish_id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Integer getTime_based_id() {
        return time_based_id;
    }

    public void setTime_based_id(Integer time_based_id) {
        this.time_based_id = time_based_id;
    }

    public int getDish_id() {
        return dish_id;
    }

    public void setDish_id(int dish_id) {
        this.dish_id = dish_id;
    }
}
