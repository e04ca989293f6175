/*
 * Holds the application-wide state of the menu app and hands it out through static methods that
 * all go through the instance stored in onCreate. Settings and master data values are read from
 * one private preference file on each call, with a default for an absent key, while the table
 * session, favourites and fragment hand-off values sit in fields and last only as long as the
 * process. The database opened in onCreate backs the style map, the image checks and the full
 * reset, and the dialog helpers show fragments under fixed tags and later find them by tag to
 * dismiss them.
 */
package com.zenmetec.eMenu;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.signature.ObjectKey;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lordabex.quickperiodicjobscheduler.QuickPeriodicJob;
import com.lordabex.quickperiodicjobscheduler.QuickPeriodicJobCollection;
import com.rallavo.cssparserlib.parser.IMTCSSHandler;
import com.zenmetec.eMenu.common.CommonUtil;
import com.zenmetec.eMenu.common.Constants;
import com.zenmetec.eMenu.database.EMenuDataResources;
import com.zenmetec.eMenu.database.TableDynamicUI;
import com.zenmetec.eMenu.database.TableTheme;
import com.zenmetec.eMenu.model.Customer;
import com.zenmetec.eMenu.model.Dish;
import com.zenmetec.eMenu.model.TableRestaurant;
import com.zenmetec.eMenu.model.Theme;
import com.zenmetec.eMenu.presenter.impl.HelpPresenter;
import com.zenmetec.eMenu.scheduler.JobMasterData;
import com.zenmetec.eMenu.ui.fragment.FragmentDialogEmenuMessage;
import com.zenmetec.eMenu.ui.fragment.FragmentDialogEmenuMessageVertical;

import io.github.phdbrown.cssparser.CSSParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The application: settings kept in the app preference file under the keys of Constants, the
 * session of the table being served, the one menu database, the theme's CSS style map, and the
 * dialog and loading helpers the screens share.
 */
public class EmenuApp extends Application {

    private static final String TAG = "EmenuApp";

    /**
     * The same string must be used to show and to dismiss the vertical dialog, since dismissal
     * searches the fragments by tag.
     */
    private static final String TAG_FRAGMENT_EMENU_MESSAGE_VERTICAL = "fragment_emenu_message_vertical";
    private static final String KEY_RESTAURANT_NAME = "restaurant_name";
    private static final String KEY_SMS_SENDING_TIME_COUNT_DOWN = "sms_sending_time_count_down";
    private static final String KEY_TIMOUT_REORDER_POPUP = "timout_reorder_popup";

    /**
     * Job id under which the master data sync is registered; MainActivity starts the same id.
     */
    private static final int JOB_MASTER_DATA = 1;

    /**
     * Assigned at the start of onCreate; every static accessor below dereferences it, so a call
     * made before onCreate has run throws NullPointerException.
     */
    private static EmenuApp instance;

    /**
     * Opened once in onCreate and never closed here; the style map, image list, reset and default
     * image all query this one connection.
     */
    public SQLiteDatabase database;
    /**
     * Starts as an empty Hashtable so getStyleMap has a map to return before defineCSSParser runs;
     * that method swaps the reference rather than filling this map.
     */
    private Map<String, Map<String, String>> styleMap = new Hashtable<String, Map<String, String>>();
    /**
     * Created lazily by getRequestVolleyQueue and then reused for the life of the process.
     */
    private RequestQueue requestVolleyQueue;
    /**
     * The one loading view tracked at a time; showLoadingView replaces it and dismissLoadingView
     * clears it.
     */
    private KProgressHUD progressHUD;

    /**
     * Session values kept in memory only: a process restart empties them, and nothing in this
     * class clears them otherwise.
     */
    private TableRestaurant lastTable;
    /**
     * Starts as an empty string, so getPax returns "" rather than null before any table is set.
     */
    private String pax = "";
    private int staffId;
    private Customer customer;
    private List<Dish> favouriteLst;
    private boolean syncRunning;

