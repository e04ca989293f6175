/*
 * Coordinates a login through a chain of asynchronous requests whose listener classes write back
 * into this handler's package-private fields. deliver acts on the current state. Each listener
 * clears its request field, may change the state, and then either starts the next request or
 * notifies the LoginCallback, after which the app calls deliver again to continue. The PIN
 * requests read the device serial from GlobalSettings, and LoginChangePinCallback refreshes that
 * serial between the two PIN steps.
 */
package com.cyvenia.mintegrate.sdk.handlers;

import android.app.Activity;

import com.cyvenia.mintegrate.core.Session;
import com.cyvenia.mintegrate.core.exceptions.MintegrateException;
import com.cyvenia.mintegrate.core.handlers.RequestController;
import com.cyvenia.mintegrate.core.requests.RequestBase;
import com.cyvenia.mintegrate.core.responses.LoginResponse;
import com.cyvenia.mintegrate.core.utils.GlobalSettings;
import com.cyvenia.mintegrate.sdk.dto.AuthenticationResponse;
import com.cyvenia.mintegrate.sdk.validations.CredentialsRequest;
import com.cyvenia.mintegrate.sdk.validations.PinChangeRequest;
import com.cyvenia.mintegrate.sdk.validations.PinRequest;
import com.cyvenia.mintegrate.sdk.validations.SettingsRequest;
import com.cyvenia.mintegrate.sdk.validations.ValidationRequest;

/**
 * Runs the login flow as a state machine:
 * 
 *   1) Validate access
 *   2) Validate credentials
 *   3) If activation is required: notify terms, validate user activation,
 *      then wait for and validate the new PIN
 *   4) Fetch the user settings and notify completion
 */
public class SubmitLoginHandler implements RequestController {
	
	/**
	 * Order matters here, because the failure callbacks report state.ordinal(): Login is 0 and
	 * Completed is 4.
	 */
	enum State 
	{
		SubmitLoginHandlerStateLogin,
		SubmitLoginHandlerStateWaitingForTerms,
		SubmitLoginHandlerStateWaitingForUserActivation,
		SubmitLoginHandlerStateWaitingForChangePIN,
		SubmitLoginHandlerStateCompleted;
	}
	
   /**
    * Set by the credentials listener or the new-PIN listener; fetchSettings and
    * LoginSettingsCallback read its token.
    */
   AuthenticationResponse authResponse;
   Session session;
	/**
	 * Each request in flight is kept so that clearValidations can cancel it, and its listener sets
	 * the field back to null when it answers.
	 */
	CredentialsRequest credentialsValidation;
	ValidationRequest accessValidation;
	PinRequest pinValidation;
	PinChangeRequest pinChangeValidation;
	SettingsRequest settingsValidation;
	RequestBase.LoginCallback loginCallback;
	private RequestBase requestBase;
	/**
	 * Both values are taken from the request on a delivery in the login state, and validatePin
	 * later replaces userPin with the new PIN.
	 */
	String userId,  userPin;
	private String cachedValue;
	State state;
	private Activity activity;
	private final static String TAG = SubmitLoginHandler.class.getSimpleName();
    public SubmitLoginHandler(RequestBase request, 
    		RequestBase.Callback callback, Session currentSession, Activity context) throws MintegrateException{
    	
    	super();
    	session = currentSession;
    	requestBase = request;
    	// The callback must be a LoginCallback; any other Callback type makes this cast throw
    	// ClassCastException.
    	loginCallback = (RequestBase.LoginCallback) callback;
    	activity = context;
    	state = State.SubmitLoginHandlerStateLogin;
    	// Throws if context, request or callback is null, and no request is sent until deliver is
    	// called.
    	execute(context, request, callback);
    }
	/**
	 * Delegates the execution controller's state machine
	 */
	@Override
	public void deliver(Object obj){
		
		switch(state)
		{
			case SubmitLoginHandlerStateLogin:
				// The ID and PIN are read at delivery time, so a delivery after a failure reads
				// them from the request again.
				userId = requestBase.getUserID();
				userPin = requestBase.getUserPin();
				submitLogin();
				break;
			case SubmitLoginHandlerStateWaitingForTerms:
				// A deliver in this state confirms the terms, so the handler moves on and asks the
				// app for user activation.
				state = State.SubmitLoginHandlerStateWaitingForUserActivation;
				loginCallback.onWaitForUserActivation(session);
				break;
			case SubmitLoginHandlerStateWaitingForUserActivation:
				// obj must be the current PIN as a String; any other type throws
				// ClassCastException.
				validateChangePin(obj);
				break;
			case SubmitLoginHandlerStateWaitingForChangePIN:
				// Here obj must be the new PIN as a String.
				validatePin(obj);
				break;
			case SubmitLoginHandlerStateCompleted:
				break;
		}
		
	}
	
