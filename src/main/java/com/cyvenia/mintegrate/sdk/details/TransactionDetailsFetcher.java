/*
 * Looks up a transaction's details and hands the response to RefundValidationCallback, which
 * decides whether the refund in the held request may proceed. fetchDetails sends a fresh request
 * carrying only the auth token and transaction summary, while the callback reads the refund amount
 * from the held request field.
 */
package com.cyvenia.mintegrate.sdk.details;

import com.cyvenia.mintegrate.core.requests.GetTransactionDetailsRequest;
import com.cyvenia.mintegrate.core.responses.GetTransactionDetailsResponse;
import com.cyvenia.mintegrate.sdk.dto.ErrorHolder;
import com.cyvenia.mintegrate.sdk.validations.TransactionDetailsRequest;

public class TransactionDetailsFetcher {
    private final String tag = TransactionDetailsFetcher.class.getSimpleName();

    /**
     * Package-private so that RefundValidationCallback can read the amount to refund.
     */
    GetTransactionDetailsRequest request;

    public TransactionDetailsFetcher(GetTransactionDetailsRequest request) {
        this.request = request;
    }

    public void fetchDetails(final TransactionDetailsCallback callback) {
        GetTransactionDetailsRequest requestToValidate = new GetTransactionDetailsRequest();
        requestToValidate.setAuthToken(request.getAuthToken());
        requestToValidate.setTransactionSummary(request.getTransactionSummary());
        new TransactionDetailsRequest(requestToValidate).execute(new RefundValidationCallback(this, callback));
    }

    /**
     * Receives the details response (null if the lookup failed), whether the refund is allowed,
     * and the error (null when allowed).
     */
    public interface TransactionDetailsCallback {
        public void onResult(GetTransactionDetailsResponse response, boolean isValid, ErrorHolder errorHolder);
    }
}
