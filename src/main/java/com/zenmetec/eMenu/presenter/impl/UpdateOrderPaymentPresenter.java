/*
 * Sends an order-payment update for an order id and staff code through UpdateOrderPaymentService
 * and tells the view whether it succeeded. The constructor subscribes at once, so requests work
 * without a separate subscribeCallbacks call. After unSubscribeCallbacks, later requests hand the
 * service a null callback until subscribeCallbacks runs again.
 */
package com.zenmetec.eMenu.presenter.impl;

import com.zenmetec.eMenu.model.UpdateOrderPaymentData;
import com.zenmetec.eMenu.presenter.IUpdateOrderPaymentPresenter;
import com.zenmetec.eMenu.service.IUpdateOrderPaymentService;
import com.zenmetec.eMenu.service.impl.UpdateOrderPaymentService;
import com.zenmetec.eMenu.ui.view.IUpdateOrderPaymentView;

public class UpdateOrderPaymentPresenter implements IUpdateOrderPaymentPresenter {

    private IUpdateOrderPaymentService updateOrderPaymentService;
    private IUpdateOrderPaymentView updateOrderPaymentView;
    private IUpdateOrderPaymentService.OnUpdateOrderPaymentCallback callback;

    public UpdateOrderPaymentPresenter(IUpdateOrderPaymentView view) {
        this.updateOrderPaymentView = view;
        updateOrderPaymentService = new UpdateOrderPaymentService();
        subscribeCallbacks();
    }

    @Override
    public void subscribeCallbacks() {
        callback = new IUpdateOrderPaymentService.OnUpdateOrderPaymentCallback() {
            @Override
            public void onSuccess(UpdateOrderPaymentData updateOrderPaymentData) {
                // The returned UpdateOrderPaymentData is not passed on; the view only learns that
                // the update succeeded.
                updateOrderPaymentView.onUpdateOrderPaymentSuccess();
            }

            @Override
            public void onError(String errorMsg) {
                updateOrderPaymentView.onUpdateOrderPaymentFail(errorMsg);
            }

        };
    }

    @Override
    public void unSubscribeCallbacks() {
        callback = null;
    }

    @Override
    public void updateOrderPayment(String order_id, String staff_code) {
        // The callback field is read at call time, so the request carries whichever callback the
        // last subscribe or unsubscribe left in place.
        updateOrderPaymentService.updateOrderPayment(callback, order_id, staff_code);
    }

}
