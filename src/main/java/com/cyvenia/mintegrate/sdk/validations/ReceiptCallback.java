/*
 * Turns the receipt service's Retrofit outcome into a ReceiptListener call and runs the EOF retry
 * loop of its owning ReceiptRequest. success hands the parsed body to handleResponse, which resets
 * owner.attemptCount and then chooses onSuccess or onError. failure either calls owner.execute
 * again, which counts the new send, or resets the count and reports the mapped network error.
 */
package com.cyvenia.mintegrate.sdk.validations;

import com.cyvenia.mintegrate.sdk.dto.ReceiptResponse;
import com.cyvenia.mintegrate.sdk.utils.ErrorFactory;
import com.cyvenia.mintegrate.sdk.utils.ResponseCodeUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class ReceiptCallback implements Callback<ReceiptResponse> {

    final ReceiptRequest owner;
    final ReceiptRequest.ReceiptListener listener;




    ReceiptCallback(ReceiptRequest owner, ReceiptRequest.ReceiptListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void success(ReceiptResponse receiptResponse, Response response) {
        handleResponse(receiptResponse, response);
    }

    public void handleResponse(ReceiptResponse receiptResponse, Response response) {
        // Default external code for any reply that is not 200; only a parsed code of 603 replaces
        // it, with 25010.
        int externalErrorCode = 50003;
        owner.attemptCount = 0;
        final int responseCode = ResponseCodeUtils.parseResponseCode(receiptResponse.getResponseCode());

        // Success needs both a non-null raw code and a parsed value of 200; anything else, a null
        // code included, goes to onError with 0 as the holder's code.
        if (receiptResponse.getResponseCode()!= null && responseCode == 200) {
                listener.onSuccess(receiptResponse);
        } else {
            if (responseCode == 603) {
                externalErrorCode = 25010;
            }
            String errorMessage = receiptResponse.getErrorMessage();
            listener.onError(ErrorFactory.createErrorHolder(errorMessage, 0, externalErrorCode));
        }


    }

    public void failure(RetrofitError retrofitError) {
        // Only EOF failures are retried, and execute raises the count before each send. A first
        // EOF at count 1 and a second at count 2 both re-send, while a third at count 3 is
        // reported, so there are three sends at most.
        if (retrofitError.toString().contains("java.io.EOFException") && owner.attemptCount <= 2) {
            owner.execute(listener);
        } else {
            owner.attemptCount = 0;
            String errormessage = retrofitError.getCause() != null ? retrofitError.getCause().getMessage() : "Token Network Failure";
            int errorType = ErrorFactory.mapRetrofitError(retrofitError);
            listener.onError(ErrorFactory.createErrorHolder(errormessage, 0, errorType));
        }
    }
}
