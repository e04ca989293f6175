/*
 * Defines the SDK's numeric error codes, maps most of them to user-facing messages, and delivers
 * errors asynchronously to request callbacks. postErrorMessage posts a PostedErrorTask to the main
 * looper. When that task runs, it looks up the message through getDetailedError and wraps the code
 * and message in an Error. It then attaches a DebugDetails holding the lower-level debug code and
 * message, the app state and the origin. The message table is a static map shared by all callers
 * and filled on the first lookup rather than at class load. Codes without a table entry reach the
 * callback with a null message.
 */
package com.cyvenia.mintegrate.core.exceptions;

import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.cyvenia.mintegrate.core.Session;
import com.cyvenia.mintegrate.core.requests.RequestBase;

import java.util.HashMap;

/**
 * This class is used to define error codes and their messages and to post error messages.
 */
public class MintegrateError
{
    /**
     * Login, PIN, logout, activation and session codes occupy 25000 to 25011. Only the numeric
     * values matter, not declaration order, but each value must stay unique because it is the key
     * into errorMessages.
     */
    public static final int ERROR_LOGIN_USER_NOT_AUTHENTICATED = 25000;
    public static final int ERROR_LOGIN_PASSWORD_USED = 25001;
    public static final int ERROR_LOGIN_WEAK_NEW_PIN = 25002;
    public static final int ERROR_LOGIN_FAILED_USER_MERCHANT_SUSPENDED = 25003;
    public static final int ERROR_SET_NEW_PIN_FAIL = 25004;
    public static final int ERROR_LOG_OUT = 25006;
    /**
     * Declared after 25006 although its value is 25005; the value, not the position, identifies
     * the code.
     */
    public static final int ERROR_LOGIN_ACTIVATION_ACCOUNT_SUSPENDED = 25005;

    public static final int ERROR_LOGIN_ACTIVATION_ACCOUNT_TERMINATED = 25011;
    public static final int ERROR_FORGOT_PIN_INVALID_MUID_FORMAT = 25009;

    public static final int ERROR_USER_ACTIVATION_FAIL = 25007;
    public static final int ERROR_FORGOT_PIN_SEND_RESET_EMAIL_FAIL = 25008;
	
	/**
	 * Card reader connection and activation codes use the 20000 range; 20002 to 20004 are declared
	 * further down.
	 */
	public static final int ERROR_COMMON_CARD_READER_NOT_CONNECTED = 20000;
	public static final int ERROR_CARD_READER_ACTIVATION_FAILED = 20001;
	
	/**
	 * Receipt codes use 50000 to 50005. The printer-cancelled and out-of-paper codes have no entry
	 * in populateErrorMessages, so getDetailedError returns null for them and the callback's Error
	 * carries no message.
	 */
	public static final int ERROR_SEND_RECEIPT = 50001;
	public static final int ERROR_SEND_RECEIPT_PRINTER_NOT_CONNECTED = 50002;
	public static final int ERROR_SEND_RECEIPT_PRINTER_CANCELLED = 50005;
	public static final int ERROR_SEND_RECEIPT_PRINTER_OUT_OF_PAPER = 50004;
	
	/**
	 * Transaction lookup codes: 30000 and 30001 for a single transaction's details, 40000 for the
	 * history list.
	 */
	public static final int ERROR_GET_TRANSACTION_DETAILS = 30000;	
    public static final int ERROR_TRANSACTION_DETAIL_NOT_FOUND_FOR_INVOICE_NUMBER = 30001;
    public static final int ERROR_GET_TRANSACTIONS = 40000;
    public static final int ERROR_SEND_RECEIPT_INVALID_EMAIL = 50000;
    public static final int ERROR_GET_USER_RECEIPT = 50003;
    
