/*
 * Updates an order's payment method, sending the last version key as a string. It returns
 * UpdateOrderPaymentData, or an error message, through the callback.
 */
package com.zenmetec.eMenu.service;

import com.zenmetec.eMenu.model.UpdateOrderPaymentData;

public interface IUpdateOrderPaymentService {

    interface OnUpdateOrderPaymentCallback {
        void onSuccess(UpdateOrderPaymentData resultData);

        void onError(String message);
    }

    void updateOrderPayment(OnUpdateOrderPaymentCallback onCallback,
                            String lastVersionKey,
                            String paymentMethod);
}
