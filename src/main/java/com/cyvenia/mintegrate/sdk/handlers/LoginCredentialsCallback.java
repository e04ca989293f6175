/*
 * Receives the result of validating the user ID and PIN. On success it keeps the response on the
 * handler and then either pauses for terms acceptance when activation is required or goes straight
 * to fetching settings. On failure it returns the handler to the login state and posts the error.
 */
package com.cyvenia.mintegrate.sdk.handlers;

import com.cyvenia.mintegrate.core.exceptions.MintegrateError;
import com.cyvenia.mintegrate.sdk.dto.AuthenticationResponse;
import com.cyvenia.mintegrate.sdk.dto.ErrorHolder;
import com.cyvenia.mintegrate.sdk.validations.CredentialsRequest;

class LoginCredentialsCallback implements CredentialsRequest.CredentialsListener {
	
final SubmitLoginHandler handler;
	
	LoginCredentialsCallback(SubmitLoginHandler instance)
	{
		this.handler = instance;
	}
	
	@Override
	public void onAuthenticated(AuthenticationResponse response) {
		  handler.credentialsValidation = null;
		  handler.authResponse = response;
		  if(handler.authResponse.IsActivationRequired())
			  {
				// After the app accepts the terms, its next deliver call moves the handler on to
				// user activation.
				handler.state = SubmitLoginHandler.State.SubmitLoginHandlerStateWaitingForTerms;
	            handler.loginCallback.onWaitForTerms(handler.session);
			  }
		  else
			  handler.fetchSettings();
	}	
	
	@Override
	public void onFailed(ErrorHolder responseError) 
	{
			handler.credentialsValidation = null;
			// The state is reset before posting, so the reported ordinal is 0, the login state,
			// and a later deliver starts again from the access check.
			handler.state = SubmitLoginHandler.State.SubmitLoginHandlerStateLogin;
			MintegrateError.postErrorMessage(
					handler.loginCallback,
					handler.session,
					responseError.getInternalError(),
					responseError.getInternalErrorMessage(),
					responseError.getExternalError(),
					handler.state.ordinal(),
					MintegrateError.DebugDetails.OriginStates.MARK_ORIGIN_AS_AUTH_SERVER );
					
	}	
}
