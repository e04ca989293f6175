/*
 * Writes a server menu payload, a ResultData wrapping EmenuData, into the local SQLite tables and
 * reports the outcome back to the UI. persistDataToLocalDB hands the payload to a SavingTaskData
 * AsyncTask, whose doInBackground runs persistDataInBackground off the main thread. That method
 * copies a few settings into EmenuApp statics, then calls one save helper per collection; each
 * helper wraps the EmenuApp database in a Table class and saves items one by one. onPostExecute
 * turns the Boolean result into a call on the callback built by subscribeCallbacks, which forwards
 * to the view set by BindingView. saveTableRestaurants follows the same path for a list of tables
 * alone, and several helpers send broadcast intents after writing so other components can refresh.
 */
package com.zenmetec.eMenu.presenter.impl;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.database.TableAppSetting;
import com.zenmetec.eMenu.database.TableBillInfo;
import com.zenmetec.eMenu.database.TableCategory;
import com.zenmetec.eMenu.database.TableCloudSettingObject;
import com.zenmetec.eMenu.database.TableCommonResultData;
import com.zenmetec.eMenu.database.TableCustomer;
import com.zenmetec.eMenu.database.TableCustomisationOption;
import com.zenmetec.eMenu.database.TableCustomisations;
import com.zenmetec.eMenu.database.TableDateDisplayRanges;
import com.zenmetec.eMenu.database.TableDatePriceRanges;
import com.zenmetec.eMenu.database.TableDish;
import com.zenmetec.eMenu.database.TableDishCategory;
import com.zenmetec.eMenu.database.TableDishCustomisations;
import com.zenmetec.eMenu.database.TableDoPaymentResult;
import com.zenmetec.eMenu.database.TableDynamicUI;
import com.zenmetec.eMenu.database.TableEmenuPaymentType;
import com.zenmetec.eMenu.database.TableFavourite;
import com.zenmetec.eMenu.database.TableHelp;
import com.zenmetec.eMenu.database.TableLanguage;
import com.zenmetec.eMenu.database.TableLanguageResource;
import com.zenmetec.eMenu.database.TableLanguageResourceDefault;
import com.zenmetec.eMenu.database.TableLogTableChange;
import com.zenmetec.eMenu.database.TableMenuHeader;
import com.zenmetec.eMenu.database.TableOrderCustomisationOption;
import com.zenmetec.eMenu.database.TableOrderItem;
import com.zenmetec.eMenu.database.TablePromotion;
import com.zenmetec.eMenu.database.TablePromotionApplied;
import com.zenmetec.eMenu.database.TablePromotionAppliedData;
import com.zenmetec.eMenu.database.TablePromotionCustomerGroups;
import com.zenmetec.eMenu.database.TablePromotionVerifyObject;
import com.zenmetec.eMenu.database.TableRecommendationPauseTimer;
import com.zenmetec.eMenu.database.TableRecommendationSet;
import com.zenmetec.eMenu.database.TableRecommendationSetDetail;
import com.zenmetec.eMenu.database.TableRecommendationSetTimeDetails;
import com.zenmetec.eMenu.database.TableRestaurantMenu;
import com.zenmetec.eMenu.database.TableRestaurantMenuCategory;
import com.zenmetec.eMenu.database.TableSKU;
import com.zenmetec.eMenu.database.TableStaff;
import com.zenmetec.eMenu.database.TableTableRestaurant;
import com.zenmetec.eMenu.database.TableTag;
import com.zenmetec.eMenu.database.TableTagGroupList;
import com.zenmetec.eMenu.database.TableTheme;
import com.zenmetec.eMenu.database.TableTimeBasedDisplayCategories;
import com.zenmetec.eMenu.database.TableTimeBasedDisplayDishes;
import com.zenmetec.eMenu.database.TableTimeBasedDisplaySubCategories;
import com.zenmetec.eMenu.database.TableTimeBasedDisplaySubSubCategories;
import com.zenmetec.eMenu.database.TableTimeBasedPriceDishes;
import com.zenmetec.eMenu.database.TableTimeBasedPriceSetting;
import com.zenmetec.eMenu.database.TableTimeBasedSetting;
import com.zenmetec.eMenu.database.TableTimeDisplayRanges;
import com.zenmetec.eMenu.database.TableTimePriceRange;
import com.zenmetec.eMenu.database.TableTranslation;
import com.zenmetec.eMenu.database.TableUpdateOrderPaymentData;
import com.zenmetec.eMenu.model.App_setting;
import com.zenmetec.eMenu.model.BillInfo;
import com.zenmetec.eMenu.model.Category;
import com.zenmetec.eMenu.model.CloudSettingObject;
import com.zenmetec.eMenu.model.CommonResultData;
import com.zenmetec.eMenu.model.Customer;
import com.zenmetec.eMenu.model.Customisation_options;
import com.zenmetec.eMenu.model.Customisations;
import com.zenmetec.eMenu.model.Date_display_ranges;
import com.zenmetec.eMenu.model.Date_price_ranges;
import com.zenmetec.eMenu.model.Dish;
import com.zenmetec.eMenu.model.Dish_categories;
import com.zenmetec.eMenu.model.Dish_customisations;
import com.zenmetec.eMenu.model.DoPaymentResult;
import com.zenmetec.eMenu.model.DynamicUI;
import com.zenmetec.eMenu.model.EmenuData;
import com.zenmetec.eMenu.model.Emenu_payment_type;
import com.zenmetec.eMenu.model.Favourite;
import com.zenmetec.eMenu.model.Help;
import com.zenmetec.eMenu.model.Language;
import com.zenmetec.eMenu.model.LanguageResource;
import com.zenmetec.eMenu.model.LanguageResourceDefault;
import com.zenmetec.eMenu.model.Log_table_change;
import com.zenmetec.eMenu.model.Menu_header;
import com.zenmetec.eMenu.model.OrderCustomisationOption;
import com.zenmetec.eMenu.model.OrderItem;
import com.zenmetec.eMenu.model.Promotion;
import com.zenmetec.eMenu.model.PromotionApplied;
import com.zenmetec.eMenu.model.PromotionAppliedData;
import com.zenmetec.eMenu.model.PromotionVerifyObject;
import com.zenmetec.eMenu.model.Promotion_customer_groups;
import com.zenmetec.eMenu.model.RecommendationPauseTimer;
import com.zenmetec.eMenu.model.RecommendationSet;
import com.zenmetec.eMenu.model.RecommendationSetDetail;
import com.zenmetec.eMenu.model.RecommendationSetTimeDetails;
import com.zenmetec.eMenu.model.Restaurant;
import com.zenmetec.eMenu.model.Restaurant_menu;
import com.zenmetec.eMenu.model.Restaurant_menu_category;
import com.zenmetec.eMenu.model.ResultData;
import com.zenmetec.eMenu.model.Sku;
import com.zenmetec.eMenu.model.Staff;
import com.zenmetec.eMenu.model.TableRestaurant;
import com.zenmetec.eMenu.model.Tag;
import com.zenmetec.eMenu.model.Tag_group_list;
import com.zenmetec.eMenu.model.Theme;
import com.zenmetec.eMenu.model.Time_based_display_categories;
import com.zenmetec.eMenu.model.Time_based_display_dishes;
import com.zenmetec.eMenu.model.Time_based_display_sub_categories;
import com.zenmetec.eMenu.model.Time_based_display_sub_sub_categories;
import com.zenmetec.eMenu.model.Time_based_price_dishes;
import com.zenmetec.eMenu.model.Time_based_price_setting;
import com.zenmetec.eMenu.model.Time_based_settings;
import com.zenmetec.eMenu.model.Time_display_ranges;
import com.zenmetec.eMenu.model.Time_price_ranges;
import com.zenmetec.eMenu.model.Translation;
import com.zenmetec.eMenu.model.UpdateOrderPaymentData;
import com.zenmetec.eMenu.presenter.IEMenuDataPresenter;
import com.zenmetec.eMenu.ui.view.IEMenuDataView;

