/*
 * A class with no members of its own, used as a namespace for three SMS payment link callbacks:
 * sending a link, checking payment status and cancelling, each returning the link result on
 * success or an error message.
 */
package com.zenmetec.eMenu.ui.view;

import com.zenmetec.eMenu.model.SMSPaymentLinkResult;

public class ISMSPaymentView  {

    public interface  SendSMSPaymentLinkCallback{
        void onSendSuccess(SMSPaymentLinkResult smsPaymentLinkResult);
        void onSendFailed(String error);
    }

    public interface CheckPaymentStatusCallback{
        void onSuccess(SMSPaymentLinkResult smsPaymentLinkResult);
        void onError(String error);
    }

    public interface CancelSMSPaymentCallback{
        void onSuccess(SMSPaymentLinkResult smsPaymentLinkResult);
        void onError(String error);
    }
}
