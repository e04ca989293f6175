/*
 * Runs one card payment on a Bluetooth card reader as a state machine driven by the reader's
 * responses. startTranscationWithAmount and beginTransaction connect and reset, then
 * prepareTransaction prompts for a card or starts a contactless read. Each reply arrives through
 * EventBus at onEvent(ParsedResponse), which picks a handler by the current TransactionState.
 * Handlers send packets with sendCommand4, show text on the reader with showMessage, arm
 * TimeoutManager timers whose expiry lands in onTimerComplete, and set the state the next reply
 * will be judged by. Online authorisation is handed to the listener, and its result returns
 * through onFinishOnlineAuthorisation, sometimes by way of a MAC file write, before the card is
 * continued and removed; currentState and timeoutState are static, so every instance shares them.
 */
package com.cyvenia.mintegrate.chipandpin.driver.services;

import com.cyvenia.mintegrate.chipandpin.driver.bluetooth.BluetoothHandler;
import com.cyvenia.mintegrate.chipandpin.driver.dto.DriverContextHolder;
import com.cyvenia.mintegrate.chipandpin.driver.dto.MIURAError;
import com.cyvenia.mintegrate.chipandpin.driver.dto.TransactionFlags;
import com.cyvenia.mintegrate.chipandpin.driver.status.ResultStatus;
import com.cyvenia.mintegrate.chipandpin.driver.parser.TransactionResponseParser;
import com.cyvenia.mintegrate.chipandpin.driver.parser.TransactionResponseParser.CardType;
import com.cyvenia.mintegrate.chipandpin.driver.request.AuthorisationRequest;
import com.cyvenia.mintegrate.chipandpin.driver.request.BasePacket;
import com.cyvenia.mintegrate.chipandpin.driver.request.CancelRequest;
import com.cyvenia.mintegrate.chipandpin.driver.request.CardStatusRequest;
import com.cyvenia.mintegrate.chipandpin.driver.request.MIURAPaymentRequest;
import com.cyvenia.mintegrate.chipandpin.driver.request.MIURAPaymentRequest.PaymentMode;
import com.cyvenia.mintegrate.chipandpin.driver.request.SelectApplicationPacket;
import com.cyvenia.mintegrate.chipandpin.driver.request.SelectApplicationRequest;
import com.cyvenia.mintegrate.chipandpin.driver.request.SendDataRequest;
import com.cyvenia.mintegrate.chipandpin.driver.request.SetTimeoutsRequest;
import com.cyvenia.mintegrate.chipandpin.driver.request.TransactionFlagsPacket;
import com.cyvenia.mintegrate.chipandpin.driver.request.TransactionStartPacket;
import com.cyvenia.mintegrate.chipandpin.driver.response.MIURAApplicationSummary;
import com.cyvenia.mintegrate.chipandpin.driver.response.MIURATransactionResponse;
import com.cyvenia.mintegrate.chipandpin.driver.response.MIURATransactionResponse.AccountType;
import com.cyvenia.mintegrate.chipandpin.driver.response.MIURATransactionResponse.MIURATransactionStatus;
import com.cyvenia.mintegrate.chipandpin.driver.response.MIURATransactionResponse.ReversalReason;
import com.cyvenia.mintegrate.chipandpin.driver.response.ParsedResponse;
import com.cyvenia.mintegrate.chipandpin.driver.response.Tag48Parser;
import com.cyvenia.mintegrate.chipandpin.driver.tlv.TlvElement;
import com.cyvenia.mintegrate.chipandpin.driver.tlv.TlvParser;
import com.cyvenia.mintegrate.chipandpin.driver.tlv.TlvResult;
import com.cyvenia.mintegrate.chipandpin.driver.tlv.TlvResult.TagNumber;
import com.cyvenia.mintegrate.chipandpin.driver.support.CountryPaymentPolicy;
import com.cyvenia.mintegrate.chipandpin.driver.support.DateTimeUtils;
import com.cyvenia.mintegrate.chipandpin.driver.support.DriverLogger;
import com.cyvenia.mintegrate.chipandpin.driver.support.HexUtils;
import com.cyvenia.mintegrate.chipandpin.driver.support.TextFormatter;
import com.cyvenia.mintegrate.chipandpin.driver.support.ThreadUtils;
import com.cyvenia.mintegrate.chipandpin.driver.support.TimeoutManager;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class MIURATransactionService extends BaseDriver implements TimeoutManager.TimerListener, FileWriter.FileWriteListener {
	private String tag = MIURATransactionService.class.getSimpleName();
	/**
	 * Result object rebuilt by each prepareTransaction and filled in step by step by the handlers
	 * (account type, chip or contactless mode, status, signature flag, crypto data, decline
	 * reason); it is the object handed to onTransactionFinished and onOnlineAuthorisationRequired.
	 */
	MIURATransactionResponse transactionResponse;
	/**
	 * Flags for the running transaction. beginTransaction sets this to null so that
	 * prepareTransaction builds a new set. Several flags are used beyond their names:
	 * refundEnabled is set each time an online authorisation is requested and later read to tell
	 * whether that has happened, and cashbackEnabled records whether swiping is currently offered.
	 */
	TransactionFlags transactionState;
	/**
	 * Names the wait a running timer guards; onTimerComplete reads it to choose the cancel message
	 * and error code when the card-inserted state does not already decide them.
	 */
	private enum TransactionTimeout
	{
		TRANSACTION_TIME_NONE,
		TRANSACTION_TIMEOUT_WAIT_FOR_PIN,
		TRANSACTION_TIMEOUT_WAIT_FOR_CARD,
		TRANSACTION_TIMEOUT_WAIT_FOR_ACCOUNT_SELECTION;

		/**
		 * valueOf throws IllegalArgumentException for a name that matches no constant.
		 */
		public static TransactionTimeout fromName (String s)
		{
			return (TransactionTimeout.valueOf(TransactionTimeout.class, s));
		}

		/**
		 * Returns a fresh array of the constants in declaration order, so callers can change it
		 * without affecting the enum.
		 */
		public static TransactionTimeout[] copyValues ()
		{
			return (TransactionTimeout.class.getEnumConstants ()).clone ();
		}

	}

	/**
	 * Static, so shared by all instances; it is reset to TRANSACTION_TIME_NONE after a timeout
	 * fires, on a failed connection and whenever an online authorisation starts.
	 */
	private static TransactionTimeout  timeoutState; 
	/**
	 * Number of failed chip reads, counted in fallbackCount, after which the reader asks for a
	 * swipe instead of another insert; with 3, the third handleFallback call raises error 9001
	 * rather than 1001.
	 */
	private final int maxCardAttempts = 3;
	/**
	 * Reset to 0 by beginTransaction and raised only by handleFallback; handleCardStatusChange,
	 * handleTlvEvent, handleMagStripeRead and isFallForward compare it against maxCardAttempts.
	 */
	private int  fallbackCount = 0;

	/**
	 * onEvent(ParsedResponse) chooses a handler from this state; TransactionServiceState_Initial
	 * and TransactionServiceState_Transaction_Complete have no case there, so responses arriving
	 * in them are dropped.
	 */
	enum TransactionState
	{
		TransactionServiceState_Initial,
		TransactionServiceState_WaitingFor_Payment_Selection,
		TransactionServiceState_WaitingFor_CardStatusChange_CardInserted,
		TransactionServiceState_Transaction_Processing,
		TransactionServiceState_Application_Selection,
		TransactionServiceState_Online_Authorization,
		TransactionServiceState_Verify_Response,
		TransactionServiceState_WaitingFor_DisplayText_PleaseRemoveCard_Response_Transaction_Approved,
		TransactionServiceState_WaitingFor_DisplayText_PleaseRemoveCard_Response_Transaction_Declined,
		TransactionServiceState_WaitingFor_CardStatusChange_CardRemoved,
		TransactionServiceState_Transaction_Complete;

		public static TransactionState fromName (String s)
		{
			return (TransactionState.valueOf(TransactionState.class, s));
		}
		public static TransactionState[] copyValues ()
		{
			return (TransactionState.class.getEnumConstants ()).clone ();
		}
	}

	/**
	 * Static and shared by all instances; some methods go through the synchronized getState and
	 * setState, others read the field directly.
	 */
	private  static TransactionState currentState;
	/**
	 * Extra TLV text appended to the raw buffer sent for online authorisation when that buffer
	 * lacks DFA208 and the request supports the cheque/savings path or the read is contactless.
	 * prepareTransaction empties it, handleCardStatusChange appends to it for contactless results,
	 * and emvParser.parseCardType receives it.
	 */
	private	 StringBuffer	extraData = new StringBuffer();
	MIURATransactionServiceListener listener;
	/**
	 * Tag to value pairs gathered from card reads (DFAE02, DFAE03, DFAE22, DFA208 and chip
	 * response entries) and encoded into authorisation buffers. As a HashMap it keeps one value
	 * per tag, the later put winning, and gives no fixed iteration order, so the TLV order in the
	 * buffer is unspecified.
	 */
	private HashMap<String, String> tagValues;
	/**
	 * Amount as a string of minor units: the display code divides Double.valueOf(amount) by 100,
	 * so "1250" shows as 12.50, while packets receive the string unchanged.
	 */
	private String amount;
	private MIURAPaymentRequest paymentRequest;
	/**
	 * Set only by parseResultCode from the host's response code and reset by beginTransaction;
	 * processE5Response uses it to spot a card decline after host approval, and onTimerComplete to
	 * ask for a reversal.
	 */
	private boolean approved;
	private BluetoothHandler bluetoothHandler;
	private TransactionResponseParser emvParser;
	/**
	 * Host authorisation data, uppercased in onFinishOnlineAuthorisation; it is hex TLV text that
	 * parseResultCode searches for tag 8A and requestMacVerification for DFAE06.
	 */
	private String authResponse;
	/**
	 * Hex characters of the DFAE06 value cut out by requestMacVerification; onCompleteWriteFile
	 * sends them with a SelectApplicationPacket once MAC.data is written.
	 */
	private String macValue;
	/**
	 * Holds the DFAE57 value from a chip response or, on a swipe, the ASCII text of DFAE22; it
	 * feeds the card brand lookup, the isAmex check and the AuthorisationRequest extra data.
	 */
	private String track2Data;
	/**
	 * Three characters taken from after the '=' in track2Data by handleMagStripeRead;
	 * isFallForward reads its first character and handleMagStripePostCardTypeSelection its third.
	 */
	private String expiryDate;
	/**
	 * FileWriter writing MAC.data; it reports back through onCompleteWriteFile or
	 * onErrorWriteFile, and closeTransaction resets and drops it.
	 */
	private FileWriter macTask;

	/**
	 * Only ever set to true in this class, so sendPinRequest sends its CardStatusRequest at most
	 * once per instance.
	 */
	private boolean pinRequested;
	private boolean contactless;
	/**
	 * Account type of the current card: prepareTransaction sets credit,
	 * handlePaymentSelectionResponse replaces it with the reader's choice, and isEftposAccount and
	 * handleMagStripeDisplay branch on it.
	 */
	private CardType cardType;
	/**
	 * Built from the current paymentRequest and transactionState in prepareTransaction, so it sees
	 * the same flags the handlers change; it answers the country-dependent routing questions asked
	 * along the way.
	 */
	private CountryPaymentPolicy cryptoHelper;


	/**
	 * Callbacks to the app. Some are called straight from the response handlers (onError,
	 * onTransactionFinished, onOnlineAuthorisationRequired), others through tasks posted with
	 * ThreadUtils.runOnMainThread; onError and onCardReaderConnected come from BaseDriverListener.
	 */
	public interface MIURATransactionServiceListener extends BaseDriverListener
	{
		void onCardDetected();
		void onOnlineAuthorisationRequired(String requestId, MIURATransactionResponse transactionResponse);
		void onTerminalStatusChanged(int eventId, String message);
		void onTransactionFinished(MIURATransactionResponse transactionResponse);
		void onPrepareWaitForCard();
		void onApplicationSelection(ArrayList<MIURAApplicationSummary> applictionSummaries);
		void onWaitForRemoveCard(MIURATransactionResponse transactionResponse);
	};

	/**
	 * Starts in the initial state and unregisters from the event bus, so no reader response is
	 * handled until beginTransaction registers again.
	 */
	public MIURATransactionService(MIURATransactionServiceListener l)
	{
		tagValues = new HashMap<String, String>();
		listener = l;
		setState(TransactionState.TransactionServiceState_Initial);
		unregisterEvents();
	}
 
	/**
	 * Receives the outcome of a Bluetooth connection. cancelEventDelivery keeps the event from
	 * lower-priority subscribers. On success the transaction is prepared only if a listener is
	 * set; on failure the service unregisters, cancels timers, resets both static states and
	 * closes the link before passing the status code and message to onError.
	 */
	public void onEvent(ResultStatus status)
	{
		EventBus.getDefault().cancelEventDelivery(status);
		if (status.getSuccess()) 
		{
			if (listener != null) 
			{
				listener.onCardReaderConnected();
				prepareTransaction();
			}
		}
		else
		{
			unregisterEvents();
			TimeoutManager.cancelAllTimers();
			MIURATransactionService.currentState = TransactionState.TransactionServiceState_Initial;
			MIURATransactionService.timeoutState = TransactionTimeout.TRANSACTION_TIME_NONE;
			bluetoothHandler.closeBluetoothConnection();

			if (listener != null)
			{
				MIURAError error = new MIURAError();
				error.setErrorCode(status.getErrorCode());
				error.setErrorMessage(status.getErrorMessage());
				listener.onError(error);
			}
		}

	}

	//response handling
	public void onEvent(ParsedResponse response) 
	{
		// Every reader response passes through here. It is logged, then routed by the state read
		// once at the switch; each handler sets the state the following response will be judged
		// by.
		DriverLogger.log(tag, "onEvent: ");
		EventBus.getDefault().cancelEventDelivery(response);
		logResponseTags(response);
		switch (getState()) 
		{
		case TransactionServiceState_WaitingFor_CardStatusChange_CardInserted:
			handleCardStatusChange(response);
			break;
		case TransactionServiceState_WaitingFor_Payment_Selection:
			handlePaymentSelectionResponse(response);
			break;
		case TransactionServiceState_Application_Selection:
			handleCardRemovedDuringSelection(response);
			break;

		case TransactionServiceState_Transaction_Processing:
			handleProcessingResponse(response);
			break;

		case TransactionServiceState_Verify_Response:
			handleVerifyMacResponse(response);
			break;

		case TransactionServiceState_Online_Authorization:
			// While the host is authorising, a chip response the parser classes as mag stripe,
			// arriving before any cancel was marked, is treated as a customer cancel.
			// eftposEnabled picks the card-removed message, and handleCancelTransaction in this
			// state only shows "Cancelling"; the reversal is then reported from
			// onFinishOnlineAuthorisation.
			emvParser.setSource(response);
			if (response.isErrorStatus()) 
			{
				handleErrorResponse(response);
			}
			else 
			{
				if (transactionResponse.isChipnPin()) 
				{
					if (emvParser.isMagStripeTransaction(response)
							&& !transactionState.isAppSelectionHandled()) 
					{
						transactionState.setEftposEnabled(true);

						if (transactionResponse != null)
							transactionResponse.setReversalReason(ReversalReason.CUSTOMER_CANCELLED);
						handleCancelTransaction();
					}
				}
			}
			break;

		case TransactionServiceState_WaitingFor_DisplayText_PleaseRemoveCard_Response_Transaction_Approved:
			handleApprovedResponse(response);
			break;

		case TransactionServiceState_WaitingFor_DisplayText_PleaseRemoveCard_Response_Transaction_Declined:
			handleDeclinedResponse(response);
			break;

		case TransactionServiceState_WaitingFor_CardStatusChange_CardRemoved:
			handleTlvEvent(response);
			break;
		default:
			break;
		} 
	}

	/**
	 * Handles the reply to the SelectApplicationPacket sent from onCompleteWriteFile. A template
	 * other than EE is ignored and the wait goes on, while a reply without transaction data is
	 * judged. An error status or a missing online approval flag aborts with error 1009 and
	 * reversal reason TERMINAL_ERROR.
	 */
	private void handleVerifyMacResponse(ParsedResponse response)
	{
		TlvResult transactionData = response.getTransactionData();

		if (transactionData != null) 
		{
			TagNumber tagNumber = transactionData.getTagNumber();
			if (tagNumber == null || tagNumber != TagNumber.EE)
			{
				return;
			}
		}

		TimeoutManager.cancelAllTimers();
		emvParser.setSource(response);
		if (response.isErrorStatus() || !emvParser.isOnlineApprovalFlagSet(response))
		{
			DriverLogger.log(tag, "handleVerifyMACResponse: FAILED");
			abortAndUnregisterEvents("Transaction-Error");
			if (listener != null) {
				MIURAError error = new MIURAError();
				error.setErrorCode(1009);
				error.setErrorMessage("Continue Transaction Error, Transaction needs to be reversed");
				error.setReversalReasonCode(ReversalReason.TERMINAL_ERROR);
				listener.onError(error);
			}
		} 
		else 
		{
			DriverLogger.log(tag, "handleVerifyMACResponse: SUCCESS");
			// The state changes before continuing so that the reader's answer to the continue step
			// is routed to handleProcessingResponse.
			setState(TransactionState.TransactionServiceState_Transaction_Processing);
			if (transactionResponse.isChipnPin()) {
				sendContinueTransaction();
			} else {
				finishOfflineTransaction();
			}
		}
	}
 
	/**
	 * Because beginTransaction clears transactionState, a fresh start always rebuilds everything
	 * here; a repeat call, such as another successful connection event, with the same payment mode
	 * returns and leaves the running transaction alone. Setup replaces the per-transaction
	 * objects, empties extraData and tagValues, cancels old timers and makes this service the
	 * timeout listener.
	 */
	private void prepareTransaction()
	{
		if(transactionState !=null){
			if(paymentRequest.getPaymentMode() == transactionState.getPaymentMode()){
				return;
			}
			DriverLogger.log(tag,"Current Mode :"+transactionState.getPaymentMode());
			DriverLogger.log(tag,"New Mode :"+paymentRequest.getPaymentMode());
		}
		transactionResponse = new MIURATransactionResponse();
		emvParser = new TransactionResponseParser();
		transactionState = new TransactionFlags();
		TimeoutManager.setTimeoutListener(this);
		TimeoutManager.cancelAllTimers();
		cardType = TransactionResponseParser.CardType.CARD_TYPE_CREDIT;

		cryptoHelper = new CountryPaymentPolicy(paymentRequest,transactionState);
		transactionResponse.setAccountType(AccountType.CREDIT);
		extraData.delete(0, extraData.length());
		tagValues.clear();
		transactionState.setPaymentMode(paymentRequest.getPaymentMode());

		// Chip is the default; a contactless read keeps it only in MIURA_PAYMENT_MODE_ALL, so a
		// contactless-only mode clears it.
		transactionResponse.isChipnPin(true);

		if (contactless) 
		{
			transactionResponse.setContactlessTransaction(true);

			if (paymentRequest.getPaymentMode() != PaymentMode.MIURA_PAYMENT_MODE_ALL)
			{
				transactionResponse.isChipnPin(false);
			}
		}

		setState(TransactionState.TransactionServiceState_Initial);

		// In MIURA_PAYMENT_MODE_ALL a contactless start first sends the CardStatusRequest through
		// sendPinRequest, then the TransactionStartPacket; otherwise the cardholder is prompted to
		// insert or swipe. Either way the state moves to card-inserted only after the packets are
		// sent.
		if (transactionResponse.IsContactlessTransaction())
		{
			if (paymentRequest.getPaymentMode() == PaymentMode.MIURA_PAYMENT_MODE_ALL)
				sendPinRequest();

			sendTransactionRequest();
		} 
		else
		{
			promptForCard(true);
		}

		setState(TransactionState.TransactionServiceState_WaitingFor_CardStatusChange_CardInserted);
		if (listener != null)
		{
			listener.onPrepareWaitForCard();
		}  
	}
 
	/**
	 * Sends a CardStatusRequest with a timer of 60000, guarded so repeated calls, such as from
	 * handleContactlessStatusWord on 9f43, send nothing more.
	 */
	private void sendPinRequest()
	{
		if (!pinRequested) 
		{
			sendCommand4(new CardStatusRequest(), true, 60000);
			pinRequested = true;
		}
	}
 
	/**
	 * Reached for E1 responses when the account is cheque/savings on a chip card and offline is
	 * off. Both DFAE04 and DFAE05 must be present; otherwise the response is ignored and the
	 * current timer keeps running. The buffer comes from emvParser.buildTlvBuffer on that path and
	 * from the raw data otherwise.
	 */
	private void handleOnlinePinResponse(ParsedResponse response)
	{
		if (!response.isErrorStatus()) 
		{
			boolean processTags = false;

			emvParser.setSource(response);

			String  Dfae04 = emvParser.findTagValue ("DFAE04");
			String  Dfae05 = emvParser.findTagValue ("DFAE05");

			if (Dfae04 != null && Dfae05 != null)
			{
				processTags = true;
			}

			if (processTags)
			{
				TimeoutManager.cancelLastTimer();
				setTimeoutState(TransactionTimeout.TRANSACTION_TIME_NONE);
				StringBuffer tlvStringBuffer = new StringBuffer();
				if (isEftposAccount() && transactionResponse.isChipnPin()) 
				{
					tlvStringBuffer.append(emvParser.buildTlvBuffer (
							response).toString());
				}
				else
				{
					tlvStringBuffer.append(response.getRawData()
							.toString());
				}
				showMessage("Authorising-Please Wait");
				setState (TransactionState.TransactionServiceState_Online_Authorization);
				// Marks that online authorisation has been requested, which
				// handleTransactionResult and processE5Response test later.
				transactionState.setRefundEnabled(true);

				String authorisationBufferAsString = tlvStringBuffer.toString();
				ThreadUtils.runOnMainThread(new OnlineAuthorisationTask2(this, authorisationBufferAsString));
			
			}
		}else {
			// A reader error here ends the transaction: events are unregistered and timers
			// cancelled before error 10001 is reported.
			unregisterFromEventBus();
			TimeoutManager.cancelAllTimers();
			MIURAError error = new MIURAError();
			error.setErrorCode(10001);
			error.setErrorMessage("Get Onine PIN Error");
			if (listener != null) 
			{
				listener.onError(error);
			}
		}
	}
 
	/**
	 * With requestOnline true, used for raw data 0c, the DFAE04/DFAE05 check is skipped and the
	 * buffer is built from whatever tags have been collected.
	 */
	private void handleOnlineAuthRequest(ParsedResponse response, boolean requestOnline)
	{
		boolean processTags = false;
		emvParser.setSource(response);
		if (!response.isErrorStatus()) 
		{
			if (!requestOnline)
			{
				String  Dfae04 = emvParser.findTagValue ("DFAE04");
				String  Dfae05 = emvParser.findTagValue ("DFAE05");

				if (Dfae04 != null && Dfae05 != null)
				{
					processTags = true;
				}
			}
			else 
			{
				processTags = true;
			}

			if (processTags)
			{
				transactionState.setOfflineEnabled(false);
				TlvResult transactionData = response.getTransactionData();
				if (transactionData != null) 
				{
					// tag/value pairs after the template header
					ArrayList<String> tlvElements = transactionData.getEntries();
					if (tlvElements != null) 
					{
						// Entries alternate tag and value, and the first pair is skipped; for
						// entries [E1, x, T1, V1, T2, V2] the loop stores T1 to V1 and T2 to V2.
						for (int ix = 2; ix < tlvElements.size(); ix += 2)
							tagValues.put (tlvElements.get (ix), tlvElements.get (ix + 1));
					}
				}
				StringBuffer authorisationBuffer = new StringBuffer();
				TlvElement tlvElement = new TlvElement();
				// One TlvElement is reused, so tag and value are both set again before each
				// encode.
				for (String keys : tagValues.keySet()) 
				{
					tlvElement.setTag(keys);
					tlvElement.setValue(tagValues.get(keys));
					authorisationBuffer.append(tlvElement.encode());
				}

				TimeoutManager.cancelLastTimer();
				setTimeoutState(TransactionTimeout.TRANSACTION_TIME_NONE);
				setState(TransactionState.TransactionServiceState_Online_Authorization);
				showMessage("Authorising-Please Wait");
				transactionState.setRefundEnabled(true);

				StringBuffer authorisationBufferAsString = new StringBuffer (authorisationBuffer);
				ThreadUtils.runOnMainThread(new OnlineAuthorisationBufferTask(this, authorisationBufferAsString));			

			}
		}
		else
		{
			MIURAError error = new MIURAError();
			error.setErrorCode(10001);
			error.setErrorMessage("Get Onine PIN Error");
			if (listener != null) 
			{
				listener.onError(error);
			}
		}
	}

	/**
	 * Runs while the declined outcome waits for the card to come out. Only a status whose bit 0 is
	 * clear, which handleCardRemovedDuringSelection reports as the card not being detected,
	 * finishes the transaction; any other response keeps waiting.
	 */
	private void handleDeclinedResponse(ParsedResponse response)
	{
		if (response != null) {
			TlvResult transactionData = response.getTransactionData();
			if (transactionData != null) 
			{
				ArrayList<String> tlvEntryList = transactionData.getEntries();
				Tag48Parser tag48Parser = new Tag48Parser();
				if (tag48Parser.parse(tlvEntryList)) 
				{
					if (!tag48Parser.isBit0Set()) 
					{
						if (listener != null)
							listener.onTransactionFinished(transactionResponse);

						showMessage("Transaction-Declined");
						setState(TransactionState.TransactionServiceState_Transaction_Complete);
						abortAndUnregisterEvents(null);
					}
				}
			}
		}
	}
 
	/**
	 * During application selection, a status with bit 0 clear aborts with "ICC Card Not Detected"
	 * (1004); eftposEnabled is set so a later cancel confirmation without a message shows the
	 * card-removed text.
	 */
	private void handleCardRemovedDuringSelection(ParsedResponse response)
	{
		if (response != null) {
			TlvResult transactionData = response.getTransactionData();
			if (transactionData != null)
			{
				ArrayList<String> tlvEntryList = transactionData.getEntries();
				Tag48Parser tag48Parser = new Tag48Parser();
				if (tag48Parser.parse(tlvEntryList)) 
				{
					if (!tag48Parser.isBit0Set())
					{
						transactionState.setEftposEnabled(true);
						abortAndUnregisterEvents("Transaction-Cancelled-Card Removed-During Payment");
						if (listener != null)
						{
							MIURAError error = new MIURAError();
							error.setErrorCode(1004);
							error.setErrorMessage("ICC Card Not Detected");
							listener.onError(error);
						}
					}
				}
			}
		}
	}
 
	/**
	 * Like handleDeclinedResponse but for the approved path: once bit 0 is clear the status is set
	 * and reported, a signature or approved message is shown, and timers and events are cleared.
	 */
	private void handleApprovedResponse(ParsedResponse response)
	{
		if(response.getTransactionData () == null || response.getTransactionData ().getEntries () == null){
			return;
		}
		ArrayList<String> tlvEntryList = response.getTransactionData ().getEntries ();
		Tag48Parser tag48Parser = new Tag48Parser ();
		if(tag48Parser.parse (tlvEntryList))
		{
			if (!tag48Parser.isBit0Set ())
			{
				if(listener!=null)
				{
					transactionResponse.setTransactionStatus (MIURATransactionStatus.MIURA_TRANSACTION_APPROVED);
					listener.onTransactionFinished(transactionResponse);
				}
				if(transactionResponse.isSignatureRequired())
				{
					showMessage("Approved With -Signature");
				}
				else
				{
					showMessage("Transaction-Approved");
				}
				setState(TransactionState.TransactionServiceState_Transaction_Complete);
				TimeoutManager.cancelAllTimers();
				unregisterEvents();

			}
		}

	}
 
	/**
	 * Dispatches by template: E1 to handleOnlineChipResponse, E2 to the application list, E3 to
	 * the transaction result, E4 to online authorisation, E5 to processE5Response, E6 to
	 * unsolicited events; EE is handled only for cheque/savings accounts, and E0 is only logged.
	 */
	private void handleProcessingResponse(ParsedResponse response)
	{
		emvParser.setSource(response);
		if (!response.isErrorStatus()) 
		{
			TlvResult transactionData = response
					.getTransactionData();
			if (transactionData != null) 
			{
				TagNumber tagNumber = transactionData.getTagNumber();
				switch (tagNumber) {
				case E0:
					DriverLogger.log(tag, "E0 template");
					break;

				case E1:
					DriverLogger.log(tag, "E1 template");
					handleOnlineChipResponse (response);
					break;

				case E4:
					DriverLogger.log(tag, "E4 template");
					handleOnlineAuthRequired(response);
					break;

				case E2:
					DriverLogger.log(tag, "E2 template");
					handleApplicationListResponse (response);
					break;

				case E5:
					DriverLogger.log(tag, "E5 template");
					processE5Response(response);
					break;

				case E3:
					DriverLogger.log(tag, "E3 template");
					handleTransactionResult (response);
					break;

				case E6:
					DriverLogger.log(tag, "E6 template");
					handleE6Response(response);
					break;

				case EE:
					DriverLogger.log(tag, "EE template");
					if (isEftposAccount()) 
					{
						handleEEResponse(response);
					}
					break;

				default:
					DriverLogger.log(tag, "default case! Nothing to process the response");
					break;
				}
			}
			else if (transactionState.isOfflineEnabled() || isEftposAccount()) 
			{
				// Without template data, only raw bytes 08 and 0c are acted on: 08 reports a user
				// cancel (40769), and 0c starts online authorisation for an offline-enabled card
				// that is not cheque/savings.
				if (response != null
						&& response.getRawData() != null
						&& response.getRawData().toString().compareToIgnoreCase("08") == 0) 
				{
					transactionResponse.setTransactionStatus(MIURATransactionStatus.MIURA_TRANSACTION_CANCELLED);
					transactionResponse.setSignatureRequired(false);
					MIURAError error = new MIURAError();
					error.setErrorCode(40769);
					error.setErrorMessage("User cancelled");
					showMessage (error.getErrorMessage());
					listener.onError(error);
				} else if (response.getRawData().toString()
						.compareToIgnoreCase("0c") == 0
						&& !isEftposAccount() && transactionState.isOfflineEnabled()) 
				{
					handleOnlineAuthRequest(response, true);
				}
			}
		}
		else 
		{
			handleErrorResponse (response);
		}
	}

	/**
	 * Called from handleErrorResponse for a contactless read still waiting for a card. Contactless
	 * is cleared first, so later errors take the insert-card path.
	 */
	private void handleContactlessStatusWord(String statusWord) 
	{
		transactionResponse.setContactlessTransaction(false);
		if (statusWord.equalsIgnoreCase("9f43")) 
		{
			sendPinRequest(); 
		}
		else if (statusWord.equalsIgnoreCase("9f41"))
		{
			MIURAError error = new MIURAError();
			error.setErrorCode(40769);
			error.setErrorMessage("User cancelled");
			showMessage (error.getErrorMessage());
			notifyError(error, true);
		}
		else if (statusWord.equalsIgnoreCase("9f42"))
		{
			// Status word 9f42 is treated as an expired timer straight away.
			onTimerComplete();
		}
		else if (statusWord.equalsIgnoreCase("9f44"))
		{
			transactionState.setCashbackEnabled(true);
		}
		else
		{
			// Any other status word, with 9f0d mapped to 2009 and the rest to 2005, is reported
			// from a posted task and followed by an insert-or-swipe prompt with swiping offered.
			MIURAError error = new MIURAError();
			if (statusWord.equalsIgnoreCase("9f0d"))
			{
				error.setErrorCode(2009);
				error.setErrorMessage("Contactless transaction not supported");
			}
			else
			{
				error.setErrorCode(2005);
				error.setErrorMessage("Please insert or swipe card");
			}
			ThreadUtils.runOnMainThread(new ErrorNotifyTask(this , error));
			promptForCard(true);
		}    	
	}

	/**
	 * The status word is built from the high and low bytes and lowercased, so "9F" and "41" give
	 * "9f41". All timers are cancelled before any branch is taken.
	 */
	private void handleErrorResponse(ParsedResponse response) 
	{
		if (response.isErrorStatus()) 
		{

			String statusWord = response.getStatusHigh ()
					+ response.getStatusLow ();

			statusWord = statusWord.toLowerCase ();
			TimeoutManager.cancelAllTimers();
			if (MIURATransactionService.currentState == TransactionState.
					TransactionServiceState_WaitingFor_CardStatusChange_CardInserted) 
			{
				// While waiting for a card, contactless status words go to
				// handleContactlessStatusWord; for a card read, 9f41 or 9fff only arms a new timer
				// of 60000 and keeps waiting.
				if (transactionResponse.IsContactlessTransaction()) 
				{
					handleContactlessStatusWord(statusWord);
					return;
				}  
				else if (statusWord.equalsIgnoreCase("9f41") 
						|| statusWord.equalsIgnoreCase("9fff")) 
				{
					TimeoutManager.scheduleTimeout(60000);
					return;
				}
			}
			// Skipped entirely for 9f43, and for 9f41 on a contactless mag stripe read during
			// processing or online authorisation. Otherwise 9f41 either switches a pending
			// contactless fallback to mag stripe or reports a user cancel, 9f28 and 9f30 go to
			// fallback, and any other word ends the transaction.
			if (!((transactionResponse.IsContactlessMagStripeTransaction())
					&& (MIURATransactionService.currentState == TransactionState.
					TransactionServiceState_Transaction_Processing 
					|| MIURATransactionService.currentState == TransactionState.
					TransactionServiceState_Online_Authorization) 
					&& statusWord.equalsIgnoreCase("9f41"))
					&& !statusWord.equalsIgnoreCase("9f43"))
			{
				if (statusWord.equalsIgnoreCase("9f41")) 
				{
					if (transactionState.isContactlessEnabled()) 
					{
						transactionState.setContactlessEnabled(false);
						handleMagStripeDisplay();
					}
					else
					{
						MIURAError error = new MIURAError();
						error.setErrorCode(40769);
						error.setErrorMessage("User cancelled");
						showMessage (error.getErrorMessage());
						notifyError(error, true);
					}
				}
				else if (statusWord.equalsIgnoreCase("9f28")
						|| statusWord.equalsIgnoreCase("9f30")) 
				{
					handleFallback();
				}
				else 
				{
					// Other status words get an error built by the parser; 40739 cancels the
					// transaction, the rest are reported from a posted task. Both cases end in the
					// complete state with timers and events cleared.
					MIURAError error = emvParser.buildError();
					DriverLogger.log(tag, "Error: " + error.getErrorCode());

					if (error.getErrorCode() == 40739)
					{
						transactionState.setEftposEnabled(true);
						handleCancelTransaction();
					}
					else
					{
						ThreadUtils.runOnMainThread(new ErrorNotifyIfListenerTask(this , error));
						showMessage(error.getErrorMessage());
					}

					setState (TransactionState.TransactionServiceState_Transaction_Complete);
					TimeoutManager.cancelAllTimers();
					this.unregisterEvents();
				}
			}
		}
	}

	/**
	 * Starts a contactless read with amount, country code and refund flag; no timer is armed for
	 * this packet.
	 */
	private void sendTransactionRequest()
	{
		TransactionStartPacket packet = new TransactionStartPacket();
		packet.setTransactionDetails(amount, 
				paymentRequest.getCountryCode(), 
				paymentRequest.IsRefund());
		sendCommand4(packet, false, 0);
	}
 
	/**
	 * Shows the prompt and waits for a card with a timer of 60000. With amount "1250" and swiping
	 * offered this gives "Please Insert or-Swipe Card- Purchase -Amount:$12.50"; with
	 * enableCashback false only "Please-Insert Card- Purchase" is shown.
	 */
	private void promptForCard(boolean enableCashback)
	{   
		if(transactionResponse != null)
		{
			transactionResponse.setContactlessTransaction(false);
		} 
		transactionState.setCashbackEnabled (enableCashback);
		DecimalFormat df = new DecimalFormat("0.00");
		double parsedAmount = Double.valueOf(amount) / 100;
		String amountFriendly = df.format(parsedAmount);

		String message = "Purchase";
		if (paymentRequest.IsRefund())
		{
			message = "Refund";
		}

		String swipeMessage = String.format("Please Insert or-Swipe Card- %s -Amount:$%s", 
				message, amountFriendly);

		if (enableCashback == false) 
		{
			swipeMessage = String.format("Please-Insert Card- %s",
					message);
		}

		showMessage(swipeMessage);
		sendCommand4 (new CardStatusRequest(), true, 60000);
	}
 
	/**
	 * Marks the cancel in appSelectionHandled, which onFinishOnlineAuthorisation later reads.
	 * Outside online authorisation a CancelRequest is sent and error 1004 carries the response's
	 * reversal reason; during online authorisation nothing is sent to the reader and only a
	 * "Cancelling" status is shown.
	 */
	private void handleCancelTransaction()
	{
		DriverLogger.log(tag, "handleCancelTransaction");
		transactionState.setAppSelectionHandled(true);
		if (MIURATransactionService.currentState 
				!= TransactionState.TransactionServiceState_Online_Authorization)
		{
			sendCommand4 (new CancelRequest(), false, 0);
			if (transactionState.isEftposEnabled()) 
			{
				showMessage("Transaction-Cancelled-Card Removed-During Payment");
			}
			else 
			{
				showMessage("Transaction-Cancelled");
			}
			if (listener != null) 
			{
				MIURAError error = new MIURAError();
				error.setErrorCode(1004);
				error.setErrorMessage("ICC Card Not Detected");
				error.setReversalReasonCode(transactionResponse.getReversalReason());
				notifyError(error, false);
			}
		} 
		else 
		{
			showMessage("Cancelling");
			if (listener != null)
				listener.onTerminalStatusChanged(0 ,"Cancelling..");
		}
	}
 
	private void handleFallback()
	{
		DriverLogger.log(tag, "handleFallback");
		transactionResponse.setContactlessTransaction(false);
		// Each call counts one failed chip read and moves to the card-removed state, where
		// handleTlvEvent waits for the card to come out and prompts again; the first and second
		// calls give error 1001 and the third gives 9001.
		fallbackCount++;
		setState(TransactionState.TransactionServiceState_WaitingFor_CardStatusChange_CardRemoved);
		// after maxCardAttempts failed chip reads, ask for a swipe instead
		MIURAError error = new MIURAError();
		if (fallbackCount < maxCardAttempts) 
		{ 	
			error.setErrorCode(1001);
			error.setErrorMessage("ICC Chip Error, Not EMV Compatible");
			showMessage("Card Error-Please Remove-Card and Try-Again");
			transactionState.setCashbackEnabled(false);
		} 
		else 
		{
			error.setErrorCode(9001);
			error.setErrorMessage("ICC chip error, fall back allowed");
			showMessage("Card Error- -Please Swipe-Card");
			transactionState.setCashbackEnabled(true);
		}
		if (listener != null)
			notifyError(error, false);  
	}
 
	/**
	 * An E1 response goes to online authorisation when offline is enabled, or to the online PIN
	 * handler for a chip cheque/savings account; in every other case it is ignored.
	 */
	private void handleOnlineChipResponse(ParsedResponse response)
	{
		if (transactionState.isOfflineEnabled()) 
		{
			handleOnlineAuthRequest(response, false);
		} 
		else if (isEftposAccount() && transactionResponse.isChipnPin()) 
		{
			handleOnlinePinResponse(response);
		}
	}
 
	private void handleApplicationListResponse(ParsedResponse response)
	{
		emvParser.setSource(response);
		ArrayList<MIURAApplicationSummary> applicationSummaries = emvParser.getApplicationSummaries();
		// With summaries present the reader's application list is resolved; without them, a chip
		// response carrying DFAE57 supplies track2Data and card data before account selection.
		if (applicationSummaries != null) 
		{
			TimeoutManager.cancelLastTimer();
			if (isEftposAccount()) 
			{
				/*automatically select the first application for EFTPOS accounts*/
				onFinishApplicationSelection (applicationSummaries.get(0));
			} 
			else 
			{
				showMessage("Application-Selection");
				setState (TransactionState.TransactionServiceState_Application_Selection);
				ThreadUtils.runOnMainThread(new ApplicationSelectionTask(this, applicationSummaries));  
			}
		}
		else if (transactionResponse.isChipnPin()) 
		{
			String track2Buffer = emvParser.findTagValue ("DFAE57");
			if (track2Buffer != null) 
			{
				track2Data = track2Buffer;
				if (!emvParser.hasCardholderData() && emvParser.hasCardholderInfo()) {
					emvParser.addTags(response.getTransactionData().getEntries());
				}

				TimeoutManager.cancelLastTimer();
				// On this path contactlessEnabled is set before cancelling, so the reader's next
				// 9f41 error or E5 result goes to handleMagStripeDisplay instead of ending the
				// transaction.
				if (cryptoHelper.isAustraliaWithFlag(isEftposAccount())) 
				{
					transactionState.setContactlessEnabled(true);
					sendCommand4(new CancelRequest(), false, 0);
				} 
				else 
				{
					requestPaymentSelection();
				}
			}
		}

	}

	/**
	 * Handles an E3 result. A refund not yet sent online goes online now, with extraData appended
	 * when the raw data lacks DFA208. A non-refund that never went online is reported as an
	 * unsupported card. Otherwise it is approved: a chip card waits for removal, anything else
	 * finishes at once.
	 */
	private void handleTransactionResult(ParsedResponse response) 
	{
		TimeoutManager.cancelAllTimers();
		emvParser.parseTransactionFields(transactionResponse);

		if (paymentRequest.IsRefund() && !transactionState.isRefundEnabled()) 
		{
			setState(TransactionState.TransactionServiceState_Online_Authorization);
			showMessage("Authorising-Please Wait");

			String rawBuffer = response.getRawData().toString();

			if (!(response.getRawData().toString().contains("DFA208")) 
					&& (paymentRequest.IsEFTPOSSupported() 
							|| transactionResponse.IsContactlessTransaction()))
				rawBuffer += extraData;

			ThreadUtils.runOnMainThread(new OnlineAuthorisationTask(this, rawBuffer));
		}
		else if (!transactionState.isRefundEnabled()) 
		{
			showUnsupportedCard();
			return;
		}
		else 
		{
			if (isEftposAccount()) 
			{
				transactionResponse.setSignatureRequired(false);
			}
			transactionResponse.setSecondGenCrypto(response.getRawData().toString());
			transactionResponse.setTransactionStatus(MIURATransactionStatus.MIURA_TRANSACTION_APPROVED);
			if (transactionResponse.isChipnPin()) 
			{	
				ThreadUtils.runOnMainThread(new RemoveCardTask(this));
				setState(TransactionState.TransactionServiceState_WaitingFor_DisplayText_PleaseRemoveCard_Response_Transaction_Approved);
				showMessage("Please Remove-Card");
			} 
			else 
			{
				if (listener != null) 
				{
					setState(TransactionState.TransactionServiceState_Transaction_Complete);
					showMessage("Transaction-Approved");
					listener.onTransactionFinished(transactionResponse);
				}
			}  
		}       
	}
 
	/**
	 * Handles an E4 template: the response fields are parsed into transactionResponse and the raw
	 * data, plus extraData when DFA208 is absent, goes straight to onOnlineAuthorisationRequired;
	 * nothing is sent if no listener is set.
	 */
	private void handleOnlineAuthRequired(ParsedResponse response) 
	{
		emvParser.parseTransactionFields(transactionResponse);
		if (isEftposAccount()) 
		{
			transactionResponse.setSignatureRequired(false);
		}

		TimeoutManager.cancelLastTimer();
		setTimeoutState(TransactionTimeout.TRANSACTION_TIME_NONE);
		if (listener != null) 
		{
			StringBuilder rawBuffer = new StringBuilder();
			rawBuffer.append(response.getRawData().toString());
			if (!(response.getRawData().toString().contains("DFA208")) 
					&& (paymentRequest.IsEFTPOSSupported() 
							|| transactionResponse.IsContactlessTransaction()))
				rawBuffer.append(extraData);
			setState(TransactionState.TransactionServiceState_Online_Authorization);
			showMessage("Authorising-Please Wait");
			transactionState.setRefundEnabled(true);
			if (listener != null)
			{
				listener.onTerminalStatusChanged(0 ,"Authorising Please Wait");
				listener.onOnlineAuthorisationRequired (rawBuffer.toString(), transactionResponse);
			}
		}
	}

	/**
	 * Handles an E5 result. A pending contactless fallback goes to mag stripe display first. Then
	 * the same online, unsupported and completed split as handleTransactionResult applies, except
	 * that in the completed case this outcome counts as declined by the card.
	 */
	private void processE5Response(ParsedResponse response) 
	{
		DriverLogger.log(tag, "processE5Response");
		TimeoutManager.cancelAllTimers();
		emvParser.parseTransactionFields(transactionResponse);

		if (transactionState.isContactlessEnabled()) 
		{

			transactionState.setContactlessEnabled(false);
			if (!emvParser.hasCardholderData() && emvParser.hasCardholderInfo()) 
			{
				emvParser.addTags (response.getTransactionData().getEntries());        
			}

			handleMagStripeDisplay();
			return;
		}

		if (paymentRequest.IsRefund() && !transactionState.isRefundEnabled() && listener != null) 
		{
			String rawBuffer = response.getRawData().toString();
			if (!(response.getRawData().toString().contains("DFA208")) 
					&& (paymentRequest.IsEFTPOSSupported() 
							|| transactionResponse.IsContactlessTransaction()))
				rawBuffer += extraData;

			setState(TransactionState.TransactionServiceState_Online_Authorization);
			showMessage("Authorising-Please Wait");
			transactionState.setRefundEnabled(true);
			ThreadUtils.runOnMainThread(new OnlineAuthorisationStringTask(this, rawBuffer));
		}
		else if (!transactionState.isRefundEnabled()) 
		{
			showUnsupportedCard();
		} 
		else 
		{
			transactionResponse.setSecondGenCrypto(response.getRawData().toString());
			// approved here means the host approved but the card still declined, so the
			// transaction is cancelled and reported with error 1009, reversal reason
			// TERMINAL_ERROR, and the second-generation crypto data.
			if (approved) 
			{
				ThreadUtils.runOnMainThread(new RevertTransactionTask(this));
				abortAndUnregisterEvents("Transaction-Error");
				if (listener != null)
				{
					DriverLogger.log(tag, "Continue Transaction error");
					MIURAError error = new MIURAError();
					error.setErrorCode(1009);
					error.setErrorMessage("Continue Transaction Error, Transaction needs to be reversed");
					error.setSecondGenCryptoEMV(response.getRawData().toString());
					if(transactionResponse != null)
						transactionResponse.setReversalReason(ReversalReason.TERMINAL_ERROR);
					error.setReversalReasonCode (ReversalReason.TERMINAL_ERROR);
					notifyError (error, false);
				}
			}
			else 
			{
				transactionResponse.setTransactionStatus (MIURATransactionStatus.MIURA_TRANSACTION_DECLINED);
				if (transactionResponse.isChipnPin()) 
				{
					ThreadUtils.runOnMainThread(new WaitForCardRemovalTask(this));
					setState(TransactionState.TransactionServiceState_WaitingFor_DisplayText_PleaseRemoveCard_Response_Transaction_Declined);
					showMessage("Please Remove-Card");
				}
				else
				{
					if (listener != null && transactionResponse.IsContactlessTransaction()) 
					{
						showMessage("Transaction-Declined");
						listener.onTransactionFinished(transactionResponse);
						setState (TransactionState.TransactionServiceState_Transaction_Complete);
					}
				}   
			}
		}
	}
 
	private void handleE6Response(ParsedResponse response)
	{
		handleUnsolicitedEvent(response);
	}
 
	/**
	 * An EE template is only logged; nothing is sent and the state stays the same.
	 */
	private void handleEEResponse (ParsedResponse response)
	{
		DriverLogger.log(tag, "Processing EE Response..");
	}
 
	/**
	 * For a chained, non-error response containing an E6 entry, the values after the C3 and C4
	 * entries are passed on as status code and description through a posted TerminalStatusTask; if
	 * either tag is missing nothing is reported.
	 */
	private void handleUnsolicitedEvent(ParsedResponse response)
	{
		DriverLogger.log(tag, "Processing unsolicited events..");
		if (!response.isNotChained() && !response.isErrorStatus()) 
		{  
			TlvResult transactionData = response.getTransactionData ();
			if (transactionData != null && transactionData.getEntries () != null) 
			{
				ArrayList<String> tlvEntryList = transactionData.getEntries ();
				if(tlvEntryList.contains("e6") || tlvEntryList.contains("E6"))
				{

					int  c3Index = tlvEntryList.indexOf("C3");
					int  c4Index = tlvEntryList.indexOf("C4");
					if(c3Index != -1 && c4Index != -1)
					{
						String statusCode = tlvEntryList.get(c3Index + 1);
						String statusDescription = tlvEntryList.get(c4Index + 1);
						ThreadUtils.runOnMainThread(new TerminalStatusTask(this, statusCode, statusDescription));
					}
				} 
			}
		}
	}

	/**
	 * In the card-removed state, an E1 status with bit 0 clear means the reader can prompt again:
	 * the state returns to card-inserted, a timer of 60000 is armed, and the prompt asks for an
	 * insert or, after maxCardAttempts failures, a swipe.
	 */
	private void handleTlvEvent(ParsedResponse response)
	{
		if (response.getTransactionData() == null || response.getTransactionData ().getEntries () == null) 
		{
			return;
		}
		DriverLogger.log(tag, "MIURABERTLVEvent received: " + response.getTransactionData().getEntries ().toString());
		if (response.getTransactionData ().getTagNumber () == TagNumber.E1) 
		{
			ArrayList<String> tlvEntryList = response.getTransactionData ().getEntries ();
			TimeoutManager.cancelLastTimer();
			Tag48Parser tag48Parser = new Tag48Parser();
			if(tag48Parser.parse(tlvEntryList))
			{
				if (!tag48Parser.isBit0Set()) 
				{
					setState (TransactionState.TransactionServiceState_WaitingFor_CardStatusChange_CardInserted);
					DecimalFormat df = new DecimalFormat("0.00");
					double parsedAmount = Double.valueOf(amount)  / 100;
					String amountFriendly = df.format(parsedAmount);
					String message = "Purchase";


					if (paymentRequest.IsRefund())
					{
						message = "Refund";
					}

					String swipeMessage = "";
					if (fallbackCount < maxCardAttempts) 
					{
						swipeMessage = String.format("Please Insert-Card- %s -Amount:$%s", 
								message, amountFriendly);
					} 
					else 
					{
						swipeMessage = String.format("Please Swipe Card- %s -Amount:$%s", 
								message, amountFriendly);
					}
					TimeoutManager.scheduleTimeout (60000);
					showMessage(swipeMessage);
				}
			}
		}
	}
 
	/**
	 * Handles the reader's account choice. An error status goes to handleErrorResponse, and a
	 * response the parser cannot turn into a card type is ignored while the timer runs on.
	 */
	private void handlePaymentSelectionResponse(ParsedResponse response) 
	{
		emvParser.setSource(response);
		cardType = emvParser.parseCardType (extraData);

		if (response.isErrorStatus()) 
		{
			handleErrorResponse (response);
		} 
		else if (cardType == null) 
		{
			return;
		} 
		else 
		{
			TimeoutManager.cancelLastTimer();
			// Maps by ordinal, so AccountType constants must stay in the same order as CardType
			// constants; reordering either enum changes the mapping.
			transactionResponse.setAccountType(AccountType.copyValues() [cardType.ordinal()]);
			switch (cardType) 
			{
			// No account chosen means the selection screen is requested again; cheque and savings
			// never need a signature and pass false for PIN bypass.
			case CARD_TYPE_NONE:
				requestPaymentSelection();
				break;
			case CARD_TYPE_CHEQUE:
			case CARD_TYPE_SAVINGS:
				transactionResponse.setSignatureRequired(false);
				handleCardTypeSelected(false);
				break;
			case CARD_TYPE_CREDIT:
				handleCardTypeSelected (paymentRequest.isPinBypassSupported());
				break;
			default:
				break;
			}
		}
	}
 
	/**
	 * A DFA208 value is saved in tagValues so mag stripe authorisation buffers include it. A chip
	 * card either sends SelectApplicationRequest with a PIN-wait timer when usesNewZealandRules is
	 * true, or starts the transaction; a swiped card continues through
	 * handleMagStripePostCardTypeSelection.
	 */
	private void handleCardTypeSelected (boolean supportsPinLess)
	{
		String track2Buffer = emvParser.findTagValue ("DFA208");
		if (track2Buffer != null)
		{
			tagValues.put("DFA208", track2Buffer);
		}

		if (transactionResponse.isChipnPin()) 
		{   
			setState(TransactionState.TransactionServiceState_Transaction_Processing);
			if (cryptoHelper.usesNewZealandRules()) 
			{
				setTimeoutState(TransactionTimeout.TRANSACTION_TIMEOUT_WAIT_FOR_PIN);
				sendCommand4(new SelectApplicationRequest(supportsPinLess), true, 60000);
			}
			else
			{
				sendStartTransaction();
			}
		} 
		else 
		{
			handleMagStripePostCardTypeSelection();
		} 
	}
 
	/**
	 * Handles card status while waiting for a card. Error statuses go to handleErrorResponse; E1
	 * statuses are decoded by Tag48Parser; E3 to E6 templates during a contactless read are
	 * treated as the contactless result.
	 */
	private void handleCardStatusChange(ParsedResponse response)
	{
		if (response.isErrorStatus()) 
		{
			emvParser.setSource(response);
			handleErrorResponse (response);
		}
		else 
		{
			if (response.getTransactionData () == null || response.getTransactionData ().getEntries () == null)
			{
				return;
			}
			if (response.getTransactionData ().getTagNumber () == TagNumber.E1) 
			{
				ArrayList<String> tlvEntryList = response.getTransactionData ().getEntries ();
				Tag48Parser tag48Parser = new Tag48Parser();
				if(tag48Parser.parse(tlvEntryList)) 
				{
					// Bit 0 set without byte 1 bit 0 means a card is inserted; bit 1 then decides
					// chip read or fallback, and after maxCardAttempts failures error 9001 asks
					// for a swipe. Byte 1 bit 0 set means a swipe.
					if (tag48Parser.isBit0Set() && !tag48Parser.isByte1Bit0Set()) 
					{
						TimeoutManager.cancelLastTimer();
						if(fallbackCount < maxCardAttempts)
						{
							if (tag48Parser.isBit1Set()) 
							{
								transactionResponse.isChipnPin(true);
								transactionResponse.setContactlessTransaction(false);
								ThreadUtils.runOnMainThread(new CardDetectedTask(this));

								if (paymentRequest.IsEFTPOSSupported() && cryptoHelper.usesAustraliaRules()) 
								{
									requestPaymentSelection();
								} 
								else 
								{
									setState(TransactionState.TransactionServiceState_Transaction_Processing);
									sendStartTransaction();
								}
							}
							else 
							{	
								handleFallback();
							}
						}
						else
						{
							if (listener != null)
							{
								MIURAError error = new MIURAError();
								error.setErrorCode(9001);
								error.setErrorMessage("ICC chip error, fall back allowed");
								listener.onError(error);
								DriverLogger.log(tag, "Fall back error");
								TimeoutManager.scheduleTimeout(60000);
								setState(TransactionState.TransactionServiceState_WaitingFor_CardStatusChange_CardRemoved);
								showMessage("Card Error- -Please Swipe-Card");
							}
						}
					}
					else if (tag48Parser.isByte1Bit0Set())
					{
						TimeoutManager.cancelLastTimer();
						handleMagStripeRead(response);
					}
					else if(tag48Parser.isFallback() && transactionState.isCashbackEnabled ()) {
						if(!transactionState.isSignatureEnabled())
						{
							transactionState.setSignatureEnabled(true);
						}
						else
						{
							MIURAError error = new MIURAError ();
							error.setErrorCode(2006);
							error.setErrorMessage("Invalid EMV Card.");
							notifyError(error, false);
							showMessage(String.format("Unable to read card-Please try again-%s-$%s",
									(paymentRequest.IsRefund() ? "Refund":"Purchase"),
									new DecimalFormat("0.00").format((Double.valueOf(amount) / 100))));
						}
					}
				}
			}else if(response.getTransactionData ().getTagNumber () == TagNumber.E4 ||
					response.getTransactionData ().getTagNumber () == TagNumber.E5 ||
					response.getTransactionData ().getTagNumber () == TagNumber.E3 ||
					response.getTransactionData ().getTagNumber () == TagNumber.E6 ){
				if(transactionResponse.IsContactlessTransaction()) 
				{
					transactionResponse.setSignatureRequired(false);
					transactionResponse.isChipnPin(false);
					TimeoutManager.cancelLastTimer();
					if(listener != null)
					{
						listener.onCardDetected();
					}

					setState (TransactionState.TransactionServiceState_Transaction_Processing);
					// Marks the contactless result in extraData before processing, so the
					// authorisation buffer built from raw data carries it.
					this.extraData.append("DFA2080133"); 
					handleProcessingResponse(response);
				}
			}
		}
	}
 
	/**
	 * Shows processing text, notifies card detection and sends the transaction flags packet with a
	 * PIN-wait timer of 60000. cryptoHelper shares transactionState, so applyAppSelection runs
	 * before the packet reads isPinBypassEnabled.
	 */
	private void sendStartTransaction()
	{
		showMessage("Processing-Please Wait");
		ThreadUtils.runOnMainThread(new CardDetectedDirectTask(this));
		DriverLogger.log(tag, "Sending start transaction");
		setTimeoutState(TransactionTimeout.TRANSACTION_TIMEOUT_WAIT_FOR_PIN);
		TransactionFlagsPacket transactionFlagsPacket = new TransactionFlagsPacket();  
		cryptoHelper.applyAppSelection (isEftposAccount());
		transactionFlagsPacket.setTransactionFlags(amount, paymentRequest.IsDeviceHandleApplicationSelection(), transactionState.isPinBypassEnabled());
		sendCommand4(transactionFlagsPacket, true, 60000);       
	}
 
	private void handleMagStripeRead(ParsedResponse response)
	{
		// Before fallback is exhausted, a swipe is ignored, with a new timer of 60000, when
		// skipVerification is set or swiping is not offered; this keeps the reader waiting for an
		// insert after a fall-forward or chip retry.
		if (!transactionResponse.IsContactlessMagStripeTransaction()
				&& ((fallbackCount < maxCardAttempts && transactionState.isSkipVerification()) 
						|| (fallbackCount < maxCardAttempts && !transactionState.isCashbackEnabled()))) 
		{
			TimeoutManager.scheduleTimeout(60000);
			return;
		}

		transactionResponse.isChipnPin(false);
		transactionResponse.setContactlessTransaction(false);
		emvParser.setSource(response);
		TlvResult transactionData = response.getTransactionData(); 
		if (transactionData != null)
		{
			ArrayList<String> tlvEntryList = transactionData.getEntries(); 
			if (tlvEntryList != null && tlvEntryList.size() > 0 ) 
			{  
				String track1DetailsTag = emvParser.findTagValue("DFAE02");
				String track2DetailsTag = emvParser.findTagValue("DFAE03");
				String track2Tag = emvParser.findTagValue("DFAE22");
				try
				{
					if (track1DetailsTag != null && track2DetailsTag != null	&& track2Tag != null)
					{
						tagValues.put("DFAE02", track1DetailsTag);
						tagValues.put("DFAE03", track2DetailsTag);
						tagValues.put("DFAE22", track2Tag);
						track2Data = HexUtils.hexToAscii(track2Tag);
						// Needs exactly one '=': the text before it, without its first character,
						// becomes the masked PAN, and characters 4 to 6 after it become
						// expiryDate. Any other split count leaves the read without a result or
						// error.
						String track2Components [] = track2Data.split("=");
						if (track2Components.length == 2)
						{
							String maskedPan = track2Components[0].substring(1);
							transactionResponse.setMaskedPan (maskedPan);
							expiryDate = track2Components[1].substring(4, 7);
							if (isFallForward ())
							{
								TimeoutManager.scheduleTimeout (60000);
								return;
							}
							ThreadUtils.runOnMainThread(new CardDetectedTask(this));
							if (paymentRequest.IsEFTPOSSupported()) 
							{
								requestPaymentSelection();
							} 
							else 
							{
								handleMagStripePostCardTypeSelection();
							}				
						}
					}
					else
					{
						if (listener !=null)
						{
							MIURAError error = new MIURAError();
							error.setErrorCode(10016);
							error.setErrorMessage("Unable to read card, please try again");
							notifyError(error, false);
						}
					}
				}
				catch(NumberFormatException ex)
				{
					ex.printStackTrace();
					MIURAError error = new MIURAError();
					error.setErrorCode(10016);
					error.setErrorMessage("Unable to read card, please try again");
					notifyError(error, false);

				}
			};
		}			
	}

	/**
	 * Amex cards clear skipVerification and never fall forward. For other cards, a first
	 * expiryDate character of 2 or 6, while fallback is not exhausted, sets skipVerification,
	 * withdraws swiping, asks for an insert, reports error 8103 and returns true so the swipe is
	 * dropped.
	 */
	public boolean isFallForward ()
	{
		if(emvParser.isAmex(track2Data)){
			transactionState.setSkipVerification(false);
			return false;
		}
		

		String expiryCheck = expiryDate.substring(0, 1);
		if((expiryCheck.compareToIgnoreCase("2") == 0 || expiryCheck.compareToIgnoreCase("6") == 0) && fallbackCount < maxCardAttempts)  
		{
			transactionState.setSkipVerification (true);

			transactionState.setCashbackEnabled(false);
			String message = "Purchase";
			if (paymentRequest.IsRefund())
			{
				message= "Refund";
			}
			DecimalFormat df = new DecimalFormat("0.00");
			double parsedAmount = Double.valueOf(amount) / 100;
			String amountFriendly = df.format(parsedAmount);
			String swipeMessage = String.format("Please Insert-Card- %s -Amount:$%s", 
					message, amountFriendly);
			showMessage(swipeMessage);
			MIURAError error = new MIURAError();
			error.setErrorCode(8103);
			error.setErrorMessage("Magstripe not allowed, fall forward");
			notifyError (error, false);
			return true;
		}

		return false;
	}


	/**
	 * Routes a swiped card using the third character of expiryDate. For a non cheque/savings card,
	 * isAllowedAccountType is checked first and sends the collected tags for online authorisation;
	 * otherwise 3 or 4 ends with error 10004, and any other value sets offline before showing the
	 * PIN request. Cheque/savings cards always take the offline display path.
	 */
	public void handleMagStripePostCardTypeSelection()
	{
		setState(TransactionState.TransactionServiceState_Transaction_Processing);
		String expirationCode = expiryDate.substring(2, 3);
		if (!isEftposAccount()) 
		{
			if (cryptoHelper.isAllowedAccountType(expirationCode)) 
			{
				transactionState.setOfflineEnabled(false);
				StringBuilder authorisationBuffer = new StringBuilder();
				TlvElement tlvElement = new TlvElement();
				for (String keys : tagValues.keySet()) {
					tlvElement.setTag(keys);
					tlvElement.setValue(tagValues.get(keys));
					authorisationBuffer.append(tlvElement.encode());
				}

				setState(TransactionState.TransactionServiceState_Online_Authorization);
				showMessage("Authorising-Please Wait");
				transactionState.setRefundEnabled(true);
				StringBuffer authorisationBufferAsString = new StringBuffer (authorisationBuffer);
				ThreadUtils.runOnMainThread(new AuthorisationStartTask(this, authorisationBufferAsString));			
			}
			else if (expirationCode.compareToIgnoreCase("3") == 0 
					|| expirationCode.compareToIgnoreCase("4") == 0) 
			{
				showMessage("Transaction-Error");
				TimeoutManager.cancelAllTimers();
				this.unregisterFromEventBus();
				MIURAError error = new MIURAError();
				error.setErrorCode(10004);
				error.setErrorMessage("Transaction not supported");
				listener.onError(error);
			}
			else 
			{   
				transactionState.setOfflineEnabled(true);

				if (cryptoHelper.isNewZealandAccountTypeOne(expirationCode )) 
				{
					transactionState.setPinlessEnabled(true);
				}                   

				handleMagStripeDisplay();
			}
		}
		else 
		{   
			transactionState.setOfflineEnabled(true);
			handleMagStripeDisplay();
		} 
	}
 
	/**
	 * Builds the reader's authorisation request. The label comes from the account type, with the
	 * card brand for credit and "MAG test" otherwise. Online is forced only when PIN bypass is
	 * supported and pinlessEnabled is set, and the request is sent with a PIN-wait timer of 60000.
	 */
	private void handleMagStripeDisplay()
	{
		String brandName = "MAG test";
		switch (cardType) 
		{
		case CARD_TYPE_CHEQUE:
			brandName = "CHQ Account";
			break;
		case CARD_TYPE_SAVINGS:
			brandName = "SAV Account";
			break;
		case CARD_TYPE_CREDIT:
			brandName = emvParser.getCardBrand(track2Data);
			break;
		default:
			break;
		}
  		setTimeoutState(TransactionTimeout.TRANSACTION_TIMEOUT_WAIT_FOR_PIN);
  		AuthorisationRequest authorisationRequest = new AuthorisationRequest();
  		authorisationRequest.setAmount(amount);
  		authorisationRequest.setApplicationLabel(brandName);
  		authorisationRequest.setExtraData(track2Data);
		if (paymentRequest.isPinBypassSupported()&&transactionState.isPinlessEnabled()) 
		{

			authorisationRequest.setForceOnline(true);
		}
  		authorisationRequest.buildRequest(transactionState.isOfflineEnabled(), paymentRequest.getCountryCode());
  		sendCommand4(authorisationRequest, true, 60000);
	}
	

	/**
	 * contactless is true only when the request supports contactless and its mode is contactless
	 * or all. paymentRequest must be stored before beginTransaction, because prepareTransaction
	 * reads it.
	 */
	public void startTranscationWithAmount(MIURAPaymentRequest paymentRequest)
	{
		contactless = paymentRequest.IsContactlessSupported() 
				& (paymentRequest.getPaymentMode() == PaymentMode.MIURA_PAYMENT_MODE_CONTACTLESS
				|| paymentRequest.getPaymentMode() == PaymentMode.MIURA_PAYMENT_MODE_ALL);
		this.paymentRequest = paymentRequest; 
		beginTransaction(paymentRequest.getAmount(), contactless);		
	}

	/**
	 * Without paired devices it returns silently; without the reader it reports 10009 and returns,
	 * in both cases before registering for events. Otherwise it registers, resets the
	 * per-transaction counters, and either prepares at once or connects, leaving
	 * onEvent(ResultStatus) to prepare.
	 */
	private void beginTransaction(String transactionAmount, boolean contactless)
	{
		this.contactless = contactless;
		bluetoothHandler = BluetoothHandler.getBluetoothHandler(DriverContextHolder.getContext(), listener);
		if (!bluetoothHandler.iteratePairedDevice())
		{
			return;
		}
		else if (!bluetoothHandler.isMiuraDeviceFound())
		{
			if (listener != null) 
			{
				MIURAError error = new MIURAError();
				error.setErrorCode(10009);
				error.setErrorMessage("Card reader not paired.");
				notifyError(error, false);
			}
			return;
		}
		registerForEvents(100);

		fallbackCount = 0;
		this.amount = transactionAmount;
		approved = false;
		// Cleared so that prepareTransaction does not take its same-mode early return and builds a
		// fresh flag set.
		transactionState = null;

		setState(TransactionState.TransactionServiceState_Initial);
		if(!bluetoothHandler.isMuiraDeviceConnected()){
			bluetoothHandler.connectToDevice();
		}
		else{
			prepareTransaction();
		}
	}
	
	/**
	 * The Bluetooth link is closed only when shutdown is true. The listener is dropped in every
	 * case, so callbacks that arrive afterwards reach no one.
	 */
	public void closeTransaction (boolean shutdown)
	{
		this.unregisterEvents();
		TimeoutManager.cancelAllTimers();
		if(transactionState!=null)
		{
			transactionState.setAppSelectionHandled (false);
		}
		if(bluetoothHandler!=null && shutdown)
		{
			bluetoothHandler.closeBluetoothConnection();
			bluetoothHandler = null;
		}
		if(macTask != null)
		{
			macTask.reset();
			macTask = null;
		}
		this.listener = null;
	}
	
	/**
	 * Shows the outcome of a cancel only while the reader is still connected: the given message,
	 * else the card-removed text once, clearing eftposEnabled, else the plain cancelled text; a
	 * failed cancel shows an error.
	 */
	public void onFinishCancelTransaction(boolean success, String message) 
	{
		DriverLogger.log(tag, "onFinishCancelTransaction");
		if ((bluetoothHandler != null) && (bluetoothHandler.isMuiraDeviceConnected())) 
		{
			if (success)
			{
				if(message != null)
				{
					showMessage(message);
				}
				else if (transactionState.isEftposEnabled())
				{
					transactionState.setEftposEnabled (false);
					showMessage("Transaction-Cancelled-Card Removed-During Payment");
				}
				else 
				{
					showMessage("Transaction-Cancelled");
				}
			}
			else 
			{
				showMessage("Transaction-Error");
			}
		}
	}
	
	/**
	 * The success branch ends the transaction: a contactless non-refund with responseMessage 0x41
	 * is cancelled and restarted as an insert-only prompt with error 2008, and anything else is
	 * aborted. If a cancel was marked during authorisation, error 1009 asks for a reversal;
	 * otherwise the host data drives the continue step.
	 */
	public void onFinishOnlineAuthorisation(String authorisationCode, final String transactionIdentifier, boolean success, int responseMessage)
	{	
		DriverLogger.log(tag, "onFinishOnlineAuthorisation: ");
		if (success) 
		{
			transactionState.setAppSelectionHandled (false);
			setState (TransactionState.TransactionServiceState_Transaction_Complete);
			if(transactionResponse.IsContactlessTransaction() && responseMessage == 0x41
					&& !paymentRequest.IsRefund()){
				cancelWithMessage(null);
				MIURAError error = new MIURAError();
				error.setErrorCode(2008);
				error.setErrorMessage("Transaction retry, please insert card");
				notifyError(error, false);
				setState(TransactionState.TransactionServiceState_WaitingFor_CardStatusChange_CardInserted);
				promptForCard(false);
			}else{
				abortAndUnregisterEvents("Transaction-Cancelled-Unable to Process-Transaction");
			}
			
		} 
		else if (transactionState.isAppSelectionHandled())
		{
			DriverLogger.log(tag, "mNeedToCancelTransaction: True");
			transactionState.setAppSelectionHandled (false);
			if (listener != null)
			{
				MIURAError error = new MIURAError();
				error.setErrorCode(1009);
				error.setErrorMessage("Continue Transaction Error, Transaction needs to be reversed");
				if(transactionResponse != null)
					error.setReversalReasonCode(transactionResponse.getReversalReason());

				notifyError(error, false);
			}
		}
		else
		{
			// Uppercased with a fixed locale so the later searches for DFAE06 and 8A match
			// whatever the device locale is.
			authResponse = authorisationCode.toUpperCase (Locale.US);
			setState (TransactionState.TransactionServiceState_Transaction_Processing);
			transactionResponse.setTransactionRequestId(transactionIdentifier);
			// In cheque/savings online mode a chip card continues directly only when
			// isCashbackAllowed is true, and MAC verification runs otherwise; outside that mode a
			// chip card continues and a swiped card finishes here.
			if (paymentRequest != null && paymentRequest.IsEFTPOSSupported() && !paymentRequest.IsOfflineMode()) 
			{
				if (transactionResponse.isChipnPin() && (cryptoHelper.isCashbackAllowed (isEftposAccount()))) 
				{
					sendContinueTransaction();
				} 
				else 
				{
					requestMacVerification();
				}	
			} 
			else
			{
				if (transactionResponse.isChipnPin())
				{
					sendContinueTransaction();
				}
				else 
				{
					finishOfflineTransaction();
				}
			}                 
		}   
	}
	
	/**
	 * Without DFAE06 it continues directly. Otherwise the tag, its two-character length and the
	 * value are cut from authResponse, the rest is written to MAC.data, and onCompleteWriteFile
	 * sends the value for checking; a malformed length aborts with reversal error 1009.
	 */
	private void requestMacVerification()
	{
		setState(TransactionState.TransactionServiceState_Verify_Response);
		int requestIndex = authResponse.indexOf("DFAE06");
		if( requestIndex != -1)
		{
			try
			{
				StringBuffer dataWithoutMac = new StringBuffer(authResponse);
				DriverLogger.log(tag, "WithMAC: " + authResponse);
				int macValueLength = HexUtils.hexToInt(authResponse.substring(requestIndex + "DFAE06".length(), 
						requestIndex + "DFAE06".length() + 2));
				// With a length n read from the two hex characters after the tag, 6 + 2 + 2n
				// characters are removed from the tag onwards; n = 4 removes 16.
				dataWithoutMac = dataWithoutMac.delete(requestIndex, requestIndex + "DFAE06".length() + 2 + macValueLength * 2);
				macValue = authResponse.substring(requestIndex + "DFAE06".length() + 2, 
						requestIndex + "DFAE06".length() + 2 + macValueLength * 2);
				DriverLogger.log(tag, "Without MAC: " + dataWithoutMac);
				DriverLogger.log(tag, "MAC: " + macValue);
				macTask = new FileWriter("MAC.data", bluetoothHandler,this);
				macTask.writeString("MAC.data",dataWithoutMac.toString()); 
			}
			catch(StringIndexOutOfBoundsException exception)
			{
				abortAndUnregisterEvents("Transaction-Error");
				if (listener != null) 
				{
					DriverLogger.log(tag, "Continue Transaction error");
					MIURAError error = new MIURAError();
					error.setErrorCode(1009);
					error.setErrorMessage("Continue Transaction Error, Transaction needs to be reversed");
					error.setReversalReasonCode(ReversalReason.TERMINAL_ERROR);
					notifyError(error, true); 
				}  
			}
		}
		else
		{
			sendContinueTransaction();
		}
	}

	/**
	 * parseResultCode sets approved and the response code, and a failed code becomes the decline
	 * reason. If isCashbackAllowed is true and the request is not in offline mode, the host data
	 * goes to the reader; otherwise a refund is cancelled and the outcome waits for card removal,
	 * with code 08 marking a signature.
	 */
	private void sendContinueTransaction()
	{
		StringBuilder returnCode = new StringBuilder();
		if(!parseResultCode(authResponse,returnCode)){
			String message = emvParser.describeResponseCode(returnCode.toString());
			transactionResponse.setDeclineReason(message);
		}
		if(cryptoHelper.isCashbackAllowed( isEftposAccount()) && !paymentRequest.IsOfflineMode()){
			DriverLogger.log(tag, "MIURAContinueTransactionPacket: ");
			sendCommand4(new SelectApplicationRequest (authResponse),true, 0);
		}
		else
		{
			DriverLogger.log(tag, "MIURAContinueTransactionPacket: else ");
			if (paymentRequest.IsRefund())
			{
				sendCommand4(new CancelRequest(), false, 0);
			}

			if(!approved)
			{
				showMessage("Please Remove-Card");
				transactionResponse.setTransactionStatus(MIURATransactionStatus.MIURA_TRANSACTION_DECLINED);
				setState(TransactionState.TransactionServiceState_WaitingFor_DisplayText_PleaseRemoveCard_Response_Transaction_Declined);
			}
			else
			{
				showMessage("Please Remove-Card");
				transactionResponse.setTransactionStatus(MIURATransactionStatus.MIURA_TRANSACTION_APPROVED);
				if(returnCode.toString().compareToIgnoreCase("08") == 0)
				{
					transactionResponse.setSignatureRequired(true);
				}
				else
				{
					transactionResponse.setSignatureRequired(false);
				}
				setState(TransactionState.TransactionServiceState_WaitingFor_DisplayText_PleaseRemoveCard_Response_Transaction_Approved);
			}
			ThreadUtils.runOnMainThread(new ChipAndPinRemoveCardTask(this));
		}
	}

	/**
	 * Finishes a card that does not need a continue step. Date is set as yyMMdd; an approved code
	 * stores the amount and signature need (08 requires one), a declined one stores the reason. A
	 * RuntimeException is printed and the listener is not told.
	 */
	private void finishOfflineTransaction() 
	{
		StringBuilder message = new StringBuilder();
		transactionResponse.setTransactionDate(DateTimeUtils
				.formatCurrentWithPattern("yyMMdd"));

		try {
			if (parseResultCode (authResponse, message)) 
			{
				transactionResponse.setTransactionStatus(MIURATransactionStatus.MIURA_TRANSACTION_APPROVED);
				transactionResponse.setAmountAuthorized(amount);

				if (message.toString().compareToIgnoreCase("08") == 0) 
				{
					showMessage("Approved With -Signature");
					transactionResponse.setSignatureRequired(true);
				} 
				else 
				{  
					showMessage("Transaction-Approved");
					transactionResponse.setSignatureRequired(false);

				}
			}

			if (!approved) 
			{
				transactionResponse.setTransactionStatus(MIURATransactionStatus.MIURA_TRANSACTION_DECLINED);
				String responseMessage = emvParser.describeResponseCode(message.toString());
				transactionResponse.setDeclineReason(responseMessage);
				transactionResponse.setSignatureRequired(false);

				showMessage ("Transaction-Declined");   
			}

			if (listener != null) 
			{
				listener.onTransactionFinished(transactionResponse);
			}
		} catch (RuntimeException runtimeException) 
		{
			runtimeException.printStackTrace();
		} 
	}  

	/**
	 * Always cancels timers and sends a CancelRequest; a null message skips the display.
	 */
	private void cancelWithMessage(String message)
	{
		TimeoutManager.cancelAllTimers();
		sendCommand4(new CancelRequest(), false, 0);
		if(message != null)
		{
			showMessage(message);
		}
	}
	 
	/**
	 * Same cancel as cancelWithMessage, then stops receiving reader responses.
	 */
	public void abortAndUnregisterEvents(String message) 
	{
		cancelWithMessage(message);
		this.unregisterEvents();
	}
	 
	/**
	 * Resets approved before parsing, so a missing or unreadable 8A tag leaves it false and result
	 * empty. The entry after 8A is converted with HexUtils.hexToAscii and appended to result, and
	 * codes 00, 08, 10 and 11 set approved.
	 */
	private boolean parseResultCode (String response, StringBuilder result)
	{
		approved = false;
		TlvParser localTlvParser = new TlvParser();
		localTlvParser.setHexData(response);
		localTlvParser.parse();
		TlvResult transactionData = localTlvParser.getResult();
		localTlvParser.clear();
		if (transactionData != null) 
		{
			ArrayList<String> tlvEntryList = transactionData.getEntries();
			if (tlvEntryList != null && tlvEntryList.contains("8A"))
			{
				result.append (HexUtils.hexToAscii(tlvEntryList.get(tlvEntryList.indexOf("8A") + 1)));

				/*response codes treated as approved*/
				if(result.toString().compareToIgnoreCase("00") == 0 || result.toString().compareToIgnoreCase("08") == 0
						||result.toString().compareToIgnoreCase("10") == 0 ||result.toString().compareToIgnoreCase("11") == 0)
					approved = true;
			}
		}
		return approved;
	}

	/**
	 * Public entry for the chosen application; also called directly for cheque/savings accounts.
	 * The reader's answer is handled in the processing state under the default timeout.
	 */
	public void onFinishApplicationSelection (MIURAApplicationSummary applicationSummary)
	{   
		DriverLogger.log(tag, "onFinishApplicationSelection: ");
		setState(TransactionState.TransactionServiceState_Transaction_Processing);
		showMessage("Processing-Please Wait");
		ThreadUtils.runOnMainThread(new ProcessingStatusUpdateTask(this));
		sendCommand4 (new SelectApplicationRequest (applicationSummary), true, 0);
	}
   	   
	public void abortTransactionOnError (String message)
	{
		abortAndUnregisterEvents(message);
	}
	
	public void onTransactionApproved ()
	{
	 	showMessage("Transaction-Approved");
	}
	 
	public void unregisterEvents ()
    {
    	super.unregisterFromEventBus ();
    }

	/**
	 * Sends the reader's timeout settings with a timer of 60000, then moves to payment selection
	 * with the account-selection wait, so an expiry reports error 2004.
	 */
	private void requestPaymentSelection() 
	{
		SetTimeoutsRequest setTimeoutsRequest = new SetTimeoutsRequest();  
		setTimeoutsRequest.buildTimeouts(true, 1, true, 31, true, 16);
		sendCommand4(setTimeoutsRequest, true, 60000);
		setState(TransactionState.TransactionServiceState_WaitingFor_Payment_Selection);
		setTimeoutState(TransactionTimeout.TRANSACTION_TIMEOUT_WAIT_FOR_ACCOUNT_SELECTION);
		ThreadUtils.runOnMainThread(new SelectAccountTask(this));
	}

	/**
	 * Null or empty text sends nothing; other text is laid out by TextFormatter and sent without a
	 * timer.
	 */
	private void showMessage(String message)
	{
		if(message ==null || message.isEmpty() ){
			return ;
		}
		sendCommand4(new SendDataRequest(TextFormatter.formatCenteredLines(message)), false, 0);
	}
	
	
	/**
	 * Synchronized on the instance while the field is static; onEvent routing reads it through
	 * getState.
	 */
	private synchronized void setState (TransactionState newState)
	{
		currentState = newState;
	}
	
	private synchronized TransactionState getState ()
	{
		return currentState;
	}

	private synchronized void setTimeoutState (TransactionTimeout newTimeoutState)
	{
		MIURATransactionService.timeoutState = newTimeoutState;
	}
	
	private synchronized TransactionTimeout getTimeoutState ()
	{
		return timeoutState;
	}
	
	/**
	 * Each packet is sent through the handler BluetoothHandler.getBluetoothHandler returns now,
	 * not the stored field. With addTimer, a delay of 0 arms the default timeout and any other
	 * delay is passed to scheduleTimeout.
	 */
	private void sendCommand4(final BasePacket packet, boolean addTimer, int timerDelay){
		DriverLogger.log("SendCommand: ", packet.getClass().getSimpleName()); 
		BluetoothHandler.getBluetoothHandler(DriverContextHolder.getContext(), listener).sendCommand(packet.toBytes());

		if(addTimer){
			DriverLogger.log(tag, "Add timer - send command");		
			if(timerDelay == 0){
				TimeoutManager.scheduleDefaultTimeout();
			}else{
				TimeoutManager.scheduleTimeout(timerDelay);
			}
		}
	} 
   	
   	/**
   	 * Runs when a timer expires and from 9f42. A CancelRequest always goes out. The message
   	 * depends on state and timeoutState, e.g. an account-selection wait on a chip card shows
   	 * "Transaction-Cancelled-Please Remove-Card" with error 2004. approved overrides the code with
   	 * 1009 and PROCESSOR_TIMEOUT; the error then ends the transaction.
   	 */
   	@Override
   	public void onTimerComplete() 
   	{
   		DriverLogger.log(tag, "Timeout occured");		
   		this.sendCommand4(new CancelRequest(), false, 0);
   		if (MIURATransactionService.currentState == TransactionState.TransactionServiceState_WaitingFor_CardStatusChange_CardInserted)
		{
   			showMessage("Transaction-Cancelled-Time Out-Waiting for Card");
		}
		else if (getTimeoutState() == TransactionTimeout.TRANSACTION_TIMEOUT_WAIT_FOR_PIN)
		{
			showMessage("Transaction-Cancelled-Time Out Waiting-for PIN");
		}
		else if(getTimeoutState() == TransactionTimeout.TRANSACTION_TIMEOUT_WAIT_FOR_ACCOUNT_SELECTION)
		{
			if(transactionResponse.isChipnPin())
			{
				showMessage("Transaction-Cancelled-Please Remove-Card");
			}
			else
			{
				showMessage("Transaction-Cancelled");
			}
		}
		else 
		{
			showMessage("Transaction-Aborted");
		}
   		MIURAError error = new MIURAError();

   		if (approved)
		{ 
			DriverLogger.log(tag, "Continue Transaction error");
			error.setErrorCode(1009);
			error.setErrorMessage("Continue Transaction Error, Transaction needs to be reversed");
			error.setReversalReasonCode(ReversalReason.PROCESSOR_TIMEOUT);
		}
		else if (MIURATransactionService.currentState == TransactionState.TransactionServiceState_WaitingFor_CardStatusChange_CardInserted) 
		{
			error.setErrorCode(2002);
			error.setErrorMessage("Time Out Wait for Card");
		} 
		else if (getTimeoutState() == TransactionTimeout.TRANSACTION_TIMEOUT_WAIT_FOR_PIN) 
		{
			error.setErrorCode(2003);
			error.setErrorMessage("Time Out Wait for PIN");
		} 
		else if (getTimeoutState() == TransactionTimeout.TRANSACTION_TIMEOUT_WAIT_FOR_ACCOUNT_SELECTION) 
		{
			error.setErrorCode(2004);
			error.setErrorMessage("Time Out Wait for Account Selection");
		} else 
		{
			error.setErrorCode(1005);
			error.setErrorMessage("Transaction cancelled due to timeout.");
		}
   		setTimeoutState (TransactionTimeout.TRANSACTION_TIME_NONE);
   		notifyError(error, true);
   	}
   
   	/**
   	 * True only when the request supports the cheque/savings path and cardType is cheque or
   	 * savings; as prepareTransaction starts with credit, it stays false until the reader reports
   	 * an account choice.
   	 */
   	private boolean isEftposAccount()
   	{
   		if (paymentRequest.IsEFTPOSSupported()) 
   		{
   			if (cardType != null) 
   			{
   				switch (cardType) 
   				{
   				case CARD_TYPE_CHEQUE:
   				case CARD_TYPE_SAVINGS:
   					return true;
   				default:
   					break;
   				}
   			}
   		}
   		return false;   
   	}
   	
	/**
	 * Entries alternate tag and value, so the index moves twice per loop and logs each pair.
	 */
	private void logResponseTags(ParsedResponse response) 
	{
		if (response != null) {
			DriverLogger.log(tag, "State: " + MIURATransactionService.currentState);
			DriverLogger.log(tag, "Complete Response: " + response.getParsedBuffer());
			TlvResult transactionData = response.getTransactionData();

			if (transactionData != null) 
			{
				ArrayList<String> tlvEntryList = transactionData.getEntries();
				if (tlvEntryList != null && tlvEntryList.size() > 0) 
				{
					for (int i = 0; i < tlvEntryList.size(); i++)
					{
						DriverLogger.log("TAG", tlvEntryList.get(i));
						i++;
						DriverLogger.log("Value", tlvEntryList.get(i));
					}
				}
			}
		}
	}

	@Override
	public void onProgress(float percentage) {

	}

	/**
	 * Only in the verify state does a finished MAC.data write trigger sending the saved MAC value,
	 * with a timer of 60000; the answer goes to handleVerifyMacResponse.
	 */
	@Override
	public void onCompleteWriteFile(String fileName) 
	{
		if(getState() == TransactionState.TransactionServiceState_Verify_Response)
		{
			SelectApplicationPacket applicationPacket = new SelectApplicationPacket();
			applicationPacket.setApplicationData("MAC.data", macValue);
			sendCommand4(applicationPacket, true, 60000);
		}
	}
	
	/**
	 * Aborts with a card-not-supported message and reports error 2006 without a second abort.
	 */
	private void showUnsupportedCard()
	{
		abortAndUnregisterEvents("Transaction -Error-Card Not-Supported");
		if (listener != null) 
		{
			MIURAError error = new MIURAError();
			error.setErrorCode(2006);
			error.setErrorMessage("Invalid EMV Card.");
			notifyError(error, false);
		}	
	}
	
	/**
	 * With abort set, timers are cancelled and events unregistered before the listener hears of
	 * the error.
	 */
	void notifyError (MIURAError error, boolean abort)
	{ 
		if (abort) 
		{
			TimeoutManager.cancelAllTimers();
			this.unregisterEvents();
		}
		if (listener !=null)
		{
			listener.onError(error);
		}
	}
	
	/**
	 * Write failures outside the verify state are ignored; within it the abort runs first and the
	 * error is then sent with abort set.
	 */
	@Override
	public void onErrorWriteFile(MIURAError error) {
		// A failed MAC write ends the transaction, which then needs to be reversed.
		if(getState() == TransactionState.TransactionServiceState_Verify_Response)
		{
			abortAndUnregisterEvents("Transaction-Error");
			MIURAError reversalError = new MIURAError();
			reversalError.setErrorCode(1009);
			reversalError.setErrorMessage("Continue Transaction Error, Transaction needs to be reversed");
			reversalError.setReversalReasonCode(ReversalReason.TERMINAL_ERROR);
			notifyError(reversalError, true);
		}

	}

}
