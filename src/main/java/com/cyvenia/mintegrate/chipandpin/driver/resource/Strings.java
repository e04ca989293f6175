/*
 * Holds text and numbers as constants: numeric error codes, most paired with a _MESSAGE string,
 * one exception message, and a set of display texts. Nothing here is computed. All values are
 * compile-time constants that javac inlines into the classes that read them, so changing one
 * requires recompiling every such class.
 */
package com.cyvenia.mintegrate.chipandpin.driver.resource;

public class Strings {
	//Error messages
	public static final int MIURA_ERROR_ICC_CHIP_ERROR						= 1001;
	/**
	 * Each code is followed by its _MESSAGE text, as 1001 is here. Only the names link the two,
	 * because no code in this class maps one to the other.
	 */
	public static final String MIURA_ERROR_ICC_CHIP_ERROR_MESSAGE			= "ICC Chip Error, Not EMV Compatible";
	
	public static final int MIURA_ERROR_ICC_CHIP_ERROR_ALLOW_FALL_BACK		= 9001;
	public static final String MIURA_ERROR_ICC_CHIP_ERROR_ALLOW_FALL_BACK_MESSAGE = "ICC chip error, fall back allowed";
	
	/**
	 * Codes are plain ints compared by value, and nothing here enforces that they are unique. A
	 * new code must therefore be checked against every existing value before it is added.
	 */
	public static final int MIURA_ERROR_BLUETOOTH_NOT_TURNED_ON			= 1002;
	public static final String MIURA_ERROR_BLUETOOTH_NOT_TURNED_ON_MESSAGE	= "Please turn on bluetooth.";
	
	public static final int MIURA_ERROR_DEVICE_CONNECTION_LOST				= 1007;
	public static final String MIURA_ERROR_DEVICE_CONNECTION_LOST_MESSAGE	= "Bluetooth connection lost. Please try again.";
	
	public static final int MIURA_ERROR_DEVICE_UNABLE_CONNECT				= 1008;
	public static final String MIURA_ERROR_DEVICE_UNABLE_CONNECT_MESSAGE	= "Unable to connect to the paired device. Please try again.";
	
	public static final int MIURA_ERROR_CONTINUE_TRANSACTION_ERROR			= 1009;
	public static final String MIURA_ERROR_CONTINUE_TRANSACTION_ERROR_MESSAGE =	"Continue Transaction Error, Transaction needs to be reversed";
	
	public static final int MIURA_ERROR_GET_ONLINEPIN_ERROR					= 10001;
	public static final String MIURA_ERROR_GET_ONLINEPIN_ERROR_MESSAGE		= "Get Onine PIN Error";

	public static final int MIURA_ERROR_FILE_NOT_FOUND						= 10002;
	public static final String MIURA_ERROR_FILE_NOT_FOUND_MESSAGE			= "File not found to read";
	
	public static final int MIURA_ERROR_DEVICE_MALFUNCTION					= 10003;
	public static final String MIURA_ERROR_DEVICE_MALFUNCTION_MESSAGE		= "Device malfunction";
	
	public static final int MIURA_ERROR_TRANSACTION_NOT_SUPPPORTED			= 10004;
	public static final String MIURA_ERROR_TRANSACTION_NOT_SUPPPORTED_MESSAGE = "Transaction not supported";
	
	public static final int MIURA_ERROR_BLUETOOTH_NOT_SUPPORTED			= 10009;
	public static final String MIURA_ERROR_BLUETOOTH_NOT_SUPPORTED_MESSAGE	= "This device does not support bluetooth";
	
	public static final int MIURA_ERROR_DEVICE_NOT_PAIRED					= 10009;
	public static final String MIURA_ERROR_DEVICE_NOT_PAIRED_MESSAGE		= "Card reader not paired.";
	
	public static final int MIURA_ERROR_MAGSTRIPE_ERROR						= 10016;
	public static final String MIURA_ERROR_MAGSTRIPE_ERROR_MESSAGE			= "Unable to read card, please try again";
	public static final int MIURA_ERROR_MAGSTRIPE_ERROR_FALL_FORWARD		= 8103;
	public static final String MIURA_ERROR_MAGSTRIPE_ERROR_FALL_FORWARD_MESSAGE	= "Magstripe not allowed, fall forward";
	
