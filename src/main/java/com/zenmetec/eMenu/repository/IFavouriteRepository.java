/*
 * Updates one dish's favourite state through a callback, and maps a list of Favourite records to
 * their dishes.
 */
package com.zenmetec.eMenu.repository;

import com.zenmetec.eMenu.model.Dish;
import com.zenmetec.eMenu.model.Favourite;

import java.util.List;

public interface IFavouriteRepository {

    /**
     * The favourite state is an int, not a boolean, and the dish id is a boxed Integer.
     */
    public void updateDishFavorite(Integer dishId, int isFavorite, OnSaveDishFavouriteCallback callback);

    public List<Dish> getFavouriteDishList(List<Favourite> dishList);

    interface OnSaveDishFavouriteCallback {
        void onSuccess();
        void onError(String errorMessage);
    }
}
