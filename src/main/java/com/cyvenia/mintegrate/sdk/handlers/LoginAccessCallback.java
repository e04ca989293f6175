/*
 * Receives the result of the access check that opens a login and moves the shared
 * SubmitLoginHandler forward. On success it clears the handler's pending access request and, for a
 * 200 code, starts credential validation. On error it clears the request and posts the error to
 * the login callback.
 */
package com.cyvenia.mintegrate.sdk.handlers;

import com.cyvenia.mintegrate.core.exceptions.MintegrateError;
import com.cyvenia.mintegrate.core.responses.ValidationResponse;
import com.cyvenia.mintegrate.sdk.dto.ErrorHolder;
import com.cyvenia.mintegrate.sdk.validations.ValidationRequest;

class LoginAccessCallback implements ValidationRequest.ValidationListener {
	
	final SubmitLoginHandler handler;
	
	LoginAccessCallback(SubmitLoginHandler instance)
	{
		this.handler = instance;
	}
	
	@Override
	public void onSuccess(ValidationResponse response) {
		handler.accessValidation = null;
		
		// For any code other than 200, nothing further happens in this method.
		if(Integer.valueOf(response.getResponseCode()) == 200)
		  handler.validateCredentials();
		
	}
	
	@Override
	 public void onError(ErrorHolder responseError) 
	{
			handler.accessValidation = null;
			// The state argument is fixed at 0 here, rather than taken from the handler's state
			// ordinal.
			MintegrateError.postErrorMessage(
				handler.loginCallback, 
				handler.session, 
				responseError.getInternalError(), 
				responseError.getInternalErrorMessage(), 
				responseError.getExternalError(), 
				0,
				MintegrateError.DebugDetails.OriginStates.MARK_ORIGIN_AS_ACCESS_CONTROL_SERVER );
	}

}
