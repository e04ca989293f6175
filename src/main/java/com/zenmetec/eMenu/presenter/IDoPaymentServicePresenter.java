/*
 * Declares payment and receipt requests keyed by an order id string, with onDoPayment reporting
 * success or an error message.
 */
package com.zenmetec.eMenu.presenter;

/**
 * Interface for do payment service presenter
 *
 */
public interface IDoPaymentServicePresenter extends IBasePresenter {

    void doPayment(String orderId);

    void sendReceipt(String orderId, String emailAddress, String phoneNumber);

    interface onDoPayment {

        void onSuccess();

        void onError(String error);
    }
}
