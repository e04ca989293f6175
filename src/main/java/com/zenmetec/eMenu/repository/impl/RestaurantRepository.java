/*
 * Restaurant data is served from TableRestaurant over the application database, and only the SKU
 * header text lookup reads it.
 */
package com.zenmetec.eMenu.repository.impl;

import android.content.Context;

import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.database.TableRestaurant;
import com.zenmetec.eMenu.model.Restaurant;
import com.zenmetec.eMenu.repository.IRestaurantRepository;
import com.zenmetec.eMenu.service.impl.BaseRealmService;

import java.util.List;

/**
 * getSkuHeaderText reads the first restaurant row of TableRestaurant; the other operations return
 * false or null.
 */
public class RestaurantRepository extends BaseRealmService implements IRestaurantRepository {
    public RestaurantRepository(Context context) {
        super(context);
    }

    public RestaurantRepository() {
        super();
    }

    @Override
    public boolean addRestaurant(Restaurant restaurant) {
        return false;
    }

    @Override
    public boolean updateRestaurant(Restaurant restaurant) {
        return false;
    }

    @Override
    public Restaurant getRestaurantById(int id) {
        return null;
    }

    @Override
    public String getSkuHeaderText() {
        List<Restaurant> restaurants = new TableRestaurant(EmenuApp.getInstance().getDatabase()).getAllRestaurants();
        // An empty restaurant list yields null here instead of an IndexOutOfBoundsException from
        // get(0).
        if (restaurants.isEmpty()) {
            return null;
        }
        // Only the element at index 0 is consulted. With two restaurants in the list, the second
        // one's header text is ignored.
        return restaurants.get(0).getSku_header_text();
    }
}