import java.util.List;

/**
 * Presenter is responsible for handling logic of business
 */
public class EMenuDataPresenter implements IEMenuDataPresenter {

    /**
     * Log tag for the payload diagnostics written during persistDataInBackground.
     */
    private static final String TAG = "EMenuDataPresenter";
    /**
     * Single shared instance created lazily by getInstance, so every field below, including the
     * view, callbacks and update flags, is shared by all callers in the process.
     */
    private static EMenuDataPresenter presenter;
    /**
     * Target of both callbacks and read only when a callback fires, so it must be bound by then or
     * the forwarding call dereferences null.
     */
    private IEMenuDataView view;
    /**
     * Built by subscribeCallbacks and set to null by unSubscribeCallbacks;
     * SavingTaskData.onPostExecute checks it for null before use.
     */
    private IEMenuDataPresenter.OnSaveEmenuDataCallback saveEmenuDataCallback;
    /**
     * Same lifecycle as the data callback, but consulted by SavingTable.onPostExecute for the
     * table-only save.
     */
    private IEMenuDataPresenter.onSaveEmenuTableDataCallback saveEmenuTableDataCallback;
    /**
     * Set to true by persistDataInBackground when the payload has time-based sub-category or dish
     * rows but no category rows; this class only ever assigns true, so once set it stays set for
     * the life of the singleton.
     */
    private boolean updateDataCategory = false;
    /**
     * Set to true when the payload has time-based category or dish rows but no sub-category rows;
     * like the other two flags, this class never sets it back to false.
     */
    private boolean updateDataSubCategory = false;
    /**
     * Set to true whenever a payload carries zero time-based display dish rows.
     */
    private boolean updateDataDishes = false;
    /**
     * Held as an Application and cast to EmenuApp in every helper to reach getDatabase(); it is
     * also the Context used for sendBroadcast.
     */
    private Application activity;
    /**
     * Optional hook told at the end of each persistDataInBackground run, whether or not anything
     * was saved.
     */
    private Listener listener;

    /**
     * Private, so instances come only from getInstance.
     */
    private EMenuDataPresenter(Application context) {
        this.activity = context;
    }

    /**
     * Only the first call's context is stored; later calls return the existing instance and ignore
     * their argument.
     */
    public static EMenuDataPresenter getInstance(Application context) {
        if (presenter == null)
            presenter = new EMenuDataPresenter(context);
        return presenter;
    }

    @Override
    public void BindingView(IEMenuDataView view) {
        // Replaces any previously bound view. The callbacks look the field up when they fire, so a
        // rebind also affects tasks already running.
        this.view = view;
    }


    /**
     * Returns at once. AsyncTask.execute must be called from the main thread, and each call starts
     * a new task with its own payload.
     */
    @Override
    public void persistDataToLocalDB(ResultData resultData) {
        new SavingTaskData().execute(resultData);
    }