	/**
	 * Codes are not in numeric order; for example, 1006, 1005 and 1004 come after 10016. Find a
	 * value by searching for it, not by its position.
	 */
	public static final int MIURA_ERROR_INVALID_RESPONSE_PACKET				= 1006;
	public static final String MIURA_ERROR_INVALID_RESPONSE_PACKET_MESSAGE	= "Invalid response packet.";
	
	public static final int MIURA_ERROR_TIMEOUT								= 1005;
	public static final String MIURA_ERROR_TIMEOUT_MESSAGE					= "Transaction cancelled due to timeout.";
	
	public static final int MIURA_ERROR_ICC_CARD_NOT_DETECTED				= 1004;
	public static final String MIURA_ERROR_ICC_CARD_NOT_DETECTED_MESSAGE	= "ICC Card Not Detected";
	
	public static final int MIURA_ERROR_TIMEOUT_WAIT_FOR_ACCOUNT_SELECTION	= 2004;
	public static final String MIURA_ERROR_TIMEOUT_WAIT_FOR_ACCOUNT_SELECTION_MESSAGE = "Time Out Wait for Account Selection";
	
	public static final int MIURA_ERROR_TIMEOUT_WAIT_FOR_PIN				= 2003;
	public static final String MIURA_ERROR_TIMEOUT_WAIT_FOR_PIN_MESSAGE		= "Time Out Wait for PIN";
	
	public static final int MIURA_ERROR_TIMEOUT_WAIT_FOR_CARD				= 2002;
	public static final String MIURA_ERROR_TIMEOUT_WAIT_FOR_CARD_MESSAGE	= "Time Out Wait for Card";
	
	public static final int MIURA_ERROR_CONTACTLESS_TO_CHIP_SWIPE_FALLBACK	= 2005;
	public static final String MIURA_ERROR_CONTACTLESS_TO_CHIP_SWIPE_FALLBACK_MESSAGE	= "Please insert or swipe card";
	
	public static final int MIURA_ERROR_CONTACTLESS_TO_CHIP_FALLBACK		= 2007;
	public static final String MIURA_ERROR_CONTACTLESS_TO_CHIP_FALLBACK_MESSAGE	= "Please insert card";
	
	public static final int MIURA_ERROR_CONTACTLESS_DECLINED_FALLBACK_TO_CHIP	= 2008;
	public static final String MIURA_ERROR_CONTACTLESS_DECLINED_FALLBACK_TO_CHIP_MESSAGE = "Transaction retry, please insert card";
	
	public static final int MIURA_ERROR_CONTACTLESS_NOT_SUPPORTED				= 2009;
	public static final String MIURA_ERROR_CONTACTLESS_NOT_SUPPORTED_MESSAGE	= "Contactless transaction not supported";
	
	public static final int MIURA_ERROR_REQUIRED_FILES_NOT_FOUND			= 2001;
	public static final String MIURA_ERROR_REQUIRED_FILES_NOT_FOUND_MESSAGE = "The required files are not found in the device. Try factory reset.";
	
	public static final int MIURA_ERROR_COMMON_COMMAND_APDU_FAIL			= 2000;
	public static final String MIURA_ERROR_COMMON_COMMAND_APDU_FAIL_MESSAGE	= "MIURA Command Fail";
	
	public static final int MIURA_ERROR_USER_CANCELLED_TRANSACTION			= 40769;
	public static final String MIURA_ERROR_USER_CANCELLED_TRANSACTION_MESSAGE = "User cancelled";
	
	public static final int MIURA_ERROR_SESSION_ALREADY_ACTIVE				= 30000;
	public static final String MIURA_ERROR_SESSION_ALREADY_ACTIVE_MESSAGE	= "There is already an active session. Please close and try again.";
	
	public static final int MIURA_ERROR_INVALID_EMV_CARD					= 2006;
	public static final String MIURA_ERROR_INVALID_EMV_CARD_MESSAGE			= "Invalid EMV Card.";
	
	/**
	 * This is the only code here with no _MESSAGE partner, so any text shown for 40741 has to come
	 * from elsewhere.
	 */
	public static final int MIURA_ERROR_FALLBACK_NOT_ALLOWED				= 40741;
	
	
	//Exceptions
	public static final String MIURA_EXCEPTION_ILLEGAL_STATE_NOT_CONNECTED	= "Card reader not connected.";
	
	
	//Messages
	public static final String BER_TLV_PARSING_ERROR 								= "Response parsing error.";
	
