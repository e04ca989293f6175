/*
 * Authenticates a staff member by pass code against the remote service and reports the staff id,
 * or an error message, to the caller's callback. callAuthenticateStaffAPI first wraps the callback
 * in success and error listeners stored in fields from the base class, then builds the
 * query-string URL and hands both listeners to executePostRequest, so the subscribe step has to
 * come first.
 */
package com.zenmetec.eMenu.service.impl;

import android.net.Uri;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.zenmetec.eMenu.common.CommonUtil;
import com.zenmetec.eMenu.model.AuthenticateStaffResultData;
import com.zenmetec.eMenu.model.CommonResultData;
import com.zenmetec.eMenu.service.IStaffService;

import org.json.JSONObject;

/**
 * Staff Data Service
 */
public class StaffService extends BaseService implements IStaffService {

    private final String TAG_AUTHENTICATE_STAFF = "TAG_AUTHENTICATE_STAFF";
    /**
     * Holds the last successfully parsed authentication response; each successful reply overwrites
     * it.
     */
    private AuthenticateStaffResultData mResultData;


    @Override
    public void callAuthenticateStaffAPI(String passCode, final authenticateStaffCallback authenticateStaffCallback) {
        subscribeAuthenticateStaffListener(authenticateStaffCallback);
        // Uri.encode keeps pass-code characters from breaking the query string: "12 34" is sent as
        // "12%2034", and an "&" becomes "%26" instead of starting a new parameter.
        url = CommonUtil.getServiceUrl("authenticate_staff") + "&app_key=" + CommonUtil.appKey() + "&password=" + Uri.encode(passCode);

        executePostRequest(createReqSuccessListener, createReqErrorListener, url, TAG_AUTHENTICATE_STAFF);
    }

    /**
     * Subscribe successful listener and error listener for authenticateStaff API
     *
     * @param callBack
     */
    private void subscribeAuthenticateStaffListener(final authenticateStaffCallback callBack) {
        createReqSuccessListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    String strResponse = response.toString();
                    // The body is parsed twice: first into CommonResultData only to read the
                    // result flag and message, then, when the flag is true, into the full response
                    // type from the same string.
                    mCommonResultData = mGsonConverter.fromJson(strResponse, CommonResultData.class);
                    if (mCommonResultData.isResult()) {
                        mResultData = mGsonConverter.fromJson(strResponse, AuthenticateStaffResultData.class);
                        // If the response carries no data object, this call chain throws, and the
                        // last catch turns that into an onError call.
                        callBack.onSuccess(mResultData.getData().getStaff_id());
                    } else {
                        callBack.onError(mCommonResultData.getMessage());
                    }
                } catch (JsonSyntaxException e) {
                    Log.e("GSon", e.getLocalizedMessage());
                    callBack.onError(e.getLocalizedMessage());
                } catch (JsonParseException e) {
                    Log.e("GSon", e.getLocalizedMessage());
                    callBack.onError(e.getLocalizedMessage());
                } catch (Exception e) {
                    callBack.onError(e.getLocalizedMessage());
                }
            }
        };

        // Volley transport or HTTP failures skip parsing and reach the callback with the
        // VolleyError's message.
        createReqErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.onError(error.getMessage());
            }
        };
    }

}
