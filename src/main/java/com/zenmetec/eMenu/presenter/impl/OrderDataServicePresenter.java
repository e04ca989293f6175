/*
 * Sends orders and fetches a table's confirmed orders through OrderDataService, then reports to
 * the view. Confirmed dishes are checked against the local dish and SKU repositories, and the kept
 * list is stored in the OrderData singleton before the view is notified. sendOrder relies on the
 * callback built in subscribeCallbacks. getConfirmedOrders builds a fresh callback on every call.
 */
package com.zenmetec.eMenu.presenter.impl;

import android.util.Log;

import com.zenmetec.eMenu.model.Dish;
import com.zenmetec.eMenu.model.Sku;
import com.zenmetec.eMenu.model.TableRestaurant;
import com.zenmetec.eMenu.model.response.OrderResponse;
import com.zenmetec.eMenu.presenter.IOrderDataServicePresenter;
import com.zenmetec.eMenu.repository.IDishRepository;
import com.zenmetec.eMenu.repository.ISkuRepository;
import com.zenmetec.eMenu.repository.impl.DishRepository;
import com.zenmetec.eMenu.repository.impl.SkuRepository;
import com.zenmetec.eMenu.service.IOrderDataService;
import com.zenmetec.eMenu.service.impl.OrderDataService;
import com.zenmetec.eMenu.singleton.OrderData;
import com.zenmetec.eMenu.ui.view.IOrderDataServiceView;

import java.util.ArrayList;
import java.util.List;

public class OrderDataServicePresenter implements IOrderDataServicePresenter {
    private static final String TAG = "OrderDServicePresenter";
    private IOrderDataServiceView mOrderDataServiceView;
    private IOrderDataService mOrderDataService;
    private IOrderDataService.sendOrdersCallback mCallback;
    private IOrderDataService.getConfirmedOrdersCallback mGetConfirmedOrdersCallback;

    public OrderDataServicePresenter(IOrderDataServiceView view){
        mOrderDataServiceView = view;
        mOrderDataService = new OrderDataService();
    }

    @Override
    public void sendOrder(TableRestaurant tableRestaurant, List<Dish> dishList, boolean isLastOrder, Double mRoundAmount, Integer mRoundingAmount, String remark, Dish dMenu) {
        // All arguments go to the service unchanged, together with mCallback, so
        // subscribeCallbacks must have run first.
        mOrderDataService.sendOrder(tableRestaurant, dishList, isLastOrder, mRoundAmount,mRoundingAmount, remark, dMenu, mCallback);
    }

    /**
     * Fetches the confirmed orders of the table and keeps only dishes still active in the local database.
     * @param tableRestaurant :table details
     */
    @Override
    public void getConfirmedOrders(TableRestaurant tableRestaurant) {
        // A new callback is created on each call and stored in the field, replacing any earlier
        // one.
        mGetConfirmedOrdersCallback = new IOrderDataService.getConfirmedOrdersCallback() {
            @Override
            public void onSuccess (final List < Dish > confirmedDishList) {
                // A null list leaves OrderData untouched, but the view is still told the fetch
                // succeeded.
                if (confirmedDishList != null) {
                    IDishRepository dishRepository = new DishRepository();
                    ISkuRepository skuRepository = new SkuRepository();
                    List<Dish> updatedDishes = new ArrayList<>();
                    for (Dish dish:confirmedDishList) {
                        // A dish without an id, or with an id not found locally, counts as absent
                        // and is dropped.
                        Dish dishFromDB = dish.getDish_id() == null ? null : dishRepository.getDishById(dish.getDish_id());
                        // Only dishes that are active and not deleted are kept. For example, a
                        // dish with is_active true and is_deleted true is dropped.
                        if (dishFromDB != null && dishFromDB.is_active() && !dishFromDB.is_deleted()) {
                            //get sku name
                            if(dish.getSelectedSku() != null && dish.getSelectedSku().getId() != null) {
                                Sku skuFromDB = skuRepository.getSkuById(dish.getSelectedSku().getId());
                                if (skuFromDB != null) {
                                    dish.getSelectedSku().setSku_name(skuFromDB.getSku_name() != null ? skuFromDB.getSku_name() : "");
                                } else {
                                    dish.setSelectedSku(null);
                                }
                            }
                            updatedDishes.add(dish);
                        }
                    }
                    // The confirmed items are replaced by the filtered list, which may be empty if
                    // no dish passed the checks.
                    OrderData.getInstance().setConfirmedItem(updatedDishes);
                }
                mOrderDataServiceView.onGetConfirmedOrdersSuccess();
            }

            @Override
            public void onError (String error) {
                Log.d(TAG, " onError1 " + error);
                mOrderDataServiceView.onGetConfirmedOrderError(error);
            }
        };
        mOrderDataService.getConfirmedOrders(tableRestaurant, mGetConfirmedOrdersCallback);
    }

    @Override
    public void subscribeCallbacks() {
        mCallback = new IOrderDataService.sendOrdersCallback() {
            @Override
            public void onSuccess() {
                mOrderDataServiceView.onSendOrderSuccess();
            }

            @Override
            public void onError(String error, OrderResponse orderResponse) {
                // Any exception thrown by the view while showing the send error is caught and
                // ignored.
                try {
                    mOrderDataServiceView.onSendOrderError(error, orderResponse);
                } catch (Exception e) {
                    //do nothing;
                }
            }
        };
    }

    @Override
    public void unSubscribeCallbacks() {
        // Only the send callback is cleared; the confirmed-orders callback is rebuilt on each call
        // anyway.
        mCallback = null;
    }
}
