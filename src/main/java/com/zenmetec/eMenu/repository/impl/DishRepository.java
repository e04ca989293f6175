/*
 * Reads dishes from SQLite through six table helpers that are opened once per instance, in the
 * constructor, on EmenuApp's database. getFullDishById builds a dish tree by walking dish, SKUs,
 * dish-customisation links, customisations and their options. The getAllDishes overloads first
 * collect dish ids from TableDishCategory, then fetch those dishes with one TableDish call.
 * Callback methods that do work call onSuccess synchronously on the caller's thread.
 * updateStockInOut is the only write that reaches the database.
 */
package com.zenmetec.eMenu.repository.impl;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.database.TableCustomisationOption;
import com.zenmetec.eMenu.database.TableCustomisations;
import com.zenmetec.eMenu.database.TableDish;
import com.zenmetec.eMenu.database.TableDishCategory;
import com.zenmetec.eMenu.database.TableDishCustomisations;
import com.zenmetec.eMenu.database.TableSKU;

import com.zenmetec.eMenu.model.Category;
import com.zenmetec.eMenu.model.Customisations;
import com.zenmetec.eMenu.model.Dish_customisations;
import com.zenmetec.eMenu.model.Dish;
import com.zenmetec.eMenu.model.Dish_categories;
import com.zenmetec.eMenu.model.Sku;
import com.zenmetec.eMenu.model.Time_based_price_setting;
import com.zenmetec.eMenu.model.Time_based_settings;
import com.zenmetec.eMenu.repository.IDishRepository;
import com.zenmetec.eMenu.service.impl.BaseRealmService;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads dishes through TableDish and its link tables; the add, update, delete and relation
 * methods return false or have no effect; TAG is unused here.
 */
public class DishRepository extends BaseRealmService implements IDishRepository {
    private static final String TAG = "DishRepository";

    /**
     * Set by openTables from both constructors, so no method sees these fields null. They are
     * reused by every read on this instance.
     */
    private TableDish tableDish;
    private TableDishCategory tableDishCategory;
    private TableSKU tableSKU;
    private TableDishCustomisations tableDishCustomisations;
    private TableCustomisations tableCustomisations;
    private TableCustomisationOption tableCustomisationOption;

    public DishRepository() {
        // Runs BaseRealmService's no-argument set-up implicitly, then opens the tables.
        openTables();
    }

    public DishRepository(Context context) {
        super(context);
        // super(context) must come first, as Java requires, so the tables are opened after
        // BaseRealmService's set-up.
        openTables();
    }

    private void openTables() {
        // The database is fetched once, so all six helpers share the same SQLiteDatabase
        // reference.
        SQLiteDatabase db = EmenuApp.getInstance().getDatabase();
        tableDish = new TableDish(db);
        tableDishCategory = new TableDishCategory(db);
        tableSKU = new TableSKU(db);
        tableDishCustomisations = new TableDishCustomisations(db);
        tableCustomisations = new TableCustomisations(db);
        tableCustomisationOption = new TableCustomisationOption(db);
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
        // Only the TableDish lookup runs here; getFullDishById also attaches SKUs, customisations
        // and options.
        return tableDish.getDishId(id);
    }

    @Override
    public void assignDishValueNoRelationFromInput(Dish updating, Dish constrainer) {

    }

    @Override
    public Dish getFullDishById(int id) {
        Dish dish = tableDish.getDishId(id);
        // A dish whose id comes back null counts as not found and yields null before any SKU query
        // runs.
        if (dish.getDish_id() == null) {
            return null;
        }
        // Each SKU gets the customisations linked to it, each with its options.
        List<Sku> skus = tableSKU.getAllSkuByDishId(id);
        // For example, a SKU linked to customisations 5 and 7, where 7 comes back with a null id,
        // gets a list holding only 5 with its options. Each link costs one customisation query
        // plus one option query.
        for (Sku sku : skus) {
            List<Customisations> customisations = new ArrayList<>();
            for (Dish_customisations dishCustomisation : tableDishCustomisations.getAllDishCustomisatonsBySkuId(sku.getId())) {
                Customisations customisation = tableCustomisations.getCustomisatonsByCustId(dishCustomisation.getCust_id());
                // Only customisations with a non-null id get their options loaded and are added.
                if (customisation.getCustomization_id() != null) {
                    customisation.setCustomisationOptions(tableCustomisationOption.getAllCustomisatonOptionByCustId(customisation.getCustomization_id()));
                    customisations.add(customisation);
                }
            }
            // Every SKU gets a list, empty when none of its links survive.
            sku.setCustomisations(customisations);
        }
        dish.setSkus(skus);
        return dish;
    }