    /**
     * Returns true only when the response flag is set and data is present; for example, result
     * true with data null gives false. It runs on the caller's thread, which is the AsyncTask
     * worker when reached through persistDataToLocalDB, so the database writes and the listener
     * call happen off the main thread.
     */
    public Boolean persistDataInBackground(ResultData resultData) {
        Boolean ack = false;
        if (resultData.isResult()) {
            // A successful response with no body is treated like a failed one: nothing is written
            // and ack stays false.
            if (resultData.getData() != null) {
                // Every getter used below reads from this one object; the individual save calls do
                // not re-check the response flag.
                EmenuData emenuData = resultData.getData();
                // save data global
                EmenuApp.setLastVersionKey(emenuData.getVersion_key());
                EmenuApp.setCurrencyType(emenuData.getCurrency_type());
                EmenuApp.setRestaurant_name(emenuData.getRestaurant_name());
                EmenuApp.setSMSSendingTimeCountDown(emenuData.getSms_payment_count_down_in_minutes());
                EmenuApp.setIntervalCheckPaymentSuccess(emenuData.getInterval_check_payment_success());
                // getApp_setting() is dereferenced directly, so the payload must include app
                // settings; if it is null, this line throws before any table is saved.
                EmenuApp.setTimoutReOrderPopup(emenuData.getApp_setting().getInterval_reorder_popup_time());
                EmenuApp.setUrlSurveyFeedback(emenuData.getApp_setting().getUrl_survey_feedback());
                // Sync everything
                // save category
                saveCategorySQLite(emenuData.getCategories());
                // Tags and tag groups are saved ahead of dishes in this sequence.
                saveTagSQLite(emenuData.getTag_list());
                saveGroupTagSQLite(emenuData.getTag_group_list());
                // saveDishesSQLite broadcasts UDPATE_DISHES as soon as this list is written,
                // before the rest of the payload is stored.
                saveDishesSQLite(emenuData.getDishes());
                saveDishCategorySQLite(emenuData.getDish_categories());
                saveSkuSQLite(emenuData.getSKU());
                saveCustomisationsSQLite(emenuData.getCustomisations());
                saveDishCustomisationSQLite(emenuData.getDish_customisations());
                saveCustomisationOptionSQLite(emenuData.getCustomisation_options());
                // The dynamic UI rows are written here with no broadcast;
                // broadCastDisplayDinamicUI is a separate public method.
                saveDynamicUISQLite(emenuData.getDynamicUI());
                saveLanguageSQLite(emenuData.getLanguages());
                saveLanguageResourceSQLite(emenuData.getLanguageResources());
                saveLanguageResourceDefaultSQLite(emenuData.getLanguageResourceDefault());
                saveTimeBasedSettingSQLite(emenuData.getTime_based_settings());
                Log.d(TAG, " getTime_based_display_categories " + emenuData.getTime_based_display_categories());
                Log.d(TAG, " getTime_based_display_sub_categories " + emenuData.getTime_based_display_sub_categories());
                Log.d(TAG, " getTime_based_display_dishes " + emenuData.getTime_based_display_dishes());

                Log.d(TAG, " getTime_based_settings__2 " + emenuData.getTime_based_settings());
                Log.d(TAG, " getTime_display_ranges " + emenuData.getTime_display_ranges());
                Log.d(TAG, " getDate_display_ranges " + emenuData.getDate_display_ranges());
                // Unlike the helpers, these size() checks need all three time-based display lists
                // to be non-null. Example: 2 sub-category rows, 0 dish rows and 0 category rows
                // set the flag; 0 sub-category rows and 0 dish rows leave it unchanged even when
                // there are no categories.
                if ((emenuData.getTime_based_display_sub_categories().size() > 0 || emenuData.getTime_based_display_dishes().size() > 0) && emenuData.getTime_based_display_categories().size() == 0) {
                    this.updateDataCategory = true;
                }
                // Example: 3 category rows, 0 dish rows and 0 sub-category rows set
                // updateDataSubCategory, while a single sub-category row skips it.
                if ((emenuData.getTime_based_display_categories().size() > 0 || emenuData.getTime_based_display_dishes().size() > 0) && emenuData.getTime_based_display_sub_categories().size() == 0) {
                    this.updateDataSubCategory = true;
                }
                // Independent of the other two checks: an empty dish list sets this flag even when
                // categories and sub-categories are present.
                if (emenuData.getTime_based_display_dishes().size() == 0) {
                    this.updateDataDishes = true;
                }

                // The flags are computed before these saves, from the payload alone rather than
                // from what ends up stored.
                saveTimeBasedDisplayDishesSQLite(emenuData.getTime_based_display_dishes());
                saveTimeBasedDisplayCategoriesSQLite(emenuData.getTime_based_display_categories());
                saveTimeBasedDisplaySubCategoriesSQLite(emenuData.getTime_based_display_sub_categories());
                saveTimeBasedDisplaySubSubCategoriesSQLite(emenuData.getTime_based_display_sub_sub_categories());
                saveTimeDisplayRangesSQLite(emenuData.getTime_display_ranges());
                saveDateDisplayRangesSQLite(emenuData.getDate_display_ranges());
                // Price settings go in before their date ranges, time ranges and dish links, which
                // follow in that order.
                saveTimeBasedPriceSettingSQLite(emenuData.getTime_based_price_settings());
                saveDatePriceRangesSQLite(emenuData.getDate_price_ranges());
                saveTimePriceRangesSQLite(emenuData.getTime_price_ranges());
                saveTimeBasedPriceDishesSQLite(emenuData.getTime_based_price_dishes());
                saveRestaurantMenuSQLite(emenuData.getRestaurant_menus());
                saveRestaurantMenuCategorySQLite(emenuData.getRestaurant_menu_categories());
                saveTranslationSQLite(emenuData.getTranslation());
                saveMenuHeaderSQLite(emenuData.getMenu_header());
                saveEmenuPaymentTypeSQLite(emenuData.getEmenu_payment_type());
                // The Restaurant rows are saved late in the sequence, after menus, translations,
                // headers and payment types.
                saveRestaurantSQLite(emenuData.getRestaurant());
                savePromotionCustomerGroupsSQLite(emenuData.getPromotion_customer_groups());
                savePromotionSQLite(emenuData.getPromotions());
                // Sets are saved first, then each set's details. The for loop reads
                // getRecommendationSets() directly, so it needs a non-null list even though
                // saveRecommendationSetSQLite tolerates null.
                saveRecommendationSetSQLite(emenuData.getRecommendationSets());
                // When a set's getSet_details() is null or empty, the helper writes no detail rows
                // for it.
                for (RecommendationSet r : emenuData.getRecommendationSets()) {
                    saveRecommendationSetDetailsSQLite(r.getSet_details());
                }
                // getThemes().size() in this log line requires a non-null theme list.
                Log.d(TAG, " Theme  size" + emenuData.getThemes().size());
                saveThemeSQLite(emenuData.getThemes());
                // Table rows are written last, through the same helper that the table-only save
                // path uses.
                saveTableRestaurantSQLite(emenuData.getTable_list());
                // Reached only if every save above returned. An exception from any of them leaves
                // this method before ack is set and before the listener is called.
                ack = true;
            }

        }
        // Called even when ack is false, and before SavingTaskData.onPostExecute delivers the
        // result on the main thread.
        if (this.listener != null) {
            listener.onSaveDatabaseSuccess();
        }
        return ack;
    }

    /**
     * Replaces any earlier listener; passing null turns the notification off.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void saveTableRestaurants(List<TableRestaurant> data) {
        // AsyncTask.execute gets no arguments here, so the list reaches the task through
        // setTableList, which must run first.
        SavingTable savingTable = new SavingTable();
        savingTable.setTableList(data);
        savingTable.execute();
    }

    /**
     * Always returns true, so the table callback's error branch is not reached; a null list just
     * skips the write.
     */
    private Boolean doSavingTableRestaurant(List<TableRestaurant> data) {
        if (data != null)
            saveTableRestaurantSQLite(data);

        return true;
    }

    @Override
    public void subscribeCallbacks() {
        // The callbacks read the view field when they fire, not when they are built, so
        // BindingView can come before or after this as long as it comes before delivery.
        saveEmenuDataCallback = new IEMenuDataPresenter.OnSaveEmenuDataCallback() {
            @Override
            public void onSuccess() {
                // Runs on the main thread from SavingTaskData.onPostExecute, so the view may touch
                // its widgets here.
                view.onSaveEmenuDataSuccess();
            }

            @Override
            public void onError(String msg) {
                // The message is dropped for the menu data callback, while the table callback
                // below passes its message on to the view.
                view.onSaveEmenuDataFail();
            }
        };
        saveEmenuTableDataCallback = new onSaveEmenuTableDataCallback() {
            @Override
            public void onSuccess() {
                // Reached from SavingTable.onPostExecute whenever that task's result is true,
                // which doSavingTableRestaurant always returns.
                view.onSaveEmenuTableDataSuccess();
            }

            @Override
            public void onError(String msg) {
                // Forwards the message unchanged, so the view receives the text given by
                // SavingTable.
                view.onSaveEmenuTableDataFail(msg);
            }
        };
    }

    @Override
    public void unSubscribeCallbacks() {
        // A task that finishes after this sees null in onPostExecute and delivers nothing; the
        // database writes already made in the background stay in place.
        saveEmenuDataCallback = null;
        saveEmenuTableDataCallback = null;

    }

    private void saveCategorySQLite(List<Category> categories) {
        // One table wrapper is reused for the whole list here, whereas the other helpers build a
        // new wrapper for each item.
        TableCategory tableCategory = new TableCategory(((EmenuApp) activity).getDatabase());
        if (categories != null && categories.size() > 0) {
            for (Category category : categories) {
                // Overwrites whatever should_display value the server sent, so every category in
                // the payload is stored as displayable.
                category.setShould_display(true);

                tableCategory.saveCategory(category);
            }
            // Sent once per non-empty list, after all categories are saved, not once per row.
            this.broadCastTBDCategory(activity);
        }
    }

