/*
 * Defines the SQLite database file that holds the menu data and builds its schema. Android's open
 * helper calls onCreate the first time the file is opened for writing. onCreate issues one CREATE
 * TABLE per table: each is built by appending column clauses to a reused string and executed
 * before that string is overwritten, and four statements held as constants on other table classes
 * run at the end. When the stored version is lower than DATABASE_VERSION, the helper calls
 * onUpgrade instead, which drops every user table and then calls onCreate, so an upgrade discards
 * all rows. EMenuDataResources creates one instance and asks it for the writable database.
 */
package com.zenmetec.eMenu.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class EmenuDatabase extends SQLiteOpenHelper {
    /**
     * The file is created under this name in the app's private databases directory, and the
     * constant is public so other code can refer to the same file.
     */
    public final static String DATABASE_NAME = "EmenuDatabase.db";
    /**
     * Raising this number on an existing install runs onUpgrade, which drops every table and
     * then runs onCreate.
     */
    private final static int DATABASE_VERSION = 1;

    /**
     * Passing null as the cursor factory gives the platform's default cursors. The constructor
     * does not touch the file; the file is opened, and created if absent, on the first
     * getWritableDatabase call.
     */
    public EmenuDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Method is called during creation of the database
    @Override
    public void onCreate(SQLiteDatabase database)  {
        // One string is reused for every table, so each statement must be executed before sql is
        // reassigned for the next table, or that table is never created.
        String sql;
        // TABLE_CATEGORY
        sql = "create table category(";
        // An integer primary key is SQLite's alias for the rowid, so an inserted category_id is
        // kept as given, and inserting a second row with the same value fails with a constraint
        // error.
        sql = sql + "category_id integer primary key, ";
        sql = sql + "category_name text, ";
        // parent_id and level are plain columns with no REFERENCES clause, so the schema does not
        // check that a parent row exists; the same holds for every column below that holds another
        // table's id.
        sql = sql + "parent_id integer, ";
        sql = sql + "level integer, ";
        sql = sql + "image text, ";
        sql = sql + "is_active integer, ";
        // SQLite picks a column's affinity from its declared type. 'long' contains none of INT,
        // CHAR, CLOB, TEXT, BLOB, REAL, FLOA or DOUB, so sequence and last_update get NUMERIC
        // affinity rather than INTEGER, though whole numbers are still stored as integers.
        sql = sql + "sequence long, ";
        sql = sql + "last_update long, ";
        sql = sql + "is_deleted integer, ";
        sql = sql + "description_header text, ";
        // dishes_per_page is text, so comparisons and ORDER BY on it go by characters, which puts
        // '10' before '9'.
        sql = sql + "dishes_per_page text, ";
        sql = sql + "display_mode integer, ";
        sql = sql + "folder_image text, ";
        sql = sql + "should_display integer";
        sql = sql + " );";

        // execSQL runs a single statement that returns no rows. The helper runs onCreate inside
        // one transaction, so if any statement here throws, none of the tables are kept and the
        // version is not recorded.
        database.execSQL(sql);
        // TABLE_CUSTOMISATION_OPTION
        sql = "create table customisation_option(";
        sql = sql + "option_id integer primary key, ";
        sql = sql + "customization_id integer, ";
        sql = sql + "dish_id integer, ";
        // plu is an integer column here but text in dish and sku. A value such as '0123' inserted
        // here is converted to 123 by INTEGER affinity, while the text columns keep the leading
        // zero.
        sql = sql + "plu integer, ";
        sql = sql + "options_name text, ";
        sql = sql + "is_paid integer, ";
        sql = sql + "sku integer, ";
        sql = sql + "sku_name text, ";
        // Prices are kept as text, so they come back exactly as written, and any arithmetic on
        // them needs parsing first.
        sql = sql + "option_price text, ";
        sql = sql + "is_quantity_selection integer, ";
        sql = sql + "is_active integer, ";
        sql = sql + "last_update integer, ";
        sql = sql + "sequence integer, ";
        sql = sql + "is_deleted integer, ";
        sql = sql + "is_preselected integer, ";
        sql = sql + "is_preselected_locked integer, ";
        sql = sql + "max_qty_flag integer, ";
        sql = sql + "image text, ";
        sql = sql + "folder_image text, ";
        sql = sql + "is_special integer, ";
        sql = sql + "is_show_sku integer, ";
        sql = sql + "is_selected integer, ";
        // Column names mix snake case and camel case. SQLite matches identifiers without regard to
        // case, so selectedQuantity and selectedquantity name the same column.
        sql = sql + "selectedQuantity integer, ";
        sql = sql + "customization_name text";
        sql = sql + " );";

        database.execSQL(sql);
        //TABLE_CUSTOMISATION
        sql = "create table customisation(";
        // This customization_id and the one in customisation_option share a name, which is what
        // joins an option to its customisation; no constraint keeps the two matching.
        sql = sql + "customization_id integer primary key, ";
        sql = sql + "customisation_name text, ";
        sql = sql + "customisation_header_text text, ";
        sql = sql + "customisation_max_selection integer, ";
        sql = sql + "customisation_price text, ";
        sql = sql + "customisation_type integer, ";
        sql = sql + "is_active integer, ";
        sql = sql + "last_update integer, ";
        sql = sql + "sequence integer, ";
        sql = sql + "is_deleted integer, ";
        sql = sql + "is_recommendation integer, ";
        sql = sql + "min_selection integer, ";
        sql = sql + "max_selection integer, ";
        sql = sql + "paid_after integer, ";
        // paid_price has INTEGER affinity while customisation_price is text, so a string '2.50'
        // put into paid_price is stored as the real 2.5, and '3.00' becomes the integer 3.
        sql = sql + "paid_price integer, ";
        sql = sql + "show_image_customization integer, ";
        sql = sql + "is_2_columns_view integer";
        sql = sql + " );";

        database.execSQL(sql);
        //TABLE_DATE_DISPLAY_RANGES
        sql = "create table date_display_ranges(";
        // Each range stores its bounds twice, as text and as an integer column, and nothing in the
        // schema keeps the two in step.
        sql = sql + "id integer primary key";
        // time_based_id matches time_based_setting.id by value, as do the time_based_id columns of
        // time_display_ranges and the time_based_display_* tables.
        sql = sql + ", time_based_id integer";
        sql = sql + ", to_date text";
        sql = sql + ", until_date text";
        sql = sql + ", to_date_local integer";
        sql = sql + ", until_date_local integer";
        sql = sql + " );";

        database.execSQL(sql);
        //TABLE_DATE_PRICE_RANGES
        sql = "create table date_price_ranges(";
        sql = sql + "id integer primary key";
        // These ranges are grouped by time_based_price_setting_id, not by time_based_id, so they
        // are looked up apart from the display ranges above.
        sql = sql + ", time_based_price_setting_id integer";
        sql = sql + ", to_date text";
        sql = sql + ", until_date text";
        sql = sql + ", to_date_local integer";
        sql = sql + ", until_date_local integer";
        sql = sql + " );";

        database.execSQL(sql);
        //TABLE_DISH
        sql = "create table dish(";
        // From here some tables use +=, which builds the same string as sql = sql + ....
        sql += "dish_id integer primary key";
        sql += ", dish_name text";
        sql += ", dish_name_2 text";
        sql += ", description text";
        // The ten price columns are all text, like the ten price columns of sku.
        sql += ", price text";
        sql += ", price2 text";
        sql += ", price3 text";
        sql += ", price4 text";
        sql += ", price5 text";
        sql += ", price6 text";
        sql += ", price7 text";
        sql += ", price8 text";
        sql += ", price9 text";
        sql += ", price10 text";
        sql += ", is_combo integer";
        sql += ", has_sku integer";
        sql += ", is_only_group_dish integer";
        sql += ", image text";
        sql += ", folder_image text";
        sql += ", is_open_item integer";
        sql += ", last_update integer";
        sql += ", plu text";
        sql += ", promotion_id integer";
        sql += ", is_deleted integer";
        sql += ", created_by integer";
        sql += ", is_removed integer";
        sql += ", is_active integer";
        sql += ", open_item_type_id integer";
        sql += ", tag_dish_list text";
        sql += ", has_stock integer";
        sql += ", link_menu_id text";
        sql += ", number_link_menu_option text";
        sql += ", fav_count integer";
        sql += ", promoDiscount text";
        // Because dish_id is the primary key, each dish has a single row, so quantity, orderItemId
        // and the other camel-case columns hold at most one value per dish at a time.
        sql += ", isConfirmed integer";
        sql += ", specialRequest text";
        sql += ", isRecommendation integer";
        sql += ", quantity integer";
        sql += ", orderItemId integer";
        sql += ", basePrice text";
        sql += ", type text";
        sql += " );";

        database.execSQL(sql);
        //TABLE_DISH_CATEGORY
        sql = "create table dish_category(";
        sql += "id integer primary key";
        sql += ", dish_id integer";
        sql += ", category_id integer";
        sql += ", sub_category_id integer";
        sql += ", sub_sub_category_id integer";
        sql += ", sequence integer";
        sql += ", is_active integer";
        sql += ", is_deleted integer";
        sql += ", last_update integer";
        sql += ", main_category integer";
        sql += " );";

        database.execSQL(sql);
        //TABLE_DISH_CUST
        sql = "create table dish_customisations(";
        sql += "id integer primary key";
        sql += ", dish_id integer";
        sql += ", sku_id integer";
        sql += ", cust_id integer";
        sql += ", is_active integer";
        sql += ", last_update integer";
        sql += ", sequence integer";
        // is_deleted has no declared type, which gives it no affinity in SQLite. Values keep the
        // storage class they were inserted with, so a text '1' stays text instead of becoming the
        // integer 1.
        sql += ", is_deleted";
        sql += " );";

        database.execSQL(sql);
        //TABLE_DYNAMIC_IMAGE
        sql = "create table dynamic_ui(";
        sql = sql + "id integer primary key";
        sql = sql + ", image_location text";
        sql = sql + ", image_filename text";
        sql = sql + ", is_active integer";
        sql = sql + ", is_deleted integer";
        sql = sql + ", last_update integer";
        sql = sql + ", folder_image text";
        sql = sql + " );";


        database.execSQL(sql);
        //TABLE_LANGUAGE
        sql = "create table language(";
        sql = sql + "id integer primary key";
        sql = sql + ", name text";
        sql = sql + ", is_active integer";
        sql = sql + ", is_deleted integer";
        sql = sql + ", last_update integer";
        sql = sql + ", g_code text";
        sql = sql + ", image text";
        sql = sql + ", folder_image text";
        sql = sql + " );";

        database.execSQL(sql);
        //TABLE_LANGUAGE_RESOURCE
        sql = "create table language_resource(";
        sql = sql + "id integer primary key";
        sql = sql + ", name text";
        sql = sql + ", is_active integer";
        sql = sql + ", is_deleted integer";
        sql = sql + ", last_update integer";
        sql = sql + ", g_code text";
        sql = sql + ", file_name text";
        sql = sql + ", folder_file_name text";
        sql = sql + " );";

        database.execSQL(sql);
        //TABLE_LANGUAGE_RESOURCE_DEFAULT
        sql = "create table language_resource_default(";
        // autoincrement makes SQLite assign ids that never reuse a value, even after the highest
        // row is deleted, and it records the last id in sqlite_sequence; onUpgrade's name filter
        // leaves that internal table out of its drop list.
        sql += "id integer primary key autoincrement";
        sql += ", name text ";
        sql += ", g_code text";
        sql += ", file_name text";
        sql += ", ulr text";
        sql += " );";

        database.execSQL(sql);
        //TABLE_MENU_HEADER
        sql = "create table menu_header(";
        sql = sql + "menu_header_id integer primary key";
        sql = sql + ", menu_header_name text";
        sql = sql + ", menu_header_sequence integer";
        sql = sql + ", menu_header_last_update integer";
        sql = sql + ", menu_header_is_active integer";
        sql = sql + ", menu_header_is_deleted integer";
        sql = sql + ", menu_header_created_by integer";
        sql = sql + ", tableRestaurantRealmList integer";
        sql = sql + " );";

        database.execSQL(sql);
        //TABLE_RECOMMENDATION_SET
        sql = "create table recommendation_set(";
        sql = sql + "id integer primary key";
        sql = sql + ", criteria_not_show integer";
        sql = sql + ", customer_group_id integer";
        sql = sql + ", pax integer";
        sql = sql + ", trigger_at_pay integer";
        sql = sql + ", timer_value integer";
        sql = sql + ", for_your_page integer";
        sql = sql + ", timer_repeat integer";
        sql = sql + ", trigger_at_checkout integer";
        sql = sql + ", trigger_by_timer integer";
        sql = sql + ", is_active integer";
        sql = sql + ", is_deleted integer";
        sql = sql + ", all_date integer";
        sql = sql + ", all_time integer";
        sql = sql + ", name text";
        sql = sql + ", title text";
        sql = sql + ", day_applicable text";
        sql = sql + " ); ";

        database.execSQL(sql);
        //TABLE_RECOMMENDATION_SET_DETAIL
        sql = "create table recommendation_set_details(";
        sql = sql + "id integer primary key";
        // set_id holds a recommendation_set id, so one set can own many detail rows.
        sql = sql + ", set_id integer";
        sql = sql + ", category_id integer";
        sql = sql + ", item_id integer";
        sql = sql + ", sequence integer";
        sql = sql + ", is_active integer";
        sql = sql + ", is_deleted integer";
        sql = sql + " );";

        database.execSQL(sql);
        //TABLE_RESTAURANT
        sql = "create table restaurant(";
        sql = sql + "id integer primary key";
        sql = sql + ", sku_header_text text";
        sql = sql + " );";

        database.execSQL(sql);
        //TABLE_RESTAURANT_MENU
        sql = "create table restaurant_menu(";
        sql = sql + "id integer primary key";
        sql = sql + ", menu_name text";
        sql = sql + ", is_active integer";
        sql = sql + ", is_deleted integer";
        sql = sql + " );";

        database.execSQL(sql);
        //TABLE_RESTAURANT_MENU_CATEGORY
        sql = "create table restaurant_menu_category(";
        // Pairs a restaurant_menu id with a category_id, and several rows per menu are allowed.
        sql = sql + "id integer primary key";
        sql = sql + ", restaurant_menu_id integer";
        sql = sql + ", category_id integer";
        sql = sql + " );";

        database.execSQL(sql);
        //TABLE_SKU
        sql = "create table sku(";
        sql = sql + "id integer primary key";
        // dish_id ties each sku row to a dish, and one dish may have many sku rows.
        sql = sql + ", dish_id integer";
        sql = sql + ", sku_name text";
        sql = sql + ", price text";
        sql = sql + ", price2 text";
        sql = sql + ", price3 text";
        sql = sql + ", price4 text";
        sql = sql + ", price5 text";
        sql = sql + ", price6 text";
        sql = sql + ", price7 text";
        sql = sql + ", price8 text";
        sql = sql + ", price9 text";
        sql = sql + ", price10 text";
        sql = sql + ", sequence integer";
        sql = sql + ", plu text";
        sql = sql + ", pos_plu text";
        sql = sql + ", is_active integer";
        sql = sql + ", last_update integer";
        sql = sql + ", is_deleted integer";
        sql = sql + ", is_selected integer";
        sql = sql + ", priceOfTBP text";
        sql = sql + " );";

        database.execSQL(sql);
        //TABLE_ORDER_DATA_OPTION
        sql = "create table order_data_option(";
        // order_data_id is assigned by SQLite when left out, so callers insert without it and get
        // the new id from insert's return value.
        sql = sql + "order_data_id integer primary key autoincrement";
        sql = sql + ", order_data_order_id integer";
        sql = sql + ", order_data_option_id integer";
        sql = sql + ", order_data_option_name text";
        sql = sql + ", order_data_is_selected integer";
        sql = sql + ", order_data_qty integer";
        sql = sql + ", order_data_position integer";
        sql = sql + ", order_data_price text";
        sql = sql + " );";

        database.execSQL(sql);
        //TABLE_TAG
        sql = "create table tag(";
        sql = sql + "tag_id integer primary key";
        sql = sql + ", tag_name text";
        // is_bestseller_tag is text while the other flags are integers, so an integer 1 written to
        // it is stored as the text '1'.
        sql = sql + ", is_bestseller_tag text";
        sql = sql + ", image text";
        sql = sql + ", folder_image text";
        sql = sql + ", is_displayed_in_emenu integer";
        sql = sql + ", is_displayed_in_search_tag integer";
        sql = sql + ", is_active integer";
        sql = sql + ", is_deleted integer";
        sql = sql + ", last_update integer";
        sql = sql + ", group_id integer";
        sql = sql + " );";

        database.execSQL(sql);
        //TABLE_TAG_GROUP_LIST
        sql = "create table tag_group_list(";
        sql = sql + "id integer primary key";
        sql = sql + ", name text";
        sql = sql + ", sequence integer";
        // 'boolean' is not a SQLite type. The name gives NUMERIC affinity, so is_deleted holds
        // numbers such as 0 and 1.
        sql = sql + ", is_deleted boolean";
        sql = sql + ", last_update integer";
        sql = sql + ", tagRealmList integer";
        sql = sql + " );";

        database.execSQL(sql);
        //TABLE_THEME
        sql = "create table theme(";
        sql = sql + "id integer primary key";
        sql = sql + ", name text";
        sql = sql + ", is_default integer";
        sql = sql + ", file_name text";
        sql = sql + ", is_active integer";
        sql = sql + ", is_deleted integer";
        sql = sql + ", last_update integer";
        sql = sql + ", created_by integer";
        sql = sql + ", download_url text";
        sql = sql + " );";

        database.execSQL(sql);
        //TABLE_TEMP_CUSTOMISATON_OPTION
        sql = "create table temp_customisation_option(";
        // Without autoincrement, an omitted temp_option_id becomes one more than the largest id in
        // use, so the id of a deleted highest row can be handed out again.
        sql += "temp_option_id integer primary key ";
        sql += ", order_id integer";
        sql += ", temp_option_name text";
        sql += ", temp_dish_id integer";
        sql += ", temp_type_id integer";
        sql += ", temp_selected_qty integer";
        sql += ", temp_is_selected integer";
        sql += ", temp_is_order_cart integer";
        sql += ", temp_position integer";
        sql += ", temp_price text";
        sql += ");";

        database.execSQL(sql);
        //TABLE_TIME_BASED_SETTING
        sql = "create table time_based_setting(";
        sql = sql + "id integer primary key";
        sql = sql + ", sunday_enable integer";
        sql = sql + ", monday_enable integer";
        sql = sql + ", tuesday_enable integer";
        sql = sql + ", wednesday_enable integer";
        sql = sql + ", thursday_enable integer";
        sql = sql + ", friday_enable integer";
        sql = sql + ", saturday_enable integer";
        sql = sql + ", all_days_in_week integer";
        sql = sql + ", all_time integer";
        sql = sql + ", all_day integer";
        sql = sql + ", show_hide integer";
        sql = sql + ", is_active integer";
        sql = sql + ", is_deleted integer";
        // timeDisplayRanges and dateDisplayRanges are single integer columns; the ranges
        // themselves are rows in time_display_ranges and date_display_ranges, keyed by
        // time_based_id.
        sql = sql + ", timeDisplayRanges integer";
        sql = sql + ", dateDisplayRanges integer";
        sql = sql + " );";

        database.execSQL(sql);
        //TABLE_TIME_BASED_DISPLAY_CATEGORIES
        sql = "create table time_based_display_categories(";
        sql = sql + "id integer primary key";
        sql = sql + ", time_based_id integer";
        sql = sql + ", category_id integer";
        sql = sql + " );";

        database.execSQL(sql);
        //TABLE_TIME_BASED_DISPLAY_DISHES
        sql = "create table time_based_display_dishes(";
        sql = sql + "id integer primary key";
        sql = sql + ", time_based_id integer";
        sql = sql + ", dish_id integer";
        sql = sql + " );";

        database.execSQL(sql);
        //TABLE_TIME_BASED_DISPLAY_SUB_CATEGORIES
        sql = "create table time_based_display_sub_categories(";
        sql = sql + "id integer primary key";
        sql = sql + ", time_based_id integer";
        sql = sql + ", sub_category_id integer";
        sql = sql + " );";

        database.execSQL(sql);
        //TABLE_TIME_BASED_DISPLAY_SUB_SUB_CATEGORIES
        sql = "create table time_based_display_sub_sub_categories(";
        sql = sql + "id integer primary key";
        sql = sql + ", time_based_id integer";
        sql = sql + ", sub_sub_category_id integer";
        sql = sql + " );";

        database.execSQL(sql);
        //TABLE_TIME_DISPLAY_RANGES
        sql = "create table time_display_ranges(";
        sql = sql + "id integer primary key";
        sql = sql + ", time_based_id integer";
        sql = sql + ", to_time text";
        sql = sql + ", until_time text";
        sql = sql + ", to_time_local integer";
        sql = sql + ", until_time_local integer";
        sql = sql + " );";

        database.execSQL(sql);
        //TABLE_TIME_PRICE_RANGES
        sql = "create table time_price_ranges(";
        sql = sql + "id integer primary key";
        sql = sql + ", time_based_price_setting_id integer";
        sql = sql + ", to_time text";
        sql = sql + ", until_time text";
        sql = sql + ", to_time_local integer";
        sql = sql + ", until_time_local integer";
        sql = sql + " );";

        database.execSQL(sql);
        //TABLE_TRANSLATION
        sql = "create table translation(";
        // A translation is found by row_id, table_name and column_name together with language_id.
        // None of these is unique on its own, and no index is declared.
        sql = sql + "id integer primary key";
        sql = sql + ", row_id integer";
        sql = sql + ", table_name text";
        sql = sql + ", column_name text";
        // language_id is text while language.id is an integer. When the two columns are compared,
        // SQLite applies numeric affinity to the text side, so '3' matches 3.
        sql = sql + ", language_id text";
        sql = sql + ", translation text";
        sql = sql + ", is_active integer";
        sql = sql + ", is_deleted integer";
        sql = sql + ", last_update integer";
        sql = sql + " );";

        database.execSQL(sql);
        //TABLE_EMENU_PAYMENT_TYPE
        sql = "create table emenu_payment_type(";
        sql = sql + "payment_id integer primary key";
        sql = sql + ", payment_name text";
        sql = sql + ", payment_image text";
        sql = sql + ", payment_url text";
        sql = sql + " );";

        database.execSQL(sql);
        //TABLE_TABLE_RESTAURANT
        sql = "create table table_restaurant (";
        // table_id is the rowid alias, and menu_header_id points at a menu_header row by value.
        sql = sql + "table_id integer primary key";
        sql = sql + ", version_key text";
        sql = sql + ", table_no text";
        sql = sql + ", table_no_display text";
        sql = sql + ", sequence integer";
        sql = sql + ", table_status text";
        sql = sql + ", elapsed_time text";
        sql = sql + ", menu_header_id integer";
        sql = sql + ", is_deleted integer";
        sql = sql + " ); ";

        database.execSQL(sql);
        //TABLE_TABLE_SKU_SELECTION
        sql = "create table table_sku_selection(";
        sql = sql + "sku_selection_id integer primary key ";
        sql = sql + ", sku_selection_position integer";
        sql = sql + " );";

        database.execSQL(sql);
        // The last four tables come from statement constants on other table classes. They run
        // after all the tables above, inside the same transaction.
        database.execSQL(TableTimeBasedPriceSetting.DATABASE_CREATE_TIME_BASED_PRICE_SETTING);
        database.execSQL(TableTimeBasedPriceDishes.DATABASE_CREATE_TIME_BASED_PRICE_DISHES);
        database.execSQL(TablePromotionCustomerGroups.DATABASE_CREATE_PROMOTION_CUSTOMER_GROUPS);
        database.execSQL(TablePromotion.DATABASE_CREATE_PROMOTION);
    }

    // Method is called during an upgrade of the database, e.g. if you increase
    // the database version
    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion,
                          int newVersion) {
        // Logs at warning level, tagged with the class's full name, before anything is removed.
        Log.w(EmenuDatabase.class.getName(),
                "Upgrading database from version " + oldVersion + " to "
                        + newVersion + ", which will destroy all old data");
        // Table names are gathered first and dropped only after the cursor is closed, so the
        // schema is not changed while sqlite_master is still being read.
        List<String> tables = new ArrayList<>();
        // sqlite_master lists every schema object. type='table' skips indexes and views, and the
        // name filters leave out SQLite's internal sqlite_ tables and Android's android_metadata
        // locale table.
        Cursor cursor = database.rawQuery("SELECT name FROM sqlite_master WHERE type='table'"
                + " AND name NOT LIKE 'sqlite_%' AND name <> 'android_metadata'", null);
        // The finally block closes the cursor even if reading a name throws.
        try {
            while (cursor.moveToNext()) {
                tables.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        // Every user table found is dropped, including any created outside onCreate. Only the
        // tables onCreate builds exist afterwards, and all of them are empty.
        for (String table : tables) {
            // Wrapping the name in double quotes lets it be any identifier SQLite allows, and IF
            // EXISTS lets the loop continue if a table is already gone.
            database.execSQL("DROP TABLE IF EXISTS \"" + table + "\"");
        }
        // Rebuilding through onCreate gives an upgraded install the same schema as a fresh one.
        // The helper runs the drops and onCreate in one transaction, so a failure leaves the old
        // tables in place.
        onCreate(database);
    }
}
