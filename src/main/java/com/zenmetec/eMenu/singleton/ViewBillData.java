/*
 * Holds one shared reference to a dish list for the bill. It starts null, the setter replaces the
 * reference, and the getter returns the stored list itself, so every caller sees the same list.
 */
package com.zenmetec.eMenu.singleton;

import com.zenmetec.eMenu.model.Dish;

import java.util.List;

/**
 * A Singleton class to hold bill data
 */
public class ViewBillData {

    private static ViewBillData ourInstance = new ViewBillData();

    private List<Dish> mUnconfirmedItem;


    private ViewBillData() {
    }

    public static ViewBillData getInstance() {
        return ourInstance;
    }

    public List<Dish> getUnconfirmedItem() {
        return mUnconfirmedItem;
    }

    public void setUnconfirmedItem(List<Dish> unconfirmedItem) {
        this.mUnconfirmedItem = unconfirmedItem;
    }

}
