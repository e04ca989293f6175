/*
 * Callbacks for loading the categories shown in the left menu.
 */
package com.zenmetec.eMenu.ui.view;

import com.zenmetec.eMenu.model.Category;

import java.util.List;

public interface ILeftMenuView
{
    void onGetCategoriesFail(String error);
    void onGetCategoriesSuccess(List<Category> categoryList);
}
