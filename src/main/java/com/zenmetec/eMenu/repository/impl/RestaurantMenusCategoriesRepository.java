/*
 * Restaurant menu categories are reachable through IRestaurantMenusCategoriesRepository, but every
 * method here returns false or null, regardless of its arguments, and reads no storage.
 */
package com.zenmetec.eMenu.repository.impl;

import android.content.Context;

import com.zenmetec.eMenu.model.Restaurant_menu_category;
import com.zenmetec.eMenu.repository.IRestaurantMenusCategoriesRepository;
import com.zenmetec.eMenu.service.impl.BaseRealmService;

import java.util.List;

public class RestaurantMenusCategoriesRepository extends BaseRealmService implements IRestaurantMenusCategoriesRepository {
    public RestaurantMenusCategoriesRepository(Context context) {
        super(context);
    }

    public RestaurantMenusCategoriesRepository() {
        super();
    }

    @Override
    public boolean addRestaurantMenuCategory(Restaurant_menu_category restaurantMenuCategory) {
        return false;
    }

    @Override
    public boolean updateRestaurantMenuCategory(Restaurant_menu_category restaurantMenuCategory) {
        return false;
    }

    /**
     * Returns null, not an empty list, for any menu_id, so callers must guard before iterating.
     */
    @Override
    public List<Restaurant_menu_category> getAllRestaurantMenuCategoryByMenuId(int menu_id) {
        return null;
    }

    @Override
    public Restaurant_menu_category getRestaurantMenuCategory(int id) {
        return null;
    }

    /**
     * Gives the same null result as the by-menu query, so nothing distinguishes an empty category
     * table from this return.
     */
    @Override
    public List<Restaurant_menu_category> getAllRestaurantMenuCategory() {
        return null;
    }

}
