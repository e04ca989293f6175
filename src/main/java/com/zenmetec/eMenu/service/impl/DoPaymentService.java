/*
 * Runs two payment calls through the inherited request helpers. doPayment sends a GET to a
 * caller-supplied URL and turns a successful body into DoPaymentResultData, while sendReceipt
 * builds an encoded receipt-by-email URL and sends it with executePostRequest. Each call first
 * installs a new listener pair in the inherited createReqSuccessListener and
 * createReqErrorListener fields and then passes them to the request method, so subscribing must
 * come first.
 */
package com.zenmetec.eMenu.service.impl;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.zenmetec.eMenu.common.CommonUtil;
import com.zenmetec.eMenu.model.CommonResultData;
import com.zenmetec.eMenu.model.DoPaymentResultData;
import com.zenmetec.eMenu.service.IDoPaymentService;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class DoPaymentService extends BaseService implements IDoPaymentService {
    /**
     * Tags handed to the inherited request helpers for the payment and receipt requests.
     */
    public static String TAG_PAYMENT_SERVICE = "TAG_PAYMENT_SERVICE";
    public static String TAG_SEND_RECEIPT = "TAG_SEND_RECEIPT";

    /**
     * Last payment result parsed on success; it stays null until the first successful doPayment
     * response.
     */
    private DoPaymentResultData mResultData;

    /**
     * Same UTF-8 form encoding as in CustomerService: null becomes the text null and a space
     * becomes a plus sign.
     */
    private static String encode(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * On a true result flag, parses the body again into DoPaymentResultData, stores it in
     * mResultData and passes it to onSuccess; otherwise the server message goes to onError.
     */
    private void subscribeGetPaymentLinkListener(final OnDoPaymentServiceCallback callBack) {
        createReqSuccessListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {

                try {
                    String json = jsonObject.toString();
                    mCommonResultData = mGsonConverter.fromJson(json, CommonResultData.class);
                    if (mCommonResultData.isResult()) {
                        mResultData = mGsonConverter.fromJson(json, DoPaymentResultData.class);
                        callBack.onSuccess(mResultData);
                    } else {
                        callBack.onError(mCommonResultData.getMessage());
                    }
                } catch (JsonSyntaxException e) {
                    // Gson parse failures are logged under the GSon tag before being forwarded,
                    // whereas the generic branch below only forwards.
                    Log.e("GSon", e.getLocalizedMessage());
                    callBack.onError(e.getLocalizedMessage());
                } catch (JsonParseException e) {
                    Log.e("GSon", e.getLocalizedMessage());
                    callBack.onError(e.getLocalizedMessage());
                } catch (Exception e) {
                    // Because the callback calls sit inside the try, an exception thrown by
                    // callBack.onSuccess is also reported through onError.
                    callBack.onError(e.getLocalizedMessage());
                }
            }
        };

        createReqErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.onError(volleyError.getMessage());

            }
        };
    }

    @Override
    public void doPayment(OnDoPaymentServiceCallback callback, String paymentUrl) {
        // The payment URL is used exactly as given, with no encoding and no base URL added.
        subscribeGetPaymentLinkListener(callback);
        executeGetRequest(createReqSuccessListener, createReqErrorListener, paymentUrl, TAG_PAYMENT_SERVICE);
    }

    @Override
    public void sendReceipt(String email, String tableNo, String saleNo, OnSendReceiptCallback callback) {
        subscribeSendReceiptListener(callback);
        // The email, table and sale numbers travel as encoded query parameters even though the
        // request is sent as a POST.
        url = CommonUtil.getServiceUrl("sendReceiptByEmail") + "&email=" + encode(email) + "&table_no="
                + encode(tableNo) + "&sale_no=" + encode(saleNo);
        Log.d("send receipt url", url);
        executePostRequest(createReqSuccessListener, createReqErrorListener, url, TAG_SEND_RECEIPT);
    }

    /**
     * This listener parses with no try block, so a Gson exception thrown here escapes onResponse
     * instead of reaching callback.onError. On success the callback gets only the notification,
     * with no data.
     */
    private void subscribeSendReceiptListener(final OnSendReceiptCallback callback) {
        createReqSuccessListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                String json = jsonObject.toString();
                mCommonResultData = mGsonConverter.fromJson(json, CommonResultData.class);
                if (mCommonResultData.isResult()) {
                    callback.onSuccess();
                } else {
                    callback.onError(mCommonResultData.getMessage());
                }
            }
        };

        createReqErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callback.onError(volleyError.getMessage());
            }
        };
    }
}
