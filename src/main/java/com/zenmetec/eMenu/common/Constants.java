/*
 * Gathers the shared constants the rest of the app refers to. These include server endpoint names
 * and query fragments, request and settings keys, resource names of downloadable icons, fragment
 * tags, action names, display modes, discount and transaction codes, and default setting values.
 * Nothing here has behaviour or state. Path pieces are joined to a base URL by plain
 * concatenation, as DEFAULT_LOCAL_SERVER_URL shows. Because keys and action names are compared as
 * exact strings, a sender and its reader must both use the same constant.
 */
package com.zenmetec.eMenu.common;

/**
 * Every primitive or String field with a constant initializer is a compile-time constant, so the
 * compiler copies its value into each caller; a changed value reaches a caller only once that
 * caller is recompiled. The Integer fields are not constant variables and are read at run time
 * instead.
 */
public class Constants
{
    /**
     * DEFAULT_MERCHANT is defined as this constant, so changing EMPTY changes that default too.
     */
    public static final String EMPTY = "";

    /**
     * These API_ names are bare endpoint names with no leading slash, unlike API_VERIFY_PROMOTION
     * and API_EXIST_PROMOTION, which begin with "/" and end in an open query; check a constant's
     * form before joining it to a base URL.
     */
    public static final String API_GET_TABLE_LIST = "get_table_list";
    public static final String API_CHECK_TABLE_STATUS = "check_table_status";
    public static final String API_OPEN_CUSTOM_TABLE = "open_custom_table";
    public static final String API_UPDATE_ORDER_LIST = "update_order_list";
    public static final String API_REQUEST_BILL = "get_request_bill";
    /**
     * The string ends in "?merchant_key=", so the merchant key value goes directly after it, and
     * any further parameter must start with "&". For example, this plus "m1" gives
     * "/check_promo_applicable?merchant_key=m1".
     */
    public static final String API_VERIFY_PROMOTION = "/check_promo_applicable?merchant_key=";
    public static final String API_EXIST_PROMOTION = "/get_exist_promotion_of_order?merchant_key=";
    public static final String API_GET_CONFIRMED_ITEMS = "get_confirmed_items";
    public static final String API_GET_UPDATED_TABLE_LIST = "update_table_list";
    public static final String API_AUTHENTICATE_STAFF = "authenticate_staff";
    public static final String API_VIEW_BILL = "get_bill_info";
    public static final String API_UPDATE_ORDER_PAYMENT = "update_payment_order_from_cloud";
    public static final String API_SEND_PAYMENT_LINK = "send_payment_link";
    public static final String API_CHECK_PAYMENT_STATUS = "check_payment_status";

    public static final String API_CANCEL_SMS_PAYMENT = "cancel_payment_link";
    public static final String API_SEND_RECEIPT = "sendReceiptByEmail";

    /**
     * The stock paths begin with a slash but carry no query, so they need no merchant key appended
     * the way the settings and master data paths do.
     */
    public static final String GET_STOCK_IN_ITEM = "/stock_in_item";
    public static final String GET_STOCK_OUT_ITEM = "/stock_out_item";

    public static final String GET_CLOUD_SETTING = "/get_cloud_settings?merchant_key=";
    public static final String DEFAULT_DATABASE_NAME = "/RELEASE/4_Nov/eMenu/eMenuSvc";

    public static final String PART_LOGIN = "/user/login";
    /**
     * The master data URL is built from three pieces in order. For example, PART_MASTER_DATA +
     * "m1" + PART_MASTER_DATA_VERSION_KEY + "7" gives
     * "/get_master_data?merchant_key=m1&version_key=7". The second piece starts with "&", so it
     * only works after this one, which already opened the query with "?".
     */
    public static final String PART_MASTER_DATA = "/get_master_data?merchant_key=";
    public static final String PART_MASTER_DATA_VERSION_KEY = "&version_key=";


