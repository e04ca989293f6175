/*
 * Converts a transaction-history reply into a TransactionHistoryListener call for
 * TransactionHistoryRequest. When a listener is present, handleResponse parses the code and
 * reports 200 as success and anything else as an error. failure re-runs owner.execute on EOF while
 * attemptCount is at most 2, even without a listener, and otherwise reports the mapped network
 * error. attemptCount is never reset here.
 */
package com.cyvenia.mintegrate.sdk.validations;

import com.cyvenia.mintegrate.sdk.dto.TransactionsResponse;
import com.cyvenia.mintegrate.sdk.utils.ErrorFactory;
import com.cyvenia.mintegrate.sdk.utils.ResponseCodeUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class TransactionHistoryCallback implements Callback<TransactionsResponse> {
    final TransactionHistoryRequest owner;
    final TransactionHistoryRequest.TransactionHistoryListener  listener;

    TransactionHistoryCallback(TransactionHistoryRequest owner, TransactionHistoryRequest.TransactionHistoryListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void success(TransactionsResponse transactionsResponse, Response response) {
           handleResponse(transactionsResponse, response);        
    }
    public void handleResponse(TransactionsResponse transactionsResponse, Response response) {
        final int responseCode = ResponseCodeUtils.parseResponseCode(transactionsResponse.getResponseCode());
        if (listener != null) {
        if (responseCode == 200) {
            listener.onSuccess(transactionsResponse);
            }
        else {


            // override the error code for external error reporting
            int externalErrorCode = 40000;
                // Example: a 603 reply reaches the listener as 25010, while a 500 reply arrives as
                // 40000.
                if (responseCode == 603) {
                    externalErrorCode = 25010;
                }
                listener.onError(ErrorFactory.createErrorHolder(transactionsResponse.getErrorMessage(), 0, externalErrorCode));
            }
        }
    
    }

    public void failure(RetrofitError retrofitError) {
        // EOF failures re-run execute while attemptCount is at most 2: three sends in all.
        if (retrofitError.toString().contains("java.io.EOFException") && owner.attemptCount <= 2) {
            owner.execute(listener);
        } else if (listener != null) {
            // The message comes from the failure's cause when there is one, and otherwise is the
            // fixed network text.
            final int errorCode  = ErrorFactory.mapRetrofitError( retrofitError);
            final String errorMessage = retrofitError.getCause() != null? retrofitError.getCause().getMessage() : "Transaction History Network Failure";

            listener.onError(ErrorFactory.createErrorHolder(errorMessage,0,errorCode));
        }

    }
}
