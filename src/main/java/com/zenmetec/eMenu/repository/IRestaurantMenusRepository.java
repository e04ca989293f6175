/*
 * Declares storage operations for Restaurant_menu records, with a blocking and a callback form of
 * the full listing.
 */
package com.zenmetec.eMenu.repository;

import com.zenmetec.eMenu.model.Restaurant_menu;

import java.util.List;

public interface IRestaurantMenusRepository {

    boolean addRestaurantMenu(Restaurant_menu restaurantMenu);

    boolean updateRestaurantMenu(Restaurant_menu restaurantMenu);

    boolean deleteRestaurantMenu(Restaurant_menu restaurantMenu);

    Restaurant_menu getRestaurantMenu(int id);

    /**
     * Only this blocking listing declares a checked Exception, so every caller must catch or
     * rethrow it.
     */
    List<Restaurant_menu> getAllRestaurantMenu() throws Exception;

    void getAllRestaurantMenu(GetAllRestaurantMenuCallback callback);

    interface GetAllRestaurantMenuCallback {

        void onSuccess(List<Restaurant_menu> menuList);

        void onError(String error);
    }
}
