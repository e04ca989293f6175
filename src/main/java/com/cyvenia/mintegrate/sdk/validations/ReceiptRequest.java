/*
 * Sends a receipt query to the callback URL base and reports the result through a ReceiptListener
 * via ReceiptCallback. The auth token, transaction id and printer model must be set beforehand;
 * they travel as an options map. attemptCount is shared with that callback, which calls execute
 * again on EOF failures and resets the count once a reply or final error arrives.
 */
package com.cyvenia.mintegrate.sdk.validations;

import com.cyvenia.mintegrate.core.utils.GlobalSettings;
import com.cyvenia.mintegrate.sdk.dto.ErrorHolder;
import com.cyvenia.mintegrate.sdk.dto.ReceiptResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests a user receipt
 */
public class ReceiptRequest extends ApiRequest {


    /**
     * Listener interface used for callbacks during execution of this request
     */
    public interface ReceiptListener {
        public void onError(ErrorHolder errorHolder);
        void onSuccess(ReceiptResponse response);
    }

    private RetrofitServices.ReceiptService api;
    private String authToken;
    private String transactionId;
    private String printerModel;

    /**
     * Constructor builds endpoint for this request
     */
    public ReceiptRequest() {
        // The base comes from GlobalSettings.getCallbackUrl(), which ValidationResponseCallback
        // sets from the validation response's integrated services URL.
        super(GlobalSettings.getCallbackUrl(),"/receipt/getuserreceipt");
    }


    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setPrinterModel(String printerModel) {
        this.printerModel = printerModel;
    }


    /**
     * Makes a call to the receipt service
     */
    int attemptCount = 0;
    /**
     * The service is rebuilt on each call, and unset fields go into the map as null values.
     * attemptCount rises just before the send so that the callback can limit EOF retries.
     */
    public void execute(final ReceiptListener listener) {
        if (GlobalSettings.isInitialised()) initialised = true;
        prepare();
        api = getRestAdapter().create(RetrofitServices.ReceiptService.class);
        Map<String, String> options = new HashMap<>();
        options.put("authToken", authToken);
        options.put("transactionId", transactionId);
        options.put("printerModel", printerModel);
        attemptCount++;
        api.getReceipts(options, new ReceiptCallback(this,listener));
    }

    @Override
    public void cancel(){
        super.cancel();

    }
}
