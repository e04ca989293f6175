/*
 * Finishes a login once the user settings arrive. It builds the LoginResponse from the handler's
 * stored user ID, PIN and auth token plus the settings, saves the token and settings globally,
 * marks the handler completed and reports to the login callback. A settings error resets the
 * handler to the login state and posts a fixed external code.
 */
package com.cyvenia.mintegrate.sdk.handlers;

import com.cyvenia.mintegrate.core.exceptions.MintegrateError;
import com.cyvenia.mintegrate.core.responses.LoginResponse;
import com.cyvenia.mintegrate.core.utils.GlobalSettings;
import com.cyvenia.mintegrate.sdk.dto.ErrorHolder;
import com.cyvenia.mintegrate.sdk.session.SessionSettings;
import com.cyvenia.mintegrate.sdk.validations.SettingsRequest;

class LoginSettingsCallback  implements SettingsRequest.SettingsListener{
	
	final SubmitLoginHandler handler;
	
	LoginSettingsCallback(SubmitLoginHandler instance)
	{
		this.handler = instance;
	}
	
	@Override
	public void onSuccess(SessionSettings sessionSettings) {
		// Without a stored authentication response there is no token to report, so the result is
		// dropped and no callback fires.
		if (handler.authResponse == null)
			return;
		
		LoginResponse response = new LoginResponse();
		response.setPin(handler.userPin);
		response.setUserID(handler.userId);
		response.setAuthToken(handler.authResponse.getAuthToken());
		response.setUserSettings(sessionSettings.getUserSettings());

		
		GlobalSettings.setDeviceSerial(handler.authResponse.getAuthToken());
		GlobalSettings.setUserSettings(sessionSettings.getUserSettings());
		// In the Completed state, any further deliver call on the handler does nothing.
		handler.state = SubmitLoginHandler.State.SubmitLoginHandlerStateCompleted;
		handler.loginCallback.onCompletion(handler.session, response);
	}
	
	@Override
	public void onError(ErrorHolder errorHolder) 
	{
		handler.settingsValidation = null;
        handler.state = SubmitLoginHandler.State.SubmitLoginHandlerStateLogin;
        // The external error is fixed at 70004 instead of being taken from the ErrorHolder, and
        // after the reset above the state ordinal is 0.
        MintegrateError.postErrorMessage(
         		handler.loginCallback,
           		handler.session,
           		errorHolder.getInternalError(),
           		errorHolder.getInternalErrorMessage(),
           		70004,
           		handler.state.ordinal(),
           		MintegrateError.DebugDetails.OriginStates.MARK_ORIGIN_AS_AUTH_SERVER );

	}

}
