package com.cyvenia.mintegrate.sdk.validations;

import com.cyvenia.mintegrate.sdk.dto.AccountDetails;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Callback for the info update. Both outcomes are ignored.
 */
class UpdateTransactionInfoCallback implements Callback<AccountDetails> {
    final UpdateTransactionInfoRequest owner;
    UpdateTransactionInfoCallback(UpdateTransactionInfoRequest owner) {
        this.owner = owner;
    }

    @Override
    public void success(AccountDetails accountDetails, Response response) {
        handleResponse(accountDetails, response);
    }

    /**
     * The reply is accepted without checking its code.
     */
    public void handleResponse(AccountDetails accountDetails, Response response) {

    }

    public void failure(RetrofitError retrofitError) {
    }

}
