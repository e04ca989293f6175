/*
 * Declares add, update and lookup operations for Restaurant_menu_category records, with no delete
 * method.
 */
package com.zenmetec.eMenu.repository;

import com.zenmetec.eMenu.model.Restaurant_menu_category;

import java.util.List;

public interface IRestaurantMenusCategoriesRepository {

    boolean addRestaurantMenuCategory(Restaurant_menu_category restaurantMenuCategory);

    boolean updateRestaurantMenuCategory(Restaurant_menu_category restaurantMenuCategory);

    Restaurant_menu_category getRestaurantMenuCategory(int menuCategoryId);

    /**
     * Narrows the full listing to the categories of one restaurant menu id.
     */
    List<Restaurant_menu_category> getAllRestaurantMenuCategoryByMenuId(int restaurant_menu_id);

    List<Restaurant_menu_category> getAllRestaurantMenuCategory();
}
