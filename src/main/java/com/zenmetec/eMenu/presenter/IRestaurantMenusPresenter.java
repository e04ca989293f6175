/*
 * Declares a request for all restaurant menus, with results going to a bound IMenuSelectionView.
 */
package com.zenmetec.eMenu.presenter;

import com.zenmetec.eMenu.ui.view.IMenuSelectionView;

/**
 * Interface for restaurant menus presenter
 *
 */
public interface IRestaurantMenusPresenter extends IBasePresenter {

    void bindingView(IMenuSelectionView view);

    void getAllRestaurantMenu();

}
