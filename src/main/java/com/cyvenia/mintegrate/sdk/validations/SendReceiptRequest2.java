/*
 * Sends a receipt notification request for a transaction to the receipts path of the callback URL.
 * The auth token, transaction request id, phone number and email go as query values. Each send
 * builds a fresh adapter and service, counts the attempt, and hands the outcome to
 * SendReceiptCallback, which may call send again to retry.
 */
package com.cyvenia.mintegrate.sdk.validations;

import com.cyvenia.mintegrate.core.responses.SendReceiptResponse;
import com.cyvenia.mintegrate.core.utils.GlobalSettings;
import com.cyvenia.mintegrate.sdk.dto.ErrorHolder;

import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;

public class SendReceiptRequest2 extends ApiRequest {

    private static final String TAG = "com.cyvenia.mintegrate.sdk.validations.B";
    private String transactionRequestId;
    private String authToken;
    private String phoneNumber;
    private String email;
    /**
     * Attempts in the current sequence. send adds one, and SendReceiptCallback reads it and resets
     * it to 0.
     */
    int retryCount ;

    public SendReceiptRequest2(String authToken, String transactionRequestId, String phoneNumber, String email) {
        super(GlobalSettings.getCallbackUrl(), "/notifications/v1/receipts");

        this.authToken = authToken;
        this.phoneNumber = phoneNumber;
        this.email = email;
        this.transactionRequestId = transactionRequestId;
        retryCount = 0;
    }

    public void send(final SendReceiptListener listener) {
        // offlineMode is set here but never cleared, so once GlobalSettings reports initialised it
        // stays true for this object.
        if (GlobalSettings.isInitialised()) {
            offlineMode = true;
        }

        setupAdapter();

        RetrofitServices.NotificationsService service = getRestAdapter().create(RetrofitServices.NotificationsService.class);

        Map<String, String> queries = new HashMap<String, String>();

        queries.put("authToken", authToken);
        // transactionId is always sent as an empty string.
        queries.put("transactionId", "");
        queries.put("transactionRequestId", transactionRequestId);
        queries.put("phoneNumber", phoneNumber);
        queries.put("email", email);

        // Make the request
        retryCount ++;
        Callback<SendReceiptResponse> cb = new SendReceiptCallback(this, listener);
        service.getReceiptNotifications(queries, cb);

    }


    public interface SendReceiptListener {
        void onSuccess(SendReceiptResponse response);
        void onError(ErrorHolder error);
    }
}
