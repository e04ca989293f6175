/*
 * SMS payment link flow, keyed by receipt ID and mobile number: send the link, check its payment
 * status, or cancel it. All three share one callback type: success carries SMSPaymentLinkResult,
 * and an error carries a message.
 */
package com.zenmetec.eMenu.service;

import com.zenmetec.eMenu.model.SMSPaymentLinkResult;

public interface ISMSPaymentService {

    interface SMSPaymentServiceCallback {

        void onSuccess(SMSPaymentLinkResult data);

        void onError(String message);
    }

    void sendSMSPaymentLink(String receiptId,
                            String mobile,
                            SMSPaymentServiceCallback callback);

    void checkPaymentStatus(String receiptId,
                            String mobile,
                            SMSPaymentServiceCallback callback);


    void cancelSMSPayment(String receiptId,
                            String mobile,
                            SMSPaymentServiceCallback callback);

}
