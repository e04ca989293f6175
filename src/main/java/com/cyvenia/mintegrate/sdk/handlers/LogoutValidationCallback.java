/*
 * Handles the validation reply to a logout. Only a 200 response code goes on to start token
 * authentication and then overwrite the stored device serial through GlobalSettings. Any other
 * code, and any error, ends the logout with no further call.
 */
package com.cyvenia.mintegrate.sdk.handlers;

import com.cyvenia.mintegrate.core.responses.ValidationResponse;
import com.cyvenia.mintegrate.core.utils.GlobalSettings;
import com.cyvenia.mintegrate.sdk.dto.ErrorHolder;
import com.cyvenia.mintegrate.sdk.validations.ValidationRequest;

class LogoutValidationCallback implements ValidationRequest.ValidationListener {

    final LogoutHandler logout;

    LogoutValidationCallback(LogoutHandler logout) {

        this.logout = logout;
    }

    @Override
    public void onSuccess(ValidationResponse response) {

        // The response code is parsed as an integer, so a code of "200" passes this check.
        if (Integer.valueOf(response.getResponseCode()) == 200) {
            logout.startAuthentication();
            GlobalSettings.setDeviceSerial("");
        }
    }

    @Override
    public void onError(ErrorHolder error) {

    }
}
