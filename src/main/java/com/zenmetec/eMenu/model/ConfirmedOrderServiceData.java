package com.zenmetec.eMenu.model;

import java.util.List;

/**
 * The confirmed lines of a table's order, built by ConfirmedOrderDeserializer.
 */
public class ConfirmedOrderServiceData {

    /**
     * Stays null until setData is called.
     */
    private List<Dish> data;

    public List<Dish> getData() {
        return data;
    }

    public void setData(List<Dish> data) {
        this.data = data;
    }
}