    /**
     * Save Dishes into local db
     *
     * @param dishes
     */
    private void saveDishesSQLite(List<Dish> dishes) {
        // Every item gets a fresh TableDish over the same database handle from EmenuApp.
        if (dishes != null && dishes.size() > 0) {
            for (Dish dish : dishes) {
                TableDish tableDishes = new TableDish(((EmenuApp) activity).getDatabase());
                tableDishes.saveDish(dish);
            }
            // UDPATE_DISHES also goes out from saveTimeBasedDisplayDishesSQLite, so a sync
            // carrying both dishes and time-based dish rows sends it twice.
            this.broadCastDishes(activity);
        }
    }

    /**
     * save RestaurantSQLite
     *
     * @param restaurants
     */
    private void saveRestaurantSQLite(List<Restaurant> restaurants) {
        if (restaurants != null && restaurants.size() > 0) {
            for (Restaurant restaurant : restaurants) {
                // Fully qualified because the model class TableRestaurant is imported under the
                // same simple name.
                com.zenmetec.eMenu.database.TableRestaurant tableDishes = new com.zenmetec.eMenu.database.TableRestaurant(((EmenuApp) activity).getDatabase());
                tableDishes.saveRestaurant(restaurant);
            }
        }
    }

    /**
     * save SkuSQLite
     *
     * @param Skus
     */
    private void saveSkuSQLite(List<Sku> Skus) {
        // Items are written in list order with no de-duplication here; repeated entries reach
        // saveSku as they come.
        if (Skus != null && Skus.size() > 0) {
            for (Sku sku : Skus) {
                TableSKU tableDishes = new TableSKU(((EmenuApp) activity).getDatabase());
                tableDishes.saveSku(sku);
            }
        }
    }

    /**
     * save customisation to SQLite
     *
     * @param customisations
     */
    private void saveCustomisationsSQLite(List<Customisations> customisations) {
        // No broadcast follows customisation writes, unlike categories and dishes.
        if (customisations != null && customisations.size() > 0) {
            for (Customisations customisations1 : customisations) {
                TableCustomisations tableCustomisations = new TableCustomisations(((EmenuApp) activity).getDatabase());
                tableCustomisations.saveCustomisations(customisations1);
            }
        }
    }

    /**
     * save customisation options to SQLite
     *
     * @param customisation_optionsList
     */
    private void saveCustomisationOptionSQLite(List<Customisation_options> customisation_optionsList) {
        // In persistDataInBackground this runs after saveDishCustomisationSQLite; null or empty
        // input skips it entirely.
        if (customisation_optionsList != null && customisation_optionsList.size() > 0) {
            for (Customisation_options customisation_options : customisation_optionsList) {
                TableCustomisationOption tableCustomisationOption = new TableCustomisationOption(((EmenuApp) activity).getDatabase());
                tableCustomisationOption.saveCustomisationOption(customisation_options);
            }
        }
    }

    /**
     * save Dish customisation to SQLite
     *
     * @param dishCustomisations
     */
    private void saveDishCustomisationSQLite(List<Dish_customisations> dishCustomisations) {
        // One TableDishCustomisations per row; nothing is returned, so a failed write surfaces
        // only as an exception from the table class.
        if (dishCustomisations != null && dishCustomisations.size() > 0) {
            for (Dish_customisations dish_customisations : dishCustomisations) {
                TableDishCustomisations tableCustomisations = new TableDishCustomisations(((EmenuApp) activity).getDatabase());
                tableCustomisations.saveDishCustomisation(dish_customisations);
            }
        }
    }

    /**
     * save Dish Category to SQLite
     *
     * @param dishCategories
     */
    private void saveDishCategorySQLite(List<Dish_categories> dishCategories) {
        // This helper and the two category-level helpers all send TBD_CATEGORY.
        if (dishCategories != null && dishCategories.size() > 0) {
            for (Dish_categories dish_categories : dishCategories) {
                TableDishCategory tableDishCategory = new TableDishCategory(((EmenuApp) activity).getDatabase());
                tableDishCategory.saveDishCategory(dish_categories);
            }
            // Together with saveCategorySQLite and saveTimeBasedDisplayCategoriesSQLite, one full
            // sync can send TBD_CATEGORY up to three times, once for each non-empty list.
            this.broadCastTBDCategory(activity);
        }
    }

    /**
     * Save Theme to local database
     *
     * @param themeList
     */
    private void saveThemeSQLite(List<Theme> themeList) {
        // In persistDataInBackground this runs near the end, after promotions and recommendation
        // sets.
        if (themeList != null && themeList.size() > 0) {
            for (Theme t : themeList) {
                TableTheme tableTheme = new TableTheme(((EmenuApp) activity).getDatabase());
                tableTheme.saveTheme(t);
            }
        }
    }

    /**
     * Save Time Based DisplayCategories into local db
     *
     * @param time_based_display_categories
     */
    private void saveTimeBasedDisplayCategoriesSQLite(List<Time_based_display_categories> time_based_display_categories) {
        // persistDataInBackground saves time-based display dishes just before this, so of these
        // two helpers UDPATE_DISHES is sent before TBD_CATEGORY.
        if (time_based_display_categories != null && time_based_display_categories.size() > 0) {
            for (Time_based_display_categories time_based_display_categories1 : time_based_display_categories) {
                TableTimeBasedDisplayCategories tableTimeBasedDisplayCategories = new TableTimeBasedDisplayCategories(((EmenuApp) activity).getDatabase());
                tableTimeBasedDisplayCategories.saveTimeBasedDisplayCategories(time_based_display_categories1);
            }
            // Fires only for a non-empty list, after all rows are saved.
            broadCastTBDCategory(activity);
        }
    }

    /**
     * Save Time Based Sub DisplayCategories into local db
     *
     * @param time_based_display_sub_categories
     */
    private void saveTimeBasedDisplaySubCategoriesSQLite(List<Time_based_display_sub_categories> time_based_display_sub_categories) {
        // No broadcast follows these rows, unlike the category-level helper.
        if (time_based_display_sub_categories != null && time_based_display_sub_categories.size() > 0) {
            for (Time_based_display_sub_categories time_based_display_sub_categories1 : time_based_display_sub_categories) {
                TableTimeBasedDisplaySubCategories tableTimeBasedDisplayCategories = new TableTimeBasedDisplaySubCategories(((EmenuApp) activity).getDatabase());
                tableTimeBasedDisplayCategories.saveTimeBasedDisplaySubCategories(time_based_display_sub_categories1);
            }
        }
    }


    /**
     * Save Time Based Sub Sub DisplayCategories into local db
     *
     * @param time_based_display_sub_sub_categories
     */
    private void saveTimeBasedDisplaySubSubCategoriesSQLite(List<Time_based_display_sub_sub_categories> time_based_display_sub_sub_categories) {
        // Same pattern one level deeper, also with no broadcast.
        if (time_based_display_sub_sub_categories != null && time_based_display_sub_sub_categories.size() > 0) {
            for (Time_based_display_sub_sub_categories time_based_display_sub_categories1 : time_based_display_sub_sub_categories) {
                TableTimeBasedDisplaySubSubCategories tableTimeBasedDisplayCategories = new TableTimeBasedDisplaySubSubCategories(((EmenuApp) activity).getDatabase());
                tableTimeBasedDisplayCategories.saveTimeBasedDisplaySubSubCategories(time_based_display_sub_categories1);
            }
        }
    }

