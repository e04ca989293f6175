/*
 * Groups string constants by stored table, with one nested interface per table, so code can name
 * fields through symbols instead of raw strings. Every member is implicitly public static final,
 * so each value is a compile-time constant. Most keys are snake_case field names, but some hold
 * camelCase list names such as "dishCategories" or "tagRealmList". The ID key is not uniform
 * across tables: many use "id", while others use names like "category_id" or "tag_id". Check the
 * exact string before reusing a key from another interface.
 */
package com.zenmetec.eMenu.realm;

public interface RealmTable {

    /**
     * ID here is "category_id", not "id", and DISH_CATEGORIES has the same value as
     * Dish.DISH_CATEGORIES.
     */
    interface Category {
        String ID = "category_id";
        String DISH_CATEGORIES = "dishCategories";
        String IS_ACTIVE = "is_active";
        String IS_DELETED = "is_deleted";
    }



    interface Dish {
        String ID = "dish_id";
        String DISH_NAME = "dish_name";
        /**
         * The key is plain "description", without the dish_ prefix that DISH_NAME uses.
         */
        String DISH_DESCRIPTION = "description";
        String IS_DELETED = "is_deleted";
        String IS_ACTIVE = "is_active";
        String DISH_CATEGORIES = "dishCategories";
        /**
         * This camelCase list name is the same string as TagGroupList.TAGS.
         */
        String DISH_TAGS = "tagRealmList";
    }

    /**
     * Own ID is "id", while CATEGORY_ID and DISH_ID carry the same strings as Category.ID and
     * Dish.ID, alongside two deeper category-level keys.
     */
    interface DishCategories {
        String ID = "id";
        String CATEGORY_ID = "category_id";
        String SUB_CATEGORY_ID = "sub_category_id";
        String SUB_SUB_CATEGORY_ID = "sub_sub_category_id";
        String DISH_ID = "dish_id";
    }

    interface DishCustomisation {
        String ID = "id";
    }

    interface Language {
        String ID = "id";
        String NAME = "name";
        String G_CODE = "g_code";
        String IMAGE = "image";
        String IS_ACTIVE = "is_active";
        String IS_DELETED = "is_deleted";
    }

    interface LanguageResources {
        String ID = "id";
    }

    interface LanguageResourceDefault {
        String NAME = "name";
    }

    /**
     * Constant names here are mixed case, unlike the upper-case names elsewhere. LanguageId
     * through ColumnName are snake_case keys. DishName through TagGroups hold plural strings such
     * as "dishes" and "categories". The misspelled SubCcategories names must be used exactly as
     * written.
     */
    interface Translation {
        String ID = "id";
        String LanguageId = "language_id";
        String TableName = "table_name";
        String RowID = "row_id";
        String ColumnName = "column_name";
        String DishName = "dishes";
        String CategoriesTableName = "categories";
        String SubCcategoriesTableName = "sub_categories";
        String SubSubCcategoriesTableName = "sub_sub_categories";
        String Customisation = "customizations";
        String Tags = "tag_list";
        String TagGroups = "tag_group_list";
    }

    interface SKU {
        String ID = "id";
    }

    /**
     * The value is spelled "customization_id" with a z, although the interface name uses an s.
     */
    interface Customisations {
        String ID = "customization_id";
    }

    /**
     * ID is "option_id", and SKU is the plain key "sku", which differs from SKUid.ID ("sku_id").
     */
    interface CustomisationOptions {
        String ID = "option_id";
        String DISH_ID = "dish_id";
        String SKU = "sku";
    }

    interface DishCustomisationOption {
        String ID = "id";
    }

    interface CustId {
        String ID = "cust_id";
    }

    interface SKUid {
        String ID = "sku_id";
    }

    interface DateDisplayRanges {
        String ID = "id";
    }

    interface DatePriceRanges {
        String ID = "id";
    }

    interface Restaurant {
        String ID = "id";
        String SKU_HEADER_TEXT = "sku_header_text";
    }

    interface RestaurantMenuCategory {
        String ID = "id";
        String RESTAURANT_MENU_ID = "restaurant_menu_id";
    }

    interface RestaurantMenu {
        String ID = "id";
    }

    interface TimeBasedPriceDishes {
        String ID = "id";
    }

    interface TimeBasedPriceSetting {
        String ID = "id";
    }

    interface TimeBasedSettings {
        String ID = "id";
    }

    /**
     * CAT_ID has the same string as Category.ID, "category_id".
     */
    interface TimeBasedDisplayCategory {
        String ID = "id";
        String CAT_ID = "category_id";
    }

