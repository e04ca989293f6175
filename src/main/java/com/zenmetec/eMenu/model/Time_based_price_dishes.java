/*
 * Links a time-based price setting to one dish through int ids, so an unset id reads as 0.
 */
package com.zenmetec.eMenu.model;

/**
 * Links a time-based price setting to one dish.
 */
public class Time_based_price_dishes {

    private int id;
    /**
     * A primitive int, unlike Time_based_display_dishes' boxed time_based_id, so it can never be
     * null.
     */
    private int time_based_price_setting_id;
    private int dish_id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTime_based_price_setting_id() {
        return time_based_price_setting_id;
    }

    public void setTime_based_price_setting_id(int time_based_price_setting_id) {
        this.time_based_price_setting_id = time_based_price_setting_id;
    }

    public int getDish_id() {
        return dish_id;
    }

    public void setDish_id(int dish_id) {
        this.dish_id = dish_id;
    }
}