    /**
     * Save Time Based Display Dishes into local db
     *
     * @param time_based_display_dishes
     */
    private void saveTimeBasedDisplayDishesSQLite(List<Time_based_display_dishes> time_based_display_dishes) {
        // In persistDataInBackground this is saved first among the time-based display lists.
        if (time_based_display_dishes != null && time_based_display_dishes.size() > 0) {
            for (Time_based_display_dishes time_based_display_dishes1 : time_based_display_dishes) {
                TableTimeBasedDisplayDishes tableTimeBasedDisplayDishes = new TableTimeBasedDisplayDishes(((EmenuApp) activity).getDatabase());
                tableTimeBasedDisplayDishes.saveTimeBasedDisplayDishes(time_based_display_dishes1);
            }
            // Sent once after the loop, only if at least one row was passed in.
            broadCastDishes(activity);
        }
    }

    /**
     * Save Recommendation Sets into local db
     *
     * @param recommendationSets
     */
    private void saveRecommendationSetSQLite(List<RecommendationSet> recommendationSets) {
        // Saves only the set rows; their nested details are written by the loop in
        // persistDataInBackground.
        if (recommendationSets != null && recommendationSets.size() > 0) {
            for (RecommendationSet re : recommendationSets) {
                TableRecommendationSet tableRecommendationSet = new TableRecommendationSet(((EmenuApp) activity).getDatabase());
                tableRecommendationSet.saveRecommendationSet(re);
            }
        }
    }

    /**
     * Save Recommendation Set Details into local db
     *
     * @param recommendationSetDetails
     */
    private void saveRecommendationSetDetailsSQLite(List<RecommendationSetDetail> recommendationSetDetails) {
        // Called once per set from persistDataInBackground; each detail goes through
        // saveRecommendationSetDetails.
        if (recommendationSetDetails != null && recommendationSetDetails.size() > 0) {
            for (RecommendationSetDetail re : recommendationSetDetails) {
                TableRecommendationSetDetail tableRecommendationSetDetail = new TableRecommendationSetDetail(((EmenuApp) activity).getDatabase());
                tableRecommendationSetDetail.saveRecommendationSetDetails(re);
            }
        }
    }

    /**
     * Save Customer SQLite into local db
     *
     * @param customers
     */
    private void saveCustomerSQLite(List<Customer> customers) {
        // Same null-or-empty guard as the other helpers; each customer is written through a new
        // TableCustomer.
        if (customers != null && customers.size() > 0) {
            for (Customer customer : customers) {
                TableCustomer tableCustomer = new TableCustomer(((EmenuApp) activity).getDatabase());
                tableCustomer.saveCustomer(customer);
            }
        }
    }


    /**
     * Save DynamicUI SQLite into local db
     *
     * @param dynamicUIs
     */
    private void saveDynamicUISQLite(List<DynamicUI> dynamicUIs) {
        // No broadcast is sent from here; broadCastDisplayDinamicUI is not called by this helper.
        if (dynamicUIs != null && dynamicUIs.size() > 0) {
            for (DynamicUI dynamicUI : dynamicUIs) {
                TableDynamicUI tableDynamicUI = new TableDynamicUI(((EmenuApp) activity).getDatabase());
                tableDynamicUI.saveDynamicUI(dynamicUI);
            }
        }
    }

    /**
     * Save Tag SQLite into local db
     *
     * @param tags
     */
    private void saveTagSQLite(List<Tag> tags) {
        // In persistDataInBackground, tags are saved before tag groups.
        if (tags != null && tags.size() > 0) {
            for (Tag tag : tags) {
                TableTag tableTag = new TableTag(((EmenuApp) activity).getDatabase());
                tableTag.saveTag(tag);
            }
        }
    }


    /**
     * Save Group Tag SQLite into local db
     *
     * @param groupTags
     */
    private void saveGroupTagSQLite(List<Tag_group_list> groupTags) {
        // Each group goes through saveTagGroupList with its own table wrapper.
        if (groupTags != null && groupTags.size() > 0) {
            for (Tag_group_list tag_group_list : groupTags) {
                TableTagGroupList tableTagGroupList = new TableTagGroupList(((EmenuApp) activity).getDatabase());
                tableTagGroupList.saveTagGroupList(tag_group_list);
            }
        }
    }

    /**
     * Save Language SQLite into local db
     *
     * @param languages
     */
    private void saveLanguageSQLite(List<Language> languages) {
        // Languages are saved before their resources and the default resource set.
        if (languages != null && languages.size() > 0) {
            for (Language language : languages) {
                TableLanguage tableLanguage = new TableLanguage(((EmenuApp) activity).getDatabase());
                tableLanguage.saveLanguage(language);
            }
        }
    }


    /**
     * Save LanguageResource SQLite into local db
     *
     * @param languageResources
     */
    private void saveLanguageResourceSQLite(List<LanguageResource> languageResources) {
        // One write per LanguageResource, in list order.
        if (languageResources != null && languageResources.size() > 0) {
            for (LanguageResource languageResource : languageResources) {
                TableLanguageResource tableLanguageResource = new TableLanguageResource(((EmenuApp) activity).getDatabase());
                tableLanguageResource.saveLanguageResource(languageResource);
            }
        }
    }


    /**
     * Save RestaurantMenu SQLite into local db
     *
     * @param restaurant_menus
     */
    private void saveRestaurantMenuSQLite(List<Restaurant_menu> restaurant_menus) {
        // Restaurant menus are saved before their menu categories in the sync sequence.
        if (restaurant_menus != null && restaurant_menus.size() > 0) {
            for (Restaurant_menu restaurantMenu : restaurant_menus) {
                TableRestaurantMenu tableRestaurantMenu = new TableRestaurantMenu(((EmenuApp) activity).getDatabase());
                tableRestaurantMenu.saveRestaurantMenu(restaurantMenu);
            }
        }
    }


    /**
     * Save TimeBasedPriceDishes SQLite into local db
     *
     * @param time_based_price_dishes
     */
    private void saveTimeBasedPriceDishesSQLite(List<Time_based_price_dishes> time_based_price_dishes) {
        // Saved last among the price-related lists in persistDataInBackground.
        if (time_based_price_dishes != null && time_based_price_dishes.size() > 0) {
            for (Time_based_price_dishes time_based_price_dishes1 : time_based_price_dishes) {
                TableTimeBasedPriceDishes tableTimeBasedPriceDishes = new TableTimeBasedPriceDishes(((EmenuApp) activity).getDatabase());
                tableTimeBasedPriceDishes.saveTimeBasedPriceDishes(time_based_price_dishes1);
            }
        }
    }

