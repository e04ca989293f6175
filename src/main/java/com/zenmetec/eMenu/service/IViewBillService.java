/*
 * Fetches a bill for a merchant, table and order key together with the party size. It returns
 * ViewBillResultData, or an error message, through the callback. totalPerson is boxed and can be
 * null.
 */
package com.zenmetec.eMenu.service;

import com.zenmetec.eMenu.model.ViewBillResultData;

public interface IViewBillService {

    interface OnViewBillCallback {
        void onSuccess(ViewBillResultData resultData);

        void onError(String message);
    }

    void viewBill(OnViewBillCallback onCallback,
                  String merchantKey,
                  String tableId,
                  String orderKey,
                  Integer totalPerson);

}
