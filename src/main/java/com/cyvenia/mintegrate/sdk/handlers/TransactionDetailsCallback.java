/*
 * Receives the transaction details result for TransactionDetailsHandler. On success it stores the
 * response and calls deliver, and because the handler's state is already Completed, that passes
 * the response to the host callback.
 */
package com.cyvenia.mintegrate.sdk.handlers;

import com.cyvenia.mintegrate.core.exceptions.MintegrateError;
import com.cyvenia.mintegrate.core.responses.GetTransactionDetailsResponse;
import com.cyvenia.mintegrate.sdk.dto.ErrorHolder;
import com.cyvenia.mintegrate.sdk.validations.TransactionDetailsRequest;

class TransactionDetailsCallback implements TransactionDetailsRequest.TransactionDetailsListener {

    final TransactionDetailsHandler owner;

    TransactionDetailsCallback(TransactionDetailsHandler p) {
        owner = p;
    }

    @Override
    public void onSuccess(GetTransactionDetailsResponse response) {
        owner.response = response;
        owner.deliver(null);
    }

    @Override
    public void onError(ErrorHolder errorHolder) {
        // Failures are posted to the host callback with the error holder's codes, with the origin
        // marked as other.
        MintegrateError.postErrorMessage(owner.callback,
                owner.session,
                errorHolder.getInternalError(),
                errorHolder.getInternalErrorMessage(),
                errorHolder.getExternalError(),
                0,
                MintegrateError.DebugDetails.OriginStates.MARK_ORIGIN_AS_OTHER);
    }
}
