/*
 * Sends a bill request for a restaurant, table and order through RequestBillService and reports
 * the outcome to the view. The constructor subscribes the callback itself, so requestBill can be
 * used right after construction. unSubscribeCallbacks clears the callback again.
 */
package com.zenmetec.eMenu.presenter.impl;

import com.zenmetec.eMenu.presenter.IRequestBillServicePresenter;
import com.zenmetec.eMenu.service.impl.IRequestBillService;
import com.zenmetec.eMenu.service.impl.RequestBillService;
import com.zenmetec.eMenu.ui.view.IRequestBillView;

public class RequestBillDataServicePresenter implements IRequestBillServicePresenter {

    private IRequestBillView requestBillView;
    private RequestBillService requestBillService;

    private IRequestBillService.OnRequestBillCallback callback;

    public RequestBillDataServicePresenter(IRequestBillView view) {
        requestBillView = view;
        requestBillService = new RequestBillService();

        // Building the callback here means callers do not have to call subscribeCallbacks before
        // the first request.
        subscribeCallbacks();
    }

    @Override
    public void requestBill(String restaurant_id, String table_id, String order_id, Integer mUserId) {
        requestBillService.requestBill(callback, restaurant_id, table_id, order_id, mUserId);
    }

    @Override
    public void subscribeCallbacks() {
        callback = new IRequestBillService.OnRequestBillCallback() {
            @Override
            public void onSuccess(String message) {
                // The service's message is ignored, and the view always gets this fixed
                // confirmation text.
                requestBillView.onRequestBillSuccess("Request bill has been sent, please wait for the staff");
            }

            @Override
            public void onError(String error) {
                // The error string is forwarded unchanged.
                requestBillView.onRequestBillFail(error);
            }
        };
    }

    @Override
    public void unSubscribeCallbacks() {
        callback = null;
    }
}
