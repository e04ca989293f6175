/*
 * Receives the result of ReaderUpdateHandler's access check. A 200 response moves the handler
 * forward only if it is still in ACCESS_MAC, so an answer that arrives after the state has changed
 * is ignored. Errors are posted with a requestState of 0 and the origin marked as the access
 * control server.
 */
package com.cyvenia.mintegrate.sdk.handlers;

import com.cyvenia.mintegrate.core.exceptions.MintegrateError;
import com.cyvenia.mintegrate.core.responses.ValidationResponse;
import com.cyvenia.mintegrate.sdk.dto.ErrorHolder;
import com.cyvenia.mintegrate.sdk.validations.ValidationRequest;

class ValidationCallback implements ValidationRequest.ValidationListener {
    final ReaderUpdateHandler owner;

    ValidationCallback(ReaderUpdateHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(ValidationResponse validationResponse) {
        // Any other success code leaves the handler in ACCESS_MAC with nothing reported to the
        // caller.
        if (Integer.valueOf(validationResponse.getResponseCode()) == 200 &&
                owner.state == ReaderUpdateHandler.ReaderUpdateState.READER_UPDATE_STATE_ACCESS_MAC) {
            owner.setState(ReaderUpdateHandler.ReaderUpdateState.READER_UPDATE_STATE_UPDATING);
            owner.deliver(null);
        }
    }

    @Override
    public void onError(ErrorHolder errorHolder) {
        owner.postError(owner.updateCallback,
                owner.session,
                errorHolder.getInternalError(),
                errorHolder.getInternalErrorMessage(),
                errorHolder.getExternalError(),
                0,
                MintegrateError.DebugDetails.OriginStates.MARK_ORIGIN_AS_ACCESS_CONTROL_SERVER);
    }
}
