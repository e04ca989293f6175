/*
 * Declares how dish lists are requested for a bound IDishListView: by SKU recommendation,
 * category, id list, tag or free text.
 */
package com.zenmetec.eMenu.presenter;

import com.zenmetec.eMenu.model.Category;
import com.zenmetec.eMenu.model.Dish;
import com.zenmetec.eMenu.model.RecommendationSet;
import com.zenmetec.eMenu.model.Sku;
import com.zenmetec.eMenu.ui.view.IDishListView;

import java.util.List;

/**
 * Interface for dish list presenter
 *
 */
public interface IDishListPresenter extends IBasePresenter {

    void bindingView(IDishListView view);

    void getAllRecommendationDishesWithSku(Sku skuSelected);

    void getAllDishByCategory(Category category);

    /**
     * This is the only member here that returns a value. It takes a recommendation set and a dish
     * list and gives back a list of Dish.
     */
    List<Dish> getAllDishByRecommendationSets(RecommendationSet recommendationSet, List<Dish> dishList);

    void getAllDishesInCategories(List<Integer> listDishIds);

    void searchDishesByTag(int tagId);

    void searchDishesByText(String text);
}
