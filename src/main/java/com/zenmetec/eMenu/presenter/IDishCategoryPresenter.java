/*
 * Declares how dish-category links are added singly or as a list, and how all of them are
 * requested for a bound IDishCategoryView.
 */
package com.zenmetec.eMenu.presenter;

import com.zenmetec.eMenu.model.Dish_categories;
import com.zenmetec.eMenu.ui.view.IDishCategoryView;

import java.util.List;

/**
 * Interface for dish category presenter
 *
 */
public interface IDishCategoryPresenter extends IBasePresenter {

    void bindingView(IDishCategoryView view);

    void addDishCategory(Dish_categories dish_categories);

    void addListDishCategory(List<Dish_categories> dish_categories);

    void getAllDishCategory();

    interface AddDishCategoryCallback {

        void onSuccess();

        void onError(String error);
    }

    interface GetAllDishCategoryCallback {

        /**
         * Success hands over a list of Dish_categories, while failure carries only an error
         * string.
         */
        void onSuccess(List<Dish_categories> dish_categories);

        void onError(String error);
    }
}