    /**
     * The string value, not the constant name, is what is sent or looked up, and several values
     * here are spelled differently from their names. Always refer to them through the constant.
     * Changing a value means anything that already uses the old string no longer matches.
     */
    public static final String KEY_MERCHANT_KEY = "merchant_key";
    public static final String KEY_CURRENCY_TYPE = "currency_type";
    public static final String KEY_SALE_NO = "sale_no";
    public static final String KEY_TABLE_NO = "table_no";
    public static final String KEY_NEW_CUSTOM_TABLE_NO = "new_custom_table_no";
    public static final String KEY_NEW_SKU = "new_sku";
    public static final String KEY_NEW_ORDER = "new_order";
    public static final String KEY_START_NO = "start_no";
    public static final String KEY_STOP_FLAG = "stop_flag";
    public static final String KEY_TEMP_QTY = "temporary_qty";
    public static final String KEY_BACK = "key_back";
    public static final String KEY_IS_ASK_FOR_BILL = "is_ask_for_bill";
    public static final String KEY_SUB_TOTAL_OF_ORDER = "sub_total_of_order";
    public static final String KEY_ORDER_LIST = "order_list";
    public static final String KEY_TOTAL_DISCOUNT = "total_discount";
    public static final String KEY_PRINT_ORDER = "print_order";
    public static final String KEY_CURRENCY_RP = "Rp";
    public static final String KEY_PAY_BILL = "is_pay_bill";
    public static final String KEY_CFW_NAME = "cfw_name_key";
    public static final String KEY_STAFF_ID = "staff_id";
    public static final String KEY_DEVICE_ID = "device_id";
    public static final String KEY_DATABASE_NAME = "database_name";
    public static final String KEY_TOKEN = "fcm_token";

    public static final String FORGOT_PIN_KEY = "forgot_pin";
    public static final String FORGOT_PIN_PASSWORD = "forgot_password";

    /**
     * Without a trailing slash, so it suits building a folder path. ZENMETEC_FOLDER_CONTAINS adds
     * the slash for prefix or contains checks on full file paths.
     */
    public static final String ZENMETEC_FOLDER = "/zenmetec_emenu";
    public static final String ZENMETEC_FOLDER_CONTAINS = "/zenmetec_emenu/";
    public static final String PROFILE_PHOTO = "android_profile_photo";
    public static final String LOGIN_CUSTOMER_BY_EMAIl = "authenticate_customer";
    public static final String LOGIN_CUSTOMER_BY_MOBILE = "authenticate_customer_mobile";
    public static final String CRATE_CUSTOMER_ACCOUNT_WITH_MOBILE = "create_customer_account_with_mobile";
    /**
     * The three discount types are distinct ints 1 to 3; a promotion type is matched against these
     * exact numbers, so a new type needs an unused value.
     */
    public static final int PERCENTAGE_DISCOUNT = 1;
    public static final int DOLLAR_DISCOUNT = 2;
    public static final int FREE_ITEM_DISCOUNT = 3;


    /**
     * These are boxed Integers. Boxing -1, -2 and -3 goes through Integer.valueOf, whose cache
     * covers -128 to 127, so == between two of them compares values; equals is still the clearer
     * test. HOME_CATEGORY_ID holds the same -1 as UNDEFINED, so an equality test cannot tell them
     * apart.
     */
    public static final Integer UNDEFINED = -1;
    public static final Integer HOME_CATEGORY_ID = -1;
    public static final Integer PROMOTION_CATEGORY_ID = -2;
    public static final Integer FAVOURITE_CATEGORY_ID = -3;


    public static final int TIME_FRAME = 3000;

    /**
     * The display modes run consecutively from 0, so they can index a three-element array or drive
     * a switch; a fourth mode would take 3 to keep that.
     */
    public static final int DISPLAY_AS_LIST = 0;
    public static final int DISPLAY_AS_TWO_ITEMS = 1;
    public static final int DISPLAY_AS_SIX_ITEMS = 2;
    /**
     * Each asterisk label is its base label plus " *", e.g. "Favourites" becomes "Favourites *".
     * Code that matches a category by its label text has to accept both forms.
     */
    public static final String HOME_CATEGORY = "Home";
    public static final String FAVOURITE_CATEGORY = "Favourites";
    public static final String FAVOURITE_CATEGORY_WITH_ASTERISK = "Favourites *";
    public static final String PROMOTION_CATEGORY = "Promotions";
    public static final String PROMOTION_CATEGORY_WITH_ASTERISK = "Promotions *";
    public static final String SUB_SUB_CATEGORY_IDS = "sub_sub_category_ids";

    public static final String KEY_CUSTOMER_ID = "customer_id";
    /**
     * "%20" is the standard URL encoding of a space, so this key already suits a raw query string;
     * encoding it a second time would turn "%" into "%25".
     */
    public static final String KEY_CUSTOMER_NAME = "first%20name";
    public static final String KEY_CUSTOMER_MOBILE = "phone_number";
    public static final String KEY_CUSTOMER_EMAIL = "email";
    public static final String KEY_CUSTOMER_PASSWORD = "password";
    public static final String KEY_CUST_BOOLEAN = "cust_boolean";
    public static final String KEY_REGION_CODE = "region_code";
    public static final String KEY_CUSTOMER_CODE = "code";
    public static final String KEY_CUSTOMER_PIN = "pin";
    public static final String KEY_CSS = "key_css";
    public static final String KEY_TABLE_PREFIX = "table_prefix";

