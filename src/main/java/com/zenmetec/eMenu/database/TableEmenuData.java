/*
 * Names the emenu_data table and its columns, and builds the CREATE TABLE statement from those
 * names. The statement is a single string of concatenated constants. It declares no primary key,
 * so SQLite identifies each row only by its implicit rowid and never merges rows that hold equal
 * values. Nothing in this class reads or writes rows. It fixes only column names, declared types
 * and positions, and the index noted on each constant below is its place in the CREATE statement.
 */
package com.zenmetec.eMenu.database;

/**
 * Create Table Emenu Data
 */

public class TableEmenuData {
    /**
     * Table name used in the CREATE statement and by any query against this table.
     */
    public static final String TABLE_EMENU_DATA = "emenu_data";

    /**
     * Declared with type "long", which contains none of INT, CHAR, CLOB, TEXT, BLOB, REAL, FLOA or
     * DOUB. Under SQLite's affinity rules the column therefore gets NUMERIC affinity, not INTEGER,
     * though whole numbers are still stored as integers. It is the first column, index 0.
     */
    public static final String EMENU_DATA_VERSIONKEY = "version_key";
    /**
     * Integer column at index 1.
     */
    public static final String EMENU_DATA_CREATEDBY = "created_by";
    /**
     * Text column at index 2. restaurant_name and image_root_path follow as text columns at
     * indexes 3 and 4.
     */
    public static final String EMENU_DATA_CURRENCYTYPE = "currency_type";
    public static final String EMENU_DATA_RESTAURANTNAME = "restaurant_name";
    public static final String EMENU_DATA_IMAGEROOTPATH = "image_root_path";
    /**
     * Integer column at index 5, between the two text path columns.
     */
    public static final String EMENU_DATA_IMAGEDEFAULT = "image_default";
    /**
     * Text column at index 6.
     */
    public static final String EMENU_DATA_IMAGEROOTPATHCLOUD = "image_root_path_cloud";
    /**
     * Integer column at index 7.
     */
    public static final String EMENU_DATA_LOCKTABLETIMEOUT = "lock_table_time_out";
    /**
     * Declared text, so whatever list of URLs this holds is kept as one string per row. In the
     * CREATE statement it sits at index 12, after show_image_customization, not after
     * lock_table_time_out where the constant appears.
     */
    public static final String EMENU_DATA_LIST_STRINGIMAGEURL = "image_urls";

    /**
     * Text column at index 8. term_and_condition follows at index 9, also text.
     */
    public static final String EMENU_DATA_IPSOCKETSERVER = "ip_socket_server";
    public static final String EMENU_DATA_TERMANDCONDITION = "term_and_condition";


    /**
     * Integer column at index 10. show_image_customization is an integer column at index 11.
     */
    public static final String EMENU_DATA_DISPLAYMODE = "display_mode";
    public static final String EMENU_DATA_SHOWIMAGECUSTOMIZATION = "show_image_customization";

    //Menu object
    public static final String EMENU_DATA_LIST_RESTAURANT = "restaurant";
    //Menu array
    public static final String EMENU_DATA_LIST_CATEGORIES = "categories";
    /**
     * The run from restaurant at index 13 to Translation at 19 is declared integer, except the
     * language default, so each row holds one number under these LIST_ names rather than the list
     * itself. DynamicUI is at index 15.
     */
    public static final String EMENU_DATA_LIST_DYNAMICUI = "DynamicUI";
    //Language arrays
    public static final String EMENU_DATA_LIST_LANGUAGE = "Languages";
    /**
     * Integer column at index 17, after Languages at 16.
     */
    public static final String EMENU_DATA_LIST_LANGUAGERESOURCE = "LanguageResources";
    /**
     * The only text column in the language group, at index 18, even though the other OBJECT_
     * constants in this class map to integer columns.
     */
    public static final String EMENU_DATA_OBJECT_LANGUAGERESOURCEDAFAULT = "LanguageResourceDefault";
    /**
     * Integer column at index 19, closing the language group.
     */
    public static final String EMENU_DATA_LIST_TRANSLATION = "Translation";
    //Object from object Restaurant.
    public static final String EMENU_DATA_LIST_DISHES = "dishes";
    /**
     * Integer column at index 21. The restaurant sub-lists from dishes at 20 through menu_header
     * at 30 are all integer columns, in the same order as these constants.
     */
    public static final String EMENU_DATA_LIST_SKU = "SKU";
    public static final String EMENU_DATA_LIST_DISHCATEGORIES = "dish_categories";
    public static final String EMENU_DATA_LIST_TAGGROUPLIST = "tag_group_list";
    public static final String EMENU_DATA_LIST_TAG = "tag_list";
    public static final String EMENU_DATA_LIST_SERVICELIST = "service_list";
    public static final String EMENU_DATA_LIST_CUSTOMISATIONS = "customisations";
    public static final String EMENU_DATA_LIST_CUSTOMISATIONOPTIONS = "customisation_options";
    public static final String EMENU_DATA_LIST_DISHCUSTOMISATION = "dish_customisations";
    public static final String EMENU_DATA_LIST_STAFF = "staff_list";
    public static final String EMENU_DATA_LIST_MENUHEADER = "menu_header";

