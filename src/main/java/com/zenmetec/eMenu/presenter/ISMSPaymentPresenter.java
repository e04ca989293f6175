/*
 * Declares sending an SMS payment link, checking its status and cancelling it for an order.
 */
package com.zenmetec.eMenu.presenter;

import com.zenmetec.eMenu.ui.view.ISMSPaymentView;

/**
 * Interface for SMS payment presenter
 *
 */
public interface ISMSPaymentPresenter extends IBasePresenter {

    /**
     * Callbacks are nested types of ISMSPaymentView and are supplied through three setters rather
     * than a bindingView method.
     */
    void setSendSMSPaymentLinkCallback(ISMSPaymentView.SendSMSPaymentLinkCallback sendSMSPaymentLinkCallback);

    void setCheckPaymentStatusCallback(ISMSPaymentView.CheckPaymentStatusCallback checkPaymentStatusCallback);

    void setCancelSMSPaymentCallback(ISMSPaymentView.CancelSMSPaymentCallback cancelSMSPaymentCallback);

    void sendSMSPaymentLink(String phoneNumber, String orderId);

    void checkPaymentStatus(String orderId, String mobCode);

    void cancelSMSPayment(String orderId, String mobCode);
}