    /**
     * Like the other icon constants, these are resource names beginning with "android_", not file
     * paths.
     */
    public static final String VIEW_ONLY_ICON = "android_icon_table_management_viewonly";
    public static final String MENU_ICON = "android_icon_table_management_menu";
    public static final String SECTION_ICON = "android_icon_table_management_section";
    public static final String KEY_HASHMAP = "key_hashmap";
    public static final String KEY_SCREEN_SAVER = "screen_saver_mode";
    public static final String KEY_IS_KIOSK = "is_kiosk";

    /**
     * It begins with "&", so it only fits after a query already opened with "?". For example,
     * "get_x?a=1" + MERCHANT_KEY_PARAM + "m1" gives "get_x?a=1&merchant_key=m1".
     */
    public static final String MERCHANT_KEY_PARAM = "&merchant_key=";


    public static final String KEY_USERNAME = "user_name_mint_payment";
    public static final String KEY_PASSWORD_MINT_PAYMENT = "passord_mint_payment";
    public static final String KEY_SECRECT_KEY = "secret_key_mint_payment";

    public static final String KEY_API_KEY = "api_key_mint_payment";
    public static final String KEY_EMAIL_PAYMENT_KEY = "email_payment_key";
    public static final String KEY_QUICK_ADD_MODE_KEY = "quick_addition_mode_Key";
    public static final String KEY_QUICK_ADDITION_MODE = "quick_addition_mode";
    public static final String KEY_PRINTER_URL = "printer_url_key";
    public static final String KEY_APP_SETTING_KEY = "app_key_setting";

    public static final String KEY_PERFORM_RESET = "perform_reset";
    public static final String KEY_RESET_FROM_CLOUD = "reset_from_cloud";
    public static final String KEY_USE_SMS_PAYMENT = "use_sms_payment";

    public static final String KEY_LANGUAGE_DISPLAY = "language_display";
    public static final String KEY_INFO_DISPLAY = "language_display";
    public static final String KEY_ENABLE_SMS_PAYMENT = "enable_sms_payment";


    /**
     * Event names are compared as plain strings, so a new event needs a value not already used by
     * these three.
     */
    public static final String EVENT_ADD_ITEM = "add_item";
    public static final String EVENT_ADD_RECO = "add_reco";
    public static final String EVENT_CLICK_RECO = "click_reco";


    public static final String KEY_FIXED_VIEW_MODE = "fixed_view_mode";
    public static final String KEY_VIEW_MODE = "view_mode";

    /**
     * The path starts with ZENMETEC_FOLDER_CONTAINS, so a prefix or contains check against that
     * folder also matches this error file.
     */
    public static final String ZENMETEC_ERROR = "/zenmetec_emenu/error.txt";

    public static final String KEY_IS_FEEDBACK = "is_feedback";
    public static final String KEY_IS_ANALYTICS = "is_analytics";
    public static final String KEY_URL_SURVEY_FEEDBACK = "url_survey_feedback";
    public static final String KEY_IS_QRCODE = "is_qrcode";
    public static final String KEY_PROMOTION_ID = "promotion_id";
    public static final String KEY_PROMOTION_NAME = "promtion_name";

