/*
 * Receives the result of checking the current PIN during activation. Success puts the login
 * handler in the wait-for-change-PIN state, stores the response token as the global device serial
 * and asks the app for a new PIN. The app's next deliver call then sends that PIN. Failure posts
 * the error with the handler's state ordinal.
 */
package com.cyvenia.mintegrate.sdk.handlers;

import com.cyvenia.mintegrate.core.exceptions.MintegrateError;
import com.cyvenia.mintegrate.core.utils.GlobalSettings;
import com.cyvenia.mintegrate.sdk.dto.AuthenticationResponse;
import com.cyvenia.mintegrate.sdk.dto.ErrorHolder;
import com.cyvenia.mintegrate.sdk.validations.PinRequest;

class LoginChangePinCallback implements PinRequest.AuthenticationListener {
	
	final SubmitLoginHandler handler;
	
	LoginChangePinCallback(SubmitLoginHandler instance)
	{
		this.handler = instance;
	}
	
	@Override
	public void onSuccess(AuthenticationResponse response) {
		handler.pinValidation = null;
		// The state is set before onWaitForChangePIN, so a deliver made from inside that callback
		// is routed to validatePin.
		handler.state = SubmitLoginHandler.State.SubmitLoginHandlerStateWaitingForChangePIN;
		
		// The new-PIN request built in validatePin reads this serial from GlobalSettings, so it
		// must be stored here first.
		GlobalSettings.setDeviceSerial(response.getAuthToken());
		handler.loginCallback.onWaitForChangePIN(handler.session);
         
	}	
	
	@Override
	public void onError(ErrorHolder errorHolder) {
		handler.pinValidation = null;
        MintegrateError.postErrorMessage(
        		handler.loginCallback, 
        		handler.session, 
        		errorHolder.getInternalError(), 
        		errorHolder.getInternalErrorMessage(), 
        		errorHolder.getExternalError(), 
        		handler.state.ordinal(), 
        		MintegrateError.DebugDetails.OriginStates.MARK_ORIGIN_AS_AUTH_SERVER );
        
        }
}
