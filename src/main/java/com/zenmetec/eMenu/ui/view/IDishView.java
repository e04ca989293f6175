/*
 * Success and failure callbacks for fetching one dish's full information.
 */
package com.zenmetec.eMenu.ui.view;

import com.zenmetec.eMenu.model.Dish;

public interface IDishView
{
    void onGetDishFullInfoSuccess(Dish dish);
    void onGetDishFullInfoError(String error);
}