    /**
     * Integer columns at indexes 31 and 32, placed just before the scheduler group.
     */
    public static final String EMENU_DATA_OBJECT_DEFAULTPAYMENTMODE = "default_payment_mode";
    public static final String EMENU_DATA_OBJECT_NUMBERSPLITBILLBUTTON = "number_split_bill_button";

    //Menu Scheduler
    public static final String EMENU_DATA_LIST_DISPLAYDATERANGES = "date_display_ranges";
    /**
     * The scheduler columns run from date_display_ranges at index 33 to time_price_ranges at 43,
     * all integer and in constant order.
     */
    public static final String EMENU_DATA_LIST_TIMEBASEDDISPLAYDISHES = "time_based_display_dishes";
    public static final String EMENU_DATA_LIST_TIMEBASEDDISPLAYSUBCATEGORIES = "time_based_display_sub_categories";
    public static final String EMENU_DATA_LIST_TIMEBASEDDISPLAYSUBSUBCATEGORIES = "time_based_display_sub_sub_categories";
    public static final String EMENU_DATA_LIST_TIMEBASEDSETTINGS = "time_based_settings";
    public static final String EMENU_DATA_LIST_TIMEDISPLAYRANGES = "time_display_ranges";
    public static final String EMENU_DATA_LIST_TIMEBASEDDISPLAYCATEGORIES = "time_based_display_categories";
    public static final String EMENU_DATA_LIST_TIMEBASEDPRICESETTING = "time_based_price_settings";
    public static final String EMENU_DATA_LIST_TIMEBASEDPRICEDISHES = "time_based_price_dishes";
    public static final String EMENU_DATA_LIST_DATEPRICERANGES = "date_price_ranges";
    public static final String EMENU_DATA_LIST_TIMEPRICERANGES = "time_price_ranges";

    //Restaurant Menu object
    public static final String EMENU_DATA_LIST_RESTAURANTMENUS = "restaurant_menus";
    /**
     * Integer column at index 45, after restaurant_menus at 44. recommendation_sets and the theme
     * list follow as integer columns at 46 and 47.
     */
    public static final String EMENU_DATA_LIST_RESTAURANTMENUCATEGORY = "restaurant_menu_categories";

    //Recommendation Set Array
    public static final String EMENU_DATA_LIST_RECOMMENDATIONSET = "recommendation_sets";

    //Theme for eMenu android array.
    public static final String EMENU_DATA_LIST_THEME = "themes_for_ememu_android";

    //Promotion List
    public static final String EMENU_DATA_LIST_INTEGER_PROMOTIONAPPLY = "promotion_apply";
    /**
     * promotion_apply, promotions and promotion_customer_groups take indexes 48 to 50 as integer
     * columns. promo_display_type follows at 51.
     */
    public static final String EMENU_DATA_LIST_PROMOTIONS = "promotions";
    public static final String EMENU_DATA_LIST_PROMOTIONCUSTOMERGROUPS = "promotion_customer_groups";

    //Promotion Config
    public static final String EMENU_DATA_INTEGER_PROMODISPLAYTYPE = "promo_display_type";

    //Emenu Payment type
    public static final String EMENU_DATA_LIST_EMENUPAYMENTTYPE = "emenu_payment_type";

    /**
     * Text column at index 53. It comes right after the integer emenu_payment_type column at 52,
     * whose name is the same string TableEmenuPaymentType uses as its table name, though in SQLite
     * a column and a table of the same name are unrelated.
     */
    public static final String EMENU_DATA_LIST_STRING_RESOURCEURLS = "resource_urls";
    /**
     * Text column at index 54. log_table_change follows as an integer column at 55.
     */
    public static final String EMENU_DATA_STRING_THEMEURLFOREMENUANDROID = "theme_urls_for_ememu_android";

    //Log table changed
    public static final String EMENU_DATA_LIST_LOGTABLECHANGE = "log_table_change";

    //App settings
    public static final String EMENU_DATA_OBJECT_APPSETTING = "app_setting";
    /**
     * Integer column at index 57, after app_setting at 56.
     */
    public static final String EMENU_DATA_INTEGER_INTERVALTIMEOUT = "interval_time_out";
    public static final String EMENU_DATA_INTEGER_INTERVALCHECKPAYMENTSUCCESS = "interval_check_payment_success";
    /**
     * Last column, index 59, for 60 columns in all. The CREATE string ends with this entry and has
     * no trailing comma, so any column appended later needs a comma added after this one.
     */
    public static final String EMENU_DATA_INTEGER_SMSPAYMENTCOUNTDOWNINMINUTES = "sms_payment_count_down_in_minutes";



    /**
     * Column order here must match the constant order above if any reader reads this table by
     * column index.
     */
    public static final String DATABASE_CREATE_EMENUDATA = "create table "
            + TABLE_EMENU_DATA + "("