    /**
     * All fragment tag values in this class are distinct. "fragment_recommendation" is a prefix of
     * "fragment_recommendation_dataanalytics", though, so tags must be compared whole and never
     * with startsWith.
     */
    public static final String TAG_FRAGMENT_RECOMMENDATIONDATAANALYTICS = "fragment_recommendation_dataanalytics";
    public static final String TAG_FRAGMENT_RECOMMENDATION = "fragment_recommendation";
    public static final String TAG_FRAGMENT_FULL_IMAGE_DISH = "fragment_full_image";
    public static final String TAG_FRAGMENT_PROMOTION_DETAIL = "fragment_promotion_detail";
    public static final String TAG_FRAGMENT_EMENU_MESSAGE = "fragment_emenu_message";
    public static final String TAG_FRAGMENT_DIALOG_SEND_ORDER = "TAG_FRAGMENT_DIALOG_SEND_ORDER";
    public static final String TAG_FRAGMENT_MEMBER_LOGIN = "fragment_Member_Login";
    public static final String TAG_FRAGMENT_CREATE_MEMBER_ACCOUNT = "fragment_create_member_account";
    public static final String TAG_OPEN_AUTHENTICATE_STAFF = "TAG_OPEN_AUTHENTICATE_STAFF";
    public static final String TAG_OPEN_CUSTOM_TABLE = "TAG_OPEN_CUSTOM_TABLE";
    public static final String TAG_OPEN_MENU_CATEGORY = "TAG_OPEN_MENU_CATEGORY";
    public static final String TAG_FRAGMENT_LANGUAGE_SELECTION = "fragment_language_selection";
    /**
     * The action strings share the package name as a prefix; a sender and its receiver match only
     * when both use the same constant.
     */
    public static final String SENDING_ORDER = "com.zenmetec.eMenu.SENDING_ORDER";

    public static final int REQUEST_CODE_CHANGING_LANGUAGE = 1003;
    public static final int CLOSE_BUTTON_MARGIN_RIGHT = 250;
    public static final int CLOSE_BUTTON_MARGIN_RIGHT_HEIGHT_10 = 25;
    public static final int CLOSE_BUTTON_MARGIN_RIGHT_HEIGHT_MIPAD = 10;
    public static final String TAG_FRAGMENT_DISH_DETAIL = "fragment_item_detail";
    public static final String TAG_FRAGMENT_CUSTOMISATION = "fragment_customization_option";
    public static final String TBD_CATEGORY = "com.zenmetec.eMenu.TBD_CATEGORY";
    public static final String REFRESH_UI_FROM_RECO = "com.zenmetec.eMenu.REFRESH_UI_FROM_RECO";
    public static final String KEY_RECO_FOR_NAME = "reco_for_name";
    public static final String KEY_HIDE_FAVOURITE_ITEMS = "hide_favourite_item";
    public static final String KEY_HIDE_PROMOTION_ITEMS = "hide_promotion_item";


    public static final String KEY_IS_CMS_RECO = "is_cms_reco";

    /**
     * KEY_FAVORITE ("favorites_setting") and KEY_FAVORITE_ITEM ("favoritesSetting") are different
     * strings, so they name two separate entries and setting one does not set the other.
     */
    public static final String KEY_VIEW_ORDER = "view_order_setting";
    public static final String KEY_VIEW_BILL = "view_bill_setting";
    public static final String KEY_SEARCH = "search_setting";
    public static final String KEY_FAVORITE = "favorites_setting";
    public static final String KEY_FAVORITE_ITEM = "favoritesSetting";
    public static final String KEY_VIEW_BILL_TOP = "view_bill_setting_top";
    public static final String KEY_FEEDBACK = "feedback_setting";
    public static final String KEY_HIDE_CONFIRM_ORDER = "hide_confirmed_order_setting";
    public static final String KEY_FOR_STORING_EDIT_DISH = "dish_edit";
    public static final String KEY_FRAGMENT_IS_UPDATE = "is_update_cart";
    public static final String KEY_FRAGMENT_ORDERCART = "fragmentordercart";
    public static final String EMENU_APP_PREF = "emenu_app_pref";
    public static final String KEY_IS_EDIT = "is_edit_first";
    public static final String FIRST_RUN = "firt_run";

    public static final String KEY_COMMONDATA = "common_data";
    public static final String KEY_ENABLE_RECOMMENDATION_MODULE = "enable_recommendation_module";
    /**
     * This is the fallback paired with KEY_ENABLE_RECOMMENDATION_MODULE, so the module is off
     * unless that key has been set.
     */
    public static final boolean DEFAULT_ENABLE_RECOMMENDATION_MODULE = false;
    public static final String KEY_PORT = "key_port";

    public static final String CONNECTED_INTERNET = "com.zenmetec.eMenu.CONNECTED_INTERNET";
    public static final String DISCONNECTED_INTERNET = "com.zenmetec.eMenu.DISCONNECTED_INTERNET";
    public static final String REFRESH_ORDER_CART = "com.zenmetec.eMenu.REFRESH_ORDER_CART";

