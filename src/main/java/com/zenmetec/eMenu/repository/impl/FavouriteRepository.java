package com.zenmetec.eMenu.repository.impl;

import android.content.Context;

import com.zenmetec.eMenu.model.Dish;
import com.zenmetec.eMenu.model.Favourite;
import com.zenmetec.eMenu.repository.IFavouriteRepository;
import com.zenmetec.eMenu.service.impl.BaseRealmService;

import java.util.List;

/**
 * The list getter returns null, and the update never calls its callback.
 */
public class FavouriteRepository extends BaseRealmService implements IFavouriteRepository {

    public FavouriteRepository() {

    }

    public FavouriteRepository(Context context) {
        super(context);
    }

    @Override
    public List<Dish> getFavouriteDishList(List<Favourite> favourites) {
        return null;
    }

    @Override
    public void updateDishFavorite(Integer dishID, int favorite, final OnSaveDishFavouriteCallback callback) {

    }
}
