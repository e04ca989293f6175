/*
 * Turns the outcome of an online authorisation call into PaymentListener results for a
 * PaymentRequest. A transport failure caused by an EOFException resubmits the same request while
 * its attemptCount is at most 2. A 200 reply, an empty reply and a final failure reset
 * attemptCount. Server replies are classified by their response code, and codes other than 200 are
 * translated into SDK error numbers.
 */
package com.cyvenia.mintegrate.sdk.validations;

import com.cyvenia.mintegrate.core.utils.LogUtil;
import com.cyvenia.mintegrate.sdk.dto.ErrorHolder;
import com.cyvenia.mintegrate.sdk.dto.OnlineAuthResponse;
import com.cyvenia.mintegrate.sdk.utils.ErrorFactory;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class OnlineAuthCallback implements Callback<OnlineAuthResponse> {

    final PaymentRequest validator;
    final PaymentRequest.PaymentListener listener;

    OnlineAuthCallback(PaymentRequest v, PaymentRequest.PaymentListener l) {
        validator = v;
        listener = l;
    }

    @Override
    public void success(OnlineAuthResponse onlineAuthResponse, Response response) {
        handleResponse(onlineAuthResponse, response);
    }

    @Override
    public void failure(RetrofitError error) {
        LogUtil.log(PaymentRequest.TAG, error.toString());

        // The EOF check is a text match on the error's toString. A retry returns before the
        // listener hears anything.
        if (error.toString().contains("java.io.EOFException")) {
            if (validator.attemptCount <= 2) {
                validator.submitTransaction(listener);
                return;
            }

        }

        validator.attemptCount = 0;

        // The error number comes from ErrorFactory. The message comes from the cause when there is
        // one, otherwise a fixed text, and the server status is reported as 0.
        int errorCode = ErrorFactory.mapRetrofitError(error);

        String errorMessage = "PurchaseRefund Network Failure";
        if (error.getCause() != null) {
            errorMessage = error.getCause().getMessage();
        }

        ErrorHolder errorHolder = ErrorFactory.createErrorHolder(errorMessage, 0, errorCode);

        listener.onError(errorHolder);
    }

    public void handleResponse(OnlineAuthResponse onlineAuthResponse, Response response) {

        // A null body resets the attempt count and is reported to the listener as an error.
        if (onlineAuthResponse == null) {
            validator.attemptCount = 0;
            listener.onError(ErrorFactory.createErrorHolder("OnlineAuth Empty Response", 0, 10013));
            return;
        }

        // Only the text "200" counts as success.
        if (onlineAuthResponse.getResponseCode() != null &&
                onlineAuthResponse.getResponseCode().equalsIgnoreCase(String.valueOf(200))) {


            validator.attemptCount = 0;

            listener.onSuccess(onlineAuthResponse);

        } else {
            // Unlisted codes keep the default 10013. serverResult carries the numeric code, or 0
            // when there is no code.
            String errorMsg;
            int serverResult = 0;
            int errorCode = 10013;
            if (onlineAuthResponse.getResponseCode() != null) {
                // Integer.valueOf needs a numeric code; a non-numeric code throws
                // NumberFormatException here.
                serverResult = Integer.valueOf(onlineAuthResponse.getResponseCode());

                // Example: "1012" gives serverResult 1012 and errorCode 45007, "603" gives 25010,
                // and "500" keeps 10013.
                if (onlineAuthResponse.getResponseCode().compareTo("1001") == 0) {
                    errorCode = 10016;

                } else if (onlineAuthResponse.getResponseCode().equals("1002")) {
                    errorCode = 10012;

                } else if (onlineAuthResponse.getResponseCode().equals("1017")) {
                      errorCode = 45004;

                } else if (onlineAuthResponse.getResponseCode().equals("1018")) {
                    errorCode = 45005;

                } else if (onlineAuthResponse.getResponseCode().equals("1011") ||
                        onlineAuthResponse.getResponseCode().equals("1012") ||
                        onlineAuthResponse.getResponseCode().equals("1013")) {
                    errorCode = 45007;

                } else if (onlineAuthResponse.getResponseCode().equals("1010")) {
                    errorCode = 10008;

                } else if (onlineAuthResponse.getResponseCode().equals("1003")) {
                    errorCode = 10029;

                } else if (onlineAuthResponse.getResponseCode().equals("1004")) {
                    errorCode = 10009;

                } else if (onlineAuthResponse.getResponseCode().equals("1005")) {
                    errorCode = 10030;

                } else if (onlineAuthResponse.getResponseCode().equals("1008")) {
                    errorCode = 10020;

                } else if (onlineAuthResponse.getResponseCode().equals("1009")) {
                    errorCode = 10019;

                } else if (onlineAuthResponse.getResponseCode().equals("1007")) {
                    errorCode = 10001;

                } else if (onlineAuthResponse.getResponseCode().equals("603")) {
                    errorCode = 25010;
                }

            }

            // Without a response code the message is empty, even if the body carries one.
            errorMsg = "";
            if (onlineAuthResponse.getResponseCode() != null) {
                errorMsg = onlineAuthResponse.getErrorMessage();
            }

            // Unlike the success path, this branch leaves attemptCount unchanged.
            ErrorHolder errorHolder = ErrorFactory.createErrorHolder(errorMsg, serverResult, errorCode);

            listener.onError(errorHolder);
        }

    }

}