            + EMENU_DATA_VERSIONKEY + " long, "
            + EMENU_DATA_CREATEDBY + " integer, "
            + EMENU_DATA_CURRENCYTYPE + " text, "
            + EMENU_DATA_RESTAURANTNAME + " text, "
            + EMENU_DATA_IMAGEROOTPATH + " text, "
            + EMENU_DATA_IMAGEDEFAULT + " integer, "
            + EMENU_DATA_IMAGEROOTPATHCLOUD + " text, "
            + EMENU_DATA_LOCKTABLETIMEOUT + " integer, "
            + EMENU_DATA_IPSOCKETSERVER + " text, "
            + EMENU_DATA_TERMANDCONDITION + " text, "
            + EMENU_DATA_DISPLAYMODE + " integer, "
            + EMENU_DATA_SHOWIMAGECUSTOMIZATION + " integer, "
            + EMENU_DATA_LIST_STRINGIMAGEURL + " text, "

            + EMENU_DATA_LIST_RESTAURANT + " integer, "
            + EMENU_DATA_LIST_CATEGORIES + " integer, "
            + EMENU_DATA_LIST_DYNAMICUI + " integer, "
            + EMENU_DATA_LIST_LANGUAGE + " integer, "
            + EMENU_DATA_LIST_LANGUAGERESOURCE + " integer, "
            + EMENU_DATA_OBJECT_LANGUAGERESOURCEDAFAULT + " text, "
            + EMENU_DATA_LIST_TRANSLATION + " integer, "

            + EMENU_DATA_LIST_DISHES + " integer, "
            + EMENU_DATA_LIST_SKU + " integer, "
            + EMENU_DATA_LIST_DISHCATEGORIES + " integer, "
            + EMENU_DATA_LIST_TAGGROUPLIST + " integer, "
            + EMENU_DATA_LIST_TAG + " integer, "
            + EMENU_DATA_LIST_SERVICELIST + " integer, "
            + EMENU_DATA_LIST_CUSTOMISATIONS + " integer, "
            + EMENU_DATA_LIST_CUSTOMISATIONOPTIONS + " integer, "
            + EMENU_DATA_LIST_DISHCUSTOMISATION + " integer, "
            + EMENU_DATA_LIST_STAFF + " integer, "
            + EMENU_DATA_LIST_MENUHEADER + " integer, "

            + EMENU_DATA_OBJECT_DEFAULTPAYMENTMODE + " integer, "
            + EMENU_DATA_OBJECT_NUMBERSPLITBILLBUTTON + " integer, "

            //Menu Scheduler
            + EMENU_DATA_LIST_DISPLAYDATERANGES + " integer, "
            + EMENU_DATA_LIST_TIMEBASEDDISPLAYDISHES + " integer, "
            + EMENU_DATA_LIST_TIMEBASEDDISPLAYSUBCATEGORIES + " integer, "
            + EMENU_DATA_LIST_TIMEBASEDDISPLAYSUBSUBCATEGORIES + " integer, "
            + EMENU_DATA_LIST_TIMEBASEDSETTINGS + " integer, "
            + EMENU_DATA_LIST_TIMEDISPLAYRANGES + " integer, "
            + EMENU_DATA_LIST_TIMEBASEDDISPLAYCATEGORIES + " integer, "
            + EMENU_DATA_LIST_TIMEBASEDPRICESETTING + " integer, "
            + EMENU_DATA_LIST_TIMEBASEDPRICEDISHES + " integer, "
            + EMENU_DATA_LIST_DATEPRICERANGES + " integer, "
            + EMENU_DATA_LIST_TIMEPRICERANGES + " integer, "

            //Restaurant Menu
            + EMENU_DATA_LIST_RESTAURANTMENUS + " integer, "
            + EMENU_DATA_LIST_RESTAURANTMENUCATEGORY + " integer, "
            //Recommendation Set
            + EMENU_DATA_LIST_RECOMMENDATIONSET + " integer, "
            //Theme for eMenu android
            + EMENU_DATA_LIST_THEME + " integer, "

            //Promotion
            + EMENU_DATA_LIST_INTEGER_PROMOTIONAPPLY + " integer, "
            + EMENU_DATA_LIST_PROMOTIONS + " integer, "
            + EMENU_DATA_LIST_PROMOTIONCUSTOMERGROUPS + " integer, "

            //Promotion Config
            + EMENU_DATA_INTEGER_PROMODISPLAYTYPE + " integer, "

            //Emenu Payment type
            + EMENU_DATA_LIST_EMENUPAYMENTTYPE + " integer, "

            //Resource url
            + EMENU_DATA_LIST_STRING_RESOURCEURLS + " text, "
            //Theme for android urls
            + EMENU_DATA_STRING_THEMEURLFOREMENUANDROID + " text, "

            //Log table change
            + EMENU_DATA_LIST_LOGTABLECHANGE + " integer, "

            //App settings
            + EMENU_DATA_OBJECT_APPSETTING + " integer, "
            + EMENU_DATA_INTEGER_INTERVALTIMEOUT + " integer, "
            + EMENU_DATA_INTEGER_INTERVALCHECKPAYMENTSUCCESS + " integer, "
            + EMENU_DATA_INTEGER_SMSPAYMENTCOUNTDOWNINMINUTES + " integer "
            + ");";
}
