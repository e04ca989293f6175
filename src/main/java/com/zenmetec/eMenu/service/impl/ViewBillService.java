/*
 * Fetches bill details for a table from the remote service and hands the parsed
 * ViewBillResultData, or an error message, to the caller. viewBill installs listeners wrapping the
 * callback into the shared base-class fields, builds the query URL and issues a GET request. The
 * success listener logs the raw body, checks the common result flag and then decodes the full
 * bill.
 */
package com.zenmetec.eMenu.service.impl;

import android.net.Uri;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonParseException;
import com.zenmetec.eMenu.common.CommonUtil;
import com.zenmetec.eMenu.model.CommonResultData;
import com.zenmetec.eMenu.model.ViewBillResultData;
import com.zenmetec.eMenu.service.IViewBillService;

import org.json.JSONObject;

/**
 * View Bill Service
 */
public class ViewBillService extends BaseService implements IViewBillService {

    private final String TAG_VIEW_BILL = "TAG_VIEW_BILL";
    /**
     * Last successfully parsed bill; overwritten on each success.
     */
    private ViewBillResultData mResultData;

    @Override
    public void viewBill(OnViewBillCallback callback, String tableNo, String menuHeaderId, String OutletId, Integer customerId) {
        subscribeViewBillListener(callback);
        // A null customerId becomes an empty string, so the parameter is still sent but without a
        // value: null gives "&customer_id=" and 42 gives "&customer_id=42".
        String strCustomerId ="";
        if(customerId!=null){
            strCustomerId = customerId.toString();
        }
        // Table number and menu header id are URL-encoded; the customer id is a decimal string and
        // is appended as is.
        url = CommonUtil.getServiceUrl("get_bill_info") + "&table_no=" + Uri.encode(tableNo) + "&menu_header_id=" +
                Uri.encode(menuHeaderId) +"&app_key="+CommonUtil.appKey()+"&customer_id="+strCustomerId;
        executeGetRequest(createReqSuccessListener, createReqErrorListener, url, TAG_VIEW_BILL);
    }

    private void subscribeViewBillListener(final OnViewBillCallback callBack) {
        createReqSuccessListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    String strResponse = response.toString();
                    // Logs the whole bill payload at debug level on every successful response.
                    Log.d("ViewBillService", " response bill " + strResponse);
                    mCommonResultData = mGsonConverter.fromJson(strResponse, CommonResultData.class);
                    if (mCommonResultData.isResult()) {
                        mResultData = mGsonConverter.fromJson(strResponse, ViewBillResultData.class);
                        callBack.onSuccess(mResultData);
                    } else {
                        callBack.onError(mCommonResultData.getMessage());
                    }
                } catch (JsonParseException e) {
                    Log.e("GSon", e.getLocalizedMessage());
                    callBack.onError(e.getLocalizedMessage());
                } catch (Exception e) {
                    callBack.onError(e.getLocalizedMessage());
                }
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
