package com.zenmetec.eMenu.repository.impl;

import android.content.Context;

import com.zenmetec.eMenu.model.Restaurant;
import com.zenmetec.eMenu.repository.IRestaurantRepository;
import com.zenmetec.eMenu.service.impl.BaseRealmService;

/**
 * Every operation returns false or null; getSkuHeaderText yields null, so callers must null-check
 * before using the text.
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
        return null;
    }
}