    /**
     * Payment and refund submission codes run from 10001 to 10031 and are shared by payments and
     * refunds. A new code needs both a constant here and a put in populateErrorMessages before it
     * gets a message.
     */
    public static final int ERROR_SUBMIT_PAYMENT_REFUND_PROCESSING_ERROR = 10001;
    public static final int ERROR_SUBMIT_PAYMENT_REFUND_EMPTY_SIGNATURE = 10002;
    public static final int ERROR_SUBMIT_PAYMENT_REFUND_PIN_MISMATCH = 10003;
    public static final int ERROR_SUBMIT_PAYMENT_REFUND_VERIFICATION_PIN_LENGTH = 10004;
    public static final int ERROR_SUBMIT_PAYMENT_REFUND_TRANSACTION_AMOUNT_CANNOT_BE_NULL_ZERO = 10005;
    public static final int ERROR_SUBMIT_PAYMENT_REFUND_FALLBACK = 10006;
    public static final int ERROR_SUBMIT_PAYMENT_REFUND_FALLFORWARD = 10007;
    public static final int ERROR_SUBMIT_PAYMENT_REFUND_AMOUNT_EXCEEDS_MAX_TRANSACTION_AMOUNT = 10008;
    public static final int ERROR_SUBMIT_PAYMENT_REFUND_MAX_DAILY_TRANSACTION_LIMIT_EXCEEDED = 10009;
    public static final int ERROR_SUBMIT_PAYMENT_REFUND_CARD_READ_ERROR = 10010;
    public static final int ERROR_SUBMIT_PAYMENT_REFUND_TRANSACTION_CANCEL_FAILED = 10011;
    public static final int ERROR_SUBMIT_PAYMENT_REFUND_NOT_ORIGINAL_TRANSACTION_CARD = 10012;
    public static final int ERROR_SUBMIT_PAYMENT_REFUND_TRANSACTION_UNKNOWN_STATUS = 10013;
    public static final int ERROR_SUBMIT_PAYMENT_REFUND_USER_CANCELLED = 10014;
    public static final int ERROR_SUBMIT_PAYMENT_REFUND_WAITING_FOR_CARD_TIMEOUT = 10015;
    public static final int ERROR_SUBMIT_PAYMENT_REFUND_CARD_READER_NOT_ACTIVATED = 10016;
    public static final int ERROR_SUBMIT_PAYMENT_REFUND_INVALID_CARD_NO_FALLBACK_ALLOWED = 10017;
    public static final int ERROR_SUBMIT_PAYMENT_REFUND_WAIT_FOR_ACCOUNT_SELECTION_TIME_OUT = 10018;
    public static final int ERROR_SUBMIT_PAYMENT_REFUND_TRANSACTION_NOT_AUTHORISED_FOR_REFUND = 10019;
    public static final int ERROR_SUBMIT_PAYMENT_REFUND_TRANSACTION_REFUNDED = 10022;
    public static final int ERROR_SUBMIT_PAYMENT_REFUND_AMOUNT_EXCEEDS_AUTHORISED_AMOUNT = 10020;
    public static final int ERROR_SUBMIT_PAYMENT_REFUND_CARD_REMOVED = 10028;
    public static final int ERROR_SUBMIT_PAYMENT_REFUND_WAIT_FOR_PIN_TIME_OUT = 10021;
    public static final int ERROR_SUBMIT_PAYMENT_REFUND_CONTACTLESS_NOT_SUPPORTED = 10023;
    public static final int ERROR_SUBMIT_PAYMENT_REFUND_CONTACTLESS_FALLBACK_TO_CHIP_OR_SWIPE = 10024;
    public static final int ERROR_SUBMIT_PAYMENT_REFUND_CONTACTLESS_FALLBACK_TO_CHIP = 10025;
    public static final int ERROR_SUBMIT_PAYMENT_REFUND_CONTACTLESS_TRANSACTION_DECLINED_FALLBACK_TO_CHIP = 10026;
    public static final int ERROR_SUBMIT_REFUND_WAITING_FOR_MERCHANT_SIGNATURE_TIMEOUT = 10027;
    public static final int ERROR_SUBMIT_REFUND_NO_REFUND_CAPABILITY = 10029;
    public static final int ERROR_SUBMIT_PAYMENT_REFUND_CARD_NOT_SUPPORTED = 10030;
    public static final int ERROR_SUBMIT_PAYMENT_REFUND_NO_APPLICATION_SELECTED = 10031;
    
    /**
     * General SDK codes in the 70000 range; 70000 itself is declared further down.
     */
    public static final int ERROR_COMMON_ONLY_ONE_ACTIVE_SESSION_ALLOWED = 70001;
    public static final int ERROR_COMMON_INVALID_CLIENTKEY_APPID_BUNDLEID = 70002;
    public static final int ERROR_COMMON_CONNECTIVITY_ISSUE = 70003;
    public static final int ERROR_COMMON_SERVICE_TEMPORARILY_UNAVAILABLE = 70004;
    
    public static final int ERROR_SESSION_EXPIRED = 25010;
    public static final int ERROR_COMMON_INCOMPATIBLE_CARD_READER_CONNECTED = 20002;
    public static final int ERROR_COMMON_INVALID_MINTEGRATE_VERSION = 70000;
    
