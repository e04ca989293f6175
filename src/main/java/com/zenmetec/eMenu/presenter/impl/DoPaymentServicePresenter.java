/*
 * Sends payment data and receipt requests to a payment service and reports results to one of two
 * views, depending on which constructor built the presenter. The IDoPaymentView constructor
 * subscribes the payment callback at once. The ISendReceiptView constructor sets only the receipt
 * view, so doPayment passes a null callback unless subscribeCallbacks is called.
 */
package com.zenmetec.eMenu.presenter.impl;

import com.zenmetec.eMenu.model.DoPaymentResultData;
import com.zenmetec.eMenu.presenter.IDoPaymentServicePresenter;
import com.zenmetec.eMenu.service.IDoPaymentService;
import com.zenmetec.eMenu.service.impl.DoPaymentService;
import com.zenmetec.eMenu.ui.view.IDoPaymentView;
import com.zenmetec.eMenu.ui.view.ISendReceiptView;

public class DoPaymentServicePresenter implements IDoPaymentServicePresenter {
    private IDoPaymentService paymentService;
    private IDoPaymentView paymentView;
    private IDoPaymentService.OnDoPaymentServiceCallback callback;
    private ISendReceiptView sendReceiptView;

    public DoPaymentServicePresenter(IDoPaymentView paymentView) {
        this.paymentView = paymentView;
        paymentService = new DoPaymentService();
        subscribeCallbacks();
    }

    public DoPaymentServicePresenter(ISendReceiptView sendReceiptView) {
        this.sendReceiptView = sendReceiptView;
        paymentService = new DoPaymentService();
    }


    @Override
    public void doPayment(String paymentData) {
        paymentService.doPayment(callback, paymentData);
    }

    @Override
    public void sendReceipt(String email, String phoneNo, String qrData) {
        // Creates a new callback for each call, reporting to sendReceiptView, which only the
        // ISendReceiptView constructor sets.
        paymentService.sendReceipt(email, phoneNo, qrData, new IDoPaymentService.OnSendReceiptCallback() {
            @Override
            public void onSuccess() {
                sendReceiptView.onSendReceiptSuccess();
            }

            @Override
            public void onError(String errorMessage) {
                sendReceiptView.onSendReceiptFail(errorMessage);
            }
        });
    }

    @Override
    public void subscribeCallbacks() {
        callback = new IDoPaymentService.OnDoPaymentServiceCallback() {
            @Override
            public void onSuccess(DoPaymentResultData response) {
                // Only the response's data part reaches the view.
                paymentView.onDoPaymentSuccess(response.getData());
            }

            @Override
            public void onError(String errorMessage) {
                paymentView.onDoPaymentFail(errorMessage);
            }
        };
    }

    @Override
    public void unSubscribeCallbacks() {
        callback = null;
    }
}
