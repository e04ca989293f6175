/*
 * Success and failure callbacks for loading favourite dishes, the success carrying the dish list.
 */
package com.zenmetec.eMenu.ui.view;

import com.zenmetec.eMenu.model.Dish;

import java.util.List;

public interface IFavouriteDishListView
{
    void onGetFavouriteDishSuccess(List<Dish> dishList);
    void onGetFavouritelDishFail(String error);
}
