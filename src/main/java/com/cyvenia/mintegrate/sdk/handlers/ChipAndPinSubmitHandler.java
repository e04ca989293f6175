/*
 * Runs one card-present payment or refund as two nested state machines: globalState tracks the
 * overall stage, and paymentState tracks the conversation with the card reader once the payment
 * stage is reached. deliver is the common entry point for the client and for the task objects that
 * report server results. It dispatches on globalState and, in the payment stage, on paymentState
 * through handlePaymentStep. Reader events arrive through the transaction service listener
 * methods, which advance paymentState and hand each notification to TaskRunner as a task holding
 * this handler. A Handler carries two delayed messages, a reader reconnect and a signature
 * timeout. finish and close set and clear inBackground to suspend and resume the flow, while
 * cancel drops the activity and callback and releases every pending request.
 */
package com.cyvenia.mintegrate.sdk.handlers;

import android.app.Activity;
import android.location.Location;
import android.os.Handler;

import com.cyvenia.mintegrate.android.printer.PrinterInfo;
import com.cyvenia.mintegrate.chipandpin.driver.dto.MIURAError;
import com.cyvenia.mintegrate.chipandpin.driver.request.MIURAPaymentRequest;
import com.cyvenia.mintegrate.chipandpin.driver.response.MIURAApplicationSummary;
import com.cyvenia.mintegrate.chipandpin.driver.response.MIURATransactionResponse;
import com.cyvenia.mintegrate.chipandpin.driver.services.MIURATransactionService;
import com.cyvenia.mintegrate.core.Session;
import com.cyvenia.mintegrate.core.exceptions.MintegrateError;
import com.cyvenia.mintegrate.core.exceptions.MintegrateException;
import com.cyvenia.mintegrate.core.handlers.RequestController;
import com.cyvenia.mintegrate.core.models.ApplicationSelectionItem;
import com.cyvenia.mintegrate.core.requests.GetTransactionDetailsRequest;
import com.cyvenia.mintegrate.core.requests.PrintReceiptRequest;
import com.cyvenia.mintegrate.core.requests.RequestBase;
import com.cyvenia.mintegrate.core.requests.SendReceiptRequest;
import com.cyvenia.mintegrate.core.requests.SubmitPaymentRequest;
import com.cyvenia.mintegrate.core.requests.SubmitRefundRequest;
import com.cyvenia.mintegrate.core.requests.VerifySignatureRequest;
import com.cyvenia.mintegrate.core.responses.BaseResponse;
import com.cyvenia.mintegrate.core.responses.GetTransactionDetailsResponse;
import com.cyvenia.mintegrate.core.responses.GetTransactionsResponse;
import com.cyvenia.mintegrate.core.responses.SubmitPaymentResponse;
import com.cyvenia.mintegrate.core.utils.GlobalSettings;
import com.cyvenia.mintegrate.core.utils.LocationUtil;
import com.cyvenia.mintegrate.core.utils.SharedPreferencesUtil;
import com.cyvenia.mintegrate.sdk.details.TransactionDetailsFetcher;
import com.cyvenia.mintegrate.sdk.dto.ErrorHolder;
import com.cyvenia.mintegrate.sdk.utils.AppLog;
import com.cyvenia.mintegrate.sdk.utils.DeviceUpdateManager;
import com.cyvenia.mintegrate.sdk.utils.NetworkUtils;
import com.cyvenia.mintegrate.sdk.utils.RequestBuilder;
import com.cyvenia.mintegrate.sdk.utils.ScreenUtils;
import com.cyvenia.mintegrate.sdk.utils.TaskRunner;
import com.cyvenia.mintegrate.sdk.validations.CancelValidator;
import com.cyvenia.mintegrate.sdk.validations.DeviceRegistrationTask;
import com.cyvenia.mintegrate.sdk.validations.PaymentRequest;
import com.cyvenia.mintegrate.sdk.validations.SignatureConfirmationRequest;
import com.cyvenia.mintegrate.sdk.validations.TransactionTokenRequest;
import com.cyvenia.mintegrate.sdk.validations.ValidationRequest;

import java.util.ArrayList;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One object receives every event of the flow: reader service callbacks, the RequestController
 * contract (deliver, start, cancel, close, finish, execute), print callbacks, location callbacks
 * and device update callbacks. All of them read and write the same two state fields.
 */
