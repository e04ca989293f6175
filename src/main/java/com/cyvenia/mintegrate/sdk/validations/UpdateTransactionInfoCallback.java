/*
 * Passes the update-transaction-info outcome to an UpdateTransactionInfoListener without checking
 * response codes and without retrying.
 */
package com.cyvenia.mintegrate.sdk.validations;

import com.cyvenia.mintegrate.sdk.dto.AccountDetails;
import com.cyvenia.mintegrate.sdk.utils.ErrorFactory;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Callback for the info update. Both outcomes are passed on to the listener.
 */
class UpdateTransactionInfoCallback implements Callback<AccountDetails> {
    final UpdateTransactionInfoRequest owner;
    final UpdateTransactionInfoRequest.UpdateTransactionInfoListener listener;
    UpdateTransactionInfoCallback(UpdateTransactionInfoRequest owner, UpdateTransactionInfoRequest.UpdateTransactionInfoListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void success(AccountDetails accountDetails, Response response) {
        handleResponse(accountDetails, response);
    }

    public void handleResponse(AccountDetails accountDetails, Response response) {
        // No response code is inspected here: any body Retrofit delivers to success reaches
        // onSuccess unchanged.
        listener.onSuccess(accountDetails);
    }

    public void failure(RetrofitError retrofitError) {
        // The owner is not consulted, so a single failure, EOF included, goes to onError with the
        // cause's message or the fixed text, plus the mapped error code.
        String errorMessage = retrofitError.getCause() != null ? retrofitError.getCause().getMessage() : "UpdateTransactionInfo Network Failure";
        listener.onError(ErrorFactory.createErrorHolder(errorMessage, 0, ErrorFactory.mapRetrofitError(retrofitError)));
    }

}