    /**
     * Save Time Based Price Setting SQLite into local db
     *
     * @param time_based_price_settings
     */
    private void saveTimeBasedPriceSettingSQLite(List<Time_based_price_setting> time_based_price_settings) {
        // Price settings are saved before their date and time price ranges.
        if (time_based_price_settings != null && time_based_price_settings.size() > 0) {
            for (Time_based_price_setting time_based_price_setting : time_based_price_settings) {
                TableTimeBasedPriceSetting tableTimeBasedPriceSetting = new TableTimeBasedPriceSetting(((EmenuApp) activity).getDatabase());
                tableTimeBasedPriceSetting.saveTimeBasedPriceSetting(time_based_price_setting);
            }
        }
    }

    /**
     * Save Time Based Setting SQLite into local db
     *
     * @param time_based_settings
     */
    private void saveTimeBasedSettingSQLite(List<Time_based_settings> time_based_settings) {
        // Saved before the time-based display lists are logged and their flags evaluated.
        if (time_based_settings != null && time_based_settings.size() > 0) {
            for (Time_based_settings time_based_settings1 : time_based_settings) {
                TableTimeBasedSetting tableTimeBasedSetting = new TableTimeBasedSetting(((EmenuApp) activity).getDatabase());
                tableTimeBasedSetting.saveTimeBasedSetting(time_based_settings1);
            }
        }
    }


    /**
     * Save Time Display Ranges SQLite into local db
     *
     * @param time_display_ranges
     */
    private void saveTimeDisplayRangesSQLite(List<Time_display_ranges> time_display_ranges) {
        // Written after the time-based display lists and before the date display ranges.
        if (time_display_ranges != null && time_display_ranges.size() > 0) {
            for (Time_display_ranges time_display_ranges1 : time_display_ranges) {
                TableTimeDisplayRanges tableTimeDisplayRanges = new TableTimeDisplayRanges(((EmenuApp) activity).getDatabase());
                tableTimeDisplayRanges.saveTimeDisplayRanges(time_display_ranges1);
            }
        }
    }


    /**
     * Save Time Price Ranges SQLite into local db
     *
     * @param time_price_ranges
     */
    private void saveTimePriceRangesSQLite(List<Time_price_ranges> time_price_ranges) {
        // Each row is passed to TableTimePriceRange.saveTimeDisplayRanges.
        if (time_price_ranges != null && time_price_ranges.size() > 0) {
            for (Time_price_ranges time_price_ranges1 : time_price_ranges) {
                TableTimePriceRange tableTimePriceRange = new TableTimePriceRange(((EmenuApp) activity).getDatabase());
                tableTimePriceRange.saveTimeDisplayRanges(time_price_ranges1);
            }
        }
    }

    /**
     * Save UpdateOrderPaymentData into local db
     *
     * @param updateOrderPaymentData
     */
    private void saveUpdateOrderPaymentDataSQLite(List<UpdateOrderPaymentData> updateOrderPaymentData) {
        // Guarded per-row write; null or empty input writes nothing.
        if (updateOrderPaymentData != null && updateOrderPaymentData.size() > 0) {
            for (UpdateOrderPaymentData updateOrderPaymentData1 : updateOrderPaymentData) {
                TableUpdateOrderPaymentData tableUpdateOrderPaymentData = new TableUpdateOrderPaymentData(((EmenuApp) activity).getDatabase());
                tableUpdateOrderPaymentData.saveUpdateOrderPaymentData(updateOrderPaymentData1);
            }
        }
    }

    /**
     * Save TableRestaurant SQLite into local db
     *
     * @param tableRestaurants
     */
    private void saveTableRestaurantSQLite(List<TableRestaurant> tableRestaurants) {
        // Shared by the full sync and by doSavingTableRestaurant, so both paths write tables the
        // same way.
        if (tableRestaurants != null && tableRestaurants.size() > 0) {
            for (TableRestaurant tableRestaurant : tableRestaurants) {
                TableTableRestaurant tableTableRestaurant = new TableTableRestaurant(((EmenuApp) activity).getDatabase());
                tableTableRestaurant.saveTableRestaurant(tableRestaurant);
            }
        }
    }

    /**
     * Save Staff SQLite into local db
     *
     * @param staffs
     */
    private void saveStaffSQLite(List<Staff> staffs) {
        // Rows go through saveTableStaff, one wrapper per staff entry.
        if (staffs != null && staffs.size() > 0) {
            for (Staff staff : staffs) {
                TableStaff tableStaff = new TableStaff(((EmenuApp) activity).getDatabase());
                tableStaff.saveTableStaff(staff);
            }
        }
    }


    /**
     * Save RestaurantMenuCategory SQLite into local db
     *
     * @param restaurant_menu_categories
     */
    private void saveRestaurantMenuCategorySQLite(List<Restaurant_menu_category> restaurant_menu_categories) {
        // In the sync sequence this runs right after restaurant menus.
        if (restaurant_menu_categories != null && restaurant_menu_categories.size() > 0) {
            for (Restaurant_menu_category restaurant_menu_category1 : restaurant_menu_categories) {
                TableRestaurantMenuCategory tableRestaurantMenuCategory = new TableRestaurantMenuCategory(((EmenuApp) activity).getDatabase());
                tableRestaurantMenuCategory.saveRestaurantMenuCategory(restaurant_menu_category1);
            }
        }
    }


    /**
     * Per-row write; null or empty input writes nothing.
     */
    private void saveRecommendationPauseTimerSQLite(List<RecommendationPauseTimer> recommendationPauseTimers) {
        if (recommendationPauseTimers != null && recommendationPauseTimers.size() > 0) {
            for (RecommendationPauseTimer recommendationPauseTimer : recommendationPauseTimers) {
                TableRecommendationPauseTimer tableRecommendationPauseTimer = new TableRecommendationPauseTimer(((EmenuApp) activity).getDatabase());
                tableRecommendationPauseTimer.saveRecommendationPauseTimer(recommendationPauseTimer);
            }
        }
    }

    /**
     * Performs the same writes as saveRecommendationSetDetailsSQLite, through the same table
     * method.
     */
    private void saveRecommendationSetDetailSQLite(List<RecommendationSetDetail> recommendationSetDetails) {
        if (recommendationSetDetails != null && recommendationSetDetails.size() > 0) {
            for (RecommendationSetDetail recommendationSetDetail : recommendationSetDetails) {
                TableRecommendationSetDetail tableRecommendationSetDetail = new TableRecommendationSetDetail(((EmenuApp) activity).getDatabase());
                tableRecommendationSetDetail.saveRecommendationSetDetails(recommendationSetDetail);
            }
        }
    }

    /**
     * One TableRecommendationSetTimeDetails per row, in list order.
     */
    private void saveRecommendationSetTimeDetailsSQLite(List<RecommendationSetTimeDetails> recommendationSetTimeDetailses) {
        if (recommendationSetTimeDetailses != null && recommendationSetTimeDetailses.size() > 0) {
            for (RecommendationSetTimeDetails recommendationSetTimeDetails : recommendationSetTimeDetailses) {
                TableRecommendationSetTimeDetails tableRecommendationSetTimeDetails = new TableRecommendationSetTimeDetails(((EmenuApp) activity).getDatabase());
                tableRecommendationSetTimeDetails.saveRecommendationSetTimeDetails(recommendationSetTimeDetails);
            }
        }
    }

