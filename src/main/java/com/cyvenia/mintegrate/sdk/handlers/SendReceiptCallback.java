/*
 * Handles the reply to the receipt-sending request that SendReceiptHandler starts. A 200 response
 * marks the handler completed and re-enters deliver, which passes completion to the app callback.
 * A 500 response is posted as an error with external code 50001, and request errors are posted
 * with the holder's codes.
 */
package com.cyvenia.mintegrate.sdk.handlers;

import com.cyvenia.mintegrate.core.exceptions.MintegrateError;
import com.cyvenia.mintegrate.core.responses.SendReceiptResponse;
import com.cyvenia.mintegrate.sdk.dto.ErrorHolder;
import com.cyvenia.mintegrate.sdk.validations.SendReceiptRequest2;

class SendReceiptCallback implements SendReceiptRequest2.SendReceiptListener 
{
	final SendReceiptHandler handler;
	
	SendReceiptCallback(SendReceiptHandler instance)
	{
		handler = instance;
	}
	
	@Override
	public void onSuccess(SendReceiptResponse response) 
	{
		// cancel sets the handler's callback to null, so a reply that arrives after cancellation
		// is ignored here.
		if (handler.callback == null)
			return;
		
		
        int iCode = Integer.valueOf(response.getResponseCode());
        switch (iCode)
        	{
        	case 200:
        		
		        handler.state = SendReceiptHandler.State.Completed;
		        // In the Completed state, deliver calls callback.onCompletion with a null
		        // response.
		        handler.deliver(null);
        		break;
        	// Codes other than 200 and 500 match no case, so no callback fires.
        	case 500:
        		// The response code itself is passed as the internal error, together with the
        		// response message.
        		MintegrateError.postErrorMessage(handler.callback
	                  	, handler.session
	                  	, iCode
	                  	, response.getResponseMessage()
	                  	, 50001
	                  	, 0
	                  	, MintegrateError.DebugDetails.OriginStates.MARK_ORIGIN_AS_OTHER );
        		break;
        	}
 }
	
        @Override
		public void onError(ErrorHolder responseError) {
        	MintegrateError.postErrorMessage(
              handler.callback
              , handler.session
              , responseError.getInternalError()
              , responseError.getInternalErrorMessage()
              , responseError.getExternalError()
              , 0
              , MintegrateError.DebugDetails.OriginStates.MARK_ORIGIN_AS_OTHER );
	}
}
