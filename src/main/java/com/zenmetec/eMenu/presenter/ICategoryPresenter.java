/*
 * Declares how category data is requested. A view is bound first, and the add and lookup methods
 * return nothing. getCategoryByDish instead returns a Category directly. The nested callbacks pair
 * a success signal with an error string.
 */
package com.zenmetec.eMenu.presenter;

import com.zenmetec.eMenu.model.Category;
import com.zenmetec.eMenu.ui.view.ICategoryView;

import java.util.List;

/**
 * Interface for category presenter
 *
 */
public interface ICategoryPresenter extends IBasePresenter {

    void bindingView(ICategoryView view);

    void addCategory(Category category);

    void addListCategory(List<Category> categories);

    void getAllCategory();

    void getCategoryById(int categoryId);

    /**
     * This is the only lookup here that answers synchronously rather than through a void request.
     */
    Category getCategoryByDish(int dishId);

    interface AddCategoryCallback {

        void onSuccess();

        void onError(String error);
    }

    interface AddListCategoryCallback {

        void onSuccess();

        void onError(String error);
    }

    interface GetCategoryByIdCallback {

        void onSuccess(Category category);

        void onError(String error);
    }

}
