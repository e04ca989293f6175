/*
 * Callbacks for loading all categories and for inserting a list of categories, reporting each
 * failed item by index with its source JSON.
 */
package com.zenmetec.eMenu.ui.view;

import com.zenmetec.eMenu.model.Category;

import java.util.List;

public interface ICategoryView
{
    void onGetAllCategoryDone(List<Category> data);
    void onCategoryViewError(String error);
    void onInsertFailCategoryAtIndex(int index, String orginalJson);
    void onInsertListCategoryFinished();
}
