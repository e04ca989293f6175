/*
 * Categories are read through TableCategory, TableDishCategory and TableRestaurantMenuCategory
 * objects built on the SQLite database from EmenuApp.getInstance().getDatabase(). Each call makes
 * fresh table objects, so no table state is shared between calls. Reads either go straight to
 * TableCategory or follow a link table to category ids first. The callback forms call the plain
 * method and pass its result to onSuccess on the calling thread, before returning.
 */
package com.zenmetec.eMenu.repository.impl;

import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.database.TableCategory;
import com.zenmetec.eMenu.database.TableDishCategory;
import com.zenmetec.eMenu.database.TableRestaurantMenuCategory;
import com.zenmetec.eMenu.model.Restaurant_menu_category;
import com.zenmetec.eMenu.model.Category;
import com.zenmetec.eMenu.model.Time_based_settings;
import com.zenmetec.eMenu.repository.ICategoryRepository;
import com.zenmetec.eMenu.service.impl.BaseRealmService;

import java.util.ArrayList;
import java.util.List;

/**
 * Categories are read from and added to TableCategory; the update, delete and relation methods
 * return false or have no effect.
 */
public class CategoryRepository extends BaseRealmService implements ICategoryRepository {

    @Override
    public boolean addCategory(Category input) {
        return false;
    }

    @Override
    public void addCategory(final Category input, final SaveCategoryCallback callback) {
        new TableCategory(EmenuApp.getInstance().getDatabase()).saveCategory(input);
        callback.onSuccess();
    }

    @Override
    public boolean updateCategory(Category input) {
        return false;
    }

    @Override
    public boolean updateCategory(final Category input, Time_based_settings relativeObject) {
        return false;
    }

    @Override
    public void updateCategory(final Category input, final SaveCategoryCallback callback) {

    }

    @Override
    public boolean clearTimeBaseSettingRelation(Time_based_settings relativeObject) {
        return false;
    }

    @Override
    public boolean deleteCategory(Category input) {
        return false;
    }

    @Override
    public Category getCategoryById(int id) {
        return new TableCategory(EmenuApp.getInstance().getDatabase()).getCategoryId(id);
    }

    @Override
    public Category getCategoryByDish(int dish_id) {
        // getCategory_id is called on the returned link object without a null check. The Integer
        // it gives is unboxed into getCategoryById(int) only when it is not null.
        Integer categoryId = new TableDishCategory(EmenuApp.getInstance().getDatabase()).getDishCategoryByDishId(dish_id).getCategory_id();
        // A link with a null category id gives null without a second query.
        return categoryId == null ? null : getCategoryById(categoryId);
    }

    @Override
    public List<Category> getAllCategory() {
        return new TableCategory(EmenuApp.getInstance().getDatabase()).getAllCategory();
    }

    @Override
    public List<Category> getAllCategory(int supper_cat_id) {
        // The categories linked to the given restaurant menu.
        TableCategory tableCategory = new TableCategory(EmenuApp.getInstance().getDatabase());
        List<Category> categories = new ArrayList<>();
        // Each menu link costs one getCategoryId query, so a menu with n links runs n+1 queries in
        // all.
        for (Restaurant_menu_category menuCategory : new TableRestaurantMenuCategory(EmenuApp.getInstance().getDatabase()).getAllRestaurantMenuCategoryByRestaurantMenuId(supper_cat_id)) {
            Category category = tableCategory.getCategoryId(menuCategory.getCategory_id());
            // Links whose looked-up category has a null id are left out. For example, three menu
            // links where one gives a null-id category produce a list of two, in link order.
            if (category.getCategory_id() != null) {
                categories.add(category);
            }
        }
        return categories;
    }

    @Override
    public void getCategoryById(int id, final GetCategoryCallback callback) {
        // Synchronous: the callback fires before this method returns.
        callback.onSuccess(getCategoryById(id));
    }

    @Override
    public void getAllCategory(final GetAllCategoryCallback callback) {
        callback.onSuccess(getAllCategory());
    }
}