    /**
     * Card reader update and communication codes use 45001 to 45010.
     */
    public static final int ERROR_CARD_READER_UPDATE_FAILED_BATTERY_NOT_ENOUGH = 45001;
    public static final int ERROR_CARD_READER_UPDATE_FAILED_ATTEMPTS_EXCEEDED = 45002;
    public static final int ERROR_CARD_READER_UPDATE_FAILED = 45003;
    public static final int ERROR_CARD_READER_UPDATE_RECORD_NOT_FOUND = 45004;
    public static final int ERROR_CARD_READER_NOT_AUTHORISED = 45005;
    public static final int ERROR_CARD_READER_UPDATE_SECURITY_SETTINGS_FAILED = 45006;
    public static final int ERROR_CARD_READER_NOT_UPDATED = 45007;
    public static final int ERROR_CARD_READER_UPDATE_FILE_DOWNLOAD_FAILED = 45008;
    public static final int ERROR_CARD_READER_UPDATE_VERIFICATION_FAILED = 45009;
    
    public static final int ERROR_CARD_READER_UNABLE_TO_COMMUNICATE = 45010;
    
    public static final int ERROR_CARD_READER_ACTIVATION_ALREADY_REGISTERED_WITH_ANOTHER_COMPANY = 20003;
    public static final int ERROR_CARD_READER_ACTIVATION_SLOTS_NOT_AVAILABLE = 20004;

    //Class used to hold error code and message which will be returned in the callback.
    public static class Error
    {
    	/**
    	 * Set by PostedErrorTask to the errorCode passed to postErrorMessage, whether or not a
    	 * message exists for it.
    	 */
    	private int code;
    	/**
    	 * Stays null when getDetailedError finds no entry for the code.
    	 */
    	private String message;   
    	/**
    	 * Holds the lower-level debug code and message. Because DebugDetails extends Error, it
    	 * also inherits code, message and a debugDetails field of its own, which PostedErrorTask
    	 * leaves null.
    	 */
    	private DebugDetails debugDetails;
    	
		public int getCode()
		{
			return code;
		}
		public void setCode(int code)
		{
			this.code = code;
		}
		public String getMessage()
		{
			return message;
		}
		public void setMessage(String message)
		{
			this.message = message;
		}
        public DebugDetails getDebugDetails()
        {
            return debugDetails;
        }
        public void setDebugDetails(DebugDetails debugDetails)
        {
            this.debugDetails = debugDetails;
        }
    }
    
    /**
     * This class is used to hold more details about the error returned in 
     * {@code com.cyvenia.mintegrate.core.exceptions.MintegrateError.Error}, 
     * contains information about where the error came from, which app state it occurred on...etc.
     */
    public static class DebugDetails extends Error
    {
        //Holds the state of the app when the error happened
        private int errorState;
        
        //Holds the system where the error originated from
        public enum OriginStates
        {
            /**
             * getErrorOrigin reports the ordinal, so PAYMENT_SERVER is 0, AUTH_SERVER is 1 and
             * OTHER is 6. Reordering or inserting values changes the numbers callers receive.
             */
            MARK_ORIGIN_AS_PAYMENT_SERVER,      // = 0x0000
            MARK_ORIGIN_AS_AUTH_SERVER,         // = 0x0001
            /**
             * Values from here on have no value comment; their ordinals follow declaration order,
             * 2 through 6.
             */
            MARK_ORIGIN_AS_ACCESS_CONTROL_SERVER,            
            MARK_ORIGIN_AS_KEY_INJECTION,
            MARK_ORIGIN_AS_TMS,
            MARK_ORIGIN_AS_DEVICE_INFO,
            MARK_ORIGIN_AS_OTHER
        }
        
        /**
         * Defaults to OTHER, so getErrorOrigin returns 6 until setErrorOrigin is called. An origin
         * set to null here makes getErrorOrigin throw NullPointerException when it calls ordinal.
         */
        private OriginStates errorOrigin = OriginStates.MARK_ORIGIN_AS_OTHER;
        
        public int getErrorState()
        {
            return errorState;
        }
        public void setErrorState(int errorState)
        {
            this.errorState = errorState;
        }
        /**
         * Returns the origin's position in OriginStates as an int rather than the enum itself.
         */
        public int getErrorOrigin()
        {
            return errorOrigin.ordinal();
        }
        public void setErrorOrigin(OriginStates errorOrigin)
        {
            this.errorOrigin = errorOrigin;
        }           
    }
    
