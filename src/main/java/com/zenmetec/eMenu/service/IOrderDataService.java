/*
 * Order contract: sendOrder submits a table's dish list with a confirm flag, total, party size,
 * notes and a single Dish. getConfirmedOrders returns the dishes confirmed for a table. A send
 * failure passes the OrderResponse along with the message. Total and person count are boxed types,
 * so callers can pass null.
 */
package com.zenmetec.eMenu.service;

import com.zenmetec.eMenu.model.Dish;
import com.zenmetec.eMenu.model.TableRestaurant;
import com.zenmetec.eMenu.model.response.OrderResponse;

import java.util.List;

public interface IOrderDataService {

    interface sendOrdersCallback {
        void onSuccess();

        void onError(String message, OrderResponse orderResponse);
    }

    interface getConfirmedOrdersCallback {
        void onSuccess(List<Dish> list);

        void onError(String message);
    }

    void sendOrder(TableRestaurant table,
                   List<Dish> list,
                   boolean isConfirm,
                   Double orderTotal,
                   Integer totalPerson,
                   String orderNotes,
                   Dish dish,
                   IOrderDataService.sendOrdersCallback callback);

    void getConfirmedOrders(TableRestaurant table, IOrderDataService.getConfirmedOrdersCallback callback);
}