	/**
	 * DISPLAY_TEXT values mostly use hyphens where their DISPLAY_RESPONSE_TEXT counterparts use
	 * spaces, as in Authorising-Please Wait against Authorising Please Wait. The two families are
	 * not interchangeable when texts are compared.
	 */
	public static final String MIURA_DISPLAY_TEXT_CANCELLING 						= "Cancelling";
	public static final String MIURA_DISPLAY_TEXT_CHECKING_UPDATES 					= "Checking-Updates";
	public static final String MIURA_DISPLAY_TEXT_INSTALLING_UPDATES 				= "Installing-Updates";
	public static final String MIURA_DISPLAY_TEXT_PLEASE_INSERT_SWIPE_CARD	 		= "Please-Insert or-Swipe Card";
	public static final String MIURA_DISPLAY_TEXT_APPLICATION_SELECTION 			= "Application-Selection";
	public static final String MIURA_DISPLAY_TEXT_TRANSACTION_ERROR 				= "Transaction-Error";
	/**
	 * Has two %s slots, filled in order, and the second sits right after a dollar sign. Used with
	 * String.format, it needs two arguments, or a MissingFormatArgumentException is thrown.
	 */
	public static final String MIURA_DISPLAY_TEXT_INVALID_CARD 						= "Unable to read card-Please try again-%s-$%s";
	public static final String MIURA_DISPLAY_TEXT_WAITING_FOR_SIGNATURE_TIMEOUT		= "Transaction Cancelled-Time Out-Waiting for-Signature";
	/**
	 * Also has two %s slots, but the first has a space on each side, and those spaces become part
	 * of the formatted text.
	 */
	public static final String MIURA_DISPLAY_TEXT_PLEASE_INSERT_SWIPE_CARD_WITH_AMOUNT = "Please Insert or-Swipe Card- %s -Amount:$%s";
	public static final String MIURA_DISPLAY_TEXT_PLEASE_INSERT_CARD_WITH_AMOUNT	= "Please Insert-Card- %s -Amount:$%s";
	/**
	 * Has a single %s slot, so it takes one argument; String.format ignores any extra argument,
	 * such as an amount.
	 */
	public static final String MIURA_DISPLAY_TEXT_PLEASE_INSERT_CARD_WITH_TYPE		= "Please-Insert Card- %s";
	public static final String MIURA_DISPLAY_TEXT_AUTHORISING_PLEASE_WAIT			= "Authorising-Please Wait";
	/**
	 * Same words as the DISPLAY_TEXT version above, with a space in place of the hyphen.
	 */
	public static final String MIURA_DISPLAY_RESPONSE_TEXT_AUTHORISING_PLEASE_WAIT	= "Authorising Please Wait";
	public static final String MIURA_DISPLAY_TEXT_UNABLE_PROCESS_TRANSACTION		= "Transaction-Cancelled-Unable to Process-Transaction";
	public static final String MIURA_DISPLAY_TEXT_PROCESSING_PLEASE_WAIT			= "Processing-Please Wait";
	public static final String MIURA_DISPLAY_RESPONSE_TEXT_PROCESSING_PLEASE_WAIT	= "Processing Please Wait";
	public static final String MIURA_DISPLAY_TEXT_CARD_NOT_SUPPORTED				= "Transaction -Error-Card Not-Supported";
	public static final String MIURA_DISPLAY_TEXT_WAIT_FOR_CARD_TAP_TIMEOUT			= "Transaction-Cancelled-Time Out-Waiting for Card";
	public static final String MIURA_DISPLAY_TEXT_WAIT_FOR_PIN_TIMEOUT				= "Transaction-Cancelled-Time Out Waiting-for PIN"; 
	/**
	 * Holds exactly the same text as MIURA_DISPLAY_TEXT_PLEASE_SWIPE_CARD_TRY_AGAIN, so the two
	 * cannot be told apart by value.
	 */
	public static final String MIURA_DISPLAY_TEXT_CARD_ERROR_PLEASE_SWIPE_CARD		= "Card Error- -Please Swipe-Card";
	/**
	 * This name lacks the _TEXT_ part its neighbours have, so it has to be referenced by its exact
	 * name.
	 */
	public static final String MIURA_DISPLAY_TRANSACTION_CANCELLED_CARD_REMOVED		= "Transaction-Cancelled-Card Removed-During Payment";
	public static final String MIURA_DISPLAY_TEXT_CARD_ERROR_PLEASE_REMOVE			= "Card Error-Please Remove-Card and Try-Again";
	/**
	 * Follows the insert-card pattern: two %s slots, with spaces around the first and the second
	 * after a dollar sign.
	 */
	public static final String MIURA_DISPLAY_TEXT_PLEASE_SWIPE_CARD					= "Please Swipe Card- %s -Amount:$%s";
	public static final String MIURA_DISPLAY_TEXT_PLEASE_REMOVE_CARD_AND_TAP		= "Please Remove Card-and Tap";
	public static final String MIURA_DISPLAY_TEXT_PLEASE_SWIPE_CARD_TRY_AGAIN		= "Card Error- -Please Swipe-Card";
	public static final String MIURA_DISPLAY_TEXT_TRANSACTION_CANCELLED				= "Transaction-Cancelled";
	public static final String MIURA_DISPLAY_TEXT_PLEASE_REMOVE_CARD				= "Please Remove-Card";
	public static final String MIURA_DISPLAY_TEXT_TRANSACTION_CANCELLED_REMOVE_CARD = "Transaction-Cancelled-Please Remove-Card";
	public static final String MIURA_DISPLAY_TEXT_TRANSACTION_APPROVED				= "Transaction-Approved";
	public static final String MIURA_DISPLAY_TEXT_TRANSACTION_APPROVED_WITH_SIGNATURE = "Approved With -Signature";
	public static final String MIURA_DISPLAY_TEXT_TRANSACTION_DECLINED				= "Transaction-Declined";
	public static final String MIURA_DISPLAY_TEXT_TRANSACTION_ABORTED				= "Transaction-Aborted";
	/**
	 * Unlike the hyphenated templates, this one has a single %s, directly after the dollar sign.
	 */
	public static final String MIURA_DISPLAY_RESPONSE_TEXT_PLEASE_INSERT_SWIPE_CARD = "Please Insert or Swipe Card.Amount:$%s";
	public static final String MIURA_DISPLAY_RESPONSE_TEXT_ACCOUNT_SELECTION		= "Please Select Account";
	/**
	 * Keeps a hyphen even though it belongs to the response family, and the security-settings text
	 * further down does the same.
	 */
	public static final String MIURA_DISPLAY_RESPONSE_TEXT_CHECKING_SECURITY_UPDATES= "Checking-Security Updates";
	public static final String MIURA_DISPLAY_RESPONSE_TEXT_TRANSACTION_APPROVED		= "Transaction Approved";
	public static final String MIURA_DISPLAY_RESPONSE_TEXT_TRANSACTION_APPROVED_WITH_SIGNATURE = "Approved With Signature";
	public static final String MIURA_DISPLAY_RESPONSE_TEXT_TRANSACTION_DECLINED		= "Transaction Declined";
	public static final String MIURA_DISPLAY_RESPONSE_TEXT_TRANSACTION_ERROR		= "Transaction Error";
	public static final String MIURA_DISPLAY_RESPONSE_TEXT_TRANSACTION_CANCELLED	= "Transaction Cancelled";
	public static final String MIURA_DISPLAY_RESPONSE_TEXT_TRANSACTION_ABORTED		= "Transaction Aborted";
	/**
	 * Ends in two dots, unlike the plain Cancelling display text, so the two never compare equal.
	 */
	public static final String MIURA_DISPLAY_RESPONSE_TEXT_CANCELLING				= "Cancelling..";
	/**
	 * Contains a newline and three spaces before and after the amount slot. These characters are
	 * part of the text and reach whatever displays it.
	 */
	public static final String MIURA_DISPLAY_RESPONSE_TEXT_PLEASE_SWIPE_CARD		= "Please Swipe Card\n   Amount:$%s   ";
	public static final String MIURA_DISPLAY_RESPONSE_TEXT_PLEASE_REMOVE_CARD		= "Please Remove Card";
	public static final String MIURA_DISPLAY_RESPONSE_TEXT_UPDATING_SECURITY_UPDATES= "Updating-Security Settings";
	public static final String MIURA_DISPLAY_RESPONSE_TEXT_PLEASE_REMOVE_CARD_AND_TAP= "Please Remove Card And Tap";
	
	/**
	 * Contains a newline followed by a space, so when printed as is, the second sentence starts on
	 * its own line with a leading space.
	 */
	public static final String MIURA_TERMINAL_STATUS_TRANS_ERROR_CANCEL_TRANS		= "Transaction Error.\n Reverting Transaction.";
}
