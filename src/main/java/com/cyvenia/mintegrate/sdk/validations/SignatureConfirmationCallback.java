/*
 * Reports the outcome of a signature confirmation call to a SignatureListener. An EOFException
 * failure resubmits the request while its retryCount is at most 2; with submit's increment that
 * allows up to three sends. Other failures, empty bodies and every reply reset the count.
 */
package com.cyvenia.mintegrate.sdk.validations;

import com.cyvenia.mintegrate.sdk.dto.ErrorHolder;
import com.cyvenia.mintegrate.sdk.dto.OnlineAuthResponse;
import com.cyvenia.mintegrate.sdk.utils.ErrorFactory;
import com.cyvenia.mintegrate.sdk.utils.ResponseCodeUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class SignatureConfirmationCallback implements Callback<OnlineAuthResponse> {

    final SignatureConfirmationRequest request;
    final SignatureConfirmationRequest.SignatureListener listener;

    SignatureConfirmationCallback(SignatureConfirmationRequest r, SignatureConfirmationRequest.SignatureListener l) {
        request = r;
        listener = l;
    }

    @Override
    public void success(OnlineAuthResponse onlineAuthResponse, Response response) {
        handleResponse(onlineAuthResponse, response);
    }

    @Override
    public void failure(RetrofitError error) {

        com.cyvenia.mintegrate.core.utils.LogUtil.log(SignatureConfirmationRequest.TAG, error.toString());

        // A retry returns at once, so the listener hears only the final outcome.
        if (error.toString().contains("java.io.EOFException")) {
            if (request.retryCount <= 2) {
                request.submit(listener);
                return;
            }
        }

        request.retryCount = 0;

        // Status 0 is reported, with ErrorFactory's mapping of the transport error as the error
        // number.
        int errorCode = ErrorFactory.mapRetrofitError(error);
        String errorMessage = "SignatureConfirmation Network Failure";
        if (error.getCause() != null) {
            errorMessage = error.getCause().getMessage();
        }

        ErrorHolder errorHolder = ErrorFactory.createErrorHolder(errorMessage, 0, errorCode);
        listener.onError(errorHolder);
    }

    public void handleResponse(OnlineAuthResponse onlineAuthResponse, Response response) {

        // A null body resets the retry count and is reported to the listener as an error.
        if (onlineAuthResponse == null) {
            request.retryCount = 0;
            listener.onError(ErrorFactory.createErrorHolder("SignatureConfirmation Empty Response", 0, 10013));
            return;
        }

        request.retryCount = 0;
        // Success is judged on the parsed code, but the status reported below is Integer.valueOf
        // of the raw text, which throws for a non-null, non-numeric code.
        int responseCode = ResponseCodeUtils.parseResponseCode(onlineAuthResponse.getResponseCode());

        if (responseCode == 200) {
            listener.onSuccess(onlineAuthResponse);
        } else {
            int httpStatusCode = 0;
            int errorCode;
            if (onlineAuthResponse.getResponseCode() != null) {
                httpStatusCode = Integer.valueOf(onlineAuthResponse.getResponseCode());
            }

            // Example: code "603" gives status 603 and error 25010, "400" gives 400 and 10013, and
            // a null code reports status 0.
            errorCode = 10013;
            if (responseCode == 603) {
                errorCode = 25010;
            }

            ErrorHolder errorHolder = ErrorFactory.createErrorHolder(onlineAuthResponse.getErrorMessage(), httpStatusCode, errorCode);
            listener.onError(errorHolder);
        }

    }
}
