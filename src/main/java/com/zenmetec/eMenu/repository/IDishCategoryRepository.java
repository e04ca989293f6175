/*
 * Declares storage for Dish_categories rows, with paired callback and direct forms for add, update
 * and list-all. Lookups filter by Category, by Dish, by a dish id or by a sub-category id.
 * GetDishCategoryCallback is declared, but no method here takes it.
 */
package com.zenmetec.eMenu.repository;

import com.zenmetec.eMenu.model.Category;
import com.zenmetec.eMenu.model.Dish;
import com.zenmetec.eMenu.model.Dish_categories;

import java.util.List;

public interface IDishCategoryRepository {
    void addDishCategory(Dish_categories dish_categories, SaveDishCategoryCallback callback);
    boolean addDishCategory(Dish_categories dish_categories);

    /**
     * The async names contain an extra I (updateIDishCategory, getAllIDishCategory), while the
     * sync update is updateDishCategory; match the exact name when calling.
     */
    void updateIDishCategory(Dish_categories dish_categories, SaveDishCategoryCallback callback);
    boolean updateDishCategory(Dish_categories dish_categories);

    boolean deleteDishCategory(Dish_categories dish_categories);

    void getAllIDishCategory(GetAllDishCategoryCallback callback);
    List<Dish_categories> getAllIDishCategory();

    /**
     * Returns one row for an int, while getAllDishCategoriesByDishId takes a boxed Integer and
     * returns a list; getAllDishCategoriesBySubCategory returns one row despite its "getAll" name.
     */
    Dish_categories getDishCategory(int dishId);
    List<Dish_categories> getAllDishCategories(Category category);
    List<Dish_categories> getAllDishCategories(Dish dish);
    List<Dish_categories> getAllDishCategoriesByDishId(Integer dishId);
    Dish_categories getAllDishCategoriesBySubCategory(int subCategoryId);


    interface SaveDishCategoryCallback {
        void onSuccess();
        void onError(String errorMessage);
    }

    interface GetDishCategoryCallback {
        void onSuccess(Dish_categories dish_categories);
        void onError(String errorMessage);
    }

    interface GetAllDishCategoryCallback {
        void onSuccess(List<Dish_categories> dish_categories);
        void onError(String errorMessage);
    }
}
