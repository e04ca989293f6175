/*
 * Sends a get_request_bill GET request for a table. On any successful reply it reports a fixed
 * confirmation text, whatever the body holds; on failure it reports the Volley error message.
 */
package com.zenmetec.eMenu.service.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenmetec.eMenu.common.CommonUtil;
import com.zenmetec.eMenu.model.ViewBillResultData;

import org.json.JSONObject;

/**
 * Service to execute request bill request.
 *
 */
public class RequestBillService extends BaseService implements IRequestBillService {

    private final String TAG_VIEW_BILL = "TAG_VIEW_BILL";
    private ViewBillResultData mResultData;

    /**
     * Request the bill
     * @param mCallBack
     * @param mTableNo Table number.
     * @param mMenuHeaderId
     * @param mLang
     * @param mCustomerID customer id, or null to send it empty
     */
    @Override
    public void requestBill(final OnRequestBillCallback mCallBack,String mTableNo, String mMenuHeaderId, String mLang,Integer mCustomerID){
        subscribeViewBillListener(mCallBack);

        String mCustomerIDFormatted = mCustomerID != null ? mCustomerID.toString() : "";
        // Query values are appended without URL encoding, so the table number and menu header id
        // must already be URL-safe.
        url = CommonUtil.getServiceUrl("get_request_bill")
                + "&table_no=" + mTableNo
                + "&menu_header_id=" + mMenuHeaderId
                + "&app_key=" + CommonUtil.appKey()
                + "&customer_id=" + mCustomerIDFormatted;
        // The listener fields passed here were just rebuilt by subscribeViewBillListener, so they
        // carry this call's callback.
        executeGetRequest(createReqSuccessListener, createReqErrorListener,url,  TAG_VIEW_BILL);
    }

    private void subscribeViewBillListener(final OnRequestBillCallback callBack) {

        createReqSuccessListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The reply body is never read; reaching this listener is what counts as success.
                callBack.onSuccess("Request bill has been sent, please wait for the staff");
            }
        };

        createReqErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.onError(error.getMessage());

            }
        };
    }
}
