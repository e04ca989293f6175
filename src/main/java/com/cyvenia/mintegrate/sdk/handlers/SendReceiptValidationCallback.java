/*
 * Handles the access check for sending a receipt. A 200 code moves SendReceiptHandler to
 * WaitingForSendingReceipt and calls deliver, which sends the receipt. An error is posted to the
 * handler's callback with the access-control server as origin.
 */
package com.cyvenia.mintegrate.sdk.handlers;

import com.cyvenia.mintegrate.core.exceptions.MintegrateError;
import com.cyvenia.mintegrate.core.responses.ValidationResponse;
import com.cyvenia.mintegrate.sdk.dto.ErrorHolder;
import com.cyvenia.mintegrate.sdk.validations.ValidationRequest;

class SendReceiptValidationCallback implements ValidationRequest.ValidationListener 
 {
	final SendReceiptHandler handler;
	
	SendReceiptValidationCallback(SendReceiptHandler instance)
	{
		handler = instance;
	}
	
	@Override
	public void onSuccess(ValidationResponse response)
	{
			// Any other code leaves the handler in Initial, and no callback fires.
			if(Integer.valueOf(response.getResponseCode()) == 200)
			{
			  handler.state = SendReceiptHandler.State.WaitingForSendingReceipt;
			  handler.deliver(null);
			}
	}
	
	@Override
	public void onError(ErrorHolder responseError) 
	{
			MintegrateError.postErrorMessage(handler.callback
					, handler.session
					, responseError.getInternalError()
					, responseError.getInternalErrorMessage()
					, responseError.getExternalError()
					, 0
					, MintegrateError.DebugDetails.OriginStates.MARK_ORIGIN_AS_ACCESS_CONTROL_SERVER);
	}
}