	private void validatePin(Object obj)
	{
		// Because the new PIN replaces userPin, LoginSettingsCallback reports the new PIN in the
		// final response.
		userPin = (String) obj;
		
		pinChangeValidation = new PinChangeRequest();
		pinChangeValidation.setNewPin(userPin);
		pinChangeValidation.setDeviceSerial(GlobalSettings.getDeviceSerial());
		pinChangeValidation.validate(new LoginAuthCallback(this));
		
	}
	
	private void validateChangePin(Object obj){
		String oldPin = (String) obj;
		pinValidation = new PinRequest();
		pinValidation.setPin(oldPin);
		pinValidation.setDeviceSerial(GlobalSettings.getDeviceSerial());
		pinValidation.validate(new LoginChangePinCallback(this));
	}
	
	private void submitLogin(){
		// The access check is keyed by the app package name and the LOGIN action, and
		// LoginAccessCallback calls validateCredentials when the code is 200.
		accessValidation = new ValidationRequest(activity.getPackageName(), "LOGIN");
		
		accessValidation.validate(new LoginAccessCallback(this));
	}

	@Override
	public void start()
	{
		// The state is not reset here, so the next deliver continues from the current step.
		clearValidations();
	}
	
	@Override
	public void cancel()
	{
		clearValidations();
	}
	
	
	/**
	 * Cancels each pending request and drops its reference; fields that their listeners have
	 * already cleared are skipped.
	 */
	private void clearValidations()
	{
		if (credentialsValidation != null)
			{
				credentialsValidation.cancel();
				credentialsValidation = null;
			}
		if (pinValidation != null)
			{
				pinValidation.cancel();
				pinValidation = null;
			}
		if (pinChangeValidation != null)
		  {
				pinChangeValidation.cancel();
				pinChangeValidation = null;
			}
		
		if (accessValidation != null)
			{
				accessValidation.cancel();
				accessValidation = null;
			}
	}
	
	 
	@Override
	public void execute(Object... args) throws MintegrateException
	 {
		 for (Object localArg : args)
			 if (localArg == null)
				 throw new MintegrateException("Object passed to Mintegrate SDK is null");
		
	 }
	@Override
	public void finish() {
		clearValidations();
	}
	
	/**
	 * Called by LoginAccessCallback after a 200 access check, and uses the ID and PIN captured in
	 * deliver.
	 */
	protected void validateCredentials(){
		
		credentialsValidation = new CredentialsRequest();
		credentialsValidation.setUserPin(userPin);
		credentialsValidation.setUserId(userId);
		credentialsValidation.validate(new LoginCredentialsCallback(this));
		
	}

	
	private void completeLogin(){
		LoginResponse response = new LoginResponse();
		response.setPin(userPin);
		response.setUserID(userId);
		response.setAuthToken(authResponse.getAuthToken());
		GlobalSettings.setDeviceSerial(authResponse.getAuthToken());

		state = State.SubmitLoginHandlerStateCompleted;
		loginCallback.onCompletion(session, response);
		
	}
	
	/**
	 * Requires authResponse to be set; the credentials listener and the new-PIN listener both
	 * store it just before calling this method.
	 */
	final void fetchSettings(){
		settingsValidation = new SettingsRequest(authResponse.getAuthToken());
		settingsValidation.fetch(new LoginSettingsCallback(this));
	}
	
	@Override
	public void close() {
		

	}

}
