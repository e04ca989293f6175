/*
 * Holds a large set of menu and restaurant data in one mutable object: a version_key, lists of
 * categories, dishes, customisations, date- and time-based display and price rules, promotions,
 * staff, tags, tables, themes and language resources, and scalar settings for payment, images,
 * timeouts and display. It has no logic of its own. Every member below is a field with a getter
 * that returns it and a setter that replaces it. Related lists are separate fields, so nothing
 * here checks that one list's entries match another's, and any cross-referencing is left to the
 * code that reads the object.
 */
package com.zenmetec.eMenu.model;

import java.util.List;

/**
 * There is no declared constructor, so the implicit no-argument one leaves every field null. Each
 * list and setting stays null until its setter is called, and readers must treat null and an empty
 * list as separate cases.
 */
public class EmenuData {
	/**
	 * Boxed Long, so an unset key reads as null, and unboxing it into a long in that state throws
	 * NullPointerException.
	 */
	private Long version_key;
	private List<Category> categories;
	/**
	 * Holds a list even though the name is singular, so getRestaurant() can give back zero, one or
	 * several Restaurant entries.
	 */
	private List<Restaurant> restaurant;
	private List<Dish> dishes;
	/**
	 * The field has the same name as its element type. In List<DynamicUI> the name means the
	 * class, while in an expression such as the setter's assignment it means the field, because
	 * Java prefers a variable over a type when both could fit.
	 */
	private List<DynamicUI> DynamicUI;
	/**
	 * Languages and LanguageResources are capitalised field names whose setters assign without
	 * this. That works because the lowercase parameters do not shadow them.
	 */
	private List<Language> Languages;
	private List<LanguageResource> LanguageResources;
	/**
	 * Unlike most entries, this is a single object rather than a list, and it is named after its
	 * own type, so the same name-resolution rule as for DynamicUI applies.
	 */
	private LanguageResourceDefault LanguageResourceDefault;
	
	/**
	 * The four display lists are independent fields. This class neither links their entries to
	 * dishes or categories nor checks that they agree with each other.
	 */
	private List<Date_display_ranges> date_display_ranges;
	private List<Time_based_display_dishes> time_based_display_dishes;
	private List<Time_based_display_sub_categories> time_based_display_sub_categories;
	private List<Time_based_display_sub_sub_categories> time_based_display_sub_sub_categories;
	
	/**
	 * Customisation data is split across three flat lists that are not joined here.
	 * getCustomisation_options() returns the list itself, so LastPageModel.cloneList is the shown
	 * way to get a separate list of copied options to edit.
	 */
	private List<Customisations> customisations;
	private List<Dish_customisations> dish_customisations;;
	private List<Customisation_options> customisation_options;

	/**
	 * Boxed Integer so an absent setting stays null. Code that assigns it to an int must check for
	 * null first or it throws NullPointerException, and the same holds for every Integer setting
	 * in this class.
	 */
	private Integer default_payment_mode;
	private List<Menu_header> menu_header;
	private List<Dish_categories> dish_categories;
	private Integer number_split_bill_button;

	/**
	 * The field and its accessors use the upper-case name SKU, while the element type is Sku.
	 */
	private List<Sku> SKU;
	private List<Staff> staff_list;
	private List<Tag_group_list> tag_group_list;
    private List<Tag> tag_list;
    private List<Time_based_settings> time_based_settings;
    private List<Time_display_ranges> time_display_ranges;
    private List<Time_based_display_categories> time_based_display_categories;
    private List<Service_list> service_list;
    /**
     * Another field named after its element type, so the bare Translation in the setter refers to
     * the field, not the class.
     */
    private List<Translation> Translation;

	/**
	 * A single App_setting object that is null until set, so reading any value through it needs a
	 * null check on this getter's result first.
	 */
	private App_setting app_setting;
	private List<Emenu_payment_type> emenu_payment_type;

