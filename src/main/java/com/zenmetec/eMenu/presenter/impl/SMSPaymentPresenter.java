/*
 * Forwards SMS payment requests to an SMSPaymentService created in the constructor: sending a
 * payment link, checking payment status and cancelling a payment. Each asynchronous result is
 * routed to a view callback that the caller registers through the matching setter. Every request
 * wraps its result in a new anonymous service callback, so the three view callbacks are the only
 * route back to the UI. They must be set before the matching result arrives. subscribeCallbacks
 * and unSubscribeCallbacks do nothing here, because all wiring goes through the setters.
 */
package com.zenmetec.eMenu.presenter.impl;

import com.zenmetec.eMenu.model.SMSPaymentLinkResult;
import com.zenmetec.eMenu.presenter.ISMSPaymentPresenter;
import com.zenmetec.eMenu.service.ISMSPaymentService;
import com.zenmetec.eMenu.service.impl.SMSPaymentService;
import com.zenmetec.eMenu.ui.view.ISMSPaymentView;

public class SMSPaymentPresenter implements ISMSPaymentPresenter {

    private ISMSPaymentService mSMSPaymentService;

    /**
     * There is one view callback per operation. Each field is read when the service reports back,
     * not when the request is made, so replacing a callback through its setter in between
     * redirects that pending result.
     */
    private ISMSPaymentView.SendSMSPaymentLinkCallback mSendSMSPaymentLinkCallback;
    private ISMSPaymentView.CheckPaymentStatusCallback mCheckPaymentStatusCallback;
    private ISMSPaymentView.CancelSMSPaymentCallback mCancelSMSPaymentCallback;

    public SMSPaymentPresenter() {
        mSMSPaymentService = new SMSPaymentService();
    }

    @Override
    public void setSendSMSPaymentLinkCallback(ISMSPaymentView.SendSMSPaymentLinkCallback sendSMSPaymentLinkCallback) {
        mSendSMSPaymentLinkCallback = sendSMSPaymentLinkCallback;
    }

    @Override
    public void setCheckPaymentStatusCallback(ISMSPaymentView.CheckPaymentStatusCallback checkPaymentStatusCallback) {
        mCheckPaymentStatusCallback = checkPaymentStatusCallback;
    }

    @Override
    public void setCancelSMSPaymentCallback(ISMSPaymentView.CancelSMSPaymentCallback cancelSMSPaymentCallback) {
        mCancelSMSPaymentCallback = cancelSMSPaymentCallback;
    }

    @Override
    public void subscribeCallbacks() {

    }

    @Override
    public void unSubscribeCallbacks() {

    }

    @Override
    public void sendSMSPaymentLink(String phoneNumber, String paymentId) {
        // On success the link result goes to onSendSuccess, and on failure the message goes to
        // onSendFailed. Both dereference mSendSMSPaymentLinkCallback directly, so it must be set
        // before the service answers.
        mSMSPaymentService.sendSMSPaymentLink(phoneNumber, paymentId, new ISMSPaymentService.SMSPaymentServiceCallback() {
            @Override
            public void onSuccess(SMSPaymentLinkResult smsPaymentLinkResult) {
                mSendSMSPaymentLinkCallback.onSendSuccess(smsPaymentLinkResult);
            }

            @Override
            public void onError(String message) {
                mSendSMSPaymentLinkCallback.onSendFailed(message);
            }
        });
    }

    @Override
    public void cancelSMSPayment(String transactionId, String paymentId) {
        // Cancel and status-check results use the same SMSPaymentLinkResult type as sending a
        // link. They are passed unchanged to their own callback's onSuccess or onError.
        mSMSPaymentService.cancelSMSPayment(transactionId, paymentId, new ISMSPaymentService.SMSPaymentServiceCallback() {
            @Override
            public void onSuccess(SMSPaymentLinkResult smsPaymentLinkResult) {
                mCancelSMSPaymentCallback.onSuccess(smsPaymentLinkResult);
            }

            @Override
            public void onError(String message) {
                mCancelSMSPaymentCallback.onError(message);
            }
        });
    }

    @Override
    public void checkPaymentStatus(String transactionId, String paymentId) {
        mSMSPaymentService.checkPaymentStatus(transactionId, paymentId, new ISMSPaymentService.SMSPaymentServiceCallback() {
            @Override
            public void onSuccess(SMSPaymentLinkResult smsPaymentLinkResult) {
                mCheckPaymentStatusCallback.onSuccess(smsPaymentLinkResult);
            }

            @Override
            public void onError(String message) {
                mCheckPaymentStatusCallback.onError(message);
            }
        });
    }
}
