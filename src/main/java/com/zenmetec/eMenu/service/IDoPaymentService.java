/*
 * Payment contract: doPayment acts on a receipt ID and returns DoPaymentResultData, and
 * sendReceipt sends a receipt to an email and phone. Its success callback carries no data. The
 * callback comes first in doPayment and last in sendReceipt.
 */
package com.zenmetec.eMenu.service;

import com.zenmetec.eMenu.model.DoPaymentResultData;

public interface IDoPaymentService {

    interface OnDoPaymentServiceCallback {

        void onSuccess(DoPaymentResultData resultData);

        void onError(String message);
    }

    interface OnSendReceiptCallback {

        void onSuccess();

        void onError(String message);
    }

    void doPayment(OnDoPaymentServiceCallback callback, String receiptId);

    void sendReceipt(String receiptId,
                     String email,
                     String phone,
                     OnSendReceiptCallback callback);
}