	/**
	 * Two root path strings are kept side by side, and nothing here chooses between them.
	 * image_default is an Integer, not a path, and this class gives it no meaning.
	 */
	private String image_root_path;
	private Integer image_default;
	private String image_root_path_cloud;
	private Integer lock_table_time_out;	

	private String ip_socket_server;
	private String term_and_condition;
	private Integer display_mode;
	private Integer show_image_customization;

	/**
	 * Plain strings stored as supplied, with no parsing or validation.
	 */
	private List<String> image_urls;

	private String currency_type;
	private Integer created_by;
	private String restaurant_name;

    /**
     * promotion_apply holds bare Integer values, not Promotion objects. Nothing here maps those
     * integers to entries in promotions or promotion_customer_groups.
     */
    private Integer promo_display_type;
	private List<Integer> promotion_apply;
	private List<Promotion> promotions;
	private List<Promotion_customer_groups> promotion_customer_groups;

	private List<String> resource_urls;

	/**
	 * Menu categories and menus are two separate lists, and any link between their entries is not
	 * resolved in this class.
	 */
	private List<Restaurant_menu_category> restaurant_menu_categories;
	private List<Restaurant_menu> restaurant_menus;

	/**
	 * A single String, unlike the Theme list below. Its accessors are named
	 * getTheme_urls/setTheme_urls, so code that finds values by field name and code that finds
	 * them by accessor name see different names for it.
	 */
	private String theme_urls_for_ememu_android;

	private List<Log_table_change> log_table_change;

	/**
	 * Exposed as getThemes/setThemes rather than under the field's own name.
	 */
	private List<Theme> themes_for_ememu_android;

	/**
	 * The four price lists sit alongside the display lists and are stored and returned
	 * independently of them. Nothing here decides which price applies at a given date or time.
	 */
	private List<Date_price_ranges> date_price_ranges;
	private List<Time_based_price_dishes> time_based_price_dishes;
	private List<Time_price_ranges> time_price_ranges;
	private List<Time_based_price_setting> time_based_price_settings;

	/**
	 * Both intervals are nullable Integers, and no unit or range is enforced here.
	 */
	private Integer interval_check_payment_success;
	private Integer interval_time_out;

	/**
	 * The accessors are getRecommendationSets/setRecommendationSets, camel-cased unlike the
	 * snake_case field name.
	 */
	private List<RecommendationSet> recommendation_sets;

	private Integer sms_payment_count_down_in_minutes;

	private List<TableRestaurant> table_list;

    /**
     * Each getter from here on returns the stored reference directly, so a caller that modifies a
     * returned list modifies the list inside this object. Each setter stores its argument as
     * given, null included, without copying.
     */
    public Long getVersion_key() {
		return version_key;
	}

	public void setVersion_key(Long version_key) {
		this.version_key = version_key;
	}

	public Integer getCreated_by() {
		return created_by;
	}

	public void setCreated_by(Integer created_by) {
		this.created_by = created_by;
	}

	public String getCurrency_type() {
		return currency_type;
	}

	public void setCurrency_type(String currency_type) {
		this.currency_type = currency_type;
	}

	public String getRestaurant_name() {
		return restaurant_name;
	}

	public void setRestaurant_name(String restaurant_name) {
		this.restaurant_name = restaurant_name;
	}

	public String getImage_root_path() {
		return image_root_path;
	}

	public void setImage_root_path(String image_root_path) {
		this.image_root_path = image_root_path;
	}

	public Integer getImage_default() {
		return image_default;
	}

	public void setImage_default(Integer image_default) {
		this.image_default = image_default;
	}

	public String getImage_root_path_cloud() {
		return image_root_path_cloud;
	}

	public void setImage_root_path_cloud(String image_root_path_cloud) {
		this.image_root_path_cloud = image_root_path_cloud;
	}

	public Integer getLock_table_time_out() {
		return lock_table_time_out;
	}

