/*
 * Receives the result of ForgotPinHandler's access check. Both outcomes clear the handler's
 * validator first, so a later cancel does not touch a finished request. A 200 response moves on to
 * the PIN reset, and any other code ends the flow without calling back. Errors are reported with
 * the origin marked as the access control server.
 */
package com.cyvenia.mintegrate.sdk.handlers;

import com.cyvenia.mintegrate.core.exceptions.MintegrateError;
import com.cyvenia.mintegrate.core.responses.ValidationResponse;
import com.cyvenia.mintegrate.sdk.dto.ErrorHolder;
import com.cyvenia.mintegrate.sdk.validations.ValidationRequest;

class ForgotPinValidationCallback implements ValidationRequest.ValidationListener {
    final ForgotPinHandler owner;

    ForgotPinValidationCallback(ForgotPinHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(ValidationResponse validationResponse) {
        owner.validator = null;
        if (Integer.valueOf(validationResponse.getResponseCode()) == 200) {
            owner.requestPinReset();
        }
    }

    @Override
    public void onError(ErrorHolder errorHolder) {
        owner.validator = null;
        MintegrateError.postErrorMessage(owner.callback, owner.session, errorHolder.getInternalError(), errorHolder.getInternalErrorMessage(), errorHolder.getExternalError(), 0, MintegrateError.DebugDetails.OriginStates.MARK_ORIGIN_AS_ACCESS_CONTROL_SERVER);
    }
}
