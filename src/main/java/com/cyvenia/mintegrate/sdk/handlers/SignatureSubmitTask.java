/*
 * Listener for the signature confirmation call: on success it moves the owner's payment on to the
 * receipt choice, and on failure it reports through the owner.
 */
package com.cyvenia.mintegrate.sdk.handlers;

import com.cyvenia.mintegrate.core.exceptions.MintegrateError;
import com.cyvenia.mintegrate.sdk.dto.ErrorHolder;
import com.cyvenia.mintegrate.sdk.dto.OnlineAuthResponse;
import com.cyvenia.mintegrate.sdk.validations.SignatureConfirmationRequest;

/**
 * Receives the server's confirmation of the signature; the payment then waits for the receipt
 * choice.
 */
class SignatureSubmitTask implements SignatureConfirmationRequest.SignatureListener {
    final ChipAndPinSubmitHandler owner;

    SignatureSubmitTask(ChipAndPinSubmitHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(OnlineAuthResponse response) {
        // With no callback the payment state is not advanced at all.
        if (owner.callback == null) {
            return;
        }
        // The state changes before the callback runs, so a callback that reads the owner's state
        // already sees the receipt step.
        owner.setState(ChipAndPinSubmitHandler.PaymentState.ChipAndPinSubmitHandlerStateWaitingForSendReceipt);
        owner.callback.onWaitForSendReceipt(owner.session, owner.paymentResponse);
    }

    @Override
    public void onError(ErrorHolder error) {
        // The ordinal is that of the state the payment was in when the confirmation failed.
        owner.postError(owner.callback, owner.session, error.getInternalError(), error.getInternalErrorMessage(),
                error.getExternalError(), owner.paymentState.ordinal(), MintegrateError.DebugDetails.OriginStates.MARK_ORIGIN_AS_PAYMENT_SERVER);
    }
}