	public void setLock_table_time_out(Integer lock_table_time_out) {
		this.lock_table_time_out = lock_table_time_out;
	}

	public String getIp_socket_server() {
		return ip_socket_server;
	}

	public void setIp_socket_server(String ip_socket_server) {
		this.ip_socket_server = ip_socket_server;
	}

	public String getTerm_and_condition() {
		return term_and_condition;
	}

	public void setTerm_and_condition(String term_and_condition) {
		this.term_and_condition = term_and_condition;
	}

	public Integer getDisplay_mode() {
		return display_mode;
	}

	public void setDisplay_mode(Integer display_mode) {
		this.display_mode = display_mode;
	}

	public Integer getShow_image_customization() {
		return show_image_customization;
	}

	public void setShow_image_customization(Integer show_image_customization) {
		this.show_image_customization = show_image_customization;
	}

	public List<String> getImage_urls() {
		return image_urls;
	}

	public void setImage_urls(List<String> image_urls) {
		this.image_urls = image_urls;
	}

	public List<Restaurant> getRestaurant() {
		return restaurant;
	}

	public void setRestaurant(List<Restaurant> restaurant) {
		this.restaurant = restaurant;
	}


	public List<Category> getCategories() {
		return categories;
	}

	public void setCategories(List<Category> categories) {
		this.categories = categories;
	}

	public List<DynamicUI> getDynamicUI() {
		return DynamicUI;
	}

	public void setDynamicUI(List<DynamicUI> dynamicUI) {
		DynamicUI = dynamicUI;
	}

	public List<Language> getLanguages() {
		return Languages;
	}

	public void setLanguages(List<Language> languages) {
		Languages = languages;
	}

	public List<LanguageResource> getLanguageResources() {
		return LanguageResources;
	}

	public void setLanguageResources(List<LanguageResource> languageResources) {
		LanguageResources = languageResources;
	}

	public LanguageResourceDefault getLanguageResourceDefault() {
		return LanguageResourceDefault;
	}

	public void setLanguageResourceDefault(LanguageResourceDefault languageResourceDefault) {
		this.LanguageResourceDefault = languageResourceDefault;
	}

	public List<Translation> getTranslation() {
		return Translation;
	}

	public void setTranslation(List<Translation> translation) {
		Translation = translation;
	}

	public List<Dish> getDishes() {
		return dishes;
	}

	public void setDishes(List<Dish> dishes) {
		this.dishes = dishes;
	}

	public List<Date_display_ranges> getDate_display_ranges() {
		return date_display_ranges;
	}

	public void setDate_display_ranges(List<Date_display_ranges> date_display_ranges) {
		this.date_display_ranges = date_display_ranges;
	}

	public List<Time_based_display_dishes> getTime_based_display_dishes() {
		return time_based_display_dishes;
	}

	public void setTime_based_display_dishes(List<Time_based_display_dishes> time_based_display_dishes) {
		this.time_based_display_dishes = time_based_display_dishes;
	}

	public List<Time_based_display_sub_categories> getTime_based_display_sub_categories() {
		return time_based_display_sub_categories;
	}

	public void setTime_based_display_sub_categories(
			List<Time_based_display_sub_categories> time_based_display_sub_categories) {
		this.time_based_display_sub_categories = time_based_display_sub_categories;
	}

	public List<Time_based_display_sub_sub_categories> getTime_based_display_sub_sub_categories() {
		return time_based_display_sub_sub_categories;
	}

	public void setTime_based_display_sub_sub_categories(
			List<Time_based_display_sub_sub_categories> time_based_display_sub_sub_categories) {
		this.time_based_display_sub_sub_categories = time_based_display_sub_sub_categories;
	}

	public List<Customisation_options> getCustomisation_options() {
		return customisation_options;
	}

	public void setCustomisation_options(List<Customisation_options> customisation_options) {
		this.customisation_options = customisation_options;
	}