    /**
     * Values handed from one fragment to another; each keeps its last set value, with the ints
     * starting at 0 and the boolean at false.
     */
    private int isUpdate;
    private int fragmentOrderCart;
    private int result;
    private int tempQty;
    private int newOrder;
    private boolean isCustSku;
    private int stop;
    private int position;
    private int maxListing;
    private FragmentActivity currentFragmentActivity;
    private Fragment currentTargetFragment;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else so the static accessors already work while the rest of onCreate
        // runs.
        instance = this;
        database = new EMenuDataResources(this).getDatabase();
        CommonUtil.createZenmeTecFolder();
        QuickPeriodicJobCollection.addJob(new QuickPeriodicJob(JOB_MASTER_DATA, new JobMasterData(this)));
    }

    public static EmenuApp getInstance() {
        return instance;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    /**
     * Every preference accessor below goes through this one private file, so they all share the
     * same keys and defaults.
     */
    public static SharedPreferences getSharedPreferences() {
        return instance.getSharedPreferences(Constants.EMENU_APP_PREF, Context.MODE_PRIVATE);
    }

    public static RequestQueue getRequestVolleyQueue() {
        // Built on the first call and kept, so every caller gets the same queue.
        if (instance.requestVolleyQueue == null) {
            instance.requestVolleyQueue = Volley.newRequestQueue(instance);
        }
        return instance.requestVolleyQueue;
    }

    /**
     * Parses the CSS file of the active theme from the zenmetec folder. Without a theme or its file
     * the map is empty, so the views keep their layout styles.
     */
    public void defineCSSParser() {
        // Created even when no file is parsed, so the handler's map replaces the old one in every
        // case, including when the theme has no file.
        IMTCSSHandler handler = new IMTCSSHandler();
        Theme theme = new TableTheme(getDatabase()).getTheme();
        // A theme without a file name skips parsing.
        if (theme.getFile_name() != null) {
            File cssFile = CommonUtil.getZenmeTecFile(theme.getFile_name());
            if (cssFile.exists()) {
                // try-with-resources closes the stream whether parsing succeeds or throws.
                try (InputStream in = new FileInputStream(cssFile)) {
                    CSSParser.parse(in, handler);
                } catch (IOException e) {
                    // A read failure is only logged; the method carries on and keeps what the
                    // handler had collected.
                    Log.e(TAG, "Error parsing theme " + cssFile + ": " + e.getMessage());
                }
            }
        }
        // Assigned after the try block, so a failed parse still installs the handler's map,
        // holding whatever rules were read before the error.
        styleMap = handler.getStyleMap();
    }

    public Map<String, Map<String, String>> getStyleMap() {
        // Hands out the field's current map itself; a caller holding it keeps the old map after
        // the next defineCSSParser.
        return styleMap;
    }

    /**
     * Images are saved under the same names on every sync, so the cache key follows the master
     * data version.
     */
    public static Key getSignature() {
        // Example: before any sync the key is 0 and images cache under ObjectKey(0); after
        // setLastVersionKey(12) the signature becomes ObjectKey(12), so entries stored under 0 no
        // longer match.
        return new ObjectKey(getLastVersionKey());
    }

    /**
     * Server URLs (folder_image + image) of the images the menu names whose file is missing or
     * empty in the zenmetec folder.
     */
    public ArrayList<String> listEmptyImage() {
        ArrayList<String> list = new ArrayList<>();
        // Each of these tables must have folder_image and image columns, or rawQuery throws for
        // that table.
        String[] tables = {"category", "customisation_option", "dish", "language", "tag"};
        for (String table : tables) {
            // The table name comes only from the fixed array above, and the WHERE clause leaves
            // out rows with no image name.
            Cursor cursor = getDatabase().rawQuery("SELECT folder_image, image FROM " + table + " WHERE image IS NOT NULL AND image != ''", null);
            while (cursor.moveToNext()) {
                String folder = cursor.getString(0);
                String image = cursor.getString(1);
                File file = CommonUtil.imagePath(image);
                // A row without a folder is skipped even when its file is missing, since no URL
                // can be built; a zero-length file counts as missing just like an absent one.
                if (folder != null && !folder.isEmpty() && (!file.exists() || file.length() == 0)) {
                    // Example: folder "menu/img" with image "a.png" gives "menu/img/a.png", and
                    // folder "menu/img/" gives the same string, without a double slash.
                    String url = folder.endsWith("/") ? folder + image : folder + "/" + image;
                    // A URL named by several rows or tables is listed once.
                    if (!list.contains(url)) {
                        list.add(url);
                    }
                }
            }
            // Closed per table, before the next query opens a new cursor.
            cursor.close();
        }
        return list;
    }

    /**
     * Empties every table of the menu database and deletes the downloaded images and theme.
     */
    public static void removeAllData() {
        SQLiteDatabase db = instance.getDatabase();
        // Lists user tables only, leaving out SQLite's sequence table and Android's locale table;
        // the schema stays and only rows are removed.
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT IN ('android_metadata', 'sqlite_sequence')", null);
        List<String> tables = new ArrayList<>();
        // All names are read and the cursor is closed before the first delete runs.
        while (cursor.moveToNext()) {
            tables.add(cursor.getString(0));
        }
        cursor.close();
        for (String table : tables) {
            // A null where clause deletes every row; sqlite_sequence is left untouched, so
            // AUTOINCREMENT ids keep counting on from their old values.
            db.delete(table, null, null);
        }
        File folder = CommonUtil.getZenmeTecDir();
        // listFiles gives null when the folder is missing or is not a directory, and the check
        // below then skips the loop.
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                // Only direct entries are deleted and the results are ignored; File.delete removes
                // only empty directories, so a non-empty subfolder stays, and the folder delete
                // below then leaves the folder in place.
                file.delete();
            }
        }
        folder.delete();
    }

    // ---- settings (SettingActivity, cloud settings) ----

    public static String getMerchantKey() {
        // Each getter reads the preference on every call with nothing cached, so a value written
        // elsewhere is seen at the next call; an absent key yields the second argument.
        return getSharedPreferences().getString(Constants.KEY_MERCHANT_KEY, Constants.DEFAULT_MERCHANT);
    }

    public static String getLocalURL() {
        return getSharedPreferences().getString(Constants.KEY_LOCAL_SERVER_URL, Constants.DEFAULT_LOCAL_SERVER_URL);
    }

    public static String localCloudUrl() {
        return getSharedPreferences().getString(Constants.KEY_CLOUD_SERVER_URL, Constants.DEFAULT_CLOUD_SERVER_URL);
    }

    public static String getRegionCode() {
        return getSharedPreferences().getString(Constants.KEY_REGION_CODE, Constants.DEFAULT_REGION_CODE);
    }

    public static int getTimeOutHTTPConnection() {
        // The default of 30 is written here rather than taken from Constants.
        return getSharedPreferences().getInt(Constants.KEY_TIME_OUT_HTTP_CONNECTION, 30);
    }

    public static int getTimeoutCheckingTableStatus() {
        return getSharedPreferences().getInt(Constants.KEY_TIMEOUT_CHECK_TABLE_STATUS, Constants.DEFAULT_TIMEOUT_CHECK_TABLE_STATUS);
    }

    public static int getTimeUpdatingMasterData() {
        return getSharedPreferences().getInt(Constants.KEY_TIMEOUT_UPDATING_MASTER_DATA, Constants.DEFAULT_TIMEOUT_UPDATING_MASTER_DATA);
    }

    public static int getTimeRefreshMasterData() {
        // Falls back to the same default as getTimeUpdatingMasterData, so both return the same
        // number until KEY_TIME_REFRESH_DATA is stored.
        return getSharedPreferences().getInt(Constants.KEY_TIME_REFRESH_DATA, Constants.DEFAULT_TIMEOUT_UPDATING_MASTER_DATA);
    }

    public static long getTimeoutViewingFavorite() {
        // Stored as an int and widened to long on return; getTimerResend works the same way.
        return getSharedPreferences().getInt(Constants.KEY_TIME_OUT_VIEWING_FAVORITE, Constants.DEFAULT_TIMEOUT_VIEWING_FAVORITE);
    }

    public static long getTimerResend() {
        return getSharedPreferences().getInt(Constants.KEY_TIMER_RESEND_CODE, Constants.DEFAULT_RESEND_CODE);
    }

    public static int getTimeOutQRCode() {
        return getSharedPreferences().getInt(Constants.KEY_TIME_OUT_QRCODE, 5);
    }

    public static boolean isEnablePerformReset() {
        return getSharedPreferences().getBoolean(Constants.KEY_PERFORM_RESET, Constants.DEFAULT_PERFORM_RESET);
    }

    public static void resetPerformResetValueInSetting() {
        // apply changes the in-memory preferences at once and writes the file in the background,
        // so isEnablePerformReset already returns false right after this call.
        getSharedPreferences().edit().putBoolean(Constants.KEY_PERFORM_RESET, false).apply();
    }

    public static boolean getSpecialRequest() {
        return getSharedPreferences().getBoolean(Constants.KEY_SPECIAL_REQUEST, Constants.DEFAULT_SPECIAL_REQUEST);
    }

    public static boolean isEnabledShowDecimals() {
        return getSharedPreferences().getBoolean(Constants.KEY_SHOW_DECIMAIL, Constants.DEFAULT_SHOW_DECIMAL);
    }

    public static boolean isEnabledQuickAdditionMode() {
        return getSharedPreferences().getBoolean(Constants.KEY_QUICK_ADDITION_MODE, Constants.DEFAULT_QUICK_ADDITION_MODE);
    }

    public static boolean isEnabledRecommendationModule() {
        return getSharedPreferences().getBoolean(Constants.KEY_ENABLE_RECOMMENDATION_MODULE, Constants.DEFAULT_ENABLE_RECOMMENDATION_MODULE);
    }

    public static boolean isHideConfirmedItem() {
        return getSharedPreferences().getBoolean(Constants.KEY_HIDE_CONFIRMED_ITEMS, Constants.DEFAULT_HIDE_CONFIRMED_ITEMS);
    }

    public static boolean isShowFavoriteItem() {
        // The stored key means hide, so the value is inverted: stored true returns false, and the
        // default is inverted too.
        return !getSharedPreferences().getBoolean(Constants.KEY_HIDE_FAVOURITE_ITEMS, Constants.DEFAULT_HIDE_FAVOURITE_ITEMS);
    }

    public static boolean isHidePromotionItem() {
        return getSharedPreferences().getBoolean(Constants.KEY_HIDE_PROMOTION_ITEMS, Constants.DEFAULT_HIDE_PROMOTION_ITEMS);
    }

    public static boolean getViewBillSetting() {
        return getSharedPreferences().getBoolean(Constants.KEY_VIEW_BILL, false);
    }

    public static boolean getViewBillTop() {
        return getSharedPreferences().getBoolean(Constants.KEY_VIEW_BILL_TOP, false);
    }

    public static boolean getPayBill() {
        return getSharedPreferences().getBoolean(Constants.KEY_PAY_BILL, false);
    }

    public static boolean getIsFeedback() {
        return getSharedPreferences().getBoolean(Constants.KEY_IS_FEEDBACK, false);
    }

    public static boolean getIsAPIAnalytics() {
        return getSharedPreferences().getBoolean(Constants.KEY_IS_ANALYTICS, false);
    }

    public static boolean getIsQRCode() {
        return getSharedPreferences().getBoolean(Constants.KEY_IS_QRCODE, false);
    }

    public static boolean getIsCMSReco() {
        return getSharedPreferences().getBoolean(Constants.KEY_IS_CMS_RECO, false);
    }

    public static boolean getAskForBill() {
        return getSharedPreferences().getBoolean(Constants.KEY_IS_ASK_FOR_BILL, false);
    }

    public static boolean getBatteryIndicator() {
        return getSharedPreferences().getBoolean(Constants.KEY_BATTERY_INDICATOR, Constants.DEFAULT_SHOW_BATTERY);
    }

    public static boolean getIsKiosK() {
        return getSharedPreferences().getBoolean(Constants.KEY_IS_KIOSK, false);
    }

    public static boolean getViewMode() {
        return getSharedPreferences().getBoolean(Constants.KEY_VIEW_MODE, false);
    }

    public static String getUserName() {
        // Absent credentials come back as an empty string; the three getters below do the same.
        return getSharedPreferences().getString(Constants.KEY_USERNAME, "");
    }

    public static String getPassword() {
        return getSharedPreferences().getString(Constants.KEY_PASSWORD_MINT_PAYMENT, "");
    }

    public static String getAPIkey() {
        return getSharedPreferences().getString(Constants.KEY_API_KEY, "");
    }

    public static String getSecretKey() {
        return getSharedPreferences().getString(Constants.KEY_SECRECT_KEY, "");
    }

    public static Integer activeMenu() {
        // Returns 0, boxed into an Integer, when no menu has been stored.
        return getSharedPreferences().getInt(Constants.KEY_MENU_SELECTION, 0);
    }

    public static void setActiveMenu(int menuId) {
        getSharedPreferences().edit().putInt(Constants.KEY_MENU_SELECTION, menuId).apply();
    }

    public static String activeLanguage() {
        return getSharedPreferences().getString(Constants.KEY_LANGUAGE_CODE, defaultLanguage());
    }

    public static void setActiveLanguage(String gCode) {
        getSharedPreferences().edit().putString(Constants.KEY_LANGUAGE_CODE, gCode).apply();
    }

    public static String defaultLanguage() {
        return Constants.DEFAULT_G_CODE;
    }

    // ---- values copied from master data ----

    public static long getLastVersionKey() {
        // 0 when no sync has stored a version; getSignature builds the image cache key from this
        // value.
        return getSharedPreferences().getLong(Constants.KEY_VERSION_KEY, 0);
    }

    public static void setLastVersionKey(Long versionKey) {
        // Unboxing a null Long for putLong would throw NullPointerException, so null is stored as
        // 0; the other master data setters below map null to 0 or "" the same way.
        getSharedPreferences().edit().putLong(Constants.KEY_VERSION_KEY, versionKey == null ? 0 : versionKey).apply();
    }

    public static String getCurrencyType() {
        return getSharedPreferences().getString(Constants.KEY_CURRENCY_TYPE, "");
    }

    public static void setCurrencyType(String currencyType) {
        getSharedPreferences().edit().putString(Constants.KEY_CURRENCY_TYPE, currencyType == null ? "" : currencyType).apply();
    }

    public static String getRestaurant_name() {
        return getSharedPreferences().getString(KEY_RESTAURANT_NAME, "");
    }

    public static void setRestaurant_name(String restaurantName) {
        // A null name is passed through unchanged; SharedPreferences treats a null string as
        // removing the key, so getRestaurant_name then returns "" again.
        getSharedPreferences().edit().putString(KEY_RESTAURANT_NAME, restaurantName).apply();
    }

    public static int getSMSSendingTimeCountDown() {
        return getSharedPreferences().getInt(KEY_SMS_SENDING_TIME_COUNT_DOWN, 0);
    }

    public static void setSMSSendingTimeCountDown(Integer minutes) {
        getSharedPreferences().edit().putInt(KEY_SMS_SENDING_TIME_COUNT_DOWN, minutes == null ? 0 : minutes).apply();
    }

    public static int getIntervalCheckPaymentSuccess() {
        return getSharedPreferences().getInt(Constants.KEY_INTERVAL_TIMER_CHECK_PAYMENT_STATUS, 0);
    }

    public static void setIntervalCheckPaymentSuccess(Integer interval) {
        getSharedPreferences().edit().putInt(Constants.KEY_INTERVAL_TIMER_CHECK_PAYMENT_STATUS, interval == null ? 0 : interval).apply();
    }

    public static int getTimoutReOrderPopup() {
        return getSharedPreferences().getInt(KEY_TIMOUT_REORDER_POPUP, 0);
    }

    public static void setTimoutReOrderPopup(Integer seconds) {
        getSharedPreferences().edit().putInt(KEY_TIMOUT_REORDER_POPUP, seconds == null ? 0 : seconds).apply();
    }

    public static String getUrlSurveyFeedback() {
        return getSharedPreferences().getString(Constants.KEY_URL_SURVEY_FEEDBACK, "");
    }

    public static void setUrlSurveyFeedback(String url) {
        getSharedPreferences().edit().putString(Constants.KEY_URL_SURVEY_FEEDBACK, url == null ? "" : url).apply();
    }

    // ---- session ----

    public static TableRestaurant getLastTable() {
        return instance.lastTable;
    }

    public static void setLastTable(TableRestaurant table) {
        instance.lastTable = table;
    }

    public static String getPax() {
        return instance.pax;
    }

    public static void setPax(String pax) {
        instance.pax = pax;
    }

    public static int getStaffId() {
        return instance.staffId;
    }

    public static void setStaffId(int staffId) {
        instance.staffId = staffId;
    }

    /**
     * The logged-in member. Named getCustomer because Context already has a getUser().
     */
    public static Customer getCustomer() {
        return instance.customer;
    }

    public static void setUser(Customer customer) {
        instance.customer = customer;
    }

    public static boolean isLoggedIn() {
        // A member counts as logged in while a customer is set; setUser(null) logs out.
        return getCustomer() != null;
    }

    public static List<Dish> getFavouriteLst() {
        return instance.favouriteLst;
    }

    public static void setFavouriteLst(List<Dish> favouriteLst) {
        instance.favouriteLst = favouriteLst;
    }

    public static boolean isInFavouriteLst(Integer dishId) {
        // Returns false when no list was set; dishes without an id are passed over, and a null
        // dishId never matches because Integer.equals(null) is false.
        if (instance.favouriteLst != null) {
            for (Dish dish : instance.favouriteLst) {
                if (dish.getDish_id() != null && dish.getDish_id().equals(dishId)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void removeFavoriteItem(Integer dishId) {
        if (instance.favouriteLst != null) {
            // Removing through the iterator avoids ConcurrentModificationException, and every dish
            // with that id is removed, not just the first; the list given to setFavouriteLst must
            // support remove.
            Iterator<Dish> iterator = instance.favouriteLst.iterator();
            while (iterator.hasNext()) {
                Dish dish = iterator.next();
                if (dish.getDish_id() != null && dish.getDish_id().equals(dishId)) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * The device id sent with every registration. Not named getDeviceId because Context already
     * has one.
     */
    public static String getStoredDeviceId() {
        return getSharedPreferences().getString(Constants.KEY_DEVICE_ID, "");
    }

    public static void setDeviceId(String deviceId) {
        getSharedPreferences().edit().putString(Constants.KEY_DEVICE_ID, deviceId).apply();
    }

    /**
     * Written by the messaging service when Firebase hands out a token.
     */
    public static String getFCMToken() {
        return getSharedPreferences().getString(Constants.KEY_TOKEN, "");
    }

    public static String getCommonData() {
        return getSharedPreferences().getString(Constants.KEY_COMMONDATA, "");
    }

    public static void setCommonData(String commonData) {
        getSharedPreferences().edit().putString(Constants.KEY_COMMONDATA, commonData).apply();
    }

    public static boolean getSyncRunning() {
        // Held in memory only, so it reads false again after a process restart.
        return instance.syncRunning;
    }

    public static void setSyncRunning(boolean syncRunning) {
        instance.syncRunning = syncRunning;
    }

    // ---- flags handed between fragments ----

    public static int geIsUpdate() {
        return instance.isUpdate;
    }

    public static void setIsUpdate(int isUpdate) {
        instance.isUpdate = isUpdate;
    }

    public static int geFragmentOrderCart() {
        return instance.fragmentOrderCart;
    }

    public static void setFragmentOrderCart(int fragmentOrderCart) {
        instance.fragmentOrderCart = fragmentOrderCart;
    }

    public static void setResult(int result) {
        instance.result = result;
    }

    public static void setTempQty(int tempQty) {
        instance.tempQty = tempQty;
    }

    public static int getNewOrder() {
        return instance.newOrder;
    }

    public static void setNewOrder(int newOrder) {
        instance.newOrder = newOrder;
    }

    public static void setIsCustSku(boolean isCustSku) {
        instance.isCustSku = isCustSku;
    }

    public static int getStop() {
        return instance.stop;
    }

    public static int getPosition() {
        return instance.position;
    }

    public static void setPosition(int position) {
        instance.position = position;
    }

    public static int getMaxListing() {
        return instance.maxListing;
    }

    public static void setMaxListing(int maxListing) {
        instance.maxListing = maxListing;
    }

    /**
     * Held until the next set call; nothing in this class clears it.
     */
    public static FragmentActivity getCurrentFragmentActivity() {
        return instance.currentFragmentActivity;
    }

    public static void setCurrentFragmentActivity(FragmentActivity activity) {
        instance.currentFragmentActivity = activity;
    }

    public static Fragment getmCurrentTargetFragment() {
        return instance.currentTargetFragment;
    }

    public static void setCurrentTargetFragment(Fragment fragment) {
        instance.currentTargetFragment = fragment;
    }

    // ---- dialogs, loading view, images ----

    public static FragmentDialogEmenuMessage showEmenuMessage(FragmentActivity activity, String title, String message,
                                                              String positiveText, String negativeText,
                                                              View.OnClickListener positiveListener,
                                                              View.OnClickListener negativeListener) {
        FragmentDialogEmenuMessage dialog = FragmentDialogEmenuMessage.newInstance(title);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setPositiveText(positiveText);
        dialog.setNegativeText(negativeText);
        dialog.setPositiveListener(positiveListener);
        dialog.setNegativeListener(negativeListener);
        // Not cancelable, so a back press or a touch outside does not close it; only the dialog's
        // own buttons or the dismiss helpers do.
        dialog.setCancelable(false);
        // Shown under the shared tag that dismissEmenuMessage searches for; if several are shown
        // at once, that call closes them all.
        dialog.show(activity.getSupportFragmentManager(), Constants.TAG_FRAGMENT_EMENU_MESSAGE);
        // Only this variant returns the dialog, so its caller can dismiss this one instance
        // without touching the others under the tag.
        return dialog;
    }

    public static void showEmenuMessageWithCloseButton(FragmentActivity activity, String title, String message,
                                                       String positiveText, String negativeText,
                                                       View.OnClickListener positiveListener,
                                                       View.OnClickListener negativeListener,
                                                       boolean enableClose, View.OnClickListener closeListener) {
        FragmentDialogEmenuMessage dialog = FragmentDialogEmenuMessage.newInstance(title);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setPositiveText(positiveText);
        dialog.setNegativeText(negativeText);
        dialog.setPositiveListener(positiveListener);
        dialog.setNegativeListener(negativeListener);
        dialog.setEnableClose(enableClose);
        dialog.setCloseListener(closeListener);
        dialog.setCancelable(false);
        dialog.show(activity.getSupportFragmentManager(), Constants.TAG_FRAGMENT_EMENU_MESSAGE);
    }

    /**
     * A message whose one action also closes it, before the caller's listener runs.
     */
    public static void showEmenuMessageOneAction(FragmentActivity activity, String title, String message,
                                                 String positiveText, String negativeText,
                                                 final View.OnClickListener positiveListener,
                                                 View.OnClickListener negativeListener,
                                                 View.OnClickListener closeListener) {
        // Final so the wrapping listener below can dismiss this same dialog.
        final FragmentDialogEmenuMessage dialog = FragmentDialogEmenuMessage.newInstance(title);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setPositiveText(positiveText);
        dialog.setNegativeText(negativeText);
        dialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismissAllowingStateLoss also works after the activity has saved its state; the
                // caller's listener then runs, and it may be null.
                dialog.dismissAllowingStateLoss();
                if (positiveListener != null) {
                    positiveListener.onClick(v);
                }
            }
        });
        dialog.setNegativeListener(negativeListener);
        dialog.setCloseListener(closeListener);
        dialog.setCancelable(false);
        dialog.show(activity.getSupportFragmentManager(), Constants.TAG_FRAGMENT_EMENU_MESSAGE);
    }

    public static void showEmenuMessageVertical(FragmentActivity activity, String title, String message,
                                                String positiveText, String negativeText, String positiveSecondText,
                                                View.OnClickListener positiveListener,
                                                View.OnClickListener negativeListener,
                                                View.OnClickListener positiveSecondListener) {
        FragmentDialogEmenuMessageVertical dialog = FragmentDialogEmenuMessageVertical.newInstance();
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setPositiveText(positiveText);
        dialog.setNegativeText(negativeText);
        dialog.setPositiveSecondText(positiveSecondText);
        dialog.setPositiveListener(positiveListener);
        dialog.setNegativeListener(negativeListener);
        dialog.setPositiveSecondListener(positiveSecondListener);
        dialog.setCancelable(false);
        // Its own tag keeps dismissEmenuMessage and dismissEmenuMessageVertical from closing each
        // other's dialogs.
        dialog.show(activity.getSupportFragmentManager(), TAG_FRAGMENT_EMENU_MESSAGE_VERTICAL);
    }

    public static void dismissEmenuMessage(FragmentActivity activity) {
        // Goes through the tag-based helper, which works for any tag despite its name.
        dismissAllEmenuMessageVertical(activity, Constants.TAG_FRAGMENT_EMENU_MESSAGE);
    }

    public static void dismissEmenuMessageVertical(FragmentActivity activity) {
        dismissAllEmenuMessageVertical(activity, TAG_FRAGMENT_EMENU_MESSAGE_VERTICAL);
    }

    /**
     * Dismisses every dialog of the activity shown under the tag.
     */
    public static void dismissAllEmenuMessageVertical(FragmentActivity activity, String tag) {
        if (activity == null) {
            // A null activity makes the helper a no-op.
            return;
        }
        // Looks only at fragments of the activity's own fragment manager, which is where the show
        // helpers add their dialogs.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // tag.equals fails with NullPointerException for a null tag; fragments without a tag
            // never match.
            if (fragment instanceof DialogFragment && tag.equals(fragment.getTag())) {
                ((DialogFragment) fragment).dismissAllowingStateLoss();
            }
        }
    }

    public static void removeAllDialog(FragmentActivity activity) {
        if (activity == null) {
            return;
        }
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Closes every dialog fragment whatever its tag, including ones not shown through
            // these helpers.
            if (fragment instanceof DialogFragment) {
                ((DialogFragment) fragment).dismissAllowingStateLoss();
            }
        }
    }

    public static boolean isShowingDialog(FragmentActivity activity) {
        if (activity == null) {
            return false;
        }
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // A dialog fragment counts only while its Dialog exists and is showing; one added but
            // not yet created, or already hidden, does not count.
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()) {
                return true;
            }
        }
        return false;
    }

    public static void showEmenuNotifyMessage(String message) {
        // Uses the application as context, so it works with no activity at hand.
        Toast.makeText(instance, message, Toast.LENGTH_SHORT).show();
    }

    public static void showLoadingView(String label, Context context) {
        // With a null context nothing happens, and any loading view already shown stays up.
        if (context == null) {
            return;
        }
        // The previous view is dismissed first; overwriting progressHUD without this would lose
        // the only reference to a view still on screen.
        dismissLoadingView(context);
        instance.progressHUD = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(label)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .setCancellable(false)
                .show();
    }

    /**
     * Closes whichever view is tracked, whatever context is passed, even one shown from another
     * screen.
     */
    public static void dismissLoadingView(Context context) {
        if (instance.progressHUD != null) {
            instance.progressHUD.dismiss();
            // Cleared so a second call does nothing.
            instance.progressHUD = null;
        }
    }

    /**
     * The dish's image file, or the default image of the dynamic UI when the dish's file is not
     * there.
     */
    public static File dishImageWithDefault(String imageName, Context context) {
        File file = CommonUtil.imagePath(imageName);
        // Only existence is checked here, so a zero-length file is returned as is, unlike in
        // listEmptyImage; the default file is not checked, so the result may still not exist.
        if (!file.exists()) {
            // The database is reached through the given context's application rather than through
            // the static instance.
            EmenuApp app = (EmenuApp) context.getApplicationContext();
            file = CommonUtil.imagePath(new TableDynamicUI(app.getDatabase()).getDefaultImage().getImage_filename());
        }
        return file;
    }

    public static boolean isHelpImageAvailable(Context context) {
        // Builds a new HelpPresenter on each call and answers from it.
        return new HelpPresenter(context).hasHelps();
    }
}