    public static final String ADD_TO_CART = "com.zenmetec.eMenu.ADD_TO_CART";
    public static final String QRCODE_PAYMENT = "com.zenmetec.eMenu.QRCODE_PAYMENT";
    // Only apps signed like this one hold it, so no other app can send or receive QRCODE_PAYMENT.
    public static final String QRCODE_PAYMENT_PERMISSION = "com.zenmetec.eMenu.permission.QRCODE_PAYMENT";
    public static final String DISH_CHANGE_COMPLETED = "com.zenmetec.eMenu.DISH_CHANGE_COMPLETED";
    public static final String DISH_ADD_COMPLETED = "com.zenmetec.eMenu.DISH_ADD_COMPLETED";


    // Resource names of the downloadable image icons
    public static final String FEEDBACK_ICON = "android_feedback_icon";
    public static final String VIEW_BILL_ICON = "android_view_bill_icon";
    public static final String PAY_BILL_ICON = "android_pay_bill_icon";
    public static final String SEND_ORDER_ICON = "android_send_order_icon";
    /**
     * Unlike its neighbours, this is an action string and not an icon resource name, even though
     * it sits among the icons.
     */
    public static final String CLOSE_RECOMMENDATION_SET_PAGE = "com.zenmetec.eMenu.CLOSE_RECOMMENDATION_SET_PAGE";
    public static final String ADD_CUSTOM_ICON = "android_icon_table_management_add_custom";
    public static final String INFO_ICON = "android_info_icon";
    public static final String HELP_ICON = "android_help_icon";
    public static final String SKIP_ICON = "android_skip_icon";
    public static final String REFRESH_ICON = "android_home_icon_refresh";
    public static final String SETTING_ICON = "android_icon_table_management_settings";
    public static final String ORDER_CART_ICON = "android_order_cart_photo";
    public static final String SELECTED_ICON = "android_selected_photo";
    public static final String UNSELECTED_ICON = "android_unselected_photo";
    public static final String CUSTOMISE_ICON = "android_detail_item_customise_icon";
    public static final String CUSTOMISE_DISABLED_ICON = "android_detail_item_customise_disabled_icon";
    /**
     * The two criteria are 0 for category and 1 for item; any comparison must use these exact
     * ints.
     */
    public static final int RECOMMENDATION_SET_CRITERIA_CATEGORY = 0;
    public static final int RECOMMENDATION_SET_CRITERIA_ITEM = 1;
    public static final String RECO_COMPLETED_CLOSE = "com.zenmetec.eMenu.RECO_COMPLETED_CLOSE";
    /**
     * Filled by String.format with five arguments in order: base URL, merchant key, table number,
     * total amount, sale number. For example, format(PAYMENT_URL_TEMPLATE, "BASE", "m1", "12",
     * "25.50", "S9") gives "BASE?merchant_key=m1&table_no=12&total_amount=25.50&sale_no=S9".
     * Arguments are inserted verbatim, so each must already be URL-safe, and the base URL must not
     * already contain a "?".
     */
    public static final String PAYMENT_URL_TEMPLATE = "%s?merchant_key=%s&table_no=%s&total_amount=%s&sale_no=%s";
    public static final String KEY_MENU_HEADER_ID = "menu_header_id";
    public static final String KEY_MENU_SELECTION = "menu_selection";
    public static final String KEY_MULTI_LANGUAGE_KEY = "multi_language_key";

    /**
     * EMAIL shares "email" with KEY_CUSTOMER_EMAIL. KEY_PHONE_NUMBER shares "phone_number" with
     * KEY_CUSTOMER_MOBILE and KEY_PHONENUMBER, so within the same store a value written under any
     * one of these is read back by the others.
     */
    public static final String EMAIL = "email";
    public static final String KEY_PHONE_NUMBER = "phone_number";
    public static final String USER_PROFILE = "UserProfile";
    public static final String USER_ID = "userId";
    public static final String USER_NAME = "userName";
    public static final String FIRST_NAME = "firstName";
    public static final String LAST_NAME = "lastName";
    public static final String AVATAR = "avatar";

    public static final String INCREASE_ICON = "android_increase_photo";
    public static final String DECREASE_ICON = "android_decrease_photo";
    public static final String ORDERCART_INCREASE_ICON = "android_order_cart_increase_photo";
    public static final String ORDERCART_DECREASE_ICON = "android_order_cart_decrease_photo";
    public static final String MOVE_BACK_ICON = "android_move_back_photo";
    public static final String MOVE_NEXT_ICON = "android_move_next_photo";
    public static final String ORDER_CART_ICON_SELECTED = "android_order_cart_selected_photo";

    public static final String KEY_MAX_LISTING = "max_listing";
    public static final String DEFAULT_LANGUAGE = "English";
    public static final String DEFAULT_G_CODE = "en";
    public static final String DEFAULT_REGION_CODE = "+65";

