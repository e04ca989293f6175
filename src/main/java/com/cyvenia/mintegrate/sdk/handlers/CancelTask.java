package com.cyvenia.mintegrate.sdk.handlers;

import com.cyvenia.mintegrate.core.exceptions.MintegrateError;
import com.cyvenia.mintegrate.sdk.dto.ErrorHolder;
import com.cyvenia.mintegrate.sdk.dto.OnlineAuthResponse;
import com.cyvenia.mintegrate.sdk.validations.OnlineAuthListener;

/**
 * Receives the server's answer to a cancel. The reader shows the outcome and its transaction is
 * closed; the caller gets the user cancel, or the cancel failure.
 */
class CancelTask implements OnlineAuthListener {
    final ChipAndPinSubmitHandler owner;

    CancelTask(ChipAndPinSubmitHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(OnlineAuthResponse response) {
        // The reader is finished before the caller hears, so it shows the outcome first.
        finishOnReader(true);
        // A successful cancel still reaches the caller as error 10014, with internal code 0 and no
        // message. paymentState records how far the payment got.
        owner.postError(owner.callback, owner.session, 0, null, 10014, owner.paymentState.ordinal(),
                MintegrateError.DebugDetails.OriginStates.MARK_ORIGIN_AS_PAYMENT_SERVER);
    }

    @Override
    public void onError(ErrorHolder errorHolder) {
        // Tells the reader the cancel failed before passing the server's error codes on.
        finishOnReader(false);
        owner.postError(owner.callback, owner.session, errorHolder.getInternalError(), errorHolder.getInternalErrorMessage(),
                errorHolder.getExternalError(), owner.paymentState.ordinal(), MintegrateError.DebugDetails.OriginStates.MARK_ORIGIN_AS_PAYMENT_SERVER);
    }

    private void finishOnReader(boolean success) {
        // Before the reader was reached there is no transaction to close.
        if (owner.transactionService != null) {
            owner.transactionService.onFinishCancelTransaction(success, null);
            // The link stays up so the reader can show the message; closing the session drops it.
            owner.transactionService.closeTransaction(false);
        }
    }
}
