/*
 * Sends a transaction receipt as a small state machine in which deliver runs the step for the
 * current state. Initial starts an access check, and that check's callback switches to
 * WaitingForSendingReceipt and calls deliver again to send the receipt. The send callback then
 * sets Completed and calls deliver once more to report to the app. start and cancel reset to
 * Initial and cancel any pending send, and cancel also drops the callback so that late send
 * replies are ignored.
 */
package com.cyvenia.mintegrate.sdk.handlers;

import android.app.Activity;

import com.cyvenia.mintegrate.core.Session;
import com.cyvenia.mintegrate.core.exceptions.MintegrateException;
import com.cyvenia.mintegrate.core.handlers.RequestController;
import com.cyvenia.mintegrate.core.requests.RequestBase;
import com.cyvenia.mintegrate.core.requests.SendReceiptRequest;
import com.cyvenia.mintegrate.core.utils.GlobalSettings;
import com.cyvenia.mintegrate.sdk.validations.SendReceiptRequest2;
import com.cyvenia.mintegrate.sdk.validations.ValidationRequest;

public class SendReceiptHandler implements RequestController{

	 State state = State.Initial;
	 protected enum State 
	 {
	    Initial,
	    WaitingForSendingReceipt,
	    WaitingForPrinterSelection,
	    Completed
	 }

	 
	 RequestBase.Callback callback;
	 Session session;
	 private SendReceiptRequest receiptRequest;
	 private SendReceiptRequest2  receiptValidation;
	 private final static String TAG = SendReceiptHandler.class.getSimpleName();
	 private Activity activity;
	 
	 public SendReceiptHandler(RequestBase base, RequestBase.Callback callback, 
			 Session currentSession, Activity activity) throws MintegrateException
	 {
		 this.activity = activity;
		 this.callback  = callback;
		 // The cast requires base to be a SendReceiptRequest; any other RequestBase type throws
		 // ClassCastException.
		 receiptRequest = (SendReceiptRequest)base;
		 session = currentSession;
		 // execute throws MintegrateException if activity, base or callback is null, so the serial
		 // below is stored only when all three are present.
		 execute(activity, base, callback);
	     GlobalSettings.setDeviceSerial(base.getAuthToken());
	 }
	 
	 

	 
	 @Override
	 public void deliver(Object obj)
	 {
		 switch (state)
		 {
		 case Initial:
			 // The access check is keyed by the app's package name and the SEND_RECEIPT action,
			 // and its listener advances the state.
			 new ValidationRequest(activity.getPackageName(), "SEND_RECEIPT")
					 .validate(new SendReceiptValidationCallback(this));
			 break;
				 
		 case WaitingForSendingReceipt:
			 sendReceipt();
			 break;
				 
		 case Completed:
			 callback.onCompletion(session, null);
			 break;
		 }
	 }
	 
	 @Override
	 public void start()
	 {
		 // Resetting to Initial means the next deliver starts again from the access check.
		 state = State.Initial;
		 if (receiptValidation != null)
			 receiptValidation.cancel();
	 }
	 
	 @Override
	 public void cancel()
	 {
		 start();
		 // With the callback set to null, SendReceiptCallback.onSuccess returns early for replies
		 // that arrive after this.
		 callback = null;
	 }
	 
	 @Override
	 public void finish()
	 {
		 cancel();
	 }
	 

	 
	 private void sendReceipt()
	 {
		 // The token, transaction request ID, SMS and email values all come from the request
		 // passed to the constructor.
		 receiptValidation = new SendReceiptRequest2(receiptRequest.getAuthToken(),
		 	receiptRequest.getTransactionRequestId(), receiptRequest.getSMS(), receiptRequest.getEmail());
		 receiptValidation.send(new SendReceiptCallback(this));
	 }

	@Override
	public void execute(Object... args) throws MintegrateException {
		 // Any null argument aborts with MintegrateException; with no arguments, nothing is
		 // checked.
		 for (Object localArg : args)
			 if (localArg == null)
				 throw new MintegrateException("Object passed to Mintegrate SDK is null");
		
	}

	@Override
	public void close() {
		
		
	}
}
