package com.zenmetec.eMenu.repository.impl;

import android.content.Context;

import com.zenmetec.eMenu.model.Category;
import com.zenmetec.eMenu.model.Dish;
import com.zenmetec.eMenu.model.Dish_categories;
import com.zenmetec.eMenu.model.Sku;
import com.zenmetec.eMenu.model.Time_based_price_setting;
import com.zenmetec.eMenu.model.Time_based_settings;
import com.zenmetec.eMenu.repository.IDishRepository;
import com.zenmetec.eMenu.service.impl.BaseRealmService;

import java.util.List;

/**
 * Every boolean method returns false, every getter returns null and every void method has no
 * effect; TAG is unused here.
 */
public class DishRepository extends BaseRealmService implements IDishRepository {
    private static final String TAG = "DishRepository";

    public DishRepository() {

    }

    public DishRepository(Context context) {
        super(context);
    }

    @Override
    public boolean addDish(Dish dishes) {
        return false;
    }

    @Override
    public boolean updateDish(Dish input, Sku sku) {
        return false;
    }

    @Override
    public boolean updateDish(Dish input) {
        return false;
    }

    @Override
    public void updateDish(final Dish dishUpdating, final OnSaveDishCallback callback) {

    }

    @Override
    public boolean updateDish(Dish input, Dish_categories relativeObject) {
        return false;
    }

    @Override
    public void addDish(final Dish newDish, final OnSaveDishCallback callback) {

    }

    @Override
    public boolean updateTBPForSkusOfDish(Dish dish) {
        return false;
    }

    @Override
    public boolean clearTimeBasePriceSettingRelation(Time_based_price_setting relativeObject) {
        return false;
    }

    @Override
    public boolean updateDish(Dish input, Time_based_price_setting relativeObject) {
        return false;
    }

    @Override
    public boolean clearTimeBaseSettingRelation(Time_based_settings relativeObject) {
        return false;
    }

    @Override
    public void addDish(int cat_id, final Dish newDish, final OnSaveDishCallback callback) {

    }

    @Override
    public boolean updateDish(Dish updatingDish, Time_based_settings relativeObject) {
        return false;
    }

    @Override
    public boolean deleteDish(Dish dishes) {
        return false;
    }

    @Override
    public Dish getDishById(int id) {
        return null;
    }

    @Override
    public void assignDishValueNoRelationFromInput(Dish updating, Dish constrainer) {

    }

    @Override
    public Dish getFullDishById(int id) {
        return null;
    }

    @Override
    public List<Dish> getAllDishByID(int id) {
        return null;
    }

    @Override
    public List<Dish> getAllDishes(Integer[] arrayDishID) {
        return null;
    }

    @Override
    public Dish getAvailableDish(int id) {
        return null;
    }

    @Override
    public List<Dish> getAllDishes() {
        return null;
    }

    @Override
    public List<Dish> getAllDishes(Category input) {
        return null;
    }

    @Override
    public void getDishById(int id, final OnGetDishCallback callback) {

    }

    @Override
    public void getAllDishByCategory(int categoryId, final OnGetAllDishByCategoryCallback callback) {

    }

    @Override
    public void getAllDishes(final OnGetAllDishCallback callback) {

    }

    @Override
    public void updateStockInOut(int dishId, boolean isStockIn) {

    }

    @Override
    public void searchDishesByTag(final int tagId, final OnGetAllDishCallback callback) {

    }

    @Override
    public void searchDishesByText(final String textSearch, final OnGetAllDishCallback callback) {

    }
}
