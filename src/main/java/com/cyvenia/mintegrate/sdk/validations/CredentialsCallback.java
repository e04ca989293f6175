/*
 * Each auth request supplies its own failure code. The response code is parsed by
 * ResponseCodeUtils, so a null reply or a non-numeric code counts as 0 and reaches onFailed with
 * that code.
 */
package com.cyvenia.mintegrate.sdk.validations;

import com.cyvenia.mintegrate.sdk.dto.AuthenticationResponse;
import com.cyvenia.mintegrate.sdk.utils.ErrorFactory;
import com.cyvenia.mintegrate.sdk.utils.ResponseCodeUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Maps an auth server reply to a CredentialsListener: code 200 authenticates, 603 is an expired
 * session, any other reply fails with the request's own error code.
 */
class CredentialsCallback implements Callback<AuthenticationResponse> {
    final CredentialsRequest.CredentialsListener listener;
    final int failureCode;

    CredentialsCallback(CredentialsRequest.CredentialsListener listener, int failureCode) {
        this.listener = listener;
        this.failureCode = failureCode;
    }

    @Override
    public void success(AuthenticationResponse response, Response clientRsp) {
        // Example: " 200 " trims to 200 and authenticates; "603" fails with status 603 and 25010;
        // "abc" fails with status 0 and failureCode.
        int statusCode = response != null ? ResponseCodeUtils.toStatusCode(response.getResponseCode()) : 0;
        if (statusCode == 200) {
            listener.onAuthenticated(response);
        } else {
            listener.onFailed(ErrorFactory.createErrorHolder(response != null ? response.getResponseMessage() : "",
                    statusCode, statusCode == 603 ? 25010 : failureCode));
        }
    }

    @Override
    public void failure(RetrofitError e) {
        // Network errors report status 0 and a code mapped from the RetrofitError instead of
        // failureCode.
        String msg = e.getCause() != null ? e.getCause().getMessage() : "Login Network Failure";
        listener.onFailed(ErrorFactory.createErrorHolder(msg, 0, ErrorFactory.mapRetrofitError(e)));
    }
}
