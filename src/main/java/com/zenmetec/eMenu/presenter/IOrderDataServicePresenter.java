/*
 * Declares sending an order for a table and fetching that table's confirmed orders.
 */
package com.zenmetec.eMenu.presenter;

import com.zenmetec.eMenu.model.Dish;
import com.zenmetec.eMenu.model.TableRestaurant;

import java.util.List;

/**
 * Interface for order data service presenter
 *
 */
public interface IOrderDataServicePresenter extends IBasePresenter {

    /**
     * Because amountTaken and totalGuest are boxed types, callers can pass null where a primitive
     * would not allow it.
     */
    void sendOrder(TableRestaurant tableRestaurant, List<Dish> dishList, boolean isPayNow, Double amountTaken, Integer totalGuest, String tempPromotionVerifyId, Dish dishSelected);

    void getConfirmedOrders(TableRestaurant tableRestaurant);

}
