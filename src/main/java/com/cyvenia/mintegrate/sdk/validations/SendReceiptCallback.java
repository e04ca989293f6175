/*
 * Delivers the result of a receipt notification call to a SendReceiptListener. A failure caused by
 * an EOFException resends through SendReceiptRequest2.send while retryCount is at most 2. send
 * raises retryCount before each call, so the counts run 1, 2, 3 and at most three sends happen
 * before the error is reported.
 */
package com.cyvenia.mintegrate.sdk.validations;

import com.cyvenia.mintegrate.core.responses.SendReceiptResponse;
import com.cyvenia.mintegrate.sdk.dto.ErrorHolder;
import com.cyvenia.mintegrate.sdk.utils.ErrorFactory;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class SendReceiptCallback  implements Callback<SendReceiptResponse> {

    final SendReceiptRequest2 request;
    final SendReceiptRequest2.SendReceiptListener listener;

    SendReceiptCallback(SendReceiptRequest2 r, SendReceiptRequest2.SendReceiptListener l) {
        request = r;
        listener = l;
    }

    @Override
    public void success(SendReceiptResponse sendReceiptResponse, Response response) {
        handleResponse(sendReceiptResponse, response);
    }

    @Override
    public void failure(RetrofitError error) {
        if (error.toString().contains("java.io.EOFException")) {
            if (request.retryCount <= 2) {
                request.send(listener);
                return;
            }
        }

        // Reset so a later send starts counting from zero. Status 0 is reported with the cause's
        // message, or a fixed text when there is no cause.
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

    public void handleResponse(SendReceiptResponse sendReceiptResponse, Response response) {

        // Any reply ends the retry sequence. The body is read without a null check.
        request.retryCount = 0;
        if (sendReceiptResponse.getResponseCode() != null
                && sendReceiptResponse.getResponseCode().equalsIgnoreCase(String.valueOf(200))) {

            if (listener != null) {
                listener.onSuccess(sendReceiptResponse);
            }

        } else {
            // Example: "603" reports status 603 with error 25010. "500", or a missing code (status
            // 0), gives 50001. A non-numeric code throws in Integer.valueOf.
            int httpStatusCode = 0;
            if (sendReceiptResponse.getResponseCode() != null) {
                httpStatusCode = Integer.valueOf(sendReceiptResponse.getResponseCode());
            }
            int errorCode = 50001;
            if (httpStatusCode == 603) {
                errorCode = 25010;
            }

            ErrorHolder errorHolder = ErrorFactory.createErrorHolder(sendReceiptResponse.getResponseMessage(), httpStatusCode, errorCode);

            listener.onError(errorHolder);

        }
    }
}
