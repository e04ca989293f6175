/*
 * On success the token is stored globally and the static currentAction picks the next step; on
 * failure any reader transaction is aborted and a payment server error is posted. For any other
 * action the token is stored and nothing starts.
 */
package com.cyvenia.mintegrate.sdk.handlers;

import com.cyvenia.mintegrate.core.exceptions.MintegrateError;
import com.cyvenia.mintegrate.core.utils.GlobalSettings;
import com.cyvenia.mintegrate.sdk.dto.ErrorHolder;
import com.cyvenia.mintegrate.sdk.dto.TransactionTokenResponse;
import com.cyvenia.mintegrate.sdk.validations.TransactionTokenRequest;

/**
 * Receives the transaction token that both the online authorisation and the cancel need, and
 * starts whichever of the two is under way.
 */
class ReversalTask implements TransactionTokenRequest.TransactionTokenListener {
    final ChipAndPinSubmitHandler owner;

    ReversalTask(ChipAndPinSubmitHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(TransactionTokenResponse response) {
        // Kept where startValidation and startCancelValidation read it.
        GlobalSettings.setRefreshToken(response.getTransactionToken());
        switch (ChipAndPinSubmitHandler.currentAction) {
            case CHIP_PIN_ONLINE_AUTHORIZATION:
                owner.startValidation();
                break;
            case CHIP_PIN_CANCEL_TRANSACTION:
                owner.startCancelValidation();
                break;
        }
    }

    @Override
    public void onError(ErrorHolder errorHolder) {
        // With no transaction service there is nothing on the reader to abort; the error is still
        // posted.
        if (owner.transactionService != null) {
            owner.transactionService.abortTransactionOnError("Transaction-Error");
        }
        // The payment state's ordinal goes into the error as its debug state, with the payment
        // server as origin.
        owner.postError(owner.callback, owner.session, errorHolder.getInternalError(), errorHolder.getInternalErrorMessage(),
                errorHolder.getExternalError(), owner.paymentState.ordinal(), MintegrateError.DebugDetails.OriginStates.MARK_ORIGIN_AS_PAYMENT_SERVER);
    }
}