    interface TimeBasedDisplayDishes {
        String DISH_ID = "dish_id";
    }

    interface TimeDisplayRanges {
        String ID = "id";
    }

    interface TimeDisplayRangesBasedSetting {
        /**
         * The value "time_based_id" does not follow the constant's name pattern, so use the
         * constant rather than retyping the string.
         */
        String BASED_SETTING_ID = "time_based_id";
    }

    interface TimeDisplaySubCategory {
        String SUB_CATEGORY = "sub_category_id";
    }

    interface TimePriceRanges {
        String ID = "id";
    }

    /**
     * Menu_Header_id has the same value as MenuHeader.ID, "menu_header_id".
     */
    interface TableRestaurant{
        String ID = "table_id";
        String Menu_Header_id = "menu_header_id";

    }

    interface MenuHeader{
        String ID = "menu_header_id";

    }

    interface EmenuPaymentType{
        String ID = "payment_id";

    }

    interface Promotion{
        String ID = "id";

    }

    interface PromotionCustomerGroups {
        String ID = "id";
        String PROMOTION_ID = "promotion_id";
    }

    interface Theme {
        String ID = "id";
        String IS_ACTIVE = "is_active";
        String IS_DEFAULT = "is_default";
    }

    /**
     * SET_ID ("set_id") appears with the same value in the date and time detail interfaces below.
     */
    interface RecommendationSetDetail {
        String ID = "id";
        String IS_ACTIVE = "is_active";
        String IS_DELETED = "is_deleted";
        String SEQUENCE = "sequence";
        String SET_ID = "set_id";
        String CATEGORY_ID = "category_id";
        String ITEM_ID = "item_id";
    }

    /**
     * Each date bound has two distinct keys, a plain one and a _local one, and they are separate
     * strings.
     */
    interface RecommendationSetDateDetail {
        String ID = "id";
        String IS_ACTIVE = "is_active";
        String IS_DELETED = "is_deleted";
        String SET_ID = "set_id";
        String FROM_DATE = "from_date";
        String TO_DATE = "to_date";
        String FROM_DATE_LOCAL = "from_date_local";
        String TO_DATE_LOCAL = "to_date_local";
    }

    interface RecommendationSetTimeDetail {
        String ID = "id";
        String IS_ACTIVE = "is_active";
        String IS_DELETED = "is_deleted";
        String SET_ID = "set_id";
        String FROM_TIME = "from_time";
        String TO_TIME = "to_time";
        String FROM_TIME_LOCAL = "from_time_local";
        String TO_TIME_LOCAL = "to_time_local";
    }

    /**
     * The three SET_* constants are camelCase list names ending in "RealmList", not snake_case
     * field keys.
     */
    interface RecommendationSet {
        String ID = "id";
        String IS_DELETED = "is_deleted";
        String IS_ACTIVE = "is_active";
        String FOR_YOUR_PAGE = "for_your_page";
        String ALL_TIME = "all_time";
        String ALL_DATE = "all_date";
        String DAY_APPLICABLE = "day_applicable";
        String TRIGGER_AT_PAY = "trigger_at_pay";
        String TRIGGER_AT_CHECKOUT = "trigger_at_checkout";
        String TRIGGER_BY_TIMER = "trigger_by_timer";
        String TIMER_VALUE = "timer_value";
        String TIMER_REPEAT = "timer_repeat";
        String SET_DETAILS = "recommendationSetDetailRealmList";
        String SET_DATE_DETAILS = "recommendationSetDateDetailsRealmList";
        String SET_TIME_DETAILS = "recommendationSetTimeDetailsRealmList";
        String CUSTOMER_GROUP_ID = "customer_group_id";
        String PAX = "pax";
        String CRITERIA_NOT_SHOW = "criteria_not_show";
    }

    interface TagGroupList {
        String ID = "id";
        String IS_DELETED = "is_deleted";
        String TAGS = "tagRealmList";
    }

    /**
     * ID is "tag_id", and DISPLAYED_IN_MENU maps to "is_displayed_in_emenu", not a name derived
     * from the constant.
     */
    interface TagRealmTable {
        String ID = "tag_id";
        String IS_ACTIVE = "is_active";
        String DISPLAYED_IN_MENU = "is_displayed_in_emenu";
        String DISPLAYED_IN_SEARCH_TAG = "is_displayed_in_search_tag";
        String GROUP_ID = "group_id";
        String IMAGE = "image";
        String LAST_UPDATE = "last_update";
        String IS_DELETED = "is_deleted";

    }
}
