/*
 * Supplies dish lists to a dish-list view from the dish and customisation repositories. Category,
 * multi-category and SKU lookups return their lists directly and pass them to the view at once.
 * Text and tag searches answer through a new callback created for each call, so they do not depend
 * on subscribeCallbacks. getAllDishByRecommendationSets instead returns its list to the caller: it
 * filters a recommendation set against the dishes already ordered and keeps at most six.
 */
package com.zenmetec.eMenu.presenter.impl;

import com.zenmetec.eMenu.model.Category;
import com.zenmetec.eMenu.model.Dish;
import com.zenmetec.eMenu.model.RecommendationSet;
import com.zenmetec.eMenu.model.RecommendationSetDetail;
import com.zenmetec.eMenu.model.Sku;
import com.zenmetec.eMenu.presenter.IDishListPresenter;
import com.zenmetec.eMenu.repository.ICustomisationRepository;
import com.zenmetec.eMenu.repository.IDishRepository;
import com.zenmetec.eMenu.repository.impl.CustomisationRepository;
import com.zenmetec.eMenu.repository.impl.DishRepository;
import com.zenmetec.eMenu.ui.view.IDishListView;

import java.util.ArrayList;
import java.util.List;

public class DishListPresenter implements IDishListPresenter {
    private IDishListView dishListView;
    private IDishRepository dishRepository;
    private ICustomisationRepository customisationRepository;

    public DishListPresenter() {
        dishRepository = new DishRepository();
        customisationRepository = new CustomisationRepository();
    }

    @Override
    public void bindingView(IDishListView view) {
        dishListView = view;
    }

    @Override
    public void subscribeCallbacks() {

    }

    @Override
    public void unSubscribeCallbacks() {

    }

    @Override
    public void getAllDishByCategory(Category category) {
        List<Dish> lstDish = dishRepository.getAllDishes(category);
        dishListView.onGetAllDishSuccess(lstDish);
    }

    @Override
    public void getAllDishesInCategories(List<Integer> lstCategories) {
        // The list is copied into an array because this repository overload takes Integer[]; a
        // null list throws NullPointerException here.
        Integer[] arrCategoryIds = lstCategories.toArray(new Integer[lstCategories.size()]);
        List<Dish> lstDish = dishRepository.getAllDishes(arrCategoryIds);

        dishListView.onGetAllDishSuccess(lstDish);
    }

    /**
     * Each item goes through getAvailableDish, so items with no available dish are skipped.
     * lstOrderedDishes must not be null, because its size is read for every detail.
     */
    @Override
    public List<Dish> getAllDishByRecommendationSets(RecommendationSet recommendationSet, List<Dish> lstOrderedDishes) {
        List<RecommendationSetDetail> lstRecommendationSetDetail = recommendationSet.getRecommendationSetDetailList();
        List<Dish> lstDish = new ArrayList<>();
        Dish dish;
        if (lstRecommendationSetDetail != null) {
            for (RecommendationSetDetail recommendationSetDetail : lstRecommendationSetDetail) {
                dish = dishRepository.getAvailableDish(recommendationSetDetail.getItem_id());
                boolean isShow;
                // When nothing has been ordered yet, isShow starts false and the loop below never
                // runs, so every item is left out and the result is empty.
                isShow = lstOrderedDishes.size() > 0;
                if (dish != null) {
                    // A matching ordered dish hides the item. A criteria value other than 0 or 1
                    // matches nothing, so the item shows whenever something has been ordered.
                    for (Dish orderedDish : lstOrderedDishes) {
                        if(recommendationSet.getCriteria_not_show().equals(0)) { //By category
                            Category category = orderedDish.getCategoryContainAddedItem();
                            // A match on either the ordered dish's category or its parent hides
                            // the item, so ordering from a subcategory also hides items linked to
                            // its parent.
                            if (category != null && (recommendationSetDetail.getCategory_id().equals(category.getParent_id()) || recommendationSetDetail.getCategory_id().equals(category.getCategory_id()))) {
                                isShow = false;
                                break;
                            }
                        } else if(recommendationSet.getCriteria_not_show().equals(1)) { //By item
                            // Example: details for items 5 and 7 with one ordered dish of id 5
                            // give a result holding only dish 7, provided it is available.
                            if(recommendationSetDetail.getItem_id().equals(orderedDish.getDish_id())) {
                                isShow = false;
                                break;
                            }
                        }
                    }
                    if (isShow) {
                        lstDish.add(dish);
                    }
                }
            }

            // Removes entries from the end, so the first six in detail order remain; a list of
            // nine ends up as its first six.
            while (lstDish.size() > 6) {
                lstDish.remove(lstDish.size() - 1);
            }
        }

        return lstDish;
    }

    @Override
    public void searchDishesByText(String text) {
        dishRepository.searchDishesByText(text, new IDishRepository.OnGetAllDishCallback() {
            @Override
            public void onSuccess(List<Dish> dishes) {
                dishListView.onGetAllDishSuccess(dishes);
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    @Override
    public void searchDishesByTag(int tagId) {
        dishRepository.searchDishesByTag(tagId, new IDishRepository.OnGetAllDishCallback() {
            @Override
            public void onSuccess(List<Dish> dishes) {
                dishListView.onGetAllDishSuccess(dishes);
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    @Override
    public void getAllRecommendationDishesWithSku(Sku objSku) {
        List<Dish> lstDish = customisationRepository.getAllRecommendationDishesWithSku(objSku);
        dishListView.onGetAllDishSuccess(lstDish);
    }
}