    /**
     * persistDataInBackground saves promotion customer groups before calling this.
     */
    private void savePromotionSQLite(List<Promotion> promotions) {
        if (promotions != null && promotions.size() > 0) {
            for (Promotion promotion : promotions) {
                TablePromotion tablePromotion = new TablePromotion(((EmenuApp) activity).getDatabase());
                tablePromotion.savePromotion(promotion);
            }
        }
    }

    /**
     * Per-row write through savePromotionApplied; empty input is skipped.
     */
    private void savePromotionAppliedSQLite(List<PromotionApplied> promotionApplieds) {
        if (promotionApplieds != null && promotionApplieds.size() > 0) {
            for (PromotionApplied promotionApplied : promotionApplieds) {
                TablePromotionApplied tablePromotionApplied = new TablePromotionApplied(((EmenuApp) activity).getDatabase());
                tablePromotionApplied.savePromotionApplied(promotionApplied);
            }
        }
    }

    /**
     * Per-row write through savePromotionAppliedData; empty input is skipped.
     */
    private void savePromotionAppliedDataSQLite(List<PromotionAppliedData> promotionAppliedDatas) {
        if (promotionAppliedDatas != null && promotionAppliedDatas.size() > 0) {
            for (PromotionAppliedData promotionAppliedData : promotionAppliedDatas) {
                TablePromotionAppliedData tablePromotionAppliedData = new TablePromotionAppliedData(((EmenuApp) activity).getDatabase());
                tablePromotionAppliedData.savePromotionAppliedData(promotionAppliedData);
            }
        }
    }

    /**
     * Written just before savePromotionSQLite in the sync sequence.
     */
    private void savePromotionCustomerGroupsSQLite(List<Promotion_customer_groups> promotionCustomerGroups) {
        if (promotionCustomerGroups != null && promotionCustomerGroups.size() > 0) {
            for (Promotion_customer_groups promotion_customer_groups : promotionCustomerGroups) {
                TablePromotionCustomerGroups tablePromotionCustomerGroups = new TablePromotionCustomerGroups(((EmenuApp) activity).getDatabase());
                tablePromotionCustomerGroups.savePromotionCustomerGroups(promotion_customer_groups);
            }
        }
    }

    /**
     * Per-row write through savePromotionVerifyObject.
     */
    private void savePromotionVerifyObjectSQLite(List<PromotionVerifyObject> promotionVerifyObjects) {
        if (promotionVerifyObjects != null && promotionVerifyObjects.size() > 0) {
            for (PromotionVerifyObject promotionVerifyObject : promotionVerifyObjects) {
                TablePromotionVerifyObject tablePromotionVerifyObject = new TablePromotionVerifyObject(((EmenuApp) activity).getDatabase());
                tablePromotionVerifyObject.savePromotionVerifyObject(promotionVerifyObject);
            }
        }
    }

    /**
     * Per-row write through saveOrderCustomisationOption.
     */
    private void saveOrderCustomisationOptionSQLite(List<OrderCustomisationOption> orderCustomisationOptions) {
        if (orderCustomisationOptions != null && orderCustomisationOptions.size() > 0) {
            for (OrderCustomisationOption orderCustomisationOption : orderCustomisationOptions) {
                TableOrderCustomisationOption tableOrderCustomisationOption = new TableOrderCustomisationOption(((EmenuApp) activity).getDatabase());
                tableOrderCustomisationOption.saveOrderCustomisationOption(orderCustomisationOption);
            }
        }
    }

    /**
     * Per-row write through saveOrderItem.
     */
    private void saveOrderItemSQLite(List<OrderItem> orderItems) {
        if (orderItems != null && orderItems.size() > 0) {
            for (OrderItem orderItem : orderItems) {
                TableOrderItem tableOrderItem = new TableOrderItem(((EmenuApp) activity).getDatabase());
                tableOrderItem.saveOrderItem(orderItem);
            }
        }
    }

    /**
     * Menu headers are saved right after translations in the sync sequence.
     */
    private void saveMenuHeaderSQLite(List<Menu_header> menu) {
        if (menu != null && menu.size() > 0) {
            for (Menu_header menu_header : menu) {
                TableMenuHeader tableMenuHeader = new TableMenuHeader(((EmenuApp) activity).getDatabase());
                tableMenuHeader.saveMenuHeader(menu_header);
            }
        }
    }

