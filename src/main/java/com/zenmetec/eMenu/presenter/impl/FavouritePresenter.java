/*
 * Connects favourite-dish screens to the favourites service and the local repository. Which view
 * field is set depends on the constructor, or on bindingView for the list view, and
 * subscribeCallbacks builds callbacks only for the views that are set. A presenter made for a like
 * view therefore gets no list callback, and the reverse. Fetching the list goes from the service
 * to the repository, which turns the result data into dishes, and then to the view. Adding and
 * deleting favourites share one service callback that reports to the like view, and count updates
 * go to the repository.
 */
package com.zenmetec.eMenu.presenter.impl;

import com.zenmetec.eMenu.model.CommonResultData;
import com.zenmetec.eMenu.model.Dish;
import com.zenmetec.eMenu.model.FavouriteResultData;
import com.zenmetec.eMenu.presenter.IFavouritePresenter;
import com.zenmetec.eMenu.repository.IFavouriteRepository;
import com.zenmetec.eMenu.repository.impl.FavouriteRepository;
import com.zenmetec.eMenu.service.IFavouriteService;
import com.zenmetec.eMenu.service.impl.FavouriteService;
import com.zenmetec.eMenu.ui.view.IFavouriteDishListView;
import com.zenmetec.eMenu.ui.view.ILikeView;

import java.util.List;

public class FavouritePresenter implements IFavouritePresenter {
    private IFavouriteDishListView view;
    private IFavouriteService.OnCallback getListFavourite;
    private IFavouriteService.OnEditCallback editFavourite;
    private IFavouriteService favouriteService;
    private IFavouriteRepository favouriteRepository;
    private ILikeView likeview;
    private IFavouriteRepository.OnSaveDishFavouriteCallback saveDishFavouriteCallback;

    public FavouritePresenter(IFavouriteDishListView view) {
        favouriteService = new FavouriteService();
        favouriteRepository = new FavouriteRepository();
        this.view = view;
    }

    public FavouritePresenter(ILikeView view) {
        favouriteService = new FavouriteService();
        favouriteRepository = new FavouriteRepository();
        this.likeview = view;
    }

    @Override
    public void bindingView(IFavouriteDishListView view) {
        this.view = view;
    }

    /**
     * Must run after the constructor or bindingView has set the views, since each callback is
     * created only when its view is non-null at this moment.
     */
    @Override
    public void subscribeCallbacks() {
        if (view != null) {
            getListFavourite = new IFavouriteService.OnCallback() {
                @Override
                public void onSuccess(FavouriteResultData favouriteResultData) {
                    // The repository turns the service's result data into Dish objects before they
                    // reach the view.
                    List<Dish> dishes = favouriteRepository.getFavouriteDishList(favouriteResultData.getData());
                    view.onGetFavouriteDishSuccess(dishes);
                }

                @Override
                public void onError(String message) {
                    view.onGetFavouritelDishFail(message);
                }
            };
        }
        if (likeview != null) {
            // Used by both addFavorite and deleteFavorite, so the like view gets the same
            // onLikeSuccess or onLikeFail for either action.
            editFavourite = new IFavouriteService.OnEditCallback() {
                @Override
                public void onSuccess(CommonResultData commonResultData) {
                    likeview.onLikeSuccess();
                }

                @Override
                public void onError(String message) {
                    likeview.onLikeFail(message);
                }
            };
        }

        if (likeview != null) {
            saveDishFavouriteCallback = new IFavouriteRepository.OnSaveDishFavouriteCallback() {
                @Override
                public void onSuccess() {
                    likeview.onUpdateDishFavoriteSuccess();
                }

                @Override
                public void onError(String message) {
                    likeview.onUpdateDishFavoriteFail(message);
                }
            };
        }
    }

    @Override
    public void unSubscribeCallbacks() {
        getListFavourite = null;
    }

    @Override
    public void getFavouriteListDish(long userId) {
        favouriteService.getFavouriteList(userId,getListFavourite);
    }

    @Override
    public void addFavorite(int dishId, long userId) {
        favouriteService.addFavourite(dishId,userId,editFavourite);
    }

    @Override
    public void deleteFavorite(int dishId, long userId) {
        favouriteService.deleteFavourite(dishId,userId,editFavourite);
    }

    @Override
    public void updateFavoriteCount(int favoriteLikeCount, int dishId) {
        // The arguments are passed in the repository's order, dish id first and count second,
        // which is the reverse of this method's parameters.
        favouriteRepository.updateDishFavorite(dishId,favoriteLikeCount,saveDishFavouriteCallback);
    }
}
