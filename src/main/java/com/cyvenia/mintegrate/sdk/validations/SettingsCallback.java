/*
 * Delivers the result of a user settings fetch to a SettingsListener, retrying EOFException
 * failures through SettingsRequest.fetch while retryCount is at most 2. A reply is judged by
 * parsing the deserialized token field as a status code: 200 means success, and anything else
 * becomes an ErrorHolder.
 */
package com.cyvenia.mintegrate.sdk.validations;

import com.cyvenia.mintegrate.sdk.dto.ErrorHolder;
import com.cyvenia.mintegrate.sdk.session.SessionSettings;
import com.cyvenia.mintegrate.sdk.utils.ErrorFactory;
import com.cyvenia.mintegrate.sdk.utils.ResponseCodeUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class SettingsCallback implements Callback<SessionSettings> {

    final SettingsRequest request;
    final SettingsRequest.SettingsListener listener;

    SettingsCallback(SettingsRequest r, SettingsRequest.SettingsListener l) {
        request = r;
        listener = l;
    }

    @Override
    public void success(SessionSettings sessionSettings, Response response) {
        handleResponse(sessionSettings, response);
    }

    @Override
    public void failure(RetrofitError error) {
        if (error.toString().contains("java.io.EOFException")) {
            if (request.retryCount <= 2) {
                request.fetch(listener);
                return;
            }
        }

        // Reset so the next fetch starts a fresh count. A cause's message replaces the fixed
        // default text.
        request.retryCount = 0;

        int errorCode = ErrorFactory.mapRetrofitError(error);
        String errorMessage = "SendReceipt Network Failure";
        if (error.getCause() != null) {
            errorMessage = error.getCause().getMessage();
        }

        if (listener != null) {
            ErrorHolder errorHolder = ErrorFactory.createErrorHolder(errorMessage, 0, errorCode);
            listener.onError(errorHolder);
        }
    }

    public void handleResponse(SessionSettings sessionSettings, Response response) {

        request.retryCount = 0;
        // The body is read without a null check, and the status comes from getToken through
        // ResponseCodeUtils.
        int responseCode = ResponseCodeUtils.parseResponseCode(sessionSettings.getToken());

        if (responseCode == 200) {

            if (listener != null) {
                listener.onSuccess(sessionSettings);
            }

        } else {
            // Example: status 603 gives error 25010, and any other status that is not 200 gives
            // 25000. The device id field supplies the error message.
            int errorCode = 25000;
            if (responseCode == 603) {
                errorCode = 25010;
            }

            ErrorHolder errorHolder = ErrorFactory.createErrorHolder(sessionSettings.getDeviceId(), responseCode, errorCode);

            listener.onError(errorHolder);
        }

    }
}
