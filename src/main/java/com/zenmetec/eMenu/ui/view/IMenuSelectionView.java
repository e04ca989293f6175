/*
 * Success and error callbacks for loading all restaurant menus.
 */
package com.zenmetec.eMenu.ui.view;

import com.zenmetec.eMenu.model.Restaurant_menu;

import java.util.List;

public interface IMenuSelectionView
{
    void onGetAllRestaurantMenusSuccess(List<Restaurant_menu> restaurantMenuList);
    void onGetAllRestaurantMenusError(String error);
}
