/*
 * Declares dish lookups for a bound IDishView, some answered synchronously and one through
 * GetDishByIdCallback.
 */
package com.zenmetec.eMenu.presenter;

import com.zenmetec.eMenu.model.Dish;
import com.zenmetec.eMenu.ui.view.IDishView;

/**
 * Interface for dish presenter
 *
 */
public interface IDishPresenter extends IBasePresenter {

    void bindingView(IDishView view);

    void getDishById(int dishId);

    Dish getDishInfoById(int dishId);

    Dish getFullDishInfoById(int dishId);

    void updateTBPForSkusOfDish(Dish dish);

    boolean dishIsAvailable(int dishId);

    boolean dishIsAppliedTBP(Dish dish);

    /**
     * Success carries the Dish found, while failure carries only an error string.
     */
    interface GetDishByIdCallback {

        void onSuccess(Dish dish);

        void onError(String error);

    }
}
