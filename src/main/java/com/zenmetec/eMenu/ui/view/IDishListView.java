/*
 * Success and failure callbacks for loading every dish.
 */
package com.zenmetec.eMenu.ui.view;

import com.zenmetec.eMenu.model.Dish;

import java.util.List;

public interface IDishListView
{
    void onGetAllDishSuccess(List<Dish> dishList);
    void onGetAllDishFail(String error);
}