	public List<Dish_customisations> getDish_customisations() {
		return dish_customisations;
	}

	public void setDish_customisations(List<Dish_customisations> dish_customisations) {
		this.dish_customisations = dish_customisations;
	}

	public List<Customisations> getCustomisations() {
		return customisations;
	}

	public void setCustomisations(List<Customisations> customisations) {
		this.customisations = customisations;
	}

	public Integer getDefault_payment_mode() {
		return default_payment_mode;
	}

	public void setDefault_payment_mode(Integer default_payment_mode) {
		this.default_payment_mode = default_payment_mode;
	}

	public List<Dish_categories> getDish_categories() {
		return dish_categories;
	}

	public void setDish_categories(List<Dish_categories> dish_categories) {
		this.dish_categories = dish_categories;
	}

	public List<Menu_header> getMenu_header() {
		return menu_header;
	}

	public void setMenu_header(List<Menu_header> menu_header) {
		this.menu_header = menu_header;
	}

	public Integer getNumber_split_bill_button() {
		return number_split_bill_button;
	}

	public void setNumber_split_bill_button(Integer number_split_bill_button) {
		this.number_split_bill_button = number_split_bill_button;
	}

	public List<Service_list> getService_list() {
		return service_list;
	}

	public void setService_list(List<Service_list> service_list) {
		this.service_list = service_list;
	}

	public List<Sku> getSKU() {
		return SKU;
	}

	public void setSKU(List<Sku> SKU) {
		// The parameter is also named SKU and shadows the field, so this. is what directs the
		// assignment to the field. Without it the parameter would be assigned to itself and the
		// field would stay null.
		this.SKU = SKU;
	}

	public List<Staff> getStaff_list() {
		return staff_list;
	}

	public void setStaff_list(List<Staff> staff_list) {
		this.staff_list = staff_list;
	}

	public List<Tag_group_list> getTag_group_list() {
		return tag_group_list;
	}

	public void setTag_group_list(List<Tag_group_list> tag_group_list) {
		this.tag_group_list = tag_group_list;
	}

	public List<Tag> getTag_list() {
		return tag_list;
	}

	public void setTag_list(List<Tag> tag_list) {
		this.tag_list = tag_list;
	}

	public List<Time_based_settings> getTime_based_settings() {
		return time_based_settings;
	}

	public void setTime_based_settings(List<Time_based_settings> time_based_settings) {
		this.time_based_settings = time_based_settings;
	}

	public List<Time_display_ranges> getTime_display_ranges() {
		return time_display_ranges;
	}

	public void setTime_display_ranges(List<Time_display_ranges> time_display_ranges) {
		this.time_display_ranges = time_display_ranges;
	}

	public List<Time_based_display_categories> getTime_based_display_categories() {
		return time_based_display_categories;
	}

	public void setTime_based_display_categories(
			List<Time_based_display_categories> time_based_display_categories) {
		this.time_based_display_categories = time_based_display_categories;
	}

	public App_setting getApp_setting() {
		return app_setting;
	}

	public void setApp_setting(App_setting app_setting) {
		this.app_setting = app_setting;
	}

	public List<Emenu_payment_type> getEmenu_payment_type() {
		return emenu_payment_type;
	}

	public void setEmenu_payment_type(List<Emenu_payment_type> emenu_payment_type) {
		this.emenu_payment_type = emenu_payment_type;
	}

	public Integer getPromo_display_type() {
		return promo_display_type;
	}

	public void setPromo_display_type(Integer promo_display_type) {
		this.promo_display_type = promo_display_type;
	}

	public List<Integer> getPromotion_apply() {
		return promotion_apply;
	}

	public void setPromotion_apply(List<Integer> promotion_apply) {
		this.promotion_apply = promotion_apply;
	}

	public List<Promotion> getPromotions() {
		return promotions;
	}

	public void setPromotions(List<Promotion> promotions) {
		this.promotions = promotions;
	}