    @Override
    public List<Dish> getAllDishByID(int id) {
        // Passes the id straight to getAllDishesInt; getAvailableDish runs the same query and
        // keeps only the first row.
        return tableDish.getAllDishesInt(id);
    }

    @Override
    public List<Dish> getAllDishes(Integer[] arrayDishID) {
        // The dishes of the given third-level categories, in the order the categories are given.
        List<String> dishIds = new ArrayList<>();
        for (Integer subSubCategoryId : arrayDishID) {
            for (Dish_categories dishCategory : tableDishCategory.getAllDishSubSubCategoriesByCatId(subSubCategoryId)) {
                // Ids are kept as strings for TableDish.getAllDishes. A dish linked to two of the
                // given categories is added twice, an empty array yields an empty id array, and a
                // null array throws NullPointerException in the loop.
                dishIds.add(String.valueOf(dishCategory.getDish_id()));
            }
        }
        return tableDish.getAllDishes(dishIds.toArray(new String[0]));
    }

    @Override
    public Dish getAvailableDish(int id) {
        List<Dish> dishes = tableDish.getAllDishesInt(id);
        // An empty result gives null; otherwise the first row in the order getAllDishesInt returns
        // them.
        return dishes.isEmpty() ? null : dishes.get(0);
    }

    @Override
    public List<Dish> getAllDishes() {
        return tableDish.getAllDishesWithoutCat();
    }

    @Override
    public List<Dish> getAllDishes(Category input) {
        // A category is matched on the dish_category column of its level.
        List<Dish_categories> dishCategories;
        // A level of null or 1 uses the top-level query, 2 the sub-category query, and any other
        // value, such as 3 or 0, the sub-sub query. For example, a level-2 category with id 12
        // collects dish ids from getAllDishSubCategoriesByCatId(12). A null input throws
        // NullPointerException here.
        if (input.getLevel() == null || input.getLevel() == 1) {
            dishCategories = tableDishCategory.getAllDishCategoriesByCatId(input.getCategory_id());
        } else if (input.getLevel() == 2) {
            dishCategories = tableDishCategory.getAllDishSubCategoriesByCatId(input.getCategory_id());
        } else {
            dishCategories = tableDishCategory.getAllDishSubSubCategoriesByCatId(input.getCategory_id());
        }
        List<String> dishIds = new ArrayList<>();
        for (Dish_categories dishCategory : dishCategories) {
            dishIds.add(String.valueOf(dishCategory.getDish_id()));
        }
        // Duplicated links give duplicated id strings, passed on as they are.
        return tableDish.getAllDishes(dishIds.toArray(new String[0]));
    }

    @Override
    public void getDishById(int id, final OnGetDishCallback callback) {
        // Delivers the full dish tree, or null when the dish is not found, to onSuccess before
        // returning.
        callback.onSuccess(getFullDishById(id));
    }

    @Override
    public void getAllDishByCategory(int categoryId, final OnGetAllDishByCategoryCallback callback) {

    }

    @Override
    public void getAllDishes(final OnGetAllDishCallback callback) {

    }

    @Override
    public void updateStockInOut(int dishId, boolean isStockIn) {
        // The argument order differs here: updateStockDish takes the flag first and the dish id
        // second.
        tableDish.updateStockDish(isStockIn, dishId);
    }

    @Override
    public void searchDishesByTag(final int tagId, final OnGetAllDishCallback callback) {
        // Both searches query TableDish directly and call onSuccess on the calling thread. The
        // search text is passed through unchanged, with no trimming or empty check.
        callback.onSuccess(tableDish.getAllDishesTagId(tagId));
    }

    @Override
    public void searchDishesByText(final String textSearch, final OnGetAllDishCallback callback) {
        callback.onSuccess(tableDish.getAllDishesTextSearch(textSearch));
    }
}
