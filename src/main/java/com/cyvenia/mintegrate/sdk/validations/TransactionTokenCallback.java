/*
 * Converts the transaction-token reply into a TransactionTokenListener call for
 * TransactionTokenRequest. handleResponse resets owner.attemptCount and succeeds only when the raw
 * code text equals "200"; otherwise it reports an error carrying the numeric code. failure
 * re-sends through owner.execute on EOF while attemptCount is at most 2, and otherwise resets the
 * count and reports the mapped network error.
 */
package com.cyvenia.mintegrate.sdk.validations;

import com.cyvenia.mintegrate.sdk.dto.TransactionTokenResponse;
import com.cyvenia.mintegrate.sdk.utils.ErrorFactory;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class TransactionTokenCallback implements Callback<TransactionTokenResponse>{
    final TransactionTokenRequest owner;
    final TransactionTokenRequest.TransactionTokenListener listener;

    TransactionTokenCallback(TransactionTokenRequest owner, TransactionTokenRequest.TransactionTokenListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void success(TransactionTokenResponse transactionTokenResponse, Response response) {
        handleResponse(transactionTokenResponse, response);
    }

    public void handleResponse(TransactionTokenResponse transactionTokenResponse, Response response) {
        owner.attemptCount = 0;
        if (transactionTokenResponse!=null && transactionTokenResponse.getResponseCode() != null && transactionTokenResponse.getResponseCode().equalsIgnoreCase(String.valueOf(200))) {
            listener.onSuccess(transactionTokenResponse);
        } else{
            // The defaults stand when the body or its code is null: external 10001, code 0 and an
            // empty message. Example: code "603" gives code 603 with external 25010, while "500"
            // gives 500 with 10001.
            int externalErrorCode = 10001;
            int responseCode = 0;
            String errorMessage = "";
            if (transactionTokenResponse != null && transactionTokenResponse.getResponseCode() !=null) {
                responseCode = Integer.valueOf(transactionTokenResponse.getResponseCode());
            if (Integer.valueOf(transactionTokenResponse.getResponseCode()) == 603) {
                externalErrorCode = 25010;
            }
                errorMessage = transactionTokenResponse.getErrorMessage();
        }
            // The service's numeric code is passed on as the holder's second value rather than 0.
            listener.onError(ErrorFactory.createErrorHolder(errorMessage, responseCode, externalErrorCode));
        }
    }

    public void failure(RetrofitError retrofitError) {
        if (retrofitError.toString().contains("java.io.EOFException") && owner.attemptCount <= 2) {
            owner.execute(listener);
        } else {
            owner.attemptCount = 0;
            String errormessage = retrofitError.getCause()!=null? retrofitError.getCause().getMessage() : "Token Network Failure";
            int errorType = ErrorFactory.mapRetrofitError(retrofitError);
            listener.onError(ErrorFactory.createErrorHolder(errormessage, 0, errorType));
        }
    }
}