	public List<Promotion_customer_groups> getPromotion_customer_groups() {
		return promotion_customer_groups;
	}

	public void setPromotion_customer_groups(List<Promotion_customer_groups> promotion_customer_groups) {
		this.promotion_customer_groups = promotion_customer_groups;
	}

    public List<String> getResource_urls() {
        return resource_urls;
    }

    public void setResource_urls(List<String> resource_urls) {
        this.resource_urls = resource_urls;
    }

	public List<Restaurant_menu_category> getRestaurant_menu_categories() {
		return restaurant_menu_categories;
	}

	public void setRestaurant_menu_categories(List<Restaurant_menu_category> restaurant_menu_categories) {
		this.restaurant_menu_categories = restaurant_menu_categories;
	}

	public List<Restaurant_menu> getRestaurant_menus() {
		return restaurant_menus;
	}

	public void setRestaurant_menus(List<Restaurant_menu> restaurant_menus) {
		this.restaurant_menus = restaurant_menus;
	}

	public String getTheme_urls() {
		return theme_urls_for_ememu_android;
	}

	public void setTheme_urls(String theme_urls) {
		this.theme_urls_for_ememu_android = theme_urls;
	}

	public List<Log_table_change> getLog_table_change() {
		return log_table_change;
	}

	public void setLog_table_change(List<Log_table_change> log_table_change) {
		this.log_table_change = log_table_change;
	}

	public List<Theme> getThemes() {
		return themes_for_ememu_android;
	}

	public void setThemes(List<Theme> themes_for_ememu_android) {
		this.themes_for_ememu_android = themes_for_ememu_android;
	}

	public List<Time_based_price_dishes> getTime_based_price_dishes() {
		return time_based_price_dishes;
	}

	public void setTime_based_price_dishes(List<Time_based_price_dishes> time_based_price_dishes) {
		this.time_based_price_dishes = time_based_price_dishes;
	}

	public List<Date_price_ranges> getDate_price_ranges() {
		return date_price_ranges;
	}

	public void setDate_price_ranges(List<Date_price_ranges> date_price_ranges) {
		this.date_price_ranges = date_price_ranges;
	}

	public List<Time_price_ranges> getTime_price_ranges() {
		return time_price_ranges;
	}

	public void setTime_price_ranges(List<Time_price_ranges> time_price_ranges) {
		this.time_price_ranges = time_price_ranges;
	}

	public List<Time_based_price_setting> getTime_based_price_settings() {
		return time_based_price_settings;
	}

	public void setTime_based_price_settings(List<Time_based_price_setting> time_based_price_settings) {
		this.time_based_price_settings = time_based_price_settings;
	}

	public Integer getInterval_check_payment_success() {
		return interval_check_payment_success;
	}

	public void setInterval_check_payment_success(Integer interval_check_payment_success) {
		this.interval_check_payment_success = interval_check_payment_success;
	}

	public Integer getInterval_time_out() {
		return interval_time_out;
	}

	public void setInterval_time_out(Integer interval_time_out) {
		this.interval_time_out = interval_time_out;
	}

	public List<RecommendationSet> getRecommendationSets() {
		return recommendation_sets;
	}

	public void setRecommendationSets(List<RecommendationSet> recommendation_sets) {
		this.recommendation_sets = recommendation_sets;
	}

	/**
	 * Stored and returned exactly as set, and the minutes in the name are neither checked nor
	 * converted here.
	 */
	public Integer getSms_payment_count_down_in_minutes() {
		return sms_payment_count_down_in_minutes;
	}

	public void setSms_payment_count_down_in_minutes(Integer sms_payment_count_down_in_minutes) {
		this.sms_payment_count_down_in_minutes = sms_payment_count_down_in_minutes;
	}

	public List<TableRestaurant> getTable_list() {
		return table_list;
	}

	public void setTable_list(List<TableRestaurant> table_list) {
		this.table_list = table_list;
	}
}
