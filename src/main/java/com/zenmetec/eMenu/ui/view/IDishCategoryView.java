/*
 * Callbacks for loading all dish categories and for inserting a list of them, reporting each
 * failed item by index with its source JSON.
 */
package com.zenmetec.eMenu.ui.view;

import com.zenmetec.eMenu.model.Dish_categories;

import java.util.List;

public interface IDishCategoryView
{
    void onGetAllDishCategoryDone(List<Dish_categories> dishcategorylist);
    void onDishCategoryViewError(String error);
    void onInsertFailDishCategoryAtIndex(int index, String orginalJson);
    void onInsertListDishCategoryFinished();
}
