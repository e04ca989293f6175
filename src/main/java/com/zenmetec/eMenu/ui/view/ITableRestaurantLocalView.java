/*
 * Callback that delivers the restaurant tables loaded from local storage.
 */
package com.zenmetec.eMenu.ui.view;

import com.zenmetec.eMenu.model.TableRestaurant;

import java.util.List;

public interface ITableRestaurantLocalView {
    void onTableRestaurantGetLocalSuccess(List<TableRestaurant> tableRestaurantList);
}
