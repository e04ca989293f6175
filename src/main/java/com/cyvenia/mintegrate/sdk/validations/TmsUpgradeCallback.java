/*
 * Interprets the terminal-upgrade service's reply for TmsUpgradeRequest. handleResponse clears
 * owner.attemptCount and reports 200 or 201 as success with an upgrade-required flag; any other
 * code is mapped to an external error. failure re-runs owner.execute on EOF while attemptCount is
 * at most 2, and otherwise reports the mapped network error. With a null listener nothing is
 * reported, and failure does not retry.
 */
package com.cyvenia.mintegrate.sdk.validations;

import com.cyvenia.mintegrate.core.responses.TMSResponse;
import com.cyvenia.mintegrate.sdk.utils.ErrorFactory;
import com.cyvenia.mintegrate.sdk.utils.ResponseCodeUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class TmsUpgradeCallback implements Callback<TMSResponse> {

    final TmsUpgradeRequest owner;
    final TmsUpgradeRequest.TmsUpgradeListener listener;
    TmsUpgradeCallback(TmsUpgradeRequest owner, TmsUpgradeRequest.TmsUpgradeListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void success(TMSResponse tmsResponse, Response response) {
        handleResponse(tmsResponse,response);
    }

    public void handleResponse(TMSResponse tmsResponse, Response response) {
        owner.attemptCount = 0;
        // tmsResponse may be null when the body is empty or unparsable.
        final int responseCode = tmsResponse != null ? ResponseCodeUtils.parseResponseCode(tmsResponse.getResponseCode()) : 0;
        // A null listener falls into the else branch, where nothing is reported either.
        if (listener != null && tmsResponse != null && (responseCode == 200 ||
                responseCode == 201)) {
            // Compares the raw code text, so a reply of "201" gives isTMSUpgradeRequired true and
            // "200" gives false.
            if ((tmsResponse.getResponseCode()).equalsIgnoreCase(String.valueOf(201))) {
                listener.onSuccess(tmsResponse, true);
            } else {
                listener.onSuccess(tmsResponse, false);
            }
        }
        else {
            int externalErrorCode = 45003;
            // Example: code 1019 or 1020 gives 45002, while a code not listed here, or 0 from a
            // null body, keeps 45003.
            switch (responseCode){
                case 1017:
                    externalErrorCode = 45004;
                    break;
                case 1018:
                    externalErrorCode = 45005;
                    break;
                case 1019:
                case 1020:
                    externalErrorCode = 45002;
                    break;
                case 1021:
                    externalErrorCode = 45001;
                    break;
            }
            if (listener != null) {
                listener.onError(ErrorFactory.createErrorHolder(tmsResponse != null ? tmsResponse.getErrorMessage() : "TMS response was empty",0, externalErrorCode));
            }
        }
    }

    /**
     * Invoked when retrofit encounters a failure
     */
    public void failure(RetrofitError retrofitError) {
        if (listener != null) {
            // failure never resets attemptCount; only a reply reaching handleResponse sets it back
            // to 0.
            if (retrofitError.toString().contains("java.io.EOFException") && owner.attemptCount <= 2) {
                owner.execute(listener);
                return;
            }
            final int errorCode = ErrorFactory.mapRetrofitError(retrofitError);
            final String errorMessage = retrofitError.getCause() != null ? retrofitError.getCause().getMessage() : "TMS Network failed";
            listener.onError(ErrorFactory.createErrorHolder(errorMessage, 0, errorCode));
        }
    }

}