public class ChipAndPinSubmitHandler implements MIURATransactionService.MIURATransactionServiceListener,
		RequestController, PrintReceiptRequest.PrintReceiptCallback, LocationUtil.LocationCallback,
		DeviceUpdateManager.UpdateListener {

	/**
	 * These are the what values of the two delayed Handler messages. MSG_CONNECT_PINPAD is queued
	 * 2000 ms after a reader connection error to retry, and MSG_SIGNATURE_TIMEOUT is queued 60000
	 * ms after each signature prompt. Both are removed by start, cancel and finish, and the
	 * signature timeout also by every signature step that receives input.
	 */
	private final int MSG_CONNECT_PINPAD = 1;
	private final int MSG_SIGNATURE_TIMEOUT = 2;
	private final int RETRY_DELAY_MS = 2000;

	// The overall stages of a chip and PIN request
    public enum GlobalState {
        CHIP_PIN_GLOBAL_STATE_INITIAL,
        CHIP_PIN_GLOBAL_STATE_ACCESS_MAC,
		CHIP_PIN_GET_TRANSACTION_DETAILS,
		CHIP_AND_PIN_GLOBAL_STATE_WAIT_FOR_MERCHANT_SIGNATURE,
        CHIP_PIN_GLOBAL_STATE_DEVICE_UPDATE,
        CHIP_PIN_GLOBAL_STATE_PAYMENT,
		CHIP_PIN_GLOBAL_STATE_COMPLETED
    }

	/**
	 * Declaration order matters. isPaymentProgressing treats ordinals 4 (WaitingForCard) through 8
	 * (WaitingForOnlineAuthorisation) as a live reader transaction, and most posted errors carry
	 * paymentState.ordinal(). Inserting or moving a constant changes both.
	 */
	public enum PaymentState {
		ChipAndPinSubmitHandlerStateInitial,
		ChipAndPinSubmitHandlerStateValidateRefund,
		ChipAndPinSubmitHandlerStateConnectPINPad,
		ChipAndPinSubmitHandlerStateWaitingToConnectPINPad,
		ChipAndPinSubmitHandlerStateWaitingForCard,
		ChipAndPinSubmitHandlerStateProcessing,
		ChipAndPinSubmitHandlerStateWaitingForApplicationSelection,
		ChipAndPinSubmitHandlerStateWaitingForPIN,
		ChipAndPinSubmitHandlerStateWaitingForOnlineAuthorisation,
		ChipAndPinSubmitHandlerStateWaitingForRemoveCard,
		ChipAndPinSubmitHandlerStateWaitingForSignature,
		ChipAndPinSubmitHandlerStateWaitingForSignatureVerification,
		ChipAndPinSubmitHandlerStateWaitingForSendReceipt,
		ChipAndPinSubmitHandlerStateWaitingForPrinterSelection,
		ChipAndPinSubmitHandlerStateAutoPrintInProgress,
		ChipAndPinSubmitHandlerStateContactlessFallback,
		ChipAndPinSubmitHandlerStateCompleted,
		ChipAndPinSubmitHandlerStateCancelled
	}

	/**
	 * Held in a static field, so the value is shared by all instances and reset by each
	 * constructor. cancelTransaction and startOnlineAuthorisation set it just before the same
	 * token request, and within that request it is the only thing that differs between the two
	 * paths.
	 */
	enum TransactionAction {
		CHIP_PIN_INITIAL,
		CHIP_PIN_CANCEL_TRANSACTION,
		CHIP_PIN_ONLINE_AUTHORIZATION
	}

	/**
	 * Written through the synchronized setState in most places, but assigned directly in
	 * handleSignature and startCancelValidation.
	 */
	PaymentState paymentState; // The state that is currently being executed. It changes with every callback
	private GlobalState globalState; // The overall stage of the request

	private String tag = ChipAndPinSubmitHandler.class.getSimpleName();
	private Activity activity;
	Handler handler;
	protected RequestBase.PaymentsChipnPinCallback callback;
	protected Session session;
	private PaymentRequest transactionValidator;
	private CancelValidator cancelValidator;
	private SignatureConfirmationRequest transactionVerifier;
	private TransactionTokenRequest reversalValidator;

	private DeviceRegistrationTask pinValidator;
	/**
	 * The record's setters carry data other than their names: setCardType holds the merchant
	 * signature string, setAmount the customer signature image, setCurrency the online
	 * authorisation request and setMessage the second-generation crypto data from reader error
	 * 1009.
	 */
	PaymentRecord transactionData;
	/**
	 * Passed to SendReceiptHandler so that receipt results come back into this handler rather than
	 * to the client directly.
	 */
	private RequestBase.Callback serviceCallback = new CallbackAdapter(this);
	RequestBase request;

	GetTransactionDetailsResponse transactionDetails;

	/**
	 * Saved when the reader asks for card removal. close and the WaitingForRemoveCard error case
	 * replay it into onTransactionFinished.
	 */
	private MIURATransactionResponse transactionResponse;
	SubmitPaymentResponse paymentResponse;

	static TransactionAction currentAction;

	/**
	 * A new service is created for each reader attempt in the ConnectPINPad step. finish and
	 * releaseResources close it and null it. The completion step and reader errors 1007/1008 only
	 * close it.
	 */
	MIURATransactionService transactionService;

	private LocationUtil readerHelper;
	private DeviceUpdateManager deviceUpdater;

	/**
	 * Set by finish and cleared by close. While true, reconnect retries are not scheduled, reader
	 * errors are not posted, and a reader that connects has its transaction aborted.
	 */
	private boolean inBackground = false;
	private boolean timedOut = false;

	private SendReceiptRequest sendReceiptRequest;
	private SendReceiptHandler receiptSender;

	private PrintReceiptRequest printReceiptRequest;

	private PrintReceiptHandler receiptPrinter;

	/**
	 * Starts both machines at their initial states with an empty response and record. It keeps the
	 * screen on until cancel allows it off again, and resets the static currentAction shared with
	 * any other instance.
	 */
	public ChipAndPinSubmitHandler(Activity activity, Session session) {
		setState(PaymentState.ChipAndPinSubmitHandlerStateInitial); 
		setGlobalState(GlobalState.CHIP_PIN_GLOBAL_STATE_INITIAL);
		this.paymentResponse = new SubmitPaymentResponse();
		this.transactionData = new PaymentRecord();
		currentAction = TransactionAction.CHIP_PIN_INITIAL;
		this.session = session;
		this.activity = activity;
		ScreenUtils.keepScreenOn(this.activity);
		this.deviceUpdater = new DeviceUpdateManager(this.activity, this, true, true);
		this.handler = new MessageHandler(this);
	}

	@Override
	public void onWaitForPrinterSelection(Session session, ArrayList<PrinterInfo> printers) {
		setState(PaymentState.ChipAndPinSubmitHandlerStateWaitingForPrinterSelection);
		if ( printReceiptRequest.getPrintReceiptCallback() != null ) {
			printReceiptRequest.getPrintReceiptCallback().onWaitForPrinterSelection(session, printers);
		}
	}

	@Override
	public void onStartPrinting() {
		if ( printReceiptRequest.getPrintReceiptCallback() != null ) {
			printReceiptRequest.getPrintReceiptCallback().onStartPrinting();
		}
	}

	@Override
	public void onError(Session session, MintegrateError.Error error) {
		if (callback == null ){
			return;
		}
		switch (error.getCode()) {
			case 50002:
				setState(PaymentState.ChipAndPinSubmitHandlerStateWaitingForSendReceipt);
				break;

			case 50003:
				setState(PaymentState.ChipAndPinSubmitHandlerStateWaitingForSendReceipt);
				break;
		}
		callback.onError(session, error);
	}

	@Override
	public void onCompletion(Session session, BaseResponse result) {
		if ( paymentState == PaymentState.ChipAndPinSubmitHandlerStateAutoPrintInProgress ) {
			setState(PaymentState.ChipAndPinSubmitHandlerStateWaitingForSendReceipt);
			if (callback != null) {
				callback.onWaitForSendReceipt(session, paymentResponse);
			}
		} else if ( paymentState == PaymentState.ChipAndPinSubmitHandlerStateWaitingForPrinterSelection ) {
			if ( !printReceiptRequest.isAutoPrint() ) {
				setState(PaymentState.ChipAndPinSubmitHandlerStateCompleted);
				deliver(null);
			} else {
				setState(PaymentState.ChipAndPinSubmitHandlerStateWaitingForSendReceipt);
				if (callback != null) {
					callback.onWaitForSendReceipt(session, paymentResponse);
				}
			}
		}
	}

	/**
	 * Re-arms the reader after a connection failure. In the payment stage it rebuilds the
	 * transaction from the ConnectPINPad step. In the device update stage it lets deliver advance
	 * the updater. While in background it only logs, and close requeues the retry on resume.
	 */
	void handleConnectionTimeout() {
		if (!inBackground) {
			AppLog.logInfo(tag, "Bt connection timeout.. Connect now.. ");
			if (globalState == GlobalState.CHIP_PIN_GLOBAL_STATE_PAYMENT) {
				setState(PaymentState.ChipAndPinSubmitHandlerStateConnectPINPad);
				deliver(null);
			} else if (globalState == GlobalState.CHIP_PIN_GLOBAL_STATE_DEVICE_UPDATE) {
				deliver(null);
			}
		} else {
			AppLog.logInfo(tag, "App in background");
		}
	}

	/**
	 * At the merchant signature stage it only posts 10027. Otherwise, if a reader transaction is
	 * open, it marks the timeout, tags any saved response with the PROCESSOR_TIMEOUT reversal
	 * reason, and runs the same reversal path as a cancel. With no transaction service, nothing
	 * happens.
	 */
	void handleTransactionTimeout() {
		if ( globalState == GlobalState.CHIP_AND_PIN_GLOBAL_STATE_WAIT_FOR_MERCHANT_SIGNATURE) {
			postError(callback, session, 0, "", 10027, paymentState.ordinal(), MintegrateError.DebugDetails.OriginStates.MARK_ORIGIN_AS_OTHER);
		} else if ( transactionService != null ) {
			// A transaction is still open: mark it as timed out and cancel it
			AppLog.logInfo(tag, "TIMEOUT_AFTER_X_SECONDS");
			timedOut = true;
			if (transactionResponse != null) {
				transactionResponse.setReversalReason(MIURATransactionResponse.ReversalReason.PROCESSOR_TIMEOUT);
			}
			cancelTransaction();
		}
	}

	/**
	 * Any callback that is not a PaymentsChipnPinCallback is ignored and leaves the field
	 * unchanged. Every method guarded by callback == null, and postError, then does nothing.
	 */
	protected void setCallback(RequestBase.Callback callback) {
		if (callback instanceof RequestBase.PaymentsChipnPinCallback) {
			this.callback = (RequestBase.PaymentsChipnPinCallback) callback;
		}
	}

	protected void setRequest(RequestBase request) {
		this.request = request;
	}

	@Override
	public void start() {
        AppLog.logInfo(tag, "cancel");
		this.handler.removeMessages(MSG_CONNECT_PINPAD);
		this.handler.removeMessages(MSG_SIGNATURE_TIMEOUT);
		if (transactionData != null) {
			// Record the cancellation as customer initiated
			transactionData.setStatusCode(MIURATransactionResponse.ReversalReason.CUSTOMER_CANCELLED.getCode());
		}
		cancelTransaction();
	}

	@Override
	public void cancel() {
		AppLog.logInfo(tag, "CloseSession");
		ScreenUtils.allowScreenOff(this.activity);
		this.activity = null;
		this.callback = null;
		setGlobalState(GlobalState.CHIP_PIN_GLOBAL_STATE_INITIAL);
		setState(PaymentState.ChipAndPinSubmitHandlerStateInitial);
		this.handler.removeMessages(MSG_CONNECT_PINPAD);
		this.handler.removeMessages(MSG_SIGNATURE_TIMEOUT);
		if (this.deviceUpdater != null) {
			this.deviceUpdater.stopUpdate();
			this.deviceUpdater = null;
		}
		releaseResources();
		if (this.readerHelper != null) {
			this.readerHelper.stopUpdates();
			this.readerHelper = null;
		}
	}

	@Override
	public void close() {
		if (!this.inBackground) {
			return;
		}
		this.inBackground = false;
		this.timedOut = false;

		switch (this.globalState) {
			case CHIP_PIN_GLOBAL_STATE_PAYMENT:
				if (this.paymentState == PaymentState.ChipAndPinSubmitHandlerStateConnectPINPad) {
					this.handler.sendEmptyMessage(MSG_CONNECT_PINPAD);
				}
				else if ((this.paymentState == PaymentState.ChipAndPinSubmitHandlerStateWaitingForSignature) ||
						(this.paymentState == PaymentState.ChipAndPinSubmitHandlerStateWaitingForSignatureVerification)) {
					this.handler.sendEmptyMessageDelayed(MSG_SIGNATURE_TIMEOUT, 60000L);
				} else if ( this.paymentState == PaymentState.ChipAndPinSubmitHandlerStateWaitingForRemoveCard ) {
					onTransactionFinished(transactionResponse);
				}
				break;

			case CHIP_PIN_GLOBAL_STATE_DEVICE_UPDATE:
				if (this.deviceUpdater != null) {
					this.deviceUpdater.onResume();
				}
				break;
		}
		if (this.readerHelper != null) {
			this.readerHelper.requestUpdates(false);
		}
	}

	@Override
	public void finish() {
		if (this.inBackground) {
			return;
		}
		this.inBackground = true;
		if (this.handler.hasMessages(MSG_CONNECT_PINPAD)) {
			this.handler.removeMessages(MSG_CONNECT_PINPAD);
		}
		if (this.handler.hasMessages(MSG_SIGNATURE_TIMEOUT)) {
			this.handler.removeMessages(MSG_SIGNATURE_TIMEOUT);
		}
		if (isPaymentProgressing()) {
			// Example: pausing in WaitingForOnlineAuthorisation with no transaction id posts
			// 10013. Any progressing state with an id posts 10011. WaitingForCard without an id
			// keeps 10001.
			int errorCode = 10001;
			if ((this.paymentState == PaymentState.ChipAndPinSubmitHandlerStateWaitingForOnlineAuthorisation) &&
					(this.transactionData.getTransactionId() == null)) {
				errorCode = 10013;
			} else if (this.transactionData.getTransactionId() != null) {
				errorCode = 10011;
			}
			setState(PaymentState.ChipAndPinSubmitHandlerStateCancelled);
			setGlobalState(GlobalState.CHIP_PIN_GLOBAL_STATE_INITIAL);
			postError(this.callback, this.session, 0, null, errorCode, paymentState.ordinal(), MintegrateError.DebugDetails.OriginStates.MARK_ORIGIN_AS_OTHER);
			if (this.transactionService != null) {
				this.transactionService.closeTransaction(true);
				this.transactionService = null;
			}
		} else if (globalState == GlobalState.CHIP_PIN_GLOBAL_STATE_DEVICE_UPDATE) {
			// cancel resets globalState to INITIAL, so this branch is not reached after cancel has
			// nulled deviceUpdater.
			this.deviceUpdater.onPause();
		} else if (globalState == GlobalState.CHIP_PIN_GLOBAL_STATE_ACCESS_MAC) {
			postError(this.callback, this.session, 0, null, 10001, this.globalState.ordinal(),
					MintegrateError.DebugDetails.OriginStates.MARK_ORIGIN_AS_ACCESS_CONTROL_SERVER);
			setGlobalState(GlobalState.CHIP_PIN_GLOBAL_STATE_INITIAL);
		}
		releaseResources();
		if (this.readerHelper != null) {
			this.readerHelper.stopUpdates();
		}
	}

	/**
	 * Leaves the receipt handlers, the Handler messages and both state fields untouched; finish
	 * and cancel clear those themselves.
	 */
	private void releaseResources() {
		// Invoked by finish and cancel; releases the pending requests and the transaction service
		if (transactionValidator != null) {
			transactionValidator.cancel();
			transactionValidator = null;
		}
		if (cancelValidator != null) {
			cancelValidator.cancel();
			cancelValidator = null;
		}
		if (transactionVerifier != null) {
			transactionVerifier.cancel();
			transactionVerifier = null;
		}
		if (reversalValidator != null) {
			reversalValidator.cancel();
			reversalValidator = null;
		}
		if (transactionService != null) {
			transactionService.closeTransaction(true);
			transactionService = null;
		}
	}
	/**
	 * Only states with ordinals 4 to 8 count, so a pause while connecting, in signature steps or
	 * at receipts does not fail the payment here.
	 */
	private boolean isPaymentProgressing() {
		AppLog.logInfo(this.tag, "isPaymentProgressing: mState: " + this.paymentState);
		return (this.paymentState.ordinal() >= PaymentState.ChipAndPinSubmitHandlerStateWaitingForCard.ordinal()) &&
				(this.paymentState.ordinal() <= PaymentState.ChipAndPinSubmitHandlerStateWaitingForOnlineAuthorisation.ordinal());
	}

	@Override
	public void deliver(Object params) {
		AppLog.logInfo(tag, "Payment state: " + paymentState);
		AppLog.logInfo(tag, "Global state: " + globalState);

		switch ( globalState ) {
			case CHIP_PIN_GLOBAL_STATE_PAYMENT:
				handlePaymentStep(params);
				break;
			case CHIP_PIN_GLOBAL_STATE_DEVICE_UPDATE:
				if (callback == null) {
					return;
				}
				// The location helper is created once and kept until cancel nulls it. finish stops
				// its updates and close restarts them.
				if (this.readerHelper == null) {
					this.readerHelper = new LocationUtil(this.activity, this);
					this.readerHelper.requestUpdates(false);
				}
				deviceUpdater.advance(null);
				break;
			case CHIP_PIN_GLOBAL_STATE_INITIAL:
				// Refunds are checked against the refundable amount and payments against the
				// amount. A null or empty value posts 10005 and leaves both states unchanged, so
				// nothing proceeds until deliver is called again.
				String amount;
				if (isRefund()) {
					amount = this.request.getRefundableAmount();
				} else {
					amount = this.request.getAmount();
				}
				if (amount != null && !amount.equals("")) {
					// The recursive call goes straight into the ACCESS_MAC case with the same
					// params.
					setGlobalState(GlobalState.CHIP_PIN_GLOBAL_STATE_ACCESS_MAC);
					deliver(params);
				} else {
					postError(callback, session, 0, "", 10005, paymentState.ordinal(), MintegrateError.DebugDetails.OriginStates.MARK_ORIGIN_AS_PAYMENT_SERVER);
				}
				break;

			case CHIP_PIN_GLOBAL_STATE_ACCESS_MAC:
				// Any request that is not a SubmitPaymentRequest is validated as a refund.
				runValidation( (request instanceof SubmitPaymentRequest) ? "SUBMIT_PAYMENT" : "SUBMIT_REFUND" );
				break;
			case CHIP_PIN_GET_TRANSACTION_DETAILS:
				fetchTransactionDetails();
				break;
			case CHIP_AND_PIN_GLOBAL_STATE_WAIT_FOR_MERCHANT_SIGNATURE:
				// params must be a String here, or the cast throws. The value is kept through
				// setCardType, and startValidation later sends it as a refund's merchant signature
				// image.
				String signatureImage = (String) params;
				handler.removeMessages(MSG_SIGNATURE_TIMEOUT);
				transactionData.setCardType(signatureImage);
				setGlobalState(GlobalState.CHIP_PIN_GLOBAL_STATE_DEVICE_UPDATE);
				// The DEVICE_UPDATE case does not read params; it always calls
				// deviceUpdater.advance(null).
				deliver(request);
				break;
		}
	}

	/**
	 * Advances the reader conversation one step from the current paymentState. States with no case
	 * here, such as WaitingForCard or Processing, ignore the call, because the reader's own
	 * listener callbacks drive those states.
	 */
	private void handlePaymentStep(Object params) {
		switch (this.paymentState) {
			case ChipAndPinSubmitHandlerStateInitial:
				// The immediate recursive call runs the ConnectPINPad case with no params.
				setState(PaymentState.ChipAndPinSubmitHandlerStateConnectPINPad);
				handlePaymentStep(null);
				break;

			case ChipAndPinSubmitHandlerStateWaitingForApplicationSelection:
                // The state moves to Processing before the choice is checked. A null item, or one
                // missing its AID or label, is only logged and never reaches the reader.
                setState(PaymentState.ChipAndPinSubmitHandlerStateProcessing);
				ApplicationSelectionItem applicationSelected = ((ApplicationSelectionItem) params);
				MIURAApplicationSummary applicationSummaryToSDK = new MIURAApplicationSummary();
				if (applicationSelected != null && applicationSelected.getAidICC() != null &&
						applicationSelected.getApplicationLabel() != null) {
					applicationSummaryToSDK.setApplicationId(applicationSelected.getAidICC());
					applicationSummaryToSDK.setApplicationLabel(applicationSelected.getApplicationLabel());
					if (transactionService != null) {
						transactionService.onFinishApplicationSelection(applicationSummaryToSDK);
					}
				} else {
					AppLog.logInfo(tag, "Application not selected.. Error!!");
				}
				break;

			case ChipAndPinSubmitHandlerStateConnectPINPad:
				// Strips dots and commas, so "12.50" becomes 1250 and "1,234.56" becomes 123456.
				// The result is in cents only when the string has two decimal digits.
				// Integer.valueOf throws NumberFormatException for any other character or for a
				// value beyond int range.
				setState(PaymentState.ChipAndPinSubmitHandlerStateWaitingToConnectPINPad);
				// Strip the separators so that the amount is in cents
				Integer completeRoundedAmount;
				if ( request instanceof SubmitRefundRequest ) {
					completeRoundedAmount = Integer.valueOf(request.getRefundableAmount().replaceAll("\\.", "").replaceAll("\\,", ""));
				} else {
					completeRoundedAmount = Integer.valueOf(request.getAmount().replaceAll("\\.", "").replaceAll("\\,", ""));
				}
				// Writing the whole-cents value back makes a later retry of this step parse "1250"
				// unchanged for payments. buildPaymentRequest reads this value for refunds as
				// well.
				request.setAmount(String.valueOf(completeRoundedAmount));
				// A new service per attempt means retries from the reconnect timer never reuse a
				// closed transaction.
				transactionService = new MIURATransactionService(this);
				AppLog.logInfo(tag, "Start transaction: " + this);
				MIURAPaymentRequest paymentRequest = buildPaymentRequest();
				if ( paymentRequest != null ) {
					transactionService.startTranscationWithAmount(paymentRequest);
				}
				break;

			case ChipAndPinSubmitHandlerStateWaitingForSignature:
				// Signature input arrives as a String image; handleSignature checks it and starts
				// verification.
				handler.removeMessages(MSG_SIGNATURE_TIMEOUT);
				setState(PaymentState.ChipAndPinSubmitHandlerStateWaitingForSignatureVerification);
				handleSignature(params);
				break;

			case ChipAndPinSubmitHandlerStateWaitingForSignatureVerification:
				// params is cast directly, so anything other than a VerifySignatureRequest or null
				// throws here.
				VerifySignatureRequest signatureResponse = (VerifySignatureRequest) params;
				handler.removeMessages(MSG_SIGNATURE_TIMEOUT);
				// A cancelled verification returns to the signature prompt with a fresh 60 s
				// timeout.
				if ((signatureResponse != null) && (signatureResponse.isCancelling())) {
					setState(PaymentState.ChipAndPinSubmitHandlerStateWaitingForSignature);
					handler.sendEmptyMessageDelayed(MSG_SIGNATURE_TIMEOUT, 60000L);
				} else {
					// When the signature-status preference is off, nothing follows in this branch
					// and the state stays at WaitingForSignatureVerification.
					boolean signatureRequired = SharedPreferencesUtil.getSignatureStatus(this.activity);
					if (signatureRequired) {
						if (signatureResponse == null) {
							handler.sendEmptyMessageDelayed(MSG_SIGNATURE_TIMEOUT, 60000L);
							postError(callback, session, 0, null, 10004, 0, MintegrateError.DebugDetails.OriginStates.MARK_ORIGIN_AS_OTHER);
						} else if ((signatureResponse.getPin() == null) ||
								(SharedPreferencesUtil.getPin(this.activity).compareToIgnoreCase(signatureResponse.getPin()) != 0)) {
							if (!signatureResponse.isLastAttempt()) {
								handler.sendEmptyMessageDelayed(MSG_SIGNATURE_TIMEOUT, 60000L);
							}
							postError(callback, session, 0, null, 10003, 0, MintegrateError.DebugDetails.OriginStates.MARK_ORIGIN_AS_OTHER);
						} else if (SharedPreferencesUtil.getPin(this.activity).compareToIgnoreCase(signatureResponse.getPin()) == 0) {
							submitVerification();
						}
					}
				}
				break;

			case ChipAndPinSubmitHandlerStateWaitingForSendReceipt:
				// The params type selects the action: a send request or a print request is stamped
				// with the device serial and the record's transaction id. Anything else, including
				// null, completes the flow through onSuccess.
				if ( params instanceof SendReceiptRequest ) {
					sendReceiptRequest = (SendReceiptRequest) params;
					sendReceiptRequest.setAuthToken(GlobalSettings.getDeviceSerial());
					sendReceiptRequest.setTransactionRequestId(transactionData.getTransactionId());
					startSendReceipt();
				} else if ( params instanceof PrintReceiptRequest ) {
					printReceiptRequest = (PrintReceiptRequest) params;
					printReceiptRequest.setTransactionRequestId(transactionData.getTransactionId());
					printReceiptRequest.setAuthToken(GlobalSettings.getDeviceSerial());
					startPrinting(printReceiptRequest);
				} else {
					onSuccess(session, paymentResponse);
				}
				break;

			case ChipAndPinSubmitHandlerStateWaitingForPrinterSelection:
				// receiptPrinter exists here only because startPrinting or
				// onWaitForPrinterSelection set this state.
				receiptPrinter.deliver(params);
				break;

			case ChipAndPinSubmitHandlerStateCompleted:
				// Final step. The reader transaction is closed but the field is kept. The global
				// stage becomes COMPLETED so deliver no longer routes into this method, and the
				// completion is handed to TaskRunner. Nothing happens after cancel.
				if (callback == null) {
					return;
				}
				if (transactionService != null) {
					transactionService.closeTransaction(true);
				}

				setGlobalState(GlobalState.CHIP_PIN_GLOBAL_STATE_COMPLETED);
				TaskRunner.getInstance().execute(new CompletedTask(ChipAndPinSubmitHandler.this));
				break;

			case ChipAndPinSubmitHandlerStateContactlessFallback:
				// Set the detection mode to only chip and reset the current state to the connect pin pad state
				request.setCardDetectionMode(RequestBase.CARD_DETECTION_MODE.CARD_DETECTION_MODE_CHIP);
				PaymentState previousState = this.paymentState;
				setState(PaymentState.ChipAndPinSubmitHandlerStateConnectPINPad);
				// With globalState still PAYMENT, deliver re-enters handlePaymentStep. The
				// ConnectPINPad case ignores request and starts a new reader transaction limited
				// to chip.
				deliver(request);
				break;
		}

	}


	/**
	 * Builds the reader request from the current handler request. Refund status comes from the
	 * request type. A null or unlisted detection mode maps to accepting every card interface, CHIP
	 * and CONTACTLESS map to their own modes, and the amount is the whole-cents string from the
	 * ConnectPINPad step.
	 */
	private MIURAPaymentRequest buildPaymentRequest() {
		MIURAPaymentRequest paymentRequest = new MIURAPaymentRequest();
		paymentRequest.setOfflineMode(true);
		paymentRequest.setIsContactlessSupported(true);
		paymentRequest.setIsRefund(isRefund());
		paymentRequest.setAmount((request.getAmount()));
		paymentRequest.setIsEFTPOSSupported(true);
		paymentRequest.setShouldDeviceHandleApplicationSelection(true);
		paymentRequest.setCountryCode("0036");
		paymentRequest.setPinBypassSupported(false);

		if ( request.getCardDetectionMode() != null ) {
			switch ( request.getCardDetectionMode() ) {

				case CARD_DETECTION_MODE_CHIP:
					paymentRequest.setPaymentMode(MIURAPaymentRequest.PaymentMode.MIURA_PAYMENT_MODE_CHIP);
					break;

				case CARD_DETECTION_MODE_CONTACTLESS:
					paymentRequest.setPaymentMode(MIURAPaymentRequest.PaymentMode.MIURA_PAYMENT_MODE_CONTACTLESS);
					break;

				default:
					paymentRequest.setPaymentMode(MIURAPaymentRequest.PaymentMode.MIURA_PAYMENT_MODE_ALL);
					break;
			}
		} else {
			paymentRequest.setPaymentMode(MIURAPaymentRequest.PaymentMode.MIURA_PAYMENT_MODE_ALL);
		}

		return paymentRequest;
	}

	/**
	 * Casts request to SubmitRefundRequest, so this stage is valid only for refunds; a payment
	 * request would throw ClassCastException. The lookup asks for the source transaction of the
	 * refund, and DetailsTask receives the result.
	 */
	private void fetchTransactionDetails() {
		SubmitRefundRequest refundRequest = ((SubmitRefundRequest) this.request);
		GetTransactionDetailsRequest txRequest = new GetTransactionDetailsRequest();
		GetTransactionsResponse.TransactionSummary txSummaryItem = new GetTransactionsResponse.TransactionSummary();
		txSummaryItem.setTransactionRequestId(refundRequest.getRefundSourceTransactionRequestId());
		txRequest.setTransactionSummary(txSummaryItem);
		txRequest.setAuthToken(refundRequest.getAuthToken());
		txRequest.setAmount(refundRequest.getRefundableAmount());
		TransactionDetailsFetcher fetcher = new TransactionDetailsFetcher(txRequest);
		fetcher.fetchDetails(new DetailsTask(ChipAndPinSubmitHandler.this));
	}

	/**
	 * A MintegrateException from the send handler is logged and reported as 50001. paymentState
	 * stays WaitingForSendReceipt, so the client can try again.
	 */
	private void startSendReceipt() {
		try {
			receiptSender = new SendReceiptHandler( sendReceiptRequest, serviceCallback, this.session, this.activity);
			receiptSender.deliver(null);
		} catch ( MintegrateException exception ) {
			AppLog.logDebug(tag, exception.getMessage());
			postError(callback, session, 0, null, 50001, 0, MintegrateError.DebugDetails.OriginStates.MARK_ORIGIN_AS_OTHER);
		}
	}


	/**
	 * Reads the package name from the activity, so this needs an activity that cancel has not yet
	 * cleared. ValidateRefundTask receives the result.
	 */
	private void runValidation(String type) {
		ValidationRequest validationRequest = new ValidationRequest(this.activity.getPackageName(), type);
		validationRequest.validate(new ValidateRefundTask(this));
	}

	/**
	 * The signature image is the string handleSignature stored with setAmount. The confirmation is
	 * tied to the record's transaction id through setTransactionReference, and SignatureSubmitTask
	 * receives the outcome.
	 */
	private void submitVerification() {
		this.transactionVerifier = new SignatureConfirmationRequest();
		this.transactionVerifier.setDeviceIp(NetworkUtils.getLocalIpAddress(true));
		this.transactionVerifier.setSignatureImage(this.transactionData.getAmount());
		this.transactionVerifier.setTransactionRequestId(TimeZone.getDefault().getDisplayName());
		this.transactionVerifier.setTransactionReference(this.transactionData.getTransactionId());
		this.transactionVerifier.setAuthToken(GlobalSettings.getDeviceSerial());
		this.transactionVerifier.submit(new SignatureSubmitTask(this));
	}

	/**
	 * Synchronized because setState is called both from reader callbacks and from client calls.
	 * Direct assignments elsewhere bypass this lock.
	 */
	synchronized void setState(PaymentState newState) {
		this.paymentState = newState;
	}

	synchronized void setGlobalState(GlobalState newState) {
		this.globalState = newState;
	}


	@Override
	public void execute(Object... argv) throws MintegrateException {
		for (Object obj: argv){
			if (obj == null 	){
				throw new MintegrateException("Object passed to Mintegrate SDK is null");
			}
		}
	}

    @Override
    public void onCompleted() {

		globalState = GlobalState.CHIP_PIN_GLOBAL_STATE_PAYMENT;
    	deliver(null);

    }

    @Override
    public void onProgress2(float progress, String message) {

		AppLog.logDebug(tag, "onProgress: " + progress + " state: " + globalState );
		TaskRunner.getInstance().execute(new ProgressTask(ChipAndPinSubmitHandler.this, message, progress));

	}

    @Override
    public void onLocation(Location location) {

    }

    @Override
    public void onWaitRequired(int statusCode) {

    }

    @Override
    public void onErrorReported(ErrorHolder e) {
    	MintegrateError.DebugDetails.OriginStates origin = MintegrateError.DebugDetails.OriginStates.MARK_ORIGIN_AS_TMS;
    	switch (deviceUpdater.getState()) {
    		case DEVICE_UPDATE_STATE_DEVICE_ACTIVATION:
    			origin = MintegrateError.DebugDetails.OriginStates.MARK_ORIGIN_AS_OTHER;
    			break;
    		case DEVICE_UPDATE_STATE_RKI:
    			origin = MintegrateError.DebugDetails.OriginStates.MARK_ORIGIN_AS_KEY_INJECTION;
				break;
    		case DEVICE_UPDATE_STATE_TMS:
    			origin = MintegrateError.DebugDetails.OriginStates.MARK_ORIGIN_AS_TMS;
    			break;
		}
    	postError(callback, session, e.getInternalError(), e.getInternalErrorMessage(), e.getExternalError(), globalState.ordinal(), origin);
    }

    @Override
    public void onCardReaderConnected() {
    	if ( callback == null ) {
    		return;
    	}
		AppLog.logInfo(tag, "onCardReaderConnected: " + this.session);
		if (this.inBackground) {
			if (this.transactionService != null) {
				this.transactionService.abortTransactionOnError("Transaction-Error");
			}
			postError(callback, session, 0, "The application went to background.", 10001, paymentState.ordinal(), MintegrateError.DebugDetails.OriginStates.MARK_ORIGIN_AS_OTHER);
		} else {
			this.handler.removeMessages(MSG_CONNECT_PINPAD);
			TaskRunner.getInstance().execute(new CardConnectedTask(ChipAndPinSubmitHandler.this));
		}
    }

    @Override
    public void onConfirmationRequired() {

    	deliver(null);

    }

    @Override
    public void onUpdateAborted() {

    	TaskRunner.getInstance().execute(new ReaderWaitNotifier(ChipAndPinSubmitHandler.this));

    }

    @Override
    public void onPrepareWaitForCard() {
		if (callback == null ) {
			return;
		}
		setState(PaymentState.ChipAndPinSubmitHandlerStateWaitingForCard);
		TaskRunner.getInstance().execute(new WaitForCardTask(ChipAndPinSubmitHandler.this));

    }

    @Override
    public void onCardDetected() {
		if (callback == null ) {
			return;
		}
		setState(PaymentState.ChipAndPinSubmitHandlerStateProcessing);
		TaskRunner.getInstance().execute(new CardDetectedTask(ChipAndPinSubmitHandler.this));
	}

    @Override
    public void onApplicationSelection(ArrayList<MIURAApplicationSummary> applicationSelection) {
		if (callback == null) {
			return;
		}
		if ( applicationSelection != null ) {
			AppLog.logInfo(tag, "onApplicationSelection: " + this);
			ArrayList<ApplicationSelectionItem> arrayList = new ArrayList<>();
			for ( MIURAApplicationSummary applicationSummary : applicationSelection) {
				ApplicationSelectionItem item = new ApplicationSelectionItem();
				item.setAidICC(applicationSummary.getApplicationId());
				item.setApplicationLabel(applicationSummary.getApplicationLabel());
				arrayList.add(item);
			}
			// The task gets a shallow copy, so later changes to arrayList do not reach it.
			ArrayList<ApplicationSelectionItem> cachedList = (ArrayList<ApplicationSelectionItem>)arrayList.clone();
			setState(PaymentState.ChipAndPinSubmitHandlerStateWaitingForApplicationSelection);
			TaskRunner.getInstance().execute(new ApplicationSelectionTask(ChipAndPinSubmitHandler.this, cachedList));
		}
    }

    @Override
    public void onOnlineAuthorisationRequired(String onlineRequest, MIURATransactionResponse transactionResponse) {
		AppLog.logInfo(tag, "onlineAuthorization Request: \n" + onlineRequest);
		populatePaymentResponse(transactionResponse);
		transactionData.setSigned(transactionResponse.isChipnPin());
		transactionData.setOffline(transactionResponse.IsContactlessTransaction() | transactionResponse.IsContactlessMagStripeTransaction());
		transactionData.setCurrency(onlineRequest);
		setState(PaymentState.ChipAndPinSubmitHandlerStateWaitingForOnlineAuthorisation);
    	startOnlineAuthorisation();
    }

	/**
	 * Assembles the payment or refund submission from data stored earlier: the online request as
	 * EMV data and, for refunds, the source transaction and the merchant signature from the
	 * WAIT_FOR_MERCHANT_SIGNATURE stage. Payments add their surcharge instead. ValidationTask
	 * receives the result.
	 */
	void startValidation() {
		transactionValidator = new PaymentRequest(isRefund());
		transactionValidator.setTransactionAmount(request.getAmount());
		transactionValidator.setEmvData(transactionData.getCurrency());
		transactionValidator.setPosEntryType(transactionData.getResultCode());
		transactionValidator.setOffline(transactionData.isOffline());

		if (isRefund()) {
			SubmitRefundRequest refundRequest = ((SubmitRefundRequest) this.request);
			transactionValidator.setTransactionReference(refundRequest.getRefundSourceTransactionRequestId());
			transactionValidator.setMerchantSignatureImage(transactionData.getCardType());
		} else {
			SubmitPaymentRequest paymentRequest = ((SubmitPaymentRequest) this.request);
			transactionValidator.setSurcharge(paymentRequest.getSurchargeAmount());
		}

		new RequestBuilder();
		transactionValidator.setExternalData(RequestBuilder.buildPayload(request.getExternalData()));
		transactionValidator.setAuthToken(GlobalSettings.getDeviceSerial());
		transactionValidator.setTransactionToken(GlobalSettings.getRefreshToken());
		transactionValidator.setNotes(request.getNotes());
		transactionValidator.submitTransaction(new ValidationTask(ChipAndPinSubmitHandler.this));
	}

    @Override
    public void onWaitForRemoveCard(MIURATransactionResponse transactionResponse) {
    	this.transactionResponse = transactionResponse;
		setState(PaymentState.ChipAndPinSubmitHandlerStateWaitingForRemoveCard);
    	populatePaymentResponse(transactionResponse);
		TaskRunner.getInstance().execute(new RemoveCardTask(ChipAndPinSubmitHandler.this));
    }

    @Override
    public void onTransactionFinished(MIURATransactionResponse transactionResponse) {
		if (callback == null ) {
			return;
		}
		if (isRefund()) {
			paymentResponse.setIsTransactionRefund(true);
		}
    	if (transactionResponse != null) {
			populatePaymentResponse(transactionResponse);
			if ( transactionResponse.getSecondGenCrypto() != null && !transactionResponse.getSecondGenCrypto().isEmpty() ) {
				TaskRunner.getInstance().execute(new SecondGenCryptoTask(ChipAndPinSubmitHandler.this, transactionResponse));
			}
			if (transactionResponse.isSignatureRequired() && transactionResponse.getTransactionStatus() ==
					MIURATransactionResponse.MIURATransactionStatus.MIURA_TRANSACTION_APPROVED) {
				setState(PaymentState.ChipAndPinSubmitHandlerStateWaitingForSignature);
				handler.sendEmptyMessageDelayed(MSG_SIGNATURE_TIMEOUT, 60000L);
				TaskRunner.getInstance().execute(new SignatureTask(ChipAndPinSubmitHandler.this));
			} else {
				setState(PaymentState.ChipAndPinSubmitHandlerStateWaitingForSendReceipt);
				TaskRunner.getInstance().execute(new ReceiptTask(ChipAndPinSubmitHandler.this));
			}

    	} else {
			paymentResponse.setTransactionStatus(SubmitPaymentResponse.Status.DECLINED);
			setState(PaymentState.ChipAndPinSubmitHandlerStateWaitingForSendReceipt);
			TaskRunner.getInstance().execute(new DeclinedTask(ChipAndPinSubmitHandler.this));
    	}
    }

    @Override
    public void onTerminalStatusChanged(int status, String text) {
    	if ( callback == null ) {
    		return;
    	}
    	TaskRunner.getInstance().execute(new TerminalStatusTask(ChipAndPinSubmitHandler.this, text));
    }

    @Override
    public void onError(MIURAError error) {
		ErrorHolder errorHolder = new ErrorHolder();
		errorHolder.setInternalErrorMessage(error.getErrorMessage());
		errorHolder.setInternalError(error.getErrorCode());

		if ( error.getReversalReasonCode() != null ) {
			switch (error.getReversalReasonCode()) {
				case TERMINAL_ERROR:
					transactionData.setStatusCode(error.getReversalReasonCode().getCode());
					break;

				case CUSTOMER_CANCELLED:
					transactionData.setStatusCode(error.getReversalReasonCode().getCode());
					break;

				case PROCESSOR_TIMEOUT:
					transactionData.setStatusCode(error.getReversalReasonCode().getCode());
					break;
			}
		}

    	switch (error.getErrorCode()) {
			// Error 1009 keeps the crypto data for startCancelValidation and starts a reversal,
			// returning before any error is posted.
			case 1009:
				transactionData.setMessage(error.getSecondGenCryptoEMV());
				cancelTransaction();
				return;

			// Errors 1007 and 1008 close the reader transaction and record TERMINAL_ERROR, then
			// continue to the per-state mapping below.
			case 1008:
			case 1007:
				if (transactionService != null) {
					transactionService.closeTransaction(true);
				}
				if (transactionData != null) {
					transactionData.setStatusCode(MIURATransactionResponse.ReversalReason.TERMINAL_ERROR.getCode());
				}
		}
    	handleErrorForState(errorHolder);
    }

	/**
	 * Copies reader results into the client response. It runs on online authorisation, card
	 * removal and finish, so later calls overwrite earlier values. A status not listed below
	 * leaves the previous status in place.
	 */
	private void populatePaymentResponse(MIURATransactionResponse transactionResponse) {
		if (isRefund()) {
			paymentResponse.setIsTransactionRefund(true);
		}
		paymentResponse.setCardScheme(SubmitPaymentResponse.CARD_SCHEMES.NONE);
		paymentResponse.setTransactionAmount(String.valueOf(transactionResponse.getAmountAuthorized()));
		paymentResponse.setMaskedPAN(transactionResponse.getMaskedPan());
		paymentResponse.setTransactionDate(transactionResponse.getTransactionDate());
		paymentResponse.setTransactionRequestID(transactionResponse.getTransactionRequestId());
		paymentResponse.setCardHolderName(transactionData.getReceipt());
		paymentResponse.setApplicationLabel(transactionData.getAuthCode());
		paymentResponse.setMerchantTradingName(transactionData.getReference());

		if ( request instanceof SubmitPaymentRequest ) {
			// A payment's surcharge defaults to "0" when unset; refunds always report "0".
			paymentResponse.setSurchargeAmount(((SubmitPaymentRequest)request).getSurchargeAmount() == null ? "0" : ((SubmitPaymentRequest)request).getSurchargeAmount());
		} else {
			paymentResponse.setSurchargeAmount("0");
		}

		if ( transactionResponse.getAccountType() != null ) {
			switch (transactionResponse.getAccountType() ) {
				case CHEQUE:
					paymentResponse.setAccountType(SubmitPaymentResponse.AccountType.CHEQUE);
					break;
				case SAVING:
					paymentResponse.setAccountType(SubmitPaymentResponse.AccountType.SAVING);
					break;
				case CREDIT:
					paymentResponse.setAccountType(SubmitPaymentResponse.AccountType.CREDIT);
					break;
				default:
					paymentResponse.setAccountType(SubmitPaymentResponse.AccountType.CREDIT);
					break;
			}
		} else {
			paymentResponse.setAccountType(SubmitPaymentResponse.AccountType.CREDIT);
		}

		// The scheme comes from the first six PAN digits. For example, "512345******1234" gives
		// 512345, which is in 510000 to 559999, so MASTERCARD. Any other prefix stays NONE. A
		// non-digit among the first six characters makes Integer.valueOf throw.
		if ( paymentResponse.getMaskedPAN() != null && paymentResponse.getMaskedPAN().length() > 6 ) {
			int firstSixCharacters = Integer.valueOf(paymentResponse.getMaskedPAN().substring(0, 6));
			if ( firstSixCharacters >= 400000 && firstSixCharacters <= 499999) {
				paymentResponse.setCardScheme(SubmitPaymentResponse.CARD_SCHEMES.VISA);
			} else if ( firstSixCharacters>= 510000 && firstSixCharacters <= 559999 ) {
				paymentResponse.setCardScheme(SubmitPaymentResponse.CARD_SCHEMES.MASTERCARD);
			} else if ( (firstSixCharacters>= 340000 && firstSixCharacters <= 349999) ||
					(firstSixCharacters>= 370000 && firstSixCharacters <= 379999)  ) {
				paymentResponse.setCardScheme(SubmitPaymentResponse.CARD_SCHEMES.AMEX);
			}
		}

		if ( transactionResponse.getTransactionStatus() == MIURATransactionResponse.MIURATransactionStatus.MIURA_TRANSACTION_APPROVED ) {
			paymentResponse.setTransactionStatus(SubmitPaymentResponse.Status.APPROVED);
		} else if ( transactionResponse.getTransactionStatus() == MIURATransactionResponse.MIURATransactionStatus.MIURA_TRANSACTION_CANCELLED ) {
			paymentResponse.setTransactionStatus(SubmitPaymentResponse.Status.CANCELLED);
		} else if ( transactionResponse.getTransactionStatus() == MIURATransactionResponse.MIURATransactionStatus.MIURA_TRANSACTION_DECLINED ) {
			if (transactionResponse.getDeclineReason() != null) {
				paymentResponse.setDeclineReason(transactionResponse.getDeclineReason());
			}
			paymentResponse.setTransactionStatus(SubmitPaymentResponse.Status.DECLINED);
		}
	}

	/**
	 * Rewrites the stored device list, keeping only entries that have a "serialnumber" different
	 * from GlobalSettings.getMerchantName(). Entries without the key are dropped, and an empty
	 * array is written when nothing remains. A JSONException skips the write entirely.
	 */
	void removeStaleDevices() {
		try {
			JSONArray oldDevices = SharedPreferencesUtil.getDeviceInfo(this.activity.getApplicationContext());
			JSONArray newDevices = new JSONArray();
			if (oldDevices != null) {
				for (int i = 0; i < oldDevices.length(); i++) {
					JSONObject current = oldDevices.getJSONObject(i);
					if ((current.has("serialnumber")) &&
							(0 != current.getString("serialnumber").compareTo(GlobalSettings.getMerchantName()))) {
						newDevices.put(oldDevices.getJSONObject(i));
					}
				}
			}
			SharedPreferencesUtil.putDeviceInfo(newDevices, this.activity.getApplicationContext());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * There is no null check, so this requires startValidation to have run and releaseResources
	 * not to have cleared the validator.
	 */
	void releaseTransactionValidator() {
		this.transactionValidator.cancel();
	}

	/**
	 * Maps a reader error to a client error code according to the step it interrupted, sometimes
	 * moving paymentState or scheduling a reconnect. The default is 10001, posted with the
	 * reader's internal code. Nothing is posted while in background, during online authorisation,
	 * from the initial state, or at card removal.
	 */
	private void handleErrorForState(ErrorHolder errorHolder) {
		int errorCode = 10001;
		boolean shouldPost = !this.inBackground;

		switch (paymentState) {
			case ChipAndPinSubmitHandlerStateConnectPINPad:
				errorCode = 20000;
				break;
			case ChipAndPinSubmitHandlerStateWaitingForOnlineAuthorisation:
				setState(PaymentState.ChipAndPinSubmitHandlerStateCompleted);
				shouldPost = false;
				break;
			case ChipAndPinSubmitHandlerStateWaitingForApplicationSelection:
				if ((errorHolder != null) && (errorHolder.getInternalError() == 1004)) {
					errorCode = 10028;
				}
				setState(PaymentState.ChipAndPinSubmitHandlerStateCompleted);
				break;
			case ChipAndPinSubmitHandlerStateInitial:
				shouldPost = false;
				break;
			case ChipAndPinSubmitHandlerStateProcessing:
				// Once a transaction id exists, any error other than 1004 reverses the transaction
				// through cancelTransaction instead of posting.
				if ((this.transactionData.getTransactionId() != null) && (errorHolder.getInternalError() != 1004)) {
					cancelTransaction();
					return;
				}
				switch (errorHolder.getInternalError()) {
					case 9001:
						this.transactionData.setRefunded(true);
						this.transactionData.setVoided(true); 
						errorCode = 10006;
						break;
					case 1004:
						setState(PaymentState.ChipAndPinSubmitHandlerStateCompleted);
						errorCode = 10028;
						break;
					case 2006:
						setState(PaymentState.ChipAndPinSubmitHandlerStateCompleted);
						errorCode = 10030;
						break;
					case 8103:
						this.transactionData.setRefunded(true);
						errorCode = 10007;
						break;
					case 2008:
						setState(PaymentState.ChipAndPinSubmitHandlerStateWaitingForCard);
						errorCode = 10026;
						this.transactionData.setRefunded(true);
						break;
					case 2007:
						setState(PaymentState.ChipAndPinSubmitHandlerStateWaitingForCard);
						errorCode = 10025;
						this.transactionData.setRefunded(true);
						break;
					case 2004:
						setState(PaymentState.ChipAndPinSubmitHandlerStateCompleted);
						errorCode = 10018;
						break;
					case 2003:
						setState(PaymentState.ChipAndPinSubmitHandlerStateCompleted);
						errorCode = 10021;
						break;
					case 40741:
						errorCode = 10017;
						break;
					case 1001:
						this.transactionData.setRefunded(true);
						errorCode = 10010;
						break;
					case 40769:
						setState(PaymentState.ChipAndPinSubmitHandlerStateCompleted);
						errorCode = 10014;
						break;
				}
				break;
			case ChipAndPinSubmitHandlerStateWaitingToConnectPINPad:
				if (this.transactionService != null) {
					this.transactionService.closeTransaction(true);
				}
				// Drops the failed transaction and returns to ConnectPINPad. The hasMessages check
				// keeps at most one retry queued, and in background none is queued until close
				// sends one.
				setState(PaymentState.ChipAndPinSubmitHandlerStateConnectPINPad);
				if ((!this.handler.hasMessages(MSG_CONNECT_PINPAD)) && (!this.inBackground)) {
					this.handler.sendEmptyMessageDelayed(MSG_CONNECT_PINPAD, 2000L);
				}
				errorCode = 20000;
				break;
			case ChipAndPinSubmitHandlerStateWaitingForPIN:
				if ((errorHolder == null) || (errorHolder.getInternalError() != 1004)) {
					break;
				}
				errorCode = 10028;
				break;
			case ChipAndPinSubmitHandlerStateWaitingForSignatureVerification:
				errorCode = 10003;
				break;
			case ChipAndPinSubmitHandlerStateWaitingForRemoveCard:
				// The card was already processed, so the saved response is replayed as a finished
				// transaction instead of being reported as an error.
				onTransactionFinished(transactionResponse);
				shouldPost = false;
				break;
			case ChipAndPinSubmitHandlerStateWaitingForCard:
				if (errorHolder != null) {
					switch (errorHolder.getInternalError()) {
						case 40769:
							errorCode = 10014;
							break;
						case 1005:
							setState(PaymentState.ChipAndPinSubmitHandlerStateCompleted);
							errorCode = 10015;
							break;
						case 2009:
							this.transactionData.setRefunded(true);
							errorCode = 10023;
							break;
						case 9001:
							this.transactionData.setVoided(true);
							errorCode = 10006;
							break;
						case 8103:
							errorCode = 10007;
							break;
						case 2005:
							this.transactionData.setRefunded(true);
							errorCode = 10024;
							break;
						case 2002:
							setState(PaymentState.ChipAndPinSubmitHandlerStateCompleted);
							errorCode = 10015;
							break;
						case 1001:
							this.transactionData.setRefunded(true);
							errorCode = 10007;
							break;
						case 1002:
						case 1007:
							setState(PaymentState.ChipAndPinSubmitHandlerStateConnectPINPad);
							if ((!this.handler.hasMessages(MSG_CONNECT_PINPAD)) && (!this.inBackground)) {
								this.handler.sendEmptyMessageDelayed(MSG_CONNECT_PINPAD, 2000L);
							}
							errorCode = 20000;
							break;
						case 2007:
							this.transactionData.setRefunded(true);
							errorCode = 10025;
							break;
						default:
							errorCode = 10010;
							break;
					}
				}
				break;
		}
		// errorHolder is dereferenced here without a check; onError always supplies one.
		if (shouldPost) {
			postError(callback, session, Integer.valueOf(errorHolder.getInternalError()).intValue(), errorHolder.getInternalErrorMessage(),
					errorCode, paymentState.ordinal(), MintegrateError.DebugDetails.OriginStates.MARK_ORIGIN_AS_PAYMENT_SERVER);
		}
	}

	/**
	 * Marks the action as a cancel and sets the state to WaitingForOnlineAuthorisation (ordinal 8)
	 * before the token request. Until cancel validation sets Cancelled, a pause still treats the
	 * payment as progressing.
	 */
	private void cancelTransaction() {
        AppLog.logDebug(tag, "getTransactionTokenAndCancelTransaction");
        currentAction = TransactionAction.CHIP_PIN_CANCEL_TRANSACTION;
        setState(PaymentState.ChipAndPinSubmitHandlerStateWaitingForOnlineAuthorisation);
        startReversal();
    }


	/**
	 * The same token request as a cancel, differing only in currentAction.
	 */
	private void startOnlineAuthorisation() {
		currentAction = TransactionAction.CHIP_PIN_ONLINE_AUTHORIZATION;
		startReversal();
	}


	/**
	 * An empty or null image posts 10002 and leaves the state at WaitingForSignatureVerification.
	 * When the signature-status preference is on, the client must confirm the signature within 60
	 * s through SignatureVerifyTask; when it is off, the confirmation is sent at once.
	 */
	private void handleSignature(Object params) {
		if (this.callback == null) {
			return;
		}
		String signatureImage = (String) params;
		if ((signatureImage != null) && (signatureImage.length() != 0)) {
			this.transactionData.setAmount(signatureImage);
			if (SharedPreferencesUtil.getSignatureStatus(this.activity)) {
				paymentState = PaymentState.ChipAndPinSubmitHandlerStateWaitingForSignatureVerification;
				this.handler.sendEmptyMessageDelayed(MSG_SIGNATURE_TIMEOUT, 60000L);
				TaskRunner.getInstance().execute(new SignatureVerifyTask(ChipAndPinSubmitHandler.this));

			} else {
				submitVerification();
			}
		} else {
			postError(callback, session, 0, null, 10002, 0, MintegrateError.DebugDetails.OriginStates.MARK_ORIGIN_AS_OTHER);
		}
	}

	/**
	 * Checks the field rather than the callback argument, so no error is posted after cancel even
	 * when a callback is passed in.
	 */
	void postError(RequestBase.Callback callback,
						   Session session,
						   int internalError,
						   String internalErrorMessage,
						   int errorCode,
						   int state,
						   MintegrateError.DebugDetails.OriginStates origin) {
		if ( this.callback != null ) {
			MintegrateError.postErrorMessage(callback, session, internalError, internalErrorMessage, errorCode, state, origin);
		}
	}

	/**
	 * Sets Cancelled directly and sends the reversal. The reference is the crypto data kept from
	 * reader error 1009 if present, otherwise the online request. The status code is whatever
	 * start, a reader error or the constructor default left in the record.
	 */
	void startCancelValidation() {

		AppLog.logDebug(tag, "CancelTransaction");
		this.paymentState = PaymentState.ChipAndPinSubmitHandlerStateCancelled;
		this.cancelValidator = new CancelValidator();
		this.cancelValidator.setTransactionRequestId(transactionData.getTransactionId());
		if (transactionData.getMessage() != null && !transactionData.getMessage().isEmpty()) {
			this.cancelValidator.setTransactionReference(transactionData.getMessage());
		} else {
			this.cancelValidator.setTransactionReference(this.transactionData.getCurrency());
		}
		this.cancelValidator.setResultCode(transactionData.getResultCode());
		this.cancelValidator.setAuthToken(GlobalSettings.getDeviceSerial());
		this.cancelValidator.setRefreshToken(GlobalSettings.getRefreshToken());
		cancelValidator.setStatusCode(String.valueOf(transactionData.getStatusCode()));
		cancelValidator.validate(new CancelTask(ChipAndPinSubmitHandler.this));
	}

	/**
	 * Each call replaces reversalValidator, so releaseResources can cancel only the latest token
	 * request.
	 */
	private void startReversal() {
		this.reversalValidator = new TransactionTokenRequest();
		this.reversalValidator.setToken(GlobalSettings.getDeviceSerial());
		this.reversalValidator.execute(new ReversalTask(ChipAndPinSubmitHandler.this));
	}

    boolean isRefund() {
    	if (request instanceof SubmitRefundRequest) {
    		return true;
    	}
    	return false;
    }
	
	/**
	 * Both arguments are ignored; this always jumps to the Completed step.
	 */
	void onSuccess(Session session, BaseResponse response) {
		setState(PaymentState.ChipAndPinSubmitHandlerStateCompleted);
		handlePaymentStep(null);
	}

	void onFailure(Session session, MintegrateError.Error error) {
		if ( callback == null ) {
			return;
		}
		callback.onError(session, error);
	}

	/**
	 * An automatic print waits in AutoPrintInProgress; a manual print waits for printer selection.
	 * The state is set before the handler is built, so a MintegrateException, which is only
	 * printed, leaves that state in place.
	 */
	private void startPrinting(PrintReceiptRequest printRequest) {
		if ( printRequest.isAutoPrint() ) {
			setState(PaymentState.ChipAndPinSubmitHandlerStateAutoPrintInProgress);
		} else {
			setState(PaymentState.ChipAndPinSubmitHandlerStateWaitingForPrinterSelection);
		}
		try {
			receiptPrinter = new PrintReceiptHandler( printRequest, this, this.session, this.activity);
			receiptPrinter.deliver(null);
		} catch ( MintegrateException exception ) {
			exception.printStackTrace();
		}
	}
}
