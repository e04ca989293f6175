/*
 * Answers the access check for TransactionsHistoryHandler: a 200 code sets WaitingForHistory and
 * calls deliver, which then sends the history request.
 */
package com.cyvenia.mintegrate.sdk.handlers;

import com.cyvenia.mintegrate.core.exceptions.MintegrateError;
import com.cyvenia.mintegrate.core.responses.ValidationResponse;
import com.cyvenia.mintegrate.sdk.dto.ErrorHolder;
import com.cyvenia.mintegrate.sdk.validations.ValidationRequest;

class TransactionsAccessCallback implements ValidationRequest.ValidationListener {

    final TransactionsHistoryHandler owner;

    TransactionsAccessCallback(TransactionsHistoryHandler p) {
        owner = p;
    }

    @Override
    public void onSuccess(ValidationResponse response) {
        // Any other code ends the flow with no callback; a code that is not a number throws
        // NumberFormatException.
        if ( Integer.valueOf(response.getResponseCode() ) == 200) {
            owner.state = TransactionsHistoryHandler.State.WaitingForHistory;
            owner.deliver(null);
        }
    }

    @Override
    public void onError(ErrorHolder errorHolder) {
        // Errors go to the handler's callback, marked as coming from the access control server.
        MintegrateError.postErrorMessage(owner.callback,  owner.session,
                errorHolder.getInternalError(),
                errorHolder.getInternalErrorMessage(),
                errorHolder.getExternalError(),
                0,
                MintegrateError.DebugDetails.OriginStates.MARK_ORIGIN_AS_ACCESS_CONTROL_SERVER);
    }
}