    public static final String DEFAULT_IMAGE_LANGUAGE = "en_flag.png";
    public static final String KEY_LANGUAGE_CODE = "language_code";
    public static final String KEY_COUNTRY_CODE = "country_code";
    public static final String KEY_APP_KEY = "app_key";
    public static final String KEY_INTERVAL_TIMER_CHECK_PAYMENT_STATUS = "interval_timer_check_payment_status";

    public static final String KEY_FIRST_LAUNCHING_APP = "is_first_launching_app";
    public static final String KEY_VERSION_CODE = "version_code_apps";
    public static final String KEY_BUILD_NUMBER = "build_number_apps";

    public static final String DEFAULT_MERCHANT = EMPTY;
    public static final String DEFAULT_SERVER_URL = "http://192.168.100.77:2606";
    public static final String KEY_SERVER_URL = "server_url";
    /**
     * Joined at compile time. DEFAULT_DATABASE_NAME starts with a slash and DEFAULT_SERVER_URL
     * ends without one, so the result has exactly one slash at the join.
     */
    public static final String DEFAULT_LOCAL_SERVER_URL = DEFAULT_SERVER_URL + DEFAULT_DATABASE_NAME;
    public static final String KEY_LOCAL_SERVER_URL = "local_server_url";
    /**
     * The cloud base has no trailing slash, so the paths above that begin with "/" append to it
     * directly without doubling the slash.
     */
    public static final String DEFAULT_CLOUD_SERVER_URL = "http://203.0.113.10/api/v3/eMenu";

    public static final String DEFAULT_STAGING_SERVER_URL = "http://staging-service.example/svc";

    public static final String KEY_LOGO_ZENMETEC = "zenmetec_logoKey";
    public static final String KEY_CLOUD_SERVER_URL = "cloud_server_url";
    public static final String KEY_STAGING_SERVER_URL = "stag_server_url";

    /**
     * The stored key uses the same text as the "version_key" query parameter in
     * PART_MASTER_DATA_VERSION_KEY, but the two are used independently; renaming one does not
     * rename the other.
     */
    public static final String KEY_VERSION_KEY = "version_key";
    public static final String KEY_SHOW_QUANTITY = "show_quantity_key";
    public static final String KEY_SHOW_DECIMAIL = "show_decimals_key";
    public static final String KEY_SERVER_SOCKET = "server_socket";
    public static final String KEY_SHOW_BATTERY = "show_battery_key";
    /**
     * Each language has its own on/off key, so any number of languages can be enabled at once.
     */
    public static final String KEY_KOREAN = "korean_on";
    public static final String KEY_ESPANOL = "espanol_on";
    public static final String KEY_FRENCH = "french_on";
    public static final String KEY_JAPANESE = "japanese_on";
    public static final String KEY_CHINESE = "chinese_on";
    public static final String KEY_INDIAN = "indian_on";
    public static final String KEY_SERVER_PORT_NUMBER = "server_port_number";
    public static final String KEY_IMG_URL = "key_img_url";
    public static final String KEY_IDLE_TIME = "idle_time";
    public static final String KEY_PHONENUMBER = "phone_number";
    public static final String KEY_PASSWORD = "password";
    public static final String KEY_SPECIAL_REQUEST = "special_request";
    public static final String KEY_PHONE_NO_REQUEST = "phone_no_request";
    public static final String KEY_SWIFF_PAYMENT = "swiff_payment";
    public static final String KEY_PAX = "pax";
    public static final String KEY_LANDSCAPE_MODE = "land_scape_mode";
    public static final String KEY_KIOSK_MODE = "kiosk_mode";
    public static final String KEY_BATTERY_INDICATOR = "battery_indicator";
    public static final String KEY_SHOW_DECIMAL = "show_decimal";
    public static final String KEY_PAX_VALUE = "pax_value";

    public static final String KEY_SARAFI_MODE = "sarafi_mode";
    public static final String KEY_KIOSK_WITHOUT_PRESCREEN = "kiosk_without_prescreen";

    public static final String ORDER_CART_ICON_INACTIVE = "android_inactive_order_cart";

    public static final String VIEW_BILL_ICON_INACTIVE = "android_inactive_view_bill";
    public static final String KEY_DISH_TAG = "dish_tag";
    public static final String KEY_TIME_OUT_QRCODE = "time_out_qrcode";


