/*
 * Declares a request for the categories shown by a bound ILeftMenuView.
 */
package com.zenmetec.eMenu.presenter;

import com.zenmetec.eMenu.model.Category;
import com.zenmetec.eMenu.ui.view.ILeftMenuView;

import java.util.List;

/**
 * Interface for left menu presenter
 *
 */
public interface ILeftMenuPresenter extends IBasePresenter {

    void bindingView(ILeftMenuView view);

    void getCategories();

    /**
     * Success delivers a list of Category, while failure delivers an error string.
     */
    interface GetCategoriesCallback {
        void onSuccess(List<Category> categories);

        void onError(String error);
    }
}
