/*
 * Exposes the SKU header text from the restaurant repository; there are no callbacks to manage.
 */
package com.zenmetec.eMenu.presenter.impl;

import com.zenmetec.eMenu.presenter.IRestaurantPresenter;
import com.zenmetec.eMenu.repository.IRestaurantRepository;
import com.zenmetec.eMenu.repository.impl.RestaurantRepository;

public class RestaurantPresenter implements IRestaurantPresenter {

    private IRestaurantRepository restaurantRepository;

    public RestaurantPresenter(){
        restaurantRepository = new RestaurantRepository();
    }

    @Override
    public String getSkuHeaderText() {
        // Returns the repository's value directly on the calling thread.
        return restaurantRepository.getSkuHeaderText();
    }

    @Override
    public void subscribeCallbacks() {

    }

    @Override
    public void unSubscribeCallbacks() {

    }
}
