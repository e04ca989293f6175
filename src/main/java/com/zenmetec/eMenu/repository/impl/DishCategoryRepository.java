/*
 * Implements IDishCategoryRepository without touching storage. The add, update and delete booleans
 * return false, and the six getters return null for any id, Category or Dish. The three callback
 * methods return without calling their callback. Only the default constructor exists, and TAG is
 * the class's simple name.
 */
package com.zenmetec.eMenu.repository.impl;

import com.zenmetec.eMenu.model.Category;
import com.zenmetec.eMenu.model.Dish;
import com.zenmetec.eMenu.model.Dish_categories;
import com.zenmetec.eMenu.repository.IDishCategoryRepository;
import com.zenmetec.eMenu.service.impl.BaseRealmService;

import java.util.List;

public class DishCategoryRepository extends BaseRealmService implements IDishCategoryRepository {
    private static final String TAG = DishCategoryRepository.class.getSimpleName();

    @Override
    public boolean addDishCategory(Dish_categories dish_categories) {
        return false;
    }

    @Override
    public void addDishCategory(final Dish_categories input, final SaveDishCategoryCallback callback) {

    }

    @Override
    public boolean updateDishCategory(Dish_categories dish_categories) {
        return false;
    }

    @Override
    public void updateIDishCategory(final Dish_categories input, final SaveDishCategoryCallback callback) {

    }

    @Override
    public boolean deleteDishCategory(Dish_categories dish_categories) {
        return false;
    }

    @Override
    public Dish_categories getDishCategory(int id) {
        return null;
    }

    @Override
    public List<Dish_categories> getAllDishCategories(Category input) {
        return null;
    }

    @Override
    public List<Dish_categories> getAllDishCategories(Dish input) {
        return null;
    }

    @Override
    public List<Dish_categories> getAllDishCategoriesByDishId(Integer dishid) {
        return null;
    }

    @Override
    public Dish_categories getAllDishCategoriesBySubCategory(int categoryId) {
        return null;
    }

    @Override
    public List<Dish_categories> getAllIDishCategory() {
        return null;
    }

    @Override
    public void getAllIDishCategory(final GetAllDishCategoryCallback callback) {

    }
}
