/*
 * Fetches a page of recent transactions. execute turns the wrapped GetTransactionsRequest into a
 * map of options and sends it with TransactionHistoryCallback, which reports through a
 * TransactionHistoryListener. attemptCount is shared with that callback, which calls execute again
 * after EOF failures, so the options are rebuilt from the same request each time.
 */
package com.cyvenia.mintegrate.sdk.validations;

import com.cyvenia.mintegrate.core.requests.GetTransactionsRequest;
import com.cyvenia.mintegrate.core.utils.GlobalSettings;
import com.cyvenia.mintegrate.sdk.dto.ErrorHolder;
import com.cyvenia.mintegrate.sdk.dto.TransactionsResponse;
import com.cyvenia.mintegrate.sdk.utils.AppLog;
import com.cyvenia.mintegrate.sdk.utils.ErrorFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Fetches a list of recent transactions
 */
public class TransactionHistoryRequest extends ApiRequest {
    private static final String TAG = "com.cyvenia.mintegrate.sdk.validations.N";
    private GetTransactionsRequest request;
    private RetrofitServices.TransactionHistoryService api;
    /**
     * Counts sends, so that the callback stops re-sending after repeated EOF failures.
     */
    int attemptCount = 0;

    /**
     * Listener interface used for callbacks during execution of this request
     */
    public interface TransactionHistoryListener {
        public void onSuccess(TransactionsResponse response);
        public void onError(ErrorHolder errorHolder);
    }

    /**
     * Constructor builds endpoint for this request
     */
    public TransactionHistoryRequest(GetTransactionsRequest request) {
        super(GlobalSettings.getCallbackUrl(), "/transactions/getTransactionHistory/v3");
        this.request = request;
    }


    /**
     * Initializes connection and requests the transaction history
     * @param listener callback listener
     */
    public void execute(final TransactionHistoryListener listener) {
        if (GlobalSettings.isInitialised()) initialised = true;
        prepare();
        api = getRestAdapter().create(RetrofitServices.TransactionHistoryService.class);
        Map<String, String> options = new HashMap<String, String>();
        options.put("authToken", request.getAuthToken());
        // limit and isLatest are always sent, as text such as "20" and "true"; startDate and
        // endDate are put even when null.
        options.put("limit", String.valueOf(request.getNumberofRecords()));
        options.put("isLatest", String.valueOf(request.isLatest()));
        options.put("startDate", request.getStartDate());
        options.put("endDate", request.getEndDate());
        if(request.getTransactionsRequestId() !=null) options.put("transactionRequestId", request.getTransactionsRequestId());
        String search = null;
        if (request.getSearchString() != null) {
            search = request.getSearchString();
        }
        // Only a non-empty search is URL-encoded as UTF-8, so "12 34" becomes "12+34". An empty
        // string is still sent, unencoded, under stanSearchKey.
        try {
            if (search != null &&search.length() > 0) {
                search = URLEncoder.encode(search, "UTF-8");
            }
        }
        catch(UnsupportedEncodingException e) {
            AppLog.logDebug(TAG, e.getMessage());
            if (listener != null) listener.onError(ErrorFactory.createErrorHolder(e.getMessage(),0, 40000));
            return;
        }
        if(search!=null) options.put("stanSearchKey", search);

        // Card holder name, card number and sales note are optional filters, sent only when set.
        if(request.getCardHolderName() != null){
            options.put("cardHolderName", request.getCardHolderName());
        }
        if(request.getCardNumber() != null){
            options.put("cardNumber", request.getCardNumber());
        }
        if(request.getSalesNotes() != null){
            options.put("salesNote", request.getSalesNotes());
        }

        // Counted just before sending, so the callback's EOF retry limit sees this send.
        attemptCount++;
        api.getTransactionHistory(options, new TransactionHistoryCallback(this,listener));
    }
}
