/*
 * Callbacks for sending an order, whose failure also carries the order response, and for fetching
 * confirmed orders.
 */
package com.zenmetec.eMenu.ui.view;

import com.zenmetec.eMenu.model.response.OrderResponse;

public interface IOrderDataServiceView
{
    void onSendOrderSuccess();
    void onSendOrderError(String error, OrderResponse orderResponse);

    void onGetConfirmedOrdersSuccess();
    void onGetConfirmedOrderError(String error);
}
