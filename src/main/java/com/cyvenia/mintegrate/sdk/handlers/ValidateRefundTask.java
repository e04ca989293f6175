package com.cyvenia.mintegrate.sdk.handlers;

import com.cyvenia.mintegrate.core.exceptions.MintegrateError;
import com.cyvenia.mintegrate.core.responses.ValidationResponse;
import com.cyvenia.mintegrate.sdk.dto.ErrorHolder;
import com.cyvenia.mintegrate.sdk.validations.ValidationRequest;

/**
 * Receives the ACCESS_MAC validation result of a payment or refund. A refund goes on to fetch the
 * original transaction; a payment goes straight to the device update.
 */
class ValidateRefundTask implements ValidationRequest.ValidationListener {
    final ChipAndPinSubmitHandler owner;

    ValidateRefundTask(ChipAndPinSubmitHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(ValidationResponse validationResponse) {
        // Integer.valueOf throws NumberFormatException on a non-numeric code; other codes leave
        // the handler where it is.
        if (Integer.valueOf(validationResponse.getResponseCode()) == 200) {
            // Both branches then deliver the same request; only the global state differs.
            if (owner.isRefund()) {
                owner.setGlobalState(ChipAndPinSubmitHandler.GlobalState.CHIP_PIN_GET_TRANSACTION_DETAILS);
            } else {
                owner.setGlobalState(ChipAndPinSubmitHandler.GlobalState.CHIP_PIN_GLOBAL_STATE_DEVICE_UPDATE);
            }
            owner.deliver(owner.request);
        }
    }

    @Override
    public void onError(ErrorHolder errorHolder) {
        // Passes state 0 and marks the access control server as origin.
        owner.postError(owner.callback, owner.session, errorHolder.getInternalError(), errorHolder.getInternalErrorMessage(),
                errorHolder.getExternalError(), 0, MintegrateError.DebugDetails.OriginStates.MARK_ORIGIN_AS_ACCESS_CONTROL_SERVER);
    }
}
