/*
 * Declares setting the payment method on a temporary order, with onUpdateOrderPayment reporting
 * success or an error.
 */
package com.zenmetec.eMenu.presenter;

/**
 * Interface for update order payment presenter
 *
 */
public interface IUpdateOrderPaymentPresenter extends IBasePresenter {

    void updateOrderPayment(String tempOrderId, String paymentMethod);

    interface onUpdateOrderPayment {

        void onSuccess();

        void onError(String error);

    }
}
