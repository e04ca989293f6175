/*
 * Connects a category view to a category repository: requests from the view go to the repository,
 * and results come back through callback objects that subscribeCallbacks builds and that are
 * passed with each call. A bulk insert writes a list one category at a time, with each save's
 * completion starting the next, and tells the view when the whole list is done. The index and list
 * used for that walk are shared fields, so only one bulk insert can run at a time. bindingView and
 * subscribeCallbacks must run before any request, because the view and the callbacks are fields
 * set only there.
 */
package com.zenmetec.eMenu.presenter.impl;

import com.zenmetec.eMenu.model.Category;
import com.zenmetec.eMenu.presenter.ICategoryPresenter;
import com.zenmetec.eMenu.repository.ICategoryRepository;
import com.zenmetec.eMenu.repository.impl.CategoryRepository;
import com.zenmetec.eMenu.ui.view.ICategoryView;

import java.util.List;

public class CategoryPresenter implements ICategoryPresenter {
    private ICategoryView categoryView;
    private ICategoryRepository categoryRepository;

    private ICategoryRepository.SaveCategoryCallback addCategoryCallback;
    private ICategoryRepository.SaveCategoryCallback addListCategoryCallback;
    private ICategoryRepository.GetAllCategoryCallback getCategoryCallback;

    private ICategoryRepository.GetCategoryCallback getCategoryIdCallback;

    /**
     * Position in mLstCategory of the item being saved; it starts at -1 so that the first
     * insertNextCategory call moves it to 0.
     */
    private int indexCategoryAddList;
    private List<Category> mLstCategory;

    public CategoryPresenter() {
        categoryRepository = new CategoryRepository();
    }

    @Override
    public void bindingView(ICategoryView view) {
        categoryView = view;
    }

    @Override
    public void subscribeCallbacks() {
        addCategoryCallback = new ICategoryRepository.SaveCategoryCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String error) {

            }
        };

        // Success and error both move on to the next item, so one failed save does not stop the
        // rest of the list.
        addListCategoryCallback = new ICategoryRepository.SaveCategoryCallback() {
            @Override
            public void onSuccess() {
                insertNextCategory();
            }

            @Override
            public void onError(String error) {
                insertNextCategory();
            }
        };

        getCategoryCallback = new ICategoryRepository.GetAllCategoryCallback() {
            @Override
            public void onSuccess(List<Category> lstCategory) {
                // Debug print of the first element; skipped when the list is empty so the view is
                // always told.
                if (!lstCategory.isEmpty()) {
                System.out.println("===========================");
                System.out.println(lstCategory.get(0).getCategory_id());
                System.out.println(lstCategory.get(0).getCategory_name());
                System.out.println(lstCategory.get(0).getDescription_header());
                System.out.println(lstCategory.get(0).getImage());
                System.out.println(lstCategory.get(0).getSequence());
                System.out.println("===========================");
                }
                categoryView.onGetAllCategoryDone(lstCategory);
            }

            @Override
            public void onError(String error) {
            }
        };

        getCategoryIdCallback = new ICategoryRepository.GetCategoryCallback() {
            @Override
            public void onSuccess(Category category) {

            }

            @Override
            public void onError(String error) {

            }
        };
    }

    @Override
    public void unSubscribeCallbacks() {
        addCategoryCallback = null;
        getCategoryCallback = null;
    }

    @Override
    public Category getCategoryByDish(int dishId) {
        // Returns the repository's answer directly instead of through a callback.
        return categoryRepository.getCategoryByDish(dishId);
    }

    @Override
    public void addListCategory(List<Category> lstCategory) {
        // A null or empty list starts nothing, so the view then gets no
        // onInsertListCategoryFinished call; starting a new list while one is running resets the
        // shared index and list.
        if (lstCategory != null && lstCategory.size() > 0) {
            indexCategoryAddList = -1;
            this.mLstCategory = lstCategory;
            insertNextCategory();
        }
    }

    /**
     * Advances the shared index and saves that item, or reports the end once the index passes the
     * last item. For two items: -1 becomes 0 and item 0 is saved; its callback makes it 1 and item
     * 1 is saved; the next callback makes it 2, which equals the size, so the view gets
     * onInsertListCategoryFinished.
     */
    private void insertNextCategory() {
        indexCategoryAddList++;
        if (indexCategoryAddList < mLstCategory.size()) {
            Category category = mLstCategory.get(indexCategoryAddList);
            categoryRepository.addCategory(category, addListCategoryCallback);
        } else {
            categoryView.onInsertListCategoryFinished();
        }
    }

    @Override
    public void addCategory(Category category) {
        categoryRepository.addCategory(category, addCategoryCallback);
    }

    @Override
    public void getAllCategory() {
        // Results return through getCategoryCallback, which is null before subscribeCallbacks and
        // after unSubscribeCallbacks.
        categoryRepository.getAllCategory(getCategoryCallback);
    }

    @Override
    public void getCategoryById(int categoryId) {
        categoryRepository.getCategoryById(categoryId, getCategoryIdCallback);
    }
}