    /**
     * Some of these timeouts have defaults at the end of the class; the unit of each number is
     * decided by the code that reads it.
     */
    public static final String KEY_TIME_OUT_VIEWING_FAVORITE = "timeout_viewing_favorite";
    public static final String KEY_TIME_OUT_HTTP_CONNECTION = "time_out_http_connection";
    public static final String KEY_TIME_OUT_CHECKING_TABLE_STATUS = "timeout_checking_table_status";
    /**
     * KEY_TIME_OUT_CHECKING_TABLE_STATUS and this key are different strings, so they name two
     * separate entries that do not share a value.
     */
    public static final String KEY_TIMEOUT_CHECK_TABLE_STATUS = "timout_check_table_status";
    public static final String KEY_TIMEOUT_UPDATING_MASTER_DATA = "timout_updating_master_data";
    public static final String KEY_TIME_REFRESH_DATA = "time_refresh_master_data";
    public static final String KEY_TIME_UPDATING = "time_updating";


    public static final boolean DEFAULT_PERFORM_RESET = false;


    public static final int DEFAULT_RESEND_CODE = 30000;
    public static final String KEY_TIMER_RESEND_CODE = "timer_resend_code";
    /**
     * Like the API_ names, these validation endpoint names carry no leading slash.
     */
    public static final String VALIDATE_CUSTOMER_CODE = "validate_customer_code";
    public static final String VALIDATE_CUSTOMER_EMAIL = "validate_customer_email";
    public static final String VALIDATE_CUSTOMER_PHONE = "validate_customer_phone";

    public static final String KEY_RESULT_FLAG = "result_flag";

    public static final String FAVOURITE_LIKE_ICON = "android_favourite_like_icon";
    public static final String FAVOURITE_UNLIKE_ICON = "android_favourite_unlike_icon";
    public static final String CLOSE_BUTTON_ORDERCART = "android_close_button_cart";

    public static final String ORDER_CART_TOP_SELECTED_ICON = "android_order_cart_top_selected_icon";
    public static final String ORDER_CART_TOP_UNSELECTED_ICON = "android_order_cart_top_unselected_icon";
    public static final String FAVOURITE_BLACK_EMPTY_ICON = "android_favourite_black_empty_icon";
    /**
     * SEND_ORDER holds the same resource name as SEND_ORDER_ICON, so both constants refer to one
     * image.
     */
    public static final String SEND_ORDER = "android_send_order_icon";
    public static final String DETAIL_ITEM_ADD_TO_CART_ICON = "android_detail_item_add_to_cart_icon";
    public static final String DETAIL_ITEM_ADD_TO_CART_DISABLED_ICON = "android_detail_item_add_to_cart_disabled_icon";
    public static final String CUSTOMISE_NEXT_ICON = "android_detail_item_customisation_next_icon";
    public static final String CUSTOMISE_NEXT_DISABLE_ICON = "android_detail_customisation_next_disabled_icon";
    public static final String CUSTOMISE_BACK_ICON = "android_detail_item_customisation_back_icon";

    public static final String CREATE_USER_BG = "android_create_user_background_photo";
    public static final String AUTHENTICATE_NEXT_BACKGROUND = "android_authenticate_next_background";
    /**
     * USER_ACTIVE and USER_INACTIVE are separate actions; a component that tracks login state
     * needs to handle both.
     */
    public static final String USER_ACTIVE = "com.zenmetec.eMenu.USER_ACTIVE";
    public static final String USER_INACTIVE = "com.zenmetec.eMenu.USER_INACTIVE";
    public static final String MEMBER_LOGIN_ICON = "android_member_login_icon";
    public static final String MEMBER_BANNER = "android_member_banner";
    public static final String USER_LOGIN_BG = "android_user_login_background_photo";
    public static final String SEARCH_TOP_ICON = "android_search_top_photo";


    public static final String COLLAPSE_ALL_CATEGORIES = "com.zenmetec.eMenu.COLLAPSE_ALL_CATEGORIES";
    /**
     * The spelling of this string differs from the constant's name, and UPDATE_DYNAMIC_UI's does
     * too. Use them only through the constants so sender and receiver stay identical.
     */
    public static final String UPDATE_DISHES = "com.zenmetec.eMenu.UDPATE_DISHES";
    public static final String UPDATE_CATEGORY = "com.zenmetec.eMenu.UPDATE_CATEGORY";

