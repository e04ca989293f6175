/*
 * Looks up one transaction's details on the callback URL base and reports through a
 * TransactionDetailsListener via TransactionDetailsCallback. The constructor installs a Gson
 * converter built on TransactionDetailsResponseDeserializer. execute picks the lookup key from the
 * wrapped GetTransactionDetailsRequest and sends it. After EOF failures the callback calls retry,
 * which simply runs execute again, for as long as attemptCount allows.
 */
package com.cyvenia.mintegrate.sdk.validations;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.cyvenia.mintegrate.core.requests.GetTransactionDetailsRequest;
import com.cyvenia.mintegrate.core.responses.GetTransactionDetailsResponse;
import com.cyvenia.mintegrate.core.utils.GlobalSettings;
import com.cyvenia.mintegrate.sdk.deserializers.TransactionDetailsResponseDeserializer;
import com.cyvenia.mintegrate.sdk.dto.ErrorHolder;
import com.cyvenia.mintegrate.sdk.utils.ErrorFactory;

import java.util.HashMap;
import java.util.Map;

import retrofit.converter.GsonConverter;

public class TransactionDetailsRequest extends ApiRequest {
    private GetTransactionDetailsRequest request;
    private final String className = TransactionDetailsRequest.class.getName();
    /**
     * Counts sends, so that the callback stops retrying after repeated EOF failures.
     */
    int attemptCount = 0;
    /**
     * Listener interface used for callbacks during execution of this request
     */
    public interface TransactionDetailsListener {
        public void onSuccess(GetTransactionDetailsResponse response);
        public void onError(ErrorHolder errorHolder);
    }

    public TransactionDetailsRequest(GetTransactionDetailsRequest request){
        super(GlobalSettings.getCallbackUrl(),"/transactions/getTransactionDetail/v3");
        this.request = request;
        // Replies are parsed into GetTransactionDetailsResponse through
        // TransactionDetailsResponseDeserializer instead of by default field mapping.
        final Gson gson = new GsonBuilder()
                .registerTypeAdapter(GetTransactionDetailsResponse.class,new TransactionDetailsResponseDeserializer())
                .create();
        this.converter = new GsonConverter(gson);
    }


    public void execute(final TransactionDetailsListener transactionDetailsListener){
        if (GlobalSettings.isInitialised()) initialised = true;
        prepare();

        RetrofitServices.TransactionHistoryService api = getRestAdapter().create(RetrofitServices.TransactionHistoryService.class);

        final Map<String, String> options = new HashMap<String, String>();
        options.put("authToken", request.getAuthToken());
        // The lookup key follows a fixed order: a transaction summary's request id wins, and only
        // without one is the invoice number used, and then only when it is non-empty. With
        // neither, 30000 is reported and nothing is sent or counted.
        if (request.getTransactionSummary() != null) {
            options.put("transactionRequestId", request.getTransactionSummary().getTransactionRequestId());
        } else if(request.getInvoiceNumber() != null && !request.getInvoiceNumber().equals("")){
            options.put("invoiceNo", request.getInvoiceNumber());
        }  else {
             if (transactionDetailsListener != null) {
                transactionDetailsListener.onError(
                        ErrorFactory.createErrorHolder("Invalid Request, missing parameter",0, 30000));
                       }
                    return;
        }

        attemptCount++;
        api.getTransactionDetail(options, new TransactionDetailsCallback(this,transactionDetailsListener));
    }
    /**
     * Entry point for TransactionDetailsCallback; it re-sends with the same listener, and being
     * final it cannot be overridden by subclasses.
     */
    final void retry(final TransactionDetailsListener transactionDetailsListener) {
        execute(transactionDetailsListener);
    }

}
