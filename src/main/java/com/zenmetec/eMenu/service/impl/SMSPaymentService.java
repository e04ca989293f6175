/*
 * Sends, checks and cancels SMS payment links for a sale by POSTing to three service endpoints.
 * All three methods share one listener pair, rebuilt by subscribeServiceListener at the start of
 * each call, so each request carries the callback passed to that call. A reply is first checked as
 * CommonResultData. On success, its data is read through a String deserializer and, unless that
 * text is empty, decoded again as SMSPaymentLinkServiceData, whose data goes to onSuccess.
 */
package com.zenmetec.eMenu.service.impl;

import android.net.Uri;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.common.CommonUtil;
import com.zenmetec.eMenu.model.CommonResultData;
import com.zenmetec.eMenu.model.CustomDeserializerGson.DataServiceDeserializer;
import com.zenmetec.eMenu.model.SMSPaymentLinkServiceData;
import com.zenmetec.eMenu.service.ISMSPaymentService;

import org.json.JSONObject;

public class SMSPaymentService extends BaseService implements ISMSPaymentService {
    private final String TAG_SEND_SMS_PAYMENT_LINK = "TAG_SEND_SMS_PAYMENT_LINK";
    private final String TAG_CHECK_PAYMENT_STATUS = "TAG_CHECK_PAYMENT_STATUS";
    private final String TAG_CANCEL_SMS_PAYMENT = "TAG_CANCEL_SMS_PAYMENT";

    /**
     * Holds the last fully decoded link reply; each non-empty success overwrites it.
     */
    private SMSPaymentLinkServiceData mResultData;

    @Override
    public void sendSMSPaymentLink(String phoneNo, String clientKeyRoot, final SMSPaymentServiceCallback mCallBack) {
        subscribeServiceListener(mCallBack);

        // The table number comes from the last table held by the app, so a last table must be set
        // before this call. The phone number is encoded; other values are appended without encoding.
        url = CommonUtil.getServiceUrl("send_payment_link")
                + "&sale_no=" + clientKeyRoot
                + "&table_no=" + EmenuApp.getLastTable().getTable_no()
                + "&phone_number=" + Uri.encode(phoneNo);

        Log.d(" url", url);
        executePostRequest(createReqSuccessListener, createReqErrorListener, url, TAG_SEND_SMS_PAYMENT_LINK);

    }

    @Override
    public void checkPaymentStatus(String table_no, String clientKeyRoot, SMSPaymentServiceCallback callback) {
        subscribeServiceListener(callback);

        // Values are appended without URL encoding, and here the table number comes from the
        // caller rather than from the app's last table.
        url = CommonUtil.getServiceUrl("check_payment_status")
                + "&sale_no=" + clientKeyRoot
                + "&table_no=" + table_no;
        Log.d(" url", url);
        executePostRequest(createReqSuccessListener, createReqErrorListener, url, TAG_CHECK_PAYMENT_STATUS);

    }

    @Override
    public void cancelSMSPayment(String table_no, String clientKeyRoot, SMSPaymentServiceCallback callback) {
        subscribeServiceListener(callback);

        url = CommonUtil.getServiceUrl("cancel_payment_link")
                + "&sale_no=" + clientKeyRoot
                + "&table_no=" + table_no;

        Log.d(" url", url);
        executePostRequest(createReqSuccessListener, createReqErrorListener, url, TAG_CANCEL_SMS_PAYMENT);
    }

    private void subscribeServiceListener(final SMSPaymentServiceCallback callBack) {

        createReqSuccessListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    String result = response.toString();
                    // The raw reply is logged at info level before any decoding.
                    Log.i("result", result);
                    mCommonResultData = mGsonConverter.fromJson(result, CommonResultData.class);
                    if (mCommonResultData.isResult())
                    {
                        GsonBuilder gsonBuilder = new GsonBuilder();

                        // The whole reply is decoded to a String through DataServiceDeserializer,
                        // registered for String, and that text picks the branch below.
                        gsonBuilder.registerTypeAdapter(String.class, new DataServiceDeserializer());
                        Gson customGson = gsonBuilder.create();

                        String data = customGson.fromJson(result, String.class);

                        // An empty string means no payload and gives onSuccess(null); a null
                        // string or any non-empty text goes on to the full decode.
                        if(data != null && data.isEmpty())
                        {
                            callBack.onSuccess(null);
                        }
                        else
                        {
                            // The full decode reuses the plain converter, and its data is handed
                            // to the caller.
                            mResultData = mGsonConverter.fromJson(result, SMSPaymentLinkServiceData.class);
                            callBack.onSuccess(mResultData.getData());
                        }
                    }
                    else
                    {
                        // A false result passes on the server message.
                        callBack.onError(mCommonResultData.getMessage());
                    }
                }
                catch (JsonSyntaxException e)
                {
                    Log.e("GSon", e.getLocalizedMessage());
                    callBack.onError(e.getLocalizedMessage());
                }
                catch (JsonParseException e)
                {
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
                // Network or HTTP failures of all three requests end here with the Volley error
                // message.
                callBack.onError(error.getMessage());
            }
        };
    }

}
