/*
 * Requests bill data for a table and order through ViewBillService and delivers either the bill's
 * data or the error message to the view given to the constructor. The constructor subscribes right
 * away, so viewBill works immediately. unSubscribeCallbacks clears the callback that later
 * requests would pass to the service.
 */
package com.zenmetec.eMenu.presenter.impl;

import com.zenmetec.eMenu.model.ViewBillResultData;
import com.zenmetec.eMenu.presenter.IViewBillServicePresenter;
import com.zenmetec.eMenu.service.IViewBillService;
import com.zenmetec.eMenu.service.impl.ViewBillService;
import com.zenmetec.eMenu.ui.view.IViewBillView;

public class ViewBillDataServicePresenter implements IViewBillServicePresenter {

    private IViewBillView viewBillView;
    private IViewBillService.OnViewBillCallback callback;
    private ViewBillService viewBillService;

    public ViewBillDataServicePresenter(IViewBillView view) {
        this.viewBillView = view;
        viewBillService = new ViewBillService();
        subscribeCallbacks();
    }


    @Override
    public void subscribeCallbacks() {
        callback = new IViewBillService.OnViewBillCallback() {
            @Override
            public void onSuccess(ViewBillResultData viewBillResultData) {
                // Only the payload from getData is handed to the view, not the ViewBillResultData
                // wrapper.
                viewBillView.onViewBillSuccess(viewBillResultData.getData());
            }

            @Override
            public void onError(String errorMsg) {
                viewBillView.onViewBillFail(errorMsg);
            }

        };
    }

    @Override
    public void unSubscribeCallbacks() {
        callback = null;
    }

    @Override
    public void viewBill(String table_id, String order_id, String staff_code, Integer view_bill_order_details) {
        // view_bill_order_details is an Integer passed through unchanged, so a null value reaches
        // the service as null.
        viewBillService.viewBill(callback, table_id, order_id, staff_code, view_bill_order_details);
    }

}
