/*
 * Declares a bill request for a merchant, outlet, table and guest count, with the outcome
 * delivered through a callback's message or error text.
 */
package com.zenmetec.eMenu.service.impl;

public interface IRequestBillService {

    interface OnRequestBillCallback {
        void onSuccess(String message);

        void onError(String error);
    }

    void requestBill(OnRequestBillCallback callback, String merchantId, String outletId, String tableNo, Integer guests);

}
