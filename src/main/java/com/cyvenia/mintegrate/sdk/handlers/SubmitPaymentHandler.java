/*
 * Sets up a chip-and-PIN payment by passing the activity, session, payments callback and request
 * to ChipAndPinSubmitHandler. It then checks the arguments with execute and stores the request's
 * auth token as the device serial.
 */
package com.cyvenia.mintegrate.sdk.handlers;

import android.app.Activity;

import com.cyvenia.mintegrate.core.Session;
import com.cyvenia.mintegrate.core.exceptions.MintegrateException;
import com.cyvenia.mintegrate.core.requests.RequestBase;
import com.cyvenia.mintegrate.core.utils.GlobalSettings;

public class SubmitPaymentHandler extends ChipAndPinSubmitHandler{
	private final static String TAG = SubmitPaymentHandler.class.getSimpleName();
	
    public SubmitPaymentHandler(RequestBase request, 
    		RequestBase.Callback callback, Session currentSession, Activity context) throws MintegrateException{
    	super(context, currentSession);
    	// The callback must be a PaymentsChipnPinCallback, or this cast throws ClassCastException.
    	setCallback((RequestBase.PaymentsChipnPinCallback) callback);
    	setRequest(request);
    	execute(context, request, callback);
    	GlobalSettings.setDeviceSerial(request.getAuthToken());
    }

}
