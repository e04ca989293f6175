/*
 * Handles the result of the PIN reset request sent by ForgotPinHandler.requestPinReset. On success
 * the handler's prepared BaseResponse goes to its callback, and the authentication response itself
 * is not passed on. Errors are reported through MintegrateError with the origin marked as the auth
 * server.
 */
package com.cyvenia.mintegrate.sdk.handlers;

import com.cyvenia.mintegrate.core.exceptions.MintegrateError;
import com.cyvenia.mintegrate.core.responses.BaseResponse;
import com.cyvenia.mintegrate.sdk.dto.AuthenticationResponse;
import com.cyvenia.mintegrate.sdk.dto.ErrorHolder;
import com.cyvenia.mintegrate.sdk.validations.ForgotPinApiRequest;

class ForgotPinAuthCallback implements ForgotPinApiRequest.AuthCallback {
    final ForgotPinHandler owner;
    final BaseResponse response;

    ForgotPinAuthCallback(ForgotPinHandler owner, BaseResponse baseResponse) {
        this.owner = owner;
        response = baseResponse;
    }

    @Override
    public void onSuccess(AuthenticationResponse authenticationResponse) {
        owner.callback.onCompletion(owner.session, response);
    }

    @Override
    public void onError(ErrorHolder errorHolder) {
        // The fourth numeric argument is always 0 on this path.
        MintegrateError.postErrorMessage(owner.callback, owner.session, errorHolder.getInternalError(), errorHolder.getInternalErrorMessage(), errorHolder.getExternalError(), 0, MintegrateError.DebugDetails.OriginStates.MARK_ORIGIN_AS_AUTH_SERVER);
    }
}
