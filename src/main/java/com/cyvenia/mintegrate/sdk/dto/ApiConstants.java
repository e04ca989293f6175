/*
 * Shared static final constants for the SDK: keys and build identifiers, server hosts, endpoint
 * paths, feature switches and defaults, status codes and request header names. Every field is a
 * primitive or string constant, so the compiler copies its value into classes that read it, and
 * changing one needs those classes rebuilt.
 */
package com.cyvenia.mintegrate.sdk.dto;

public final class ApiConstants {

    /**
     * The hosts below hold a host and port but no scheme; these prefixes supply the scheme.
     */
    public final static String HTTPS_PREFIX = "https://";
    public final static String HTTP_PREFIX = "http://";


    //SDK VALUES

    public final static String API_KEY = "YOUR_API_KEY";
    /**
     * AutoUpdateService signs the terminal file path with SIGNING_KEY and sends API_KEY under
     * API_KEY_HEADER.
     */
    public final static String SIGNING_KEY = "YOUR_SIGNING_KEY";
    public final static String SDK_VERSION = "1.17.3";
    public final static String BUILD_NUMBER = "208";
    /**
     * PRIMARY_HOST and FALLBACK_HOST hold the same value, so a fallback from one to the other
     * reaches the same server.
     */
    public final static String PRIMARY_HOST = "192.168.1.22:8155";//Local
    public final static String FALLBACK_HOST = "192.168.1.22:8155";//Local

    /**
     * Paths start with a slash and carry no host; purchase and refund each exist in v2 and v3
     * forms.
     */
    public final static String VALIDATE_ENDPOINT = "/mintegrate/validate/v4";
    public final static String TRANSACTION_TOKEN_ENDPOINT = "/authService/getTransactionToken";
    public final static String TRANSACTION_HISTORY_ENDPOINT = "/transactions/getTransactionHistory/v3";
    public final static String TRANSACTION_DETAIL_ENDPOINT = "/transactions/getTransactionDetail/v3";
    public final static String DEVICE_REGISTER_ENDPOINT = "/devices/register";
    public final static String RECEIPTS_ENDPOINT = "/notifications/v1/receipts";
    public final static String PURCHASE_V2_ENDPOINT = "/payments/submitPurchase/v2";
    public final static String REFUND_V2_ENDPOINT = "/payments/submitRefund/v2";

    public final static String PURCHASE_V3_ENDPOINT = "/payments/submitPurchase/v3";
    public final static String REFUND_V3_ENDPOINT = "/payments/submitRefund/v3";
    public final static String CANCEL_ENDPOINT = "/payments/submitCancel";
    public final static String SIGNATURE_CONFIRMATION_ENDPOINT = "/payments/signatureConfirmation";

    public final static String UPGRADE_V1_ENDPOINT = "/terminal_services/v1/upgrade";
    public final static String UPGRADE_V2_ENDPOINT = "/terminal_services/v2/upgrade";
    /**
     * AutoUpdateService signs this path even though it downloads from the URL passed in its
     * intent.
     */
    public final static String TERMINAL_FILE_ENDPOINT = "/terminal_services/v1/file";
    public final static String INJECT_KEYS_ENDPOINT = "/injection/injectKeys/v2";

    public final static String PIN_ENDPOINT = "/authentication/v1/pin";
    public final static String AUTH_TOKENS_ENDPOINT = "/authentication/v1/authTokens";
    /**
     * A mode label placed among the paths, not an endpoint.
     */
    public final static String OFFLINE_MODE = "OFFLINE";

    public final static String ACTIVATION_ENDPOINT = "/authentication/v1/activation";

    public final static String USER_SETTINGS_ENDPOINT = "/settings/v1/user";

    public final static String USER_RECEIPT_ENDPOINT = "/receipt/getuserreceipt";
    public final static String UPDATE_TRANSACTION_INFO_ENDPOINT = "/payments/updatetransactioninfo";



    /**
     * Switches and defaults fixed at build time; changing one means rebuilding the classes that
     * read it.
     */
    public final static boolean BACKOFF_SUPPORT = false;
    public final static boolean ENCRYPTION_MODE = false;
    public final static boolean STORE_FORWARD_DISABLED = true;
    public final static boolean TEST_ENVIRONMENT = true;
    public final static String  INTEGRATOR_NAME = "mpos";
    public final static double DEFAULT_RATE = 15.0;
    public final static boolean STORE_FORWARD_STATUS = true;
    public final static boolean TERMINAL_REGISTRATION_STATUS = true;
    public final static boolean FIRST_TRANSACTION_STATUS = false;

    public final static boolean TEST_PARAM = false;
    public final static String EMPTY_VALUE = "";
    /**
     * Kept as a string so its leading zeros survive.
     */
    public final static String DEVICE_TYPE_CODE = "0036";
    public final static boolean OPTION_DISABLED_BY_DEFAULT = false;
    public final static boolean OPTION_ENABLED_BY_DEFAULT = true;



    //RESPONSE CODES
    public final static int HTTP_OK = 200;
    /**
     * HTTP_REDIRECT and HTTP_SERVER_ERROR are the first codes of the 3xx and 5xx ranges;
     * CUSTOM_ERROR_CODE lies outside the standard HTTP status codes.
     */
    public final static int HTTP_REDIRECT = 300;
    public final static int HTTP_CREATED = 201;
    public final static int CUSTOM_ERROR_CODE = 603;
    public final static int HTTP_SERVER_ERROR = 500;
    public final static int RETRY_LIMIT = 65;



    /**
     * AutoUpdateService sets every header here except RESELLER_ID_HEADER.
     */
    public final static String API_KEY_HEADER = "X-ApiKey";
    public final static String SIGNATURE_HEADER = "X-Signature";
    public final static String TIMESTAMP_HEADER = "X-Timestamp";
    public final static String INTEGRATOR_HEADER = "X-Integrator-Name";
    public final static String RESELLER_ID_HEADER = "X-ResellerId";


}
