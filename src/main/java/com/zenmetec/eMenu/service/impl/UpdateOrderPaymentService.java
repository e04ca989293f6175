/*
 * Sends a payment-status update for a table's sale to the remote service and passes the parsed
 * UpdateOrderPaymentData, or an error message, to the caller. updateOrderPayment first builds
 * listeners around the callback into fields from the base class, then sends a GET request carrying
 * the table and sale numbers. The success listener decodes the body once to check the common
 * result flag and, if it is set, decodes it again as the specific type.
 */
package com.zenmetec.eMenu.service.impl;

import android.net.Uri;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonParseException;
import com.zenmetec.eMenu.common.CommonUtil;
import com.zenmetec.eMenu.model.CommonResultData;
import com.zenmetec.eMenu.model.UpdateOrderPaymentData;
import com.zenmetec.eMenu.service.IUpdateOrderPaymentService;

import org.json.JSONObject;

/**
 * Update Order Payment Data Service
 */
public class UpdateOrderPaymentService extends BaseService implements IUpdateOrderPaymentService {

    private final String TAG_UPDATE_ORDER_PAYMENT_SERVICE = "UPDATE_ORDER_PAYMENT_SERVICE";
    /**
     * Last successful update result; each success overwrites it.
     */
    private UpdateOrderPaymentData mResultData;

    /**
     * Subscribe for UpdateOrderPayment complete or not
     * @param callBack
     */
    private void subscribeUpdateOrderPaymentListener(final OnUpdateOrderPaymentCallback callBack) {
        createReqSuccessListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    String strResponse = response.toString();
                    mCommonResultData = mGsonConverter.fromJson(strResponse, CommonResultData.class);
                    if (mCommonResultData.isResult()) {
                        mResultData = mGsonConverter.fromJson(strResponse, UpdateOrderPaymentData.class);
                        callBack.onSuccess(mResultData);
                    } else {
                        // When the result flag is false, the server's message goes to the callback
                        // and the full decode is skipped.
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


    /**
     * Update order payment status
     * @param callback
     * @param tableNo
     * @param sale_no
     */
    @Override
    public void updateOrderPayment(OnUpdateOrderPaymentCallback callback, String tableNo, String sale_no) {
        subscribeUpdateOrderPaymentListener(callback);
        // A local url is used here, so this call leaves the url field in the base class unchanged.
        String url = CommonUtil.getServiceUrl("update_payment_order_from_cloud");
        // Both values are URL-encoded; for example, table "A 1" is sent as "A%201".
        url += "&table_no=" + Uri.encode(tableNo) + "&sale_no=" + Uri.encode(sale_no);
        // Unlike the table and staff services, this request goes out as GET.
        executeGetRequest(createReqSuccessListener, createReqErrorListener, url, TAG_UPDATE_ORDER_PAYMENT_SERVICE);
    }
}