    private void saveTranslationSQLite(List<Translation> translations) {
        // Any exception from the translation writes is caught and discarded, so a failing row
        // stops the remaining translations while persistDataInBackground carries on and can still
        // return true.
        try {
            if (translations != null && translations.size() > 0) {
                for (Translation translation : translations) {
                    TableTranslation tableTranslation = new TableTranslation(((EmenuApp) activity).getDatabase());
                    tableTranslation.saveTranslation(translation);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Per-row write through saveLogTableChange.
     */
    private void saveLogTableChangeSQLite(List<Log_table_change> log_table_changes) {
        if (log_table_changes != null && log_table_changes.size() > 0) {
            for (Log_table_change log_table_change : log_table_changes) {
                TableLogTableChange tableLogTableChange = new TableLogTableChange(((EmenuApp) activity).getDatabase());
                tableLogTableChange.saveLogTableChange(log_table_change);
            }
        }
    }

    /**
     * Takes a single object rather than a list, so a null check is its only guard.
     */
    private void saveLanguageResourceDefaultSQLite(LanguageResourceDefault languageResourceDefaults) {
        if (languageResourceDefaults != null) {
            TableLanguageResourceDefault tableLanguageResourceDefault = new TableLanguageResourceDefault(((EmenuApp) activity).getDatabase());
            tableLanguageResourceDefault.saveLanguageResourceDefault(languageResourceDefaults);
        }
    }

    /**
     * Per-row write through saveHelp.
     */
    private void saveHelpSQLite(List<Help> helps) {
        if (helps != null && helps.size() > 0) {
            for (Help help : helps) {
                TableHelp tableHelp = new TableHelp(((EmenuApp) activity).getDatabase());
                tableHelp.saveHelp(help);
            }
        }
    }

    /**
     * Per-row write through saveFavourite.
     */
    private void saveFavouriteSQLite(List<Favourite> favourites) {
        if (favourites != null && favourites.size() > 0) {
            for (Favourite favourite : favourites) {
                TableFavourite tableFavourite = new TableFavourite(((EmenuApp) activity).getDatabase());
                tableFavourite.saveFavourite(favourite);
            }
        }
    }

    /**
     * Runs in the sync after menu headers and before restaurants.
     */
    private void saveEmenuPaymentTypeSQLite(List<Emenu_payment_type> emenuPaymentTypes) {
        if (emenuPaymentTypes != null && emenuPaymentTypes.size() > 0) {
            for (Emenu_payment_type emenuPaymentType : emenuPaymentTypes) {
                TableEmenuPaymentType tableEmenuPaymentType = new TableEmenuPaymentType(((EmenuApp) activity).getDatabase());
                tableEmenuPaymentType.saveEmenuPaymentType(emenuPaymentType);
            }
        }
    }

    /**
     * Per-row write through saveDoPaymentResult.
     */
    private void saveDoPaymentResultSQLite(List<DoPaymentResult> doPaymentResults) {
        if (doPaymentResults != null && doPaymentResults.size() > 0) {
            for (DoPaymentResult doPaymentResult : doPaymentResults) {
                TableDoPaymentResult tableDoPaymentResult = new TableDoPaymentResult(((EmenuApp) activity).getDatabase());
                tableDoPaymentResult.saveDoPaymentResult(doPaymentResult);
            }
        }
    }

    /**
     * Runs after the time display ranges in the sync sequence.
     */
    private void saveDateDisplayRangesSQLite(List<Date_display_ranges> date_display_rangeses) {
        if (date_display_rangeses != null && date_display_rangeses.size() > 0) {
            for (Date_display_ranges date_display_ranges : date_display_rangeses) {
                TableDateDisplayRanges tableDateDisplayRanges = new TableDateDisplayRanges(((EmenuApp) activity).getDatabase());
                tableDateDisplayRanges.saveDateDisplayRanges(date_display_ranges);
            }
        }
    }

    /**
     * Runs between the price settings and the time price ranges in the sync sequence.
     */
    private void saveDatePriceRangesSQLite(List<Date_price_ranges> date_price_rangeses) {
        if (date_price_rangeses != null && date_price_rangeses.size() > 0) {
            for (Date_price_ranges date_price_ranges : date_price_rangeses) {
                TableDatePriceRanges tableDateDisplayRanges = new TableDatePriceRanges(((EmenuApp) activity).getDatabase());
                tableDateDisplayRanges.saveDatePriceRanges(date_price_ranges);
            }
        }
    }

    /**
     * Per-row write through saveCommonResultData.
     */
    private void saveCommonResultDataSQLite(List<CommonResultData> dataList) {
        if (dataList != null && dataList.size() > 0) {
            for (CommonResultData commonResultData : dataList) {
                TableCommonResultData tableCommonResultData = new TableCommonResultData(((EmenuApp) activity).getDatabase());
                tableCommonResultData.saveCommonResultData(commonResultData);
            }
        }
    }

    /**
     * Per-row write through saveCloudSettingObject.
     */
    private void saveCloudSettingObjectSQLite(List<CloudSettingObject> cloudSettingObjects) {
        if (cloudSettingObjects != null && cloudSettingObjects.size() > 0) {
            for (CloudSettingObject cloudSettingObject : cloudSettingObjects) {
                TableCloudSettingObject tableCategory = new TableCloudSettingObject(((EmenuApp) activity).getDatabase());
                tableCategory.saveCloudSettingObject(cloudSettingObject);
            }
        }
    }

    /**
     * Per-row write through saveBillInfo.
     */
    private void saveBillInfoSQLite(List<BillInfo> billInfos) {
        if (billInfos != null && billInfos.size() > 0) {
            for (BillInfo billInfo : billInfos) {
                TableBillInfo tableBillInfo = new TableBillInfo(((EmenuApp) activity).getDatabase());
                tableBillInfo.saveBillInfo(billInfo);
            }
        }
    }

    /**
     * Per-row write through saveAppSetting.
     */
    private void saveAppSettingSQLite(List<App_setting> app_settings) {
        if (app_settings != null && app_settings.size() > 0) {
            for (App_setting app_setting : app_settings) {
                TableAppSetting tableCategory = new TableAppSetting(((EmenuApp) activity).getDatabase());
                tableCategory.saveAppSetting(app_setting);
            }
        }
    }

    /**
     * Each broadcast is an implicit intent carrying only an action string and no extras; receivers
     * must register for that exact string to get it.
     */
    public void broadCastUpdateCategory(Context context) {
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction("com.zenmetec.eMenu.UPDATE_CATEGORY");
        context.sendBroadcast(broadcastIntent);
    }

    /**
     * Sent by the category, dish-category and time-based display category helpers.
     */
    public void broadCastTBDCategory(Context context) {
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction("com.zenmetec.eMenu.TBD_CATEGORY");
        context.sendBroadcast(broadcastIntent);
    }

    /**
     * Sent by the dish and time-based display dish helpers.
     */
    public void broadCastDishes(Context context) {
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction("com.zenmetec.eMenu.UDPATE_DISHES");
        context.sendBroadcast(broadcastIntent);
    }


    /**
     * Same shape as the other broadcasts, with its own action string and no extras.
     */
    public void broadCastDisplayDinamicUI(Context context) {
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction("com.zenmetec.eMenu.UDPATE_DYNAMIC_UI");
        context.sendBroadcast(broadcastIntent);
    }

    /**
     * Task for the full sync; its Boolean result is handed to onPostExecute on the main thread.
     */
    private class SavingTaskData extends AsyncTask<ResultData, Void, Boolean> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Boolean doInBackground(ResultData... resultData) {
            // Only the first argument is used; execute must be given at least one ResultData, or
            // this index throws.
            ResultData resultData1 = resultData[0];
            // persistDataInBackground is public, so code already off the main thread can also call
            // it directly without this task.
            return persistDataInBackground(resultData1);
        }


        @Override
        protected void onPostExecute(Boolean hasSaved) {
            // The result is unboxed here; if the callbacks were unsubscribed before this task
            // finished, the outcome is dropped. persistDataInBackground
            // only ever returns true or false, never null.
            if (saveEmenuDataCallback == null) {
                return;
            }
            if (hasSaved) {
                saveEmenuDataCallback.onSuccess();
            } else {
                saveEmenuDataCallback.onError("Save Emenu Data Fail");
            }
        }

    }

    /**
     * Table-only task; it never reads its ResultData parameters, since the list comes from
     * tableList.
     */
    private class SavingTable extends AsyncTask<ResultData, Void, Boolean> {

        /**
         * Must be set through setTableList before execute; a null value makes the task a no-op
         * that still reports success.
         */
        private List<TableRestaurant> tableList;

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Boolean doInBackground(ResultData... resultData) {
            // Ignores the varargs and saves the list held in the field.
            return doSavingTableRestaurant(tableList);
        }


        @Override
        protected void onPostExecute(Boolean hasSaved) {
            // If the table callback was unsubscribed before this task finished, the outcome is
            // dropped. doSavingTableRestaurant always returns true, so only
            // the success branch is reached.
            if (saveEmenuTableDataCallback == null) {
                return;
            }
            if (hasSaved) {
                saveEmenuTableDataCallback.onSuccess();
            } else {
                saveEmenuTableDataCallback.onError("Save Table Data Fail");
            }
        }

        /**
         * Call before execute; the field is read later on the worker thread.
         */
        public void setTableList(List<TableRestaurant> tableList) {
            this.tableList = tableList;
        }
    }

    /**
     * Implemented by callers of setListener and invoked on whatever thread ran
     * persistDataInBackground, which is the AsyncTask worker thread on the usual path.
     */
    public interface Listener {
        void onSaveDatabaseSuccess();
    }
}
