/*
 * Declares dish storage and search. Add and update have callback and boolean forms. Reads cover id
 * lists, a Category, a single id and search by tag or by text. A set of updateDish overloads
 * attach a dish to a category row, a SKU or time-based settings, and matching clear methods remove
 * time-based links. Four callback types carry results or an error String.
 */
package com.zenmetec.eMenu.repository;

import com.zenmetec.eMenu.model.Category;
import com.zenmetec.eMenu.model.Dish;
import com.zenmetec.eMenu.model.Dish_categories;
import com.zenmetec.eMenu.model.Sku;
import com.zenmetec.eMenu.model.Time_based_price_setting;
import com.zenmetec.eMenu.model.Time_based_settings;

import java.util.List;

public interface IDishRepository {
    void getAllDishByCategory(int categoryId, OnGetAllDishByCategoryCallback callback);

    void searchDishesByTag(int tagId, OnGetAllDishCallback callback);

    /**
     * Takes a String, unlike searchDishesByTag, which takes an int, even though both parameters
     * are named tagId.
     */
    void searchDishesByText(String tagId, OnGetAllDishCallback callback);
    /**
     * Async add that also takes a category id; the other async add has no category argument.
     */
    void addDish(int categoryId, Dish dish, OnSaveDishCallback callback);
    void addDish(Dish dish, OnSaveDishCallback callback);
    boolean addDish(Dish dish);

    void updateDish(Dish dish, OnSaveDishCallback callback);
    boolean updateDish(Dish dish);
    /**
     * These updateDish overloads are chosen by the static type of the second argument. A bare null
     * second argument matches several of them and will not compile without a cast.
     */
    boolean updateDish(Dish dish, Dish_categories dishCategory);
    boolean updateTBPForSkusOfDish(Dish dish);
    boolean updateDish(Dish dish, Time_based_price_setting id);
    boolean updateDish(Dish dish, Sku sku);

    boolean deleteDish(Dish dish);

    void getAllDishes(OnGetAllDishCallback callback);
    List<Dish> getAllDishes();
    /**
     * Returns a list for one int, while getDishById returns a single Dish.
     */
    List<Dish> getAllDishByID(int Id);
    List<Dish> getAllDishes(Category category);
    List<Dish> getAllDishes(Integer[] dishIds);

    void getDishById(int dishId, OnGetDishCallback callback);
    Dish getDishById(int dishId);
    /**
     * getFullDishById and getAvailableDish are separate lookups by the same int id, each returning
     * one Dish.
     */
    Dish getFullDishById(int dishId);
    Dish getAvailableDish(int dishId);

    // assign none-relational value to Dish
    void assignDishValueNoRelationFromInput(Dish dishNoRelation, Dish dishInput);

    /**
     * The boolean selects the direction: true for stock in, false for stock out.
     */
    void updateStockInOut(int dishId, boolean isStockIn);

    boolean updateDish(Dish dish, Time_based_settings id);

    /**
     * clearTimeBaseSettingRelation takes a Time_based_settings, while
     * clearTimeBasePriceSettingRelation takes a Time_based_price_setting.
     */
    boolean clearTimeBaseSettingRelation(Time_based_settings id);

    boolean clearTimeBasePriceSettingRelation(Time_based_price_setting id);

    interface OnGetDishCallback {
        void onSuccess(Dish dish);
        void onError(String errorMessage);
    }

    interface OnGetAllDishCallback {
        void onSuccess(List<Dish> dishes);
        void onError(String errorMessage);
    }

    interface OnGetAllDishByCategoryCallback {
        void onSuccess(List<Dish> dishes);
        void onError(String errorMessage);
    }

    interface OnSaveDishCallback {
        void onSuccess();
        void onError(String errorMessage);
    }
}
