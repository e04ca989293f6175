/*
 * Pairs one Dish with its list of Customisation_options as a single Serializable object.
 */
package com.zenmetec.eMenu.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LastPageModel implements Serializable {
    private Dish dishItem;
    /**
     * Starts empty, so the no-argument constructor leaves a non-null list. The other constructor
     * and the setter store the caller's reference, null included.
     */
    private List<Customisation_options> listCustomisationOptions = new ArrayList();

    public LastPageModel() {
    }

    public LastPageModel(Dish dishItem, List<Customisation_options> listCustomisationOptions) {
        this.dishItem = dishItem;
        this.listCustomisationOptions = listCustomisationOptions;
    }

    public Dish getDishItem() {
        return dishItem;
    }

    public void setDishItem(Dish dishItem) {
        this.dishItem = dishItem;
    }

    public List<Customisation_options> getListCustomisationOptions() {
        return listCustomisationOptions;
    }

    public void setListCustomisationOptions(List<Customisation_options> listCustomisationOptions) {
        this.listCustomisationOptions = listCustomisationOptions;
    }

    /**
     * Creates a new list of the same size holding Customisation_options.copy of each element, so
     * adding or removing entries in the result leaves the source list untouched. A null input
     * throws NullPointerException at list.size().
     */
    public static List<Customisation_options> cloneList(List<Customisation_options> list) {
        List<Customisation_options> cloneList = new ArrayList<Customisation_options>(list.size());
        for (Customisation_options item: list) cloneList.add(Customisation_options.copy(item));
        return cloneList;
    }

}
