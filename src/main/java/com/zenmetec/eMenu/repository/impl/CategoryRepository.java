package com.zenmetec.eMenu.repository.impl;

import com.zenmetec.eMenu.model.Category;
import com.zenmetec.eMenu.model.Time_based_settings;
import com.zenmetec.eMenu.repository.ICategoryRepository;
import com.zenmetec.eMenu.service.impl.BaseRealmService;

import java.util.List;

/**
 * Every boolean method here returns false, every lookup returns null and every callback method
 * returns without calling its callback, so callers must treat false and null as the normal result.
 */
public class CategoryRepository extends BaseRealmService implements ICategoryRepository {

    @Override
    public boolean addCategory(Category input) {
        return false;
    }

    @Override
    public void addCategory(final Category input, final SaveCategoryCallback callback) {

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
        return null;
    }

    @Override
    public Category getCategoryByDish(int dish_id) {
        return null;
    }

    @Override
    public List<Category> getAllCategory() {
        // Callers get null rather than an empty list and must check for it before iterating.
        return null;
    }

    @Override
    public List<Category> getAllCategory(int supper_cat_id) {
        return null;
    }

    @Override
    public void getCategoryById(int id, final GetCategoryCallback callback) {

    }

    @Override
    public void getAllCategory(final GetAllCategoryCallback callback) {

    }
}