    /**
     * Static table from code to message shared by all lookups; it stays empty until the first
     * getDetailedError call fills it.
     */
    private static HashMap<Integer, String> errorMessages = new HashMap<Integer, String>();

    /**
     * Returns the code paired with its message, or null when the code has no entry. For example,
     * 25010 yields (25010, "Session expired, please login again.") and 50005 yields null.
     */
    public static Pair<Integer, String> getDetailedError(int key)
    {
	    // An empty map is the only signal that the table is unfilled. Clearing every entry
	    // elsewhere would trigger a refill on the next lookup, but removing only some entries
	    // would not.
	    if (errorMessages.size() == 0) { // Messages will be filled only once by this method
	    		populateErrorMessages();
	    }
        // The containsKey test plus the null check treats a key stored with a null value the same
        // as a missing key, so both return null.
        if (errorMessages.containsKey(key)) {
        		String value = errorMessages.get(key);
        		if (value != null) {
        			return new Pair<Integer, String>(key, value);
        		}
        }
        return null;
    }
    
    /**
     * Each put keys on a constant above, and a repeated key would overwrite the earlier message.
     * Several codes share identical text, such as 25003, 25005 and 25011, so callers that need to
     * tell them apart must compare the code, not the message.
     */
    private static void populateErrorMessages() {
    		errorMessages.put(ERROR_SUBMIT_PAYMENT_REFUND_PROCESSING_ERROR, "Unable to process transaction, please try again.");
	    errorMessages.put(ERROR_SUBMIT_PAYMENT_REFUND_EMPTY_SIGNATURE, "The signature content is empty.");
	    errorMessages.put(ERROR_SUBMIT_PAYMENT_REFUND_PIN_MISMATCH, "PIN does not match.");
	    errorMessages.put(ERROR_SUBMIT_PAYMENT_REFUND_VERIFICATION_PIN_LENGTH, "Verification PIN doest not match the required length.");
	    errorMessages.put(ERROR_SUBMIT_PAYMENT_REFUND_TRANSACTION_AMOUNT_CANNOT_BE_NULL_ZERO, "Transaction amount cannot be 0.");
	    errorMessages.put(ERROR_SUBMIT_PAYMENT_REFUND_FALLBACK, "Unable to read card data, please swipe card.");
	    errorMessages.put(ERROR_SUBMIT_PAYMENT_REFUND_FALLFORWARD, "Chip card detected, please insert card.");
	    errorMessages.put(ERROR_SUBMIT_PAYMENT_REFUND_AMOUNT_EXCEEDS_MAX_TRANSACTION_AMOUNT, "Exceeds maximum transaction amount.");
	    errorMessages.put(ERROR_SUBMIT_PAYMENT_REFUND_MAX_DAILY_TRANSACTION_LIMIT_EXCEEDED, "Maximum Net Daily Sales Limit Exceeded");
	    errorMessages.put(ERROR_SUBMIT_PAYMENT_REFUND_USER_CANCELLED, "Transaction cancelled by user.");
	    errorMessages.put(ERROR_SUBMIT_PAYMENT_REFUND_CARD_REMOVED, "Card removed, during processing, transaction cancelled.");
	    // The six-digit PIN length appears only in this message text; nothing in this class checks
	    // it.
	    errorMessages.put(ERROR_SET_NEW_PIN_FAIL, "Unable to set new PIN, Please ensure your new PIN is 6 digits long and try again.");
	    errorMessages.put(ERROR_LOG_OUT, "Error during Logout");
	    errorMessages.put(ERROR_LOGIN_ACTIVATION_ACCOUNT_SUSPENDED, "There is a problem with your User access. Please contact your system administrator.");
	    errorMessages.put(ERROR_USER_ACTIVATION_FAIL, "Invalid activation code,please verify activation code and try again.");
	    errorMessages.put(ERROR_COMMON_ONLY_ONE_ACTIVE_SESSION_ALLOWED, "Only one active sdk session is allowed.");
	    errorMessages.put(ERROR_SUBMIT_PAYMENT_REFUND_CARD_READER_NOT_ACTIVATED, "Card reader not yet active. Please call support.");
	    errorMessages.put(ERROR_SUBMIT_PAYMENT_REFUND_WAITING_FOR_CARD_TIMEOUT, "Transaction cancelled, timeout waiting for card.");
	    errorMessages.put(ERROR_COMMON_INVALID_CLIENTKEY_APPID_BUNDLEID, "Authorisation failed. Invalid appid or client key.");
	    errorMessages.put(ERROR_COMMON_CONNECTIVITY_ISSUE, "Unable to connect, please ensure internet connection is available and try again.");
	    errorMessages.put(ERROR_COMMON_SERVICE_TEMPORARILY_UNAVAILABLE, "Service is temporarily unavailable, please try again later.");
	    errorMessages.put(ERROR_COMMON_CARD_READER_NOT_CONNECTED, "Unable to connect to card reader, please ensure card reader is active and try again.");
	    errorMessages.put(ERROR_SEND_RECEIPT, "Send receipt error");
	    errorMessages.put(ERROR_SUBMIT_PAYMENT_REFUND_CARD_READ_ERROR, "Unable to read the card. Please try again.");
	    errorMessages.put(ERROR_SUBMIT_PAYMENT_REFUND_TRANSACTION_CANCEL_FAILED, "Transaction cancellation failed, please check last transaction status in history.");
	    errorMessages.put(ERROR_SEND_RECEIPT_INVALID_EMAIL, "Unable to email receipt, please verify email address and try again.");
	    errorMessages.put(ERROR_GET_TRANSACTION_DETAILS, "Unable to retrieve transaction details, please try again.");
	    errorMessages.put(ERROR_GET_TRANSACTIONS, "Unable to retrieve transactions history, please try again or call support.");
	    errorMessages.put(ERROR_SUBMIT_PAYMENT_REFUND_NOT_ORIGINAL_TRANSACTION_CARD, "Please use same card as original transaction.");
	    errorMessages.put(ERROR_CARD_READER_ACTIVATION_FAILED, "The connected card reader can't be registered.");
	    errorMessages.put(ERROR_CARD_READER_UPDATE_FAILED_BATTERY_NOT_ENOUGH, "Low battery. Please recharge card reader and try again.");
	    errorMessages.put(ERROR_CARD_READER_UPDATE_FAILED_ATTEMPTS_EXCEEDED, "Unable to update card reader, please call support.");
	    errorMessages.put(ERROR_CARD_READER_UPDATE_FAILED, "Card reader update failed, please try again.");
	    errorMessages.put(ERROR_CARD_READER_UPDATE_RECORD_NOT_FOUND, "Unable to update card reader - record not found, please call support.");
	    errorMessages.put(ERROR_CARD_READER_NOT_AUTHORISED, "Unauthorised card reader, please call support.");
	    errorMessages.put(ERROR_CARD_READER_UPDATE_SECURITY_SETTINGS_FAILED, "Unable to update card reader security settings, please try again.");
	    errorMessages.put(ERROR_CARD_READER_NOT_UPDATED, "Transaction cancelled. Card reader update required.");
	    errorMessages.put(ERROR_SUBMIT_REFUND_NO_REFUND_CAPABILITY, "Refund not allowed, please call your system administrator.");
	    errorMessages.put(ERROR_LOGIN_USER_NOT_AUTHENTICATED, "Invalid user Id or PIN, please check your details and try again.");
	    errorMessages.put(ERROR_FORGOT_PIN_INVALID_MUID_FORMAT, "Mobile User ID email format is incorrect.");
	    errorMessages.put(ERROR_FORGOT_PIN_SEND_RESET_EMAIL_FAIL, "Unable to reset PIN at this time, please try again later or call support if error persists.");
	    errorMessages.put(ERROR_SUBMIT_PAYMENT_REFUND_CARD_NOT_SUPPORTED, "Card type not supported, please use another card.");
	    errorMessages.put(ERROR_CARD_READER_UPDATE_FILE_DOWNLOAD_FAILED, "Download update files failed.");
	    errorMessages.put(ERROR_SUBMIT_PAYMENT_REFUND_WAIT_FOR_PIN_TIME_OUT, "Transaction cancelled, timeout waiting for PIN.");
	    errorMessages.put(ERROR_SUBMIT_PAYMENT_REFUND_TRANSACTION_UNKNOWN_STATUS, "Transaction might have not been processed. Check transaction history to see if transaction was successful.");
	    errorMessages.put(ERROR_SUBMIT_PAYMENT_REFUND_INVALID_CARD_NO_FALLBACK_ALLOWED, "Unable to read card data,transaction cancelled.");
	    errorMessages.put(ERROR_SUBMIT_PAYMENT_REFUND_WAIT_FOR_ACCOUNT_SELECTION_TIME_OUT, "Transaction cancelled, timeout waiting for account selection.");
	    errorMessages.put(ERROR_SUBMIT_PAYMENT_REFUND_TRANSACTION_NOT_AUTHORISED_FOR_REFUND, "Transaction not authorised for refund. Please check your transaction request Id.");
	    errorMessages.put(ERROR_SUBMIT_PAYMENT_REFUND_TRANSACTION_REFUNDED, "Transaction amount already refunded.");
	    errorMessages.put(ERROR_SUBMIT_PAYMENT_REFUND_AMOUNT_EXCEEDS_AUTHORISED_AMOUNT, "Refund amount exceeds authorised amount.");
	    errorMessages.put(ERROR_SUBMIT_PAYMENT_REFUND_CONTACTLESS_NOT_SUPPORTED, "Contactless not supported.");
	    errorMessages.put(ERROR_SUBMIT_PAYMENT_REFUND_CONTACTLESS_FALLBACK_TO_CHIP_OR_SWIPE, "Please Insert or Swipe card.");
	    errorMessages.put(ERROR_SUBMIT_PAYMENT_REFUND_CONTACTLESS_FALLBACK_TO_CHIP, "Please insert card.");
	    errorMessages.put(ERROR_CARD_READER_UPDATE_VERIFICATION_FAILED, "Update verification failed. Please try again.");
	    errorMessages.put(ERROR_SESSION_EXPIRED, "Session expired, please login again.");
	    errorMessages.put(ERROR_SUBMIT_PAYMENT_REFUND_CONTACTLESS_TRANSACTION_DECLINED_FALLBACK_TO_CHIP, "Transaction retry, please insert card.");
	    errorMessages.put(ERROR_TRANSACTION_DETAIL_NOT_FOUND_FOR_INVOICE_NUMBER, "Transaction not found for Invoice Number.");
	    errorMessages.put(ERROR_LOGIN_PASSWORD_USED, "Password already been used. Please use a different password.");
	    errorMessages.put(ERROR_SUBMIT_REFUND_WAITING_FOR_MERCHANT_SIGNATURE_TIMEOUT, "Transaction cancelled, timeout waiting for merchant signature.");
	    errorMessages.put(ERROR_SEND_RECEIPT_PRINTER_NOT_CONNECTED, "Printer not detected.");
	    errorMessages.put(ERROR_GET_USER_RECEIPT, "Unable to get the receipt, please try again.");
	    errorMessages.put(ERROR_COMMON_INCOMPATIBLE_CARD_READER_CONNECTED, "The connected card reader is incompatible with this app.");
	    errorMessages.put(ERROR_COMMON_INVALID_MINTEGRATE_VERSION, "Please update the current version of the app to process this request.");
	    errorMessages.put(ERROR_LOGIN_WEAK_NEW_PIN, "Please create a PIN without repeating or sequential numbers.");
	    errorMessages.put(ERROR_LOGIN_FAILED_USER_MERCHANT_SUSPENDED, "There is a problem with your User access. Please contact your system administrator.");
	    errorMessages.put(ERROR_LOGIN_ACTIVATION_ACCOUNT_TERMINATED, "There is a problem with your User access. Please contact your system administrator.");
	    errorMessages.put(ERROR_CARD_READER_ACTIVATION_ALREADY_REGISTERED_WITH_ANOTHER_COMPANY, "Card reader activation failed, already registered with another company.");
	    errorMessages.put(ERROR_CARD_READER_ACTIVATION_SLOTS_NOT_AVAILABLE, "Card reader activation failed, please call support.");
	    errorMessages.put(ERROR_CARD_READER_UNABLE_TO_COMMUNICATE, "Unable to communicate with card reader, please try again.");
	    errorMessages.put(ERROR_SUBMIT_PAYMENT_REFUND_NO_APPLICATION_SELECTED, "No application selected, please select application.");
    }

    /**
     * This method is used to post errors.
     */
    public static void postErrorMessage(RequestBase.Callback c, Session s, int debugCode, String debugMessage, int errorCode, int errorState, DebugDetails.OriginStates origin)
    {
        // the error is delivered to the callback on the main thread
        Handler customHandler = new Handler(Looper.getMainLooper());
        // Returns at once, and the callback runs later on the main thread, so onError has not
        // fired yet when this method returns. Because the task goes through the main looper,
        // callers may invoke this from any thread. Argument order differs from PostedErrorTask's
        // constructor, where errorCode comes first, so the mapping here must stay in step.
        customHandler.post(new PostedErrorTask(errorCode, debugCode, debugMessage, errorState, origin, c, s));         
    }
}
