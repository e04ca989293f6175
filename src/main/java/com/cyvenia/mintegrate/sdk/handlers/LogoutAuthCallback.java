/*
 * Listens for the token authentication that LogoutHandler starts. Either outcome only drops the
 * handler's reference to the finished task, so a later start or cancel has nothing to cancel. The
 * response and error are not used.
 */
package com.cyvenia.mintegrate.sdk.handlers;

import com.cyvenia.mintegrate.sdk.dto.AuthenticationResponse;
import com.cyvenia.mintegrate.sdk.dto.ErrorHolder;
import com.cyvenia.mintegrate.sdk.validations.AuthTokenService;

class LogoutAuthCallback implements AuthTokenService.AuthenticationListener {

    final LogoutHandler logout;

    LogoutAuthCallback(LogoutHandler logout) {

        this.logout = logout;
    }

    @Override
    public void onSuccess(AuthenticationResponse response) {

        logout.authTask = null;

    }

    @Override
    public void onError(ErrorHolder error) {

        logout.authTask = null;

    }
}
