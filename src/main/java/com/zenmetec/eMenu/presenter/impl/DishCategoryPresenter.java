/*
 * Connects a dish-category view to a dish-category repository: fetch results and save outcomes
 * come back through callback objects that subscribeCallbacks stores in fields. A list of
 * dish-category links is saved one entry at a time, with each save's completion starting the next.
 * The view is told about each failed entry by its index and about the end of the run. The current
 * index and list are fields shared by that walk, so a new bulk insert resets any run in progress.
 */
package com.zenmetec.eMenu.presenter.impl;

import com.zenmetec.eMenu.model.Dish_categories;
import com.zenmetec.eMenu.presenter.IDishCategoryPresenter;
import com.zenmetec.eMenu.repository.IDishCategoryRepository;
import com.zenmetec.eMenu.repository.impl.DishCategoryRepository;
import com.zenmetec.eMenu.ui.view.IDishCategoryView;
import com.zenmetec.eMenu.ui.view.ILocalServiceDataView;

import java.util.List;

public class DishCategoryPresenter implements IDishCategoryPresenter {
    private IDishCategoryView dishCategoryView;
    private IDishCategoryRepository dishCategoryRepository;

    private IDishCategoryRepository.GetAllDishCategoryCallback getDishCategoryCallback;
    private IDishCategoryRepository.SaveDishCategoryCallback addDishCategoryCallback;
    private IDishCategoryRepository.SaveDishCategoryCallback addListDishCategoryCallback;

    /**
     * Index of the entry being saved; it is -1 before the first insertNextDishCategory call.
     */
    private int indexDishCategoryAddList;
    private List<Dish_categories> mLstDishCategory;

    public DishCategoryPresenter(ILocalServiceDataView localServiceDataView) {
        dishCategoryRepository = new DishCategoryRepository();
    }

    @Override
    public void bindingView(IDishCategoryView view) {
        dishCategoryView = view;
    }

    @Override
    public void subscribeCallbacks() {
        getDishCategoryCallback = new IDishCategoryRepository.GetAllDishCategoryCallback() {
            @Override
            public void onSuccess(List<Dish_categories> lstDishCategory) {
                // Reads element 0 only when the result is not empty.
                if (!lstDishCategory.isEmpty()) {
                System.out.println("===========================");
                System.out.println(lstDishCategory.get(0).getId());
                System.out.println(lstDishCategory.get(0).getDish_id());
                System.out.println(lstDishCategory.get(0).getCategory_id());
                System.out.println(lstDishCategory.get(0).getLast_update());
                System.out.println(lstDishCategory.get(0).getSequence());
                System.out.println("===========================");
                }
                dishCategoryView.onGetAllDishCategoryDone(lstDishCategory);
            }

            @Override
            public void onError(String error) {

            }
        };

        addListDishCategoryCallback = new IDishCategoryRepository.SaveDishCategoryCallback() {
            @Override
            public void onSuccess() {
                insertNextDishCategory();
            }

            @Override
            public void onError(String error) {
                // The index still points at the entry that failed, because it only advances in the
                // insertNextDishCategory call that follows.
                dishCategoryView.onInsertFailDishCategoryAtIndex(indexDishCategoryAddList, error);
                insertNextDishCategory();
            }
        };

        addDishCategoryCallback = new IDishCategoryRepository.SaveDishCategoryCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(String error) {

            }
        };
    }

    /**
     * With three entries where the second fails: entries 0, 1 and 2 are saved in turn, the view
     * gets onInsertFailDishCategoryAtIndex(1, error) in between, and
     * onInsertListDishCategoryFinished comes after the third outcome.
     */
    private void insertNextDishCategory() {
        indexDishCategoryAddList++;
        if (indexDishCategoryAddList < mLstDishCategory.size()) {
            Dish_categories dishCategory = mLstDishCategory.get(indexDishCategoryAddList);
            dishCategoryRepository.addDishCategory(dishCategory, addListDishCategoryCallback);
        } else
        {
            dishCategoryView.onInsertListDishCategoryFinished();
        }
    }

    @Override
    public void unSubscribeCallbacks() {
        getDishCategoryCallback = null;
        addDishCategoryCallback = null;
        addListDishCategoryCallback = null;
    }

    @Override
    public void addDishCategory(Dish_categories dishCategory) {
        dishCategoryRepository.addDishCategory(dishCategory, addDishCategoryCallback);
    }

    @Override
    public void addListDishCategory(List<Dish_categories> lstDishCategory) {
        // Null or empty input leaves the shared state untouched and sends no finished notice.
        if (lstDishCategory != null && lstDishCategory.size() > 0) {
            indexDishCategoryAddList = -1;
            this.mLstDishCategory = lstDishCategory;
            insertNextDishCategory();
        }
    }

    @Override
    public void getAllDishCategory() {
        // Results return through getDishCategoryCallback, which is null before subscribeCallbacks
        // and after unSubscribeCallbacks.
        dishCategoryRepository.getAllIDishCategory(getDishCategoryCallback);
    }
}
