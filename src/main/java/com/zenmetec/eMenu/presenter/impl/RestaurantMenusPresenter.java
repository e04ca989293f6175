/*
 * Loads all restaurant menus through a repository callback and passes a copy of the list to a menu
 * selection view. With the no-argument constructor, bindingView must be called before results
 * arrive. subscribeCallbacks must precede getAllRestaurantMenu in every case.
 */
package com.zenmetec.eMenu.presenter.impl;

import com.zenmetec.eMenu.model.Restaurant_menu;
import com.zenmetec.eMenu.presenter.IRestaurantMenusPresenter;
import com.zenmetec.eMenu.repository.IRestaurantMenusRepository;
import com.zenmetec.eMenu.repository.impl.RestaurantMenusRepository;
import com.zenmetec.eMenu.ui.view.IMenuSelectionView;

import java.util.ArrayList;
import java.util.List;

public class RestaurantMenusPresenter implements IRestaurantMenusPresenter {

    private IRestaurantMenusRepository restaurantMenusRepository;
    private IMenuSelectionView mMenuSelectionView;

    private IRestaurantMenusRepository.GetAllRestaurantMenuCallback restaurantMenusCallback;

    /**
     * This constructor leaves the view unset until bindingView is called.
     */
    public RestaurantMenusPresenter() {
        restaurantMenusRepository = new RestaurantMenusRepository();
    }

    public RestaurantMenusPresenter(IMenuSelectionView view) {
        restaurantMenusRepository = new RestaurantMenusRepository();
        mMenuSelectionView = view;
    }

    @Override
    public void getAllRestaurantMenu(){

        // Uses restaurantMenusCallback, which is only created by subscribeCallbacks.
        restaurantMenusRepository.getAllRestaurantMenu(restaurantMenusCallback);

    }

    @Override
    public void bindingView(IMenuSelectionView dPager) {
        this.mMenuSelectionView = dPager;
    }

    @Override
    public void subscribeCallbacks() {

        restaurantMenusCallback = new IRestaurantMenusRepository.GetAllRestaurantMenuCallback() {
            @Override
            public void onSuccess(List<Restaurant_menu> restaurantMenus) {
                // The menus are copied into a new list, so the view receives its own list instead
                // of the one the repository passed in.
                List<Restaurant_menu> list = new ArrayList<>();
                for (Restaurant_menu menu:restaurantMenus){
                    list.add(menu);
                }
                mMenuSelectionView.onGetAllRestaurantMenusSuccess(list);
            }

            @Override
            public void onError(String error) {
                // The error is forwarded unchanged.
                mMenuSelectionView.onGetAllRestaurantMenusError(error);
            }
        };

    }

    /**
     * Does nothing, so the callback stays set after unsubscribing.
     */
    @Override
    public void unSubscribeCallbacks() {

    }
}
