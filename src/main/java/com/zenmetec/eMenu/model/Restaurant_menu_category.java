/*
 * Links a restaurant menu to one category through three int ids; an unset id reads as 0, not null.
 */
package com.zenmetec.eMenu.model;

/**
 * Links a restaurant menu to one category.
 */
public class Restaurant_menu_category {

    private int id;
    private int restaurant_menu_id;
    private int category_id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRestaurant_menu_id() {
        return restaurant_menu_id;
    }

    public void setRestaurant_menu_id(int restaurant_menu_id) {
        this.restaurant_menu_id = restaurant_menu_id;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }
}
