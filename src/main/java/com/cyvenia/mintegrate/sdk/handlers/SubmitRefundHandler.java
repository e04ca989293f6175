/*
 * Sets up a chip-and-PIN refund through ChipAndPinSubmitHandler by supplying the refund event
 * listener and the request. It then checks the arguments with execute and saves the request's auth
 * token as the device serial.
 */
package com.cyvenia.mintegrate.sdk.handlers;

import android.app.Activity;

import com.cyvenia.mintegrate.core.Session;
import com.cyvenia.mintegrate.core.exceptions.MintegrateException;
import com.cyvenia.mintegrate.core.requests.RequestBase;
import com.cyvenia.mintegrate.core.requests.SubmitRefundRequest;
import com.cyvenia.mintegrate.core.utils.GlobalSettings;

public class SubmitRefundHandler extends ChipAndPinSubmitHandler{
	
	private final static String TAG = SubmitRefundHandler.class.getSimpleName();
	public SubmitRefundHandler(RequestBase request, 
    		RequestBase.Callback callback, Session currentSession, Activity context) throws MintegrateException{
    	super(context, currentSession);
    	// The callback must implement SubmitRefundRequest.onEventListenerChipnPin; any other
    	// callback type fails this cast with ClassCastException.
    	setCallback((SubmitRefundRequest.onEventListenerChipnPin) callback);
    	setRequest(request);
    	execute(context, request, callback);
    	GlobalSettings.setDeviceSerial(request.getAuthToken());
    }


}