    public static final String DISCOVER_SELECTED_ICON = "android_discover_selected_icon";
    public static final String DISCOVER_UNSELECTED_ICON = "android_discover_unselected_icon";
    public static final String DISCOVER_TOP_SELECTED_ICON = "android_discover_top_selected_icon";
    public static final String DISCOVER_TOP_UNSELECTED_ICON = "android_discover_top_unselected_icon";
    public static final String PROMOTION_APPLY_ICON = "android_promotion_apply_icon";
    public static final String UPDATE_DYNAMIC_UI = "com.zenmetec.eMenu.UDPATE_DYNAMIC_UI";
    public static final int MARGIN_BUTTON_TABLEMANAGEMENT = 60;
    public static final String BACK_ICON = "android_back_icon";
    public static final String CLOSE_ICON = "android_close_photo";
    public static final String COVER_PHOTO = "android_cover_photo";

    public static final String LANGUAGE_ICON = "android_language_icon";
    public static final String ZENMETEC_LOGO = "android_zenmetec_logo";


    /**
     * The transaction codes are all distinct, but "I" is a prefix of "IR" and "IRC", and "OR" is a
     * prefix of "ORC". Codes must be compared with equals, not startsWith.
     */
    public static final String TRANSACTION_ITEM="I";
    public static final String TRANSACTION_ORDER_RECO_CUSTOMISATION ="ORC";
    public static final String TRANSACTION_RECO ="IR";
    public static final String TRANSACTION_CUSTOMISATION_RECO ="IRC";
    public static final String TRANSACTION_CUSTOMISATION ="C";
    public static final String TRANSACTION_ORDER_RECO ="OR";

    /**
     * HEIGHT_8 and HEIGHT_8_MIPAD both hold 768, so a test against either gives the same result.
     * HEIGHT_8A (800) and HEIGHT_10 (1200) are the larger values.
     */
    public static final int HEIGHT_8_MIPAD = 768;
    public static final int HEIGHT_8A = 800;

    public static final int HEIGHT_8=768;
    public static final int HEIGHT_10=1200;
    public static final int HEIGHT_SKIP = 50;
    public static final int WEIGHT_SKIP = 50;
    public static final String KEY_DISH_ID = "dish_id";
    public static final String UPDATE_LOGIN_STATUS = "com.zenmetec.eMenu.UPDATE_LOGIN_STATUS";
    public static final String BLINKING_ORDER_CART = "com.zenmetec.eMenu.BLINKING_ORDER_CART";

    public static final String SUSHITEI = "5a8250c3e0510";
    public static final String SUHITEI_LOTTE = "5d0b149389515";
    /**
     * The favourite endpoint names are bare like the API_ names, with no leading slash or query.
     */
    public static final String DELETE_FAVOURITE_URL = "delete_favorite";
    public static final String GET_LIST_FAVOURITE_URL = "get_favorites";
    public static final String ADD_FAVOURITE_URL = "add_favorite";



    /**
     * This key ("hide_confirmed_item") differs from KEY_HIDE_CONFIRM_ORDER
     * ("hide_confirmed_order_setting"), so the two switches are stored apart;
     * DEFAULT_HIDE_CONFIRMED_ITEMS below is the fallback for this one.
     */
    public static final String KEY_HIDE_CONFIRMED_ITEMS = "hide_confirmed_item";

    /**
     * These defaults pair by name with the matching keys, e.g. DEFAULT_SHOW_DECIMAL with
     * KEY_SHOW_DECIMAL. Each holds only a value, and the code reading the key decides when to fall
     * back to it.
     */
    public static final boolean DEFAULT_SPECIAL_REQUEST = false;
    public static final int DEFAULT_TIMEOUT_CHECK_TABLE_STATUS = 5;
    public static final int DEFAULT_TIMEOUT_VIEWING_FAVORITE = 5;
    public static final int DEFAULT_TIMEOUT_UPDATING_MASTER_DATA = 60;
    public static final boolean DEFAULT_SHOW_QUANTITY = true;
    public static final boolean DEFAULT_SHOW_DECIMAL = true;
    public static final boolean DEFAULT_SHOW_BATTERY = false;
    /**
     * Where a reader falls back to these two defaults, favourite items start hidden while
     * promotion items start shown.
     */
    public static final boolean DEFAULT_HIDE_FAVOURITE_ITEMS = true;
    public static final boolean DEFAULT_HIDE_PROMOTION_ITEMS = false;
    public static final boolean DEFAULT_QUICK_ADDITION_MODE = false;
    public static final boolean DEFAULT_HIDE_CONFIRMED_ITEMS = false;
}
