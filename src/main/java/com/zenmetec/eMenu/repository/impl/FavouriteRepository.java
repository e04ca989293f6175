/*
 * Resolves a list of favourites to dish rows through TableDish, and writes a dish's favourite
 * count straight into its row with SQLiteDatabase.update. Both methods run synchronously on the
 * caller's thread on EmenuApp's database.
 */
package com.zenmetec.eMenu.repository.impl;

import android.content.ContentValues;
import android.content.Context;

import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.database.TableDish;

import com.zenmetec.eMenu.model.Dish;
import com.zenmetec.eMenu.model.Favourite;
import com.zenmetec.eMenu.repository.IFavouriteRepository;
import com.zenmetec.eMenu.service.impl.BaseRealmService;

import java.util.ArrayList;
import java.util.List;

/**
 * Favourite dishes are read from TableDish, and a dish's favourite count is written to its row.
 */
public class FavouriteRepository extends BaseRealmService implements IFavouriteRepository {

    public FavouriteRepository() {

    }

    public FavouriteRepository(Context context) {
        super(context);
    }

    @Override
    public List<Dish> getFavouriteDishList(List<Favourite> favourites) {
        TableDish tableDish = new TableDish(EmenuApp.getInstance().getDatabase());
        List<Dish> dishes = new ArrayList<>();
        // Each favourite is looked up by its dish id, in list order. A favourite whose dish comes
        // back with a null id is dropped, so three favourites with one such dish give two dishes.
        // A null list throws NullPointerException.
        for (Favourite favourite : favourites) {
            Dish dish = tableDish.getDishId(favourite.getDish_id());
            if (dish.getDish_id() != null) {
                dishes.add(dish);
            }
        }
        return dishes;
    }

    @Override
    public void updateDishFavorite(Integer dishID, int favorite, final OnSaveDishFavouriteCallback callback) {
        ContentValues values = new ContentValues();
        // The count is stored as given, not added to the existing value.
        values.put(TableDish.DISH_FAVCOUNT, favorite);
        // Only rows whose id matches are changed. A null dishID becomes the text "null" through
        // String.valueOf. The returned row count is ignored, so onSuccess runs even when no row
        // matched.
        EmenuApp.getInstance().getDatabase().update(TableDish.TABLE_DISH, values, TableDish.DISH_ID + " = ?", new String[]{String.valueOf(dishID)});
        callback.onSuccess();
    }
}
