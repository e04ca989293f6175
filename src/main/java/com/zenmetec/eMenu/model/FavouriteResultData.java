/*
 * Extends CommonResultData with a list of Favourite entries. The setter takes an ArrayList, while
 * the getter returns a List.
 */
package com.zenmetec.eMenu.model;

import java.util.ArrayList;
import java.util.List;

public class FavouriteResultData extends CommonResultData {
    private List<Favourite> data;

    public List<Favourite> getData() {
        return data;
    }

    public void setData(ArrayList<Favourite> data) {
        this.data = data;
    }
}
