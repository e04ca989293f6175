/*
 * Declares listing, adding, deleting and counting favourite dishes for a bound
 * IFavouriteDishListView.
 */
package com.zenmetec.eMenu.presenter;

import com.zenmetec.eMenu.ui.view.IFavouriteDishListView;

/**
 * Interface for favourite dish presenter
 *
 */
public interface IFavouritePresenter extends IBasePresenter {

    void bindingView(IFavouriteDishListView view);

    /**
     * Customer ids are long, while dish ids are int throughout this interface.
     */
    void getFavouriteListDish(long customerId);

    void addFavorite(int dishId, long customerId);

    void updateFavoriteCount(int count, int dishId);

    void deleteFavorite(int dishId, long customerId);
}
