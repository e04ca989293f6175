/*
 * Declares add, update and id lookup for Restaurant records, plus a getter for an SKU header
 * string.
 */
package com.zenmetec.eMenu.repository;

import com.zenmetec.eMenu.model.Restaurant;

public interface IRestaurantRepository {

    boolean addRestaurant(Restaurant restaurant);

    boolean updateRestaurant(Restaurant restaurant);

    Restaurant getRestaurantById(int id);

    String getSkuHeaderText();
}
