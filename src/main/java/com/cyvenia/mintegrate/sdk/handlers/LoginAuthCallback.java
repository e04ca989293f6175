/*
 * Receives the result of the new-PIN request that SubmitLoginHandler sends from its
 * WaitingForChangePIN step. Success stores the authentication response on the handler and fetches
 * the user settings, which leads to completion. Failure posts the error with the auth server as
 * origin and the handler's current state ordinal.
 */
package com.cyvenia.mintegrate.sdk.handlers;

import com.cyvenia.mintegrate.core.exceptions.MintegrateError;
import com.cyvenia.mintegrate.sdk.dto.AuthenticationResponse;
import com.cyvenia.mintegrate.sdk.dto.ErrorHolder;
import com.cyvenia.mintegrate.sdk.validations.PinChangeRequest;

class LoginAuthCallback implements PinChangeRequest.PinChangeListener{

	final SubmitLoginHandler handler;
	
	LoginAuthCallback(SubmitLoginHandler instance)
	{
		this.handler = instance;
	}
	
	@Override
	public void onAuthenticated(AuthenticationResponse response){
          handler.pinChangeValidation = null;
          // fetchSettings reads the auth token from authResponse, so the response must be stored
          // before that call.
          handler.authResponse = response;
          handler.fetchSettings();
	}		
	
	@Override
	public void onFailed(ErrorHolder responseError) {
		handler.pinChangeValidation = null;
        MintegrateError.postErrorMessage(
        		handler.loginCallback
        		, handler.session
        		, responseError.getInternalError()
        		, responseError.getInternalErrorMessage()
        		, responseError.getExternalError()
        		, handler.state.ordinal()
        		, MintegrateError.DebugDetails.OriginStates.MARK_ORIGIN_AS_AUTH_SERVER );
        
        }
}
