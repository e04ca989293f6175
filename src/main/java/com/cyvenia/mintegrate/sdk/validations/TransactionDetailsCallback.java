/*
 * Converts a transaction-detail reply into a TransactionDetailsListener call for
 * TransactionDetailsRequest. handleResponse parses the code and returns silently when there is no
 * listener; otherwise it reports 200 as success or a mapped external error. failure asks the owner
 * to retry on EOF and reports other failures. Neither path resets owner.attemptCount, so the count
 * keeps rising across every send the request makes.
 */
package com.cyvenia.mintegrate.sdk.validations;

import com.cyvenia.mintegrate.core.responses.GetTransactionDetailsResponse;
import com.cyvenia.mintegrate.sdk.utils.ErrorFactory;
import com.cyvenia.mintegrate.sdk.utils.ResponseCodeUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class TransactionDetailsCallback implements Callback<GetTransactionDetailsResponse> {
    final TransactionDetailsRequest owner;
    final TransactionDetailsRequest.TransactionDetailsListener listener;

    TransactionDetailsCallback(TransactionDetailsRequest owner, TransactionDetailsRequest.TransactionDetailsListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void success(GetTransactionDetailsResponse getTransactionDetailsResponse, Response response) {
        handleResponse(getTransactionDetailsResponse, response);
    }

    public void handleResponse(GetTransactionDetailsResponse getTransactionDetailsResponse, Response response) {
        final int responseCode = ResponseCodeUtils.parseResponseCode(getTransactionDetailsResponse.getResponseCode());
        if (listener == null) {
            return;
        } else if (responseCode == 200) {
            listener.onSuccess(getTransactionDetailsResponse);
        }else{
            // The default is 30000. The listener is non-null here.
            int externalErrorCode = 30000;
            // Examples: 503 gives 30001, 603 gives 25010, and any other code that is not 200, such
            // as 404, keeps 30000.
            if (responseCode == 503) {
                externalErrorCode = 30001;
            } else if (responseCode == 603) {
                externalErrorCode = 25010;
            }
            listener.onError(ErrorFactory.createErrorHolder(getTransactionDetailsResponse.getErrorMessage(), 0, externalErrorCode));
        }
    }

    public void failure(RetrofitError retrofitError) {
        // EOF failures are retried while attemptCount is at most 2: three sends in all.
        if (retrofitError.toString().contains("java.io.EOFException") && owner.attemptCount <= 2) {
            // The retry happens even with a null listener; only the final error report needs one.
            owner.retry(listener);
        } else if (listener != null) {
            final int errorCode  = ErrorFactory.mapRetrofitError( retrofitError);
            final String errorMessage = retrofitError.getCause() != null? retrofitError.getCause().getMessage() : "TransactionDetail Network Failure";

            listener.onError(ErrorFactory.createErrorHolder(errorMessage,0,errorCode));
        }

    }
}
