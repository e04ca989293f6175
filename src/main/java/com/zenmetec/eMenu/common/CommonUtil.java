/*
 * Static helpers for the menu app: they build server URLs from stored preferences, turn clock
 * readings into comparable values, validate input, format prices, test promotions against the
 * cart, and fill views with server-supplied images or bundled drawables. The largest part, result
 * and resultSQLite, loads a time-based setting's date and time ranges, converts them to longs on
 * one shared scale, then walks its flags and asks the compareDateRange and compareTimeRange
 * helpers for the range tests. Each image helper looks up a DynamicUI by name, locates its file
 * through imagePath and loads it with Glide asynchronously. No mutable state is kept; results
 * depend on clock, time zone, locale and preferences.
 */
package com.zenmetec.eMenu.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.util.Patterns;
import android.view.Display;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.database.TableDateDisplayRanges;
import com.zenmetec.eMenu.database.TableTimeDisplayRanges;
import com.zenmetec.eMenu.model.Date_display_ranges;
import com.zenmetec.eMenu.model.Dish;
import com.zenmetec.eMenu.model.DynamicUI;
import com.zenmetec.eMenu.model.Promotion;
import com.zenmetec.eMenu.model.Time_based_settings;
import com.zenmetec.eMenu.model.Time_display_ranges;
import com.zenmetec.eMenu.presenter.impl.DynamicUIPresenter;
import com.zenmetec.eMenu.repository.ITimeDisplayRangesRepository;
import com.zenmetec.eMenu.repository.impl.DateDisplayRangesRepository;
import com.zenmetec.eMenu.repository.impl.TimeDisplayRangesRepository;
import com.zenmetec.eMenu.singleton.OrderData;
import com.zenmetec.eMenu.ui.custom.TypeFaceProvider;

import de.ailis.pherialize.MixedArray;
import de.ailis.pherialize.Pherialize;

import java.io.File;
import java.sql.Time;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.LocalDateTime;

/**
 * Only static members and nested constant holders live here, so nothing needs an instance; every
 * method reads what it needs from its arguments, the clock, or EmenuApp's accessors at the moment
 * it is called.
 */
public class CommonUtil {

    /**
     * Log tag for the Log.d calls in the time and range checks; the image helpers log with an
     * empty tag instead.
     */
    public static final String TAG = "CommonUtil";

    /**
     * Returns one fixed string literal on every call; it reads no preference or setting.
     */
    public static String appKey() {
        return "novalue";
    }

    /**
     * Joins the stored server_url, the stored database_name path and the get_master_data endpoint,
     * then appends merchant_key and version_key from the arguments. When either preference is
     * missing the built-in defaults are used, so a URL is always produced. Unlike getServiceUrl,
     * the merchant key comes from the caller rather than from preferences, so master data can be
     * requested for a key that has not been saved.
     */
    public static String getMasterDataUrl(String merchantKey, long versionKeyPreviousFromMaster) {
        // Read from EmenuApp's shared preferences on every call, so a server address saved in
        // settings applies to the next URL built without any restart.
        String url = EmenuApp.getSharedPreferences().getString("server_url", "http://192.168.100.77:2606");
        String databaseName = EmenuApp.getSharedPreferences().getString("database_name", "/RELEASE/4_Nov/eMenu/eMenuSvc");
        // The stored path may lack a leading slash; adding one keeps host and path apart, so a
        // stored eMenu/svc becomes /eMenu/svc instead of running straight onto the port. A value
        // that already starts with a slash is used as stored, and a trailing slash is left in
        // place, which would give a doubled slash before the endpoint.
        if (!databaseName.startsWith("/")){
            databaseName = "/" + databaseName;
        }
        // Both query values are concatenated as-is with no URL encoding, so a merchant key must
        // not contain characters that need escaping in a query string.
        url += databaseName + "/get_master_data?merchant_key=" + merchantKey + "&version_key=" + versionKeyPreviousFromMaster;
        return url;
    }

    /**
     * Shared builder for most service calls: base URL, normalized database path, a slash, the
     * service name, then the stored merchant_key as the first query parameter. Because the query
     * string is already open, callers add their own parameters starting with an ampersand, as the
     * favourite URL builders do. If merchant_key was never saved the parameter is still sent, with
     * an empty value.
     */
    public static String getServiceUrl(String serviceName){
        String url = EmenuApp.getSharedPreferences().getString("server_url", "http://192.168.100.77:2606");
        String databaseName = EmenuApp.getSharedPreferences().getString("database_name", "/RELEASE/4_Nov/eMenu/eMenuSvc");
        if (!databaseName.startsWith("/")){
            databaseName = "/" + databaseName;
        }
        url += databaseName + "/" + serviceName+ "?merchant_key=" + EmenuApp.getSharedPreferences().getString("merchant_key", "");
        return url;
    }


    /**
     * Picks a morning, afternoon or evening greeting from string resources and combines it with
     * the customer name and the restaurant name from EmenuApp. All bounds and the current reading
     * are parsed with the same HH:mm format, so they land on the formatter's default epoch day and
     * compare by time of day alone. Each band includes its start through after-or-equals and uses
     * before for its end. Any exception, from parsing or from the resource lookup, makes the
     * method return an empty string.
     */
    public static String getTimeBasedGreetings(String customerName, Context uiContext) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        try {
            // Parsing HH:mm with no date part puts every bound on the same default day, which is
            // what lets plain Date comparisons work as time-of-day comparisons here.
            Date morningIntervalFrom = simpleDateFormat.parse("00:00");
            Date morningIntervalUntil = simpleDateFormat.parse("11:59");
            Date afternoonIntervalFrom = simpleDateFormat.parse("12:00");
            Date afternoonIntervalUntil = simpleDateFormat.parse("16:59");
            Date eveningIntervalFrom = simpleDateFormat.parse("17:00");
            Date eveningIntervalUntil = simpleDateFormat.parse("23:59");
            LocalDateTime currentTime = LocalDateTime.now();
            int hour = currentTime.getHourOfDay();
            int minute = currentTime.getMinuteOfHour();
            // Hour and minute are concatenated without padding, giving strings such as 9:5; the
            // numeric HH and mm fields still parse them, so 9:5 reads as 09:05. At 14:30 the
            // afternoon branch is taken, because 14:30 is not before 12:00 and is before 16:59.
            Date currentTimeInHourSecond = simpleDateFormat.parse(Integer.toString(hour) + ":" + Integer.toString(minute));
            String message = "";
            if (
                    (currentTimeInHourSecond.after(morningIntervalFrom) || currentTimeInHourSecond.equals(morningIntervalFrom)) &&
                            currentTimeInHourSecond.before(morningIntervalUntil)) {
                message = uiContext.getString(R.string.time_based_greeting_morning);
            } else if (
                    (currentTimeInHourSecond.after(afternoonIntervalFrom) || currentTimeInHourSecond.equals(afternoonIntervalFrom)) &&
                            currentTimeInHourSecond.before(afternoonIntervalUntil)) {
                message = uiContext.getString(R.string.time_based_greeting_afternoon);
            } else if (
                    (currentTimeInHourSecond.after(eveningIntervalFrom) || currentTimeInHourSecond.equals(eveningIntervalFrom)) &&
                            currentTimeInHourSecond.before(eveningIntervalUntil)) {
                message = uiContext.getString(R.string.time_based_greeting_evening);
            }

            // Two placeholders then a line break: the greeting and customer name sit on the first
            // line and the welcome with the restaurant name on the second. When no band matched,
            // the greeting is empty and the text starts with a space.
            return String.format("%s %s, \n Welcome to %s", message, customerName, EmenuApp.getRestaurant_name());
        } catch (Exception ex) {
            return "";
        }
    }

    /**
     * Reuses getServiceUrl so the merchant key and base path match every other call, and appends
     * only the customer id.
     */
    public static String getListFavouriteUrl(long customerID) {
        return getServiceUrl("get_favorites") + "&customer_id=" + customerID;
    }

    /**
     * Adds customer and dish ids after the merchant key; the delete builder below uses the same
     * parameter names, so both requests identify a favourite the same way.
     */
    public static String getAddFavouriteUrl(int idDish, long customerID) {
        return getServiceUrl("add_favorite") + "&customer_id=" + customerID + "&dish_id=" + idDish;
    }
    public static String getDeleteFavouriteUrl(int idDish, long customerID) {
        return getServiceUrl("delete_favorite") + "&customer_id=" + customerID + "&dish_id=" + idDish;
    }

    /**
     * Builds its URL inline rather than through getServiceUrl, but with the same preference keys,
     * defaults and slash handling, so the two stay in step only while those copies match. The
     * table number goes in unencoded.
     */
    public static String getPromotionExistUrl(String tableNo) {

        String url = EmenuApp.getSharedPreferences().getString("server_url", "http://192.168.100.77:2606");
        String databaseName = EmenuApp.getSharedPreferences().getString("database_name", "/RELEASE/4_Nov/eMenu/eMenuSvc");
        if (!databaseName.startsWith("/")){
            databaseName = "/" + databaseName;
        }

        url += databaseName + "/get_exist_promotion_of_order?merchant_key=" + EmenuApp.getSharedPreferences().getString("merchant_key", "") + "&table_no=" + tableNo;
        return url;
    }

    /**
     * Same inline construction as getPromotionExistUrl, with the table number and the promotion id
     * appended as-is; the promotion id is a String, so any text the caller passes reaches the
     * query unchanged.
     */
    public static String getPromotionUrl(String tableNo,String promotionID) {

        String url = EmenuApp.getSharedPreferences().getString("server_url", "http://192.168.100.77:2606");
        String databaseName = EmenuApp.getSharedPreferences().getString("database_name", "/RELEASE/4_Nov/eMenu/eMenuSvc");
        if (!databaseName.startsWith("/")){
            databaseName = "/" + databaseName;
        }
        url += databaseName + "/check_promo_applicable?merchant_key=" + EmenuApp.getSharedPreferences().getString("merchant_key", "")+ "&table_no=" + tableNo +"&promotion_id="+ promotionID;
        return url;
    }



    /**
     * Maps today's Calendar weekday to the matching DayOfWeekCondition key, so a Wednesday yields
     * wednesday_enable. The weekday comes from the default time zone, and DAY_OF_WEEK values do
     * not vary with locale. All seven values are covered, so the empty initial value is only a
     * placeholder.
     */
    public static String dayOfWeekConditionInCurrent() {
        String condition = "";
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        switch (day) {
            case Calendar.SUNDAY:
                condition = DayOfWeekCondition.SundayCondition;
                break;
            case Calendar.MONDAY:
                condition = DayOfWeekCondition.MondayCondition;
                break;
            case Calendar.TUESDAY:
                condition = DayOfWeekCondition.TuesdayCondition;
                break;
            case Calendar.WEDNESDAY:
                condition = DayOfWeekCondition.WednesdayCondition;
                break;
            case Calendar.THURSDAY:
                condition = DayOfWeekCondition.ThursdayCondition;
                break;
            case Calendar.FRIDAY:
                condition = DayOfWeekCondition.FridayCondition;
                break;
            case Calendar.SATURDAY:
                condition = DayOfWeekCondition.SaturdayCondition;
                break;
        }
        return condition;
    }

    /**
     * Returns the raw Calendar constant, SUNDAY as 1 through SATURDAY as 7, in the default time
     * zone; result compares against the same constants.
     */
    public static int dayOfWeekInCurrent() {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        return day;
    }

    /**
     * Formats now as HH:mm:ss and parses it back through convertTimeStringToDate, which replaces
     * the real date with a fixed one, so two results compare by time of day only and line up with
     * values built from stored time strings the same way. Null comes back only if that parse
     * fails.
     */
    public static Date currentTime() {
        Date currentDate = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
        String strCurrentTime = dateFormat.format(currentDate);
        return convertTimeStringToDate(strCurrentTime);
    }

    /**
     * Round-trips now through a yyyy-MM-dd string to drop the time part, giving midnight of today
     * in the default time zone; result and resultSQLite only log its value.
     */
    public static Date currentDate() {
        Date currentDate = new Date();
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String strCurrentDate = dateFormat.format(currentDate);
        return convertDateStringToDate(strCurrentDate);
    }

    /**
     * Appends midnight to a yyyy-MM-dd string and parses the whole in the default time zone. On a
     * ParseException the stack trace is printed and null is returned, so callers must handle null,
     * for example from blank or slash-separated input.
     */
    public static Date convertDateStringToDate(String input) {
        String startRegularDateFull = input + " 00:00:00";
        Date date = null;
        String format = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        try {
            date = sdf.parse(startRegularDateFull);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Puts a fixed all-zero date in front of an HH:mm:ss string so that every result lands on the
     * same day and only the clock part differs. The default parser is lenient and rolls the zero
     * month and day over instead of rejecting them. Input in another layout, such as HH:mm without
     * seconds, fails to parse and yields null after the stack trace is printed.
     */
    public static Date convertTimeStringToDate(String input) {
        String startRegularDateFull = "0000-00-00" + " " + input;
        Date date = null;
        String format = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        try {
            date = sdf.parse(startRegularDateFull);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Maps a FontStyle constant to a bundled Roboto font through TypeFaceProvider. Any other style
     * string leaves the result null, and a null style throws NullPointerException, since a switch
     * on a String calls hashCode on it.
     */
    public static Typeface getTypeFace(Context uiContext, String fontStyle) {
        Typeface typeface = null;
        switch (fontStyle) {
            case FontStyle.REGULAR:
                typeface = TypeFaceProvider.getTypeFace(uiContext, "font/Roboto-Regular.ttf");
                break;
            case FontStyle.MEDIUM:
                typeface = TypeFaceProvider.getTypeFace(uiContext, "font/Roboto-Medium.ttf");
                break;
        }
        return typeface;
    }

    /**
     * Trims first and allows zero or more digits, so an empty or all-space string counts as
     * numeric, and signs, decimal points and separators do not: " 42 " passes, while "-5" and
     * "4.2" fail. A null argument throws NullPointerException from trim.
     */
    public static boolean isNumeric(String str) {
        return str.trim().matches("^[0-9]*$");
    }

    /**
     * Files live under the zenmetec_emenu folder on external storage. The same path is used by
     * getZenmeTecFile.
     */
    public static File imagePath(String fileName) {
        // The name is appended without checks, so a name containing slashes resolves into
        // subfolders; createZenmeTecFolder is what creates the parent folder, and the returned
        // file need not exist.
        String path = "/zenmetec_emenu/";
        return new File(Environment.getExternalStorageDirectory() + path + fileName);
    }

    /**
     * Chooses the pattern from the app-wide show-decimals switch: with it on, two fixed decimals,
     * so 12.5 prints as 12.50; with it off, no decimals, and DecimalFormat rounds half-even, so
     * 12.5 prints as 12 and 13.5 as 14. No grouping separator is added, and the decimal separator
     * follows the default locale. The currency sign is added separately by priceWithCurrencyType.
     */
    public static String priceFormat(Double price) {
        boolean isShowDecimals = EmenuApp.isEnabledShowDecimals();
        DecimalFormat decimalFormat = null;
        if (isShowDecimals) {
            decimalFormat = new DecimalFormat("0.00");
        } else {
            decimalFormat = new DecimalFormat("0");
        }
        String convertCurrencyValue = decimalFormat.format(price);

        return convertCurrencyValue;
    }

    /**
     * Strips the app's region code and everything before its first occurrence, then requires at
     * least eight characters that are all digits once trimmed. For example, with a region code R,
     * the input R 12345678 leaves a space plus eight digits, nine characters, and passes; 1234567
     * on its own has seven and fails. A null value returns false.
     */
    public static boolean isPhoneNumber(String value) {
        if (value == null) {
            return false;
        }
        value = value.trim();
        String regionCode = EmenuApp.getRegionCode();
        final int position = value.indexOf(regionCode);
        if (position >= 0) {
            value = value.substring(position + regionCode.length());
        }

        // Length is measured on the untrimmed remainder, so a space left behind after the region
        // code counts toward the eight characters, while isNumeric ignores it.
        if (value.isEmpty() || value.length() < 8 || !isNumeric(value)) {
            return false;
        }
        return true;
    }

    /**
     * Prepends the stored currency type directly, with no space, to an already formatted price
     * string such as one from priceFormat.
     */
    public static String priceWithCurrencyType(String price) {
        return EmenuApp.getCurrencyType() + price;
    }

    /**
     * Accepts any password of four or more characters after trimming; there is no upper limit or
     * character rule, and spaces inside the password are kept.
     */
    public static boolean isCustomerPasswordValid(String password) {
        if (password == null) {
            return false;
        }
        password = password.trim();
        if (password.isEmpty() || password.length() < 4) {
            return false;
        }
        return true;
    }

    /**
     * Requires exactly four characters after trimming but does not require digits, so ab12 is
     * accepted; null and blank input are rejected.
     */
    public static boolean isCustomerPinValid(String pin) {
        if (pin == null) {
            return false;
        }
        pin = pin.trim();
        if (pin.isEmpty() || pin.length() != 4) {
            return false;
        }
        return true;
    }

    /**
     * Full match against Android's EMAIL_ADDRESS pattern; surrounding spaces make it fail, and a
     * null address throws from matcher.
     */
    public static boolean isEmailValid(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Decides whether a promotion can apply to the cart. A discount type of 3 or an all-category
     * value of 1 accepts at once without looking at items. Otherwise group_items, a PHP-serialized
     * structure, is unserialized with Pherialize into an array whose plu and category entries list
     * what qualifies, and the unconfirmed items held by the OrderData singleton are checked one by
     * one until checkValidPromotionItem accepts one. An empty cart returns false.
     */
    public static boolean doValidPromotionForOrderCart(Promotion promotion) {
        if (promotion.getDiscount_type().equals(3)) {
            return true;
        }

        if (promotion.getAll_category().equals(1)) {
            return true;
        }

        MixedArray items = Pherialize.unserialize(promotion.getGroup_items()).toArray();
        MixedArray plu = items.getMixed("plu").toArray();
        System.out.println("Item size: " + plu.size());
        MixedArray categories = items.getMixed("category").toArray();
        System.out.println("Item size: " + categories.size());
        // Returns on the first matching item, so the order of the cart changes only how many items
        // are examined, not the answer.
        for (Dish dish : OrderData.getInstance().getUnconfirmedItem()) {
            boolean validPromotion = checkValidPromotionItem(plu, categories, dish);
            if (validPromotion) {
                return true;
            }
        }

        return false;
    }

    /**
     * Tests one dish against the promotion lists. Each plu entry is a map read by its plu and sku
     * keys, compared as strings against the id of the dish's selected SKU. Only when no plu entry
     * matches are categories scanned: an entry matches when its category_id equals the parent id
     * of the category the dish was added from and its sub_category equals that category's id. For
     * example, a dish added from category 7 under parent 2 matches an entry with category_id 2 and
     * sub_category 7.
     */
    public static boolean checkValidPromotionItem(MixedArray plu, MixedArray categories, Dish dish) {
        boolean checkPlu = false;
        boolean checkCategory = false;

        for (int i = 0; i < plu.size(); i++) {
            MixedArray pluItem = plu.getMixed(i).toArray();
            System.out.println("Item PLU sub: " + pluItem.getMixed("plu").toString());
            System.out.println("Item SKU sub: " + pluItem.getMixed("sku").toString());
            if (pluItem.getMixed("sku").toString().equals(dish.getSelectedSku().getId().toString()) && pluItem.getMixed("plu").toString().equals(dish.getSelectedSku().getId().toString())) {
                checkPlu = true;
                break;
            }
        }

        // The category scan is skipped once a plu match is found, since either kind of match is
        // enough for a true result.
        if (!checkPlu) {
            for (int i = 0; i < categories.size(); i++) {
                MixedArray category = categories.getMixed(i).toArray();
                System.out.println("Item Category Id sub: " + category.getMixed("category_id"));
                System.out.println("Item Sub Category sub: " + category.getMixed("sub_category"));
                if (dish.getCategoryContainAddedItem().getParent_id().toString().equals(category.getMixed("category_id").toString()) && dish.getCategoryContainAddedItem().getCategory_id().toString().equals(category.getMixed("sub_category").toString())) {
                    checkCategory = true;
                    break;
                }
            }
        }
        // Every comparison uses toString on both sides, so an id held as an Integer in the model
        // matches the same number held as serialized data.
        return checkPlu || checkCategory;
    }

    /**
     * Returns null when the pax value is valid (1-999), or the message for the first failing rule.
     * The empty check comes first because isNumeric accepts an empty string. isNumeric trims, but
     * parsing does not, so a value with surrounding spaces passes isNumeric and then gets the
     * invalid-digit message.
     */
    public static String isErrorNumberOfPax(String value, Context context) {
        String message = null;
        if (value.isEmpty()) {
            message = context.getString(R.string.open_custom_table_pax_invalid);
            return message;
        }
        if (!isNumeric(value)) {
            message = context.getString(R.string.open_custom_table_pax_invalid_numeric);
            return message;
        }
        // A long digit string passes isNumeric but overflows int. tryParse then yields
        // Integer.MAX_VALUE, which fails the upper bound below.
        int pax = tryParse(value, Integer.MAX_VALUE);
        // Only values made of zeros, such as 0 or 000, reach this branch, since isNumeric has
        // already rejected signs.
        if (pax <= 0) {
            message = context.getString(R.string.open_custom_table_pax_invalid_greater0);
            return message;
        }
        // Three digits is the most a valid count can have: 999 passes and 1000 fails.
        if (pax >= 1000) {
            message = context.getString(R.string.open_custom_table_pax_invalid_digit);
            return message;
        }

        // Reaching the end leaves message null, which is the no-error result.
        return message;
    }

    /**
     * Unlike the other builders, the base comes from EmenuApp.localCloudUrl rather than server_url
     * and database_name, and the merchant key is the caller's argument.
     */
    public static String getCloudSettingUrl(String merchantKey) {
        String url = EmenuApp.localCloudUrl() +  "/get_cloud_settings?merchant_key=" + merchantKey;
        return url;
    }

    /**
     * Resolves a logical image name to a server-supplied file and shows it, falling back to the
     * bundled drawable when no DynamicUI record exists or its file is absent from the app folder.
     * The fallback is applied synchronously; the file case starts an asynchronous Glide bitmap
     * load with high priority and no animation, and the view keeps its previous content until the
     * callback runs. Each call creates a new DynamicUIPresenter, so the lookup is repeated for
     * every view.
     */
    public static void setImageForImageView(final ImageView imageView, String fileName, int idDrawable, Context context) {
        DynamicUIPresenter dynamicUIPresenter = new DynamicUIPresenter(context);
        DynamicUI dynamicUI = dynamicUIPresenter.getImageWithName(fileName);
        if (dynamicUI == null) {
            imageView.setImageResource(idDrawable);
            Log.v("", "Load image from drawable1: " + fileName);
        } else {
            // The record's image_filename, not the logical name passed in, names the file on disk.
            File file = CommonUtil.imagePath(dynamicUI.getImage_filename());
            if (!file.exists()) {
                imageView.setImageResource(idDrawable);
                Log.v("", "Load image from drawable2: " + fileName);
            } else {
                // RESOURCE caching keeps the decoded result on disk for reuse. The target is a
                // SimpleTarget, so Glide does not bind the request to the view; a later call for
                // the same view does not cancel this one, and whichever load finishes last sets
                // the image.
                GlideApp.with(context).asBitmap().load(file.getPath())
                        .priority(Priority.HIGH).dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Glide delivers the ready bitmap on the main thread, so setting it on the
                        // view needs no extra posting; like the fallback branch, the helper itself
                        // must be called on the main thread because it touches the view directly.
                        imageView.setImageBitmap(resource);
                    }
                });
                Log.v("", "Load image from master data: " + fileName);
            }
        }
    }

    /**
     * Same lookup and fallback as setImageForImageView, but the loaded drawable becomes the view's
     * background, whereas the fallback sets the image resource. dontTransform keeps the decoded
     * image at its own scale, and the signature from EmenuApp becomes part of Glide's cache key,
     * so changing that signature forces a fresh load of the same file path.
     */
    public static void setImageForImageView1(final ImageView imageView, String fileName, int idDrawable, Context context) {
        DynamicUIPresenter dynamicUIPresenter = new DynamicUIPresenter(context);
        DynamicUI dynamicUI = dynamicUIPresenter.getImageWithName(fileName);
        if (dynamicUI == null) {
            imageView.setImageResource(idDrawable);
            Log.v("", "Load image from drawable1: " + fileName);
        } else {
            File file = CommonUtil.imagePath(dynamicUI.getImage_filename());
            if (!file.exists()) {
                imageView.setImageResource(idDrawable);
                Log.v("", "Load image from drawable2: " + fileName);
            } else {

                GlideApp.with(context).load(file).dontTransform().dontAnimate().signature(EmenuApp.getSignature()).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        imageView.setBackground(resource);
                    }
                });

                Log.v("", "Load image from master data: " + fileName);
            }
        }
    }


    /**
     * Bitmap variant with the signature: the loaded bitmap becomes the view's image, so it
     * replaces the fallback drawable in the same slot, and the cache key again includes EmenuApp's
     * signature.
     */
    public static void setImageForImageView2(final ImageView imageView, String fileName, int idDrawable, Context context) {
        DynamicUIPresenter dynamicUIPresenter = new DynamicUIPresenter(context);
        DynamicUI dynamicUI = dynamicUIPresenter.getImageWithName(fileName);
        if (dynamicUI == null) {
            imageView.setImageResource(idDrawable);
            Log.v("", "Load image from drawable1: " + fileName);
        } else {
            File file = CommonUtil.imagePath(dynamicUI.getImage_filename());
            if (!file.exists()) {
                imageView.setImageResource(idDrawable);
                Log.v("", "Load image from drawable2: " + fileName);
            } else {
                // asBitmap yields a still bitmap even for an animated file, which is what
                // setImageBitmap needs.
                GlideApp.with(context).asBitmap().load(file).dontTransform().dontAnimate().signature(EmenuApp.getSignature()).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        imageView.setImageBitmap(resource);
                    }
                });
                Log.v("", "Load image from master data: " + fileName);
            }
        }
    }

    /**
     * Applies the image as the radio button's button drawable, the indicator beside its label,
     * both in the fallback and in the Glide callback. No signature is given, so the cache key
     * rests on the file alone.
     */
    public static void setImageForRadioButton(final RadioButton rdoInput, String fileName, int idDrawable, Context context) {
        DynamicUIPresenter dynamicUIPresenter = new DynamicUIPresenter(context);
        DynamicUI dynamicUI = dynamicUIPresenter.getImageWithName(fileName);
        if (dynamicUI == null) {
            rdoInput.setButtonDrawable(idDrawable);
            Log.v("", "Load image from drawable: " + fileName);
        } else {
            File file = CommonUtil.imagePath(dynamicUI.getImage_filename());
            if (!file.exists()) {
                rdoInput.setButtonDrawable(idDrawable);
                Log.v("", "Load image from drawable: " + fileName);
            } else {
                GlideApp.with(context).load(file).dontTransform().dontAnimate().into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        rdoInput.setButtonDrawable(resource);
                    }
                });
                Log.v("", "Load image from master data: " + fileName);
            }
        }
    }

    /**
     * Sets the image as the text view's background in both paths, leaving its text drawn on top;
     * the resource is set synchronously and the file arrives through Glide.
     */
    public static void setBackgroundForTextView(final TextView txtView, String fileName, int idDrawable, Context context) {
        DynamicUIPresenter dynamicUIPresenter = new DynamicUIPresenter(context);
        DynamicUI dynamicUI = dynamicUIPresenter.getImageWithName(fileName);
        if (dynamicUI == null) {
            txtView.setBackgroundResource(idDrawable);
            Log.v("", "Load image from drawable: " + fileName);
        } else {
            File file = CommonUtil.imagePath(dynamicUI.getImage_filename());
            if (!file.exists()) {
                txtView.setBackgroundResource(idDrawable);
                Log.v("", "Load image from drawable: " + fileName);
            } else {
                GlideApp.with(context).load(file).dontTransform().dontAnimate().into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        txtView.setBackground(resource);
                    }
                });
                Log.v("", "Load image from master data: " + fileName);
            }
        }
    }

    /**
     * Same background handling for a button; its label stays over whichever background is set.
     */
    public static void setImageForButton(final Button btnInput, String fileName, int idDrawable, Context context) {
        DynamicUIPresenter dynamicUIPresenter = new DynamicUIPresenter(context);
        DynamicUI dynamicUI = dynamicUIPresenter.getImageWithName(fileName);
        if (dynamicUI == null) {
            btnInput.setBackgroundResource(idDrawable);
            Log.v("", "LinearLayout Load image from drawable: " + fileName);
        } else {
            File file = CommonUtil.imagePath(dynamicUI.getImage_filename());
            if (!file.exists()) {
                btnInput.setBackgroundResource(idDrawable);
                Log.v("", "LinearLayout Load image from drawable: " + fileName);
            } else {
                GlideApp.with(context).load(file).dontTransform().dontAnimate().into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        btnInput.setBackground(resource);
                    }
                });
                Log.v("", "LinearLayout Load image from master data: " + fileName);
            }
        }
    }



    /**
     * Background loader for a LinearLayout that, unlike the text and button variants, adds
     * EmenuApp's signature to the cache key.
     */
    public static void setImageForLinearLayout(final LinearLayout linearInput, String fileName, int idDrawable, Context context) {
        DynamicUIPresenter dynamicUIPresenter = new DynamicUIPresenter(context);
        DynamicUI dynamicUI = dynamicUIPresenter.getImageWithName(fileName);
        if (dynamicUI == null) {
            linearInput.setBackgroundResource(idDrawable);
            Log.v("", "LinearLayout Load image from drawable: " + fileName);
        } else {
            File file = CommonUtil.imagePath(dynamicUI.getImage_filename());
            if (!file.exists()) {
                linearInput.setBackgroundResource(idDrawable);
                Log.v("", "LinearLayout Load image from drawable: " + fileName);
            } else {
                GlideApp.with(context).load(file).dontTransform().dontAnimate().signature(EmenuApp.getSignature()).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        linearInput.setBackground(resource);
                    }
                });
                Log.v("", "LinearLayout Load image from master data: " + fileName);
            }
        }
    }

    /**
     * RelativeLayout background loader; the Glide call carries no signature, so its cache key
     * rests on the file alone.
     */
    public static void setImageForRelativeLayout(final RelativeLayout reInput, String fileName, int idDrawable, Context context) {
        DynamicUIPresenter dynamicUIPresenter = new DynamicUIPresenter(context);
        DynamicUI dynamicUI = dynamicUIPresenter.getImageWithName(fileName);
        if (dynamicUI == null) {
            reInput.setBackgroundResource(idDrawable);
            Log.v("", "LinearLayout Load image from drawable: " + fileName);
        } else {
            File file = CommonUtil.imagePath(dynamicUI.getImage_filename());
            if (!file.exists()) {
                reInput.setBackgroundResource(idDrawable);
                Log.v("", "LinearLayout Load image from drawable: " + fileName);
            } else {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = false;
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                options.inDither = true;
                GlideApp.with(context).load(file).dontTransform().dontAnimate().into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        reInput.setBackground(resource);
                    }
                });
                Log.v("", "LinearLayout Load image from master data: " + fileName);
            }
        }
    }

    /**
     * Wraps Integer.parseInt so bad input yields defaultValue instead of an exception: null,
     * blank, decimals, embedded spaces and values beyond the int range all fall back, so
     * tryParse("12 ", 0) gives 0 while tryParse("+7", 0) gives 7. The default comes back boxed
     * like any parsed value.
     */
    public static Integer tryParse(String text, int defaultValue) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Path of the app folder without a trailing slash, whereas getZenmeTecFile and imagePath add
     * one before the file name; all three rest on the primary external storage directory.
     */
    public static File getZenmeTecDir() {
        String path = "/zenmetec_emenu";
        return new File(Environment.getExternalStorageDirectory() + path);
    }

    /**
     * Builds the same path as imagePath under the app folder on external storage; the file need
     * not exist.
     */
    public static File getZenmeTecFile(String fileName) {
        String path = "/zenmetec_emenu/";
        return new File(Environment.getExternalStorageDirectory() + path + fileName);
    }

    /**
     * Create zenmetec folder if not exist
     */
    public static void createZenmeTecFolder() {
        // Going through getZenmeTecDir keeps the folder path in one place shared with the file
        // builders.
        File mediaStorageDir = getZenmeTecDir();
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs();
        } else if (!mediaStorageDir.isDirectory()) {
            mediaStorageDir.delete();
            mediaStorageDir.mkdirs();
        }
    }

    /**
     * Compares the current wall-clock time against today's 06:00:00 and 00:00:00, all parsed in
     * GMT so the three values share one clock. Returns true only when the current time is not
     * before 00:00 and not after 06:00.
     */
    public static boolean operationHours() {
        Date dateStart = null;
        Date dateStop = null;
        Date currentDate = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        Calendar calendar = Calendar.getInstance();
        int date = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH counts from zero, so one is added before the value is written into the
        // yyyy-MM-dd text.
        int month = calendar.get(Calendar.MONTH) + 1;
        int year = calendar.get(Calendar.YEAR);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        try {
            // Unpadded fields such as a month of 7 or a minute of 5 still parse, since the numeric
            // fields accept fewer digits than the pattern shows; the 00:00:00 bound is the start
            // of the current day, so the window covers only today's early hours.
            dateStop = simpleDateFormat.parse(year + "-" + month + "-" + date + " " + "00:00:00");
            currentDate = simpleDateFormat.parse(year + "-" + month + "-" + date + " " + hour + ":" + minute + ":" + second);
            dateStart = simpleDateFormat.parse(year + "-" + month + "-" + date + " " + "06:00:00");
        } catch (ParseException e) {
            e.printStackTrace();
            Log.d(TAG, "error " + e.getMessage());
        }
        long lDateStop = dateStop.getTime();
        long lCurrentDate = currentDate.getTime();
        long lDateStart = dateStart.getTime();
        Log.d(TAG, "lDateStop :  " + lDateStop + " lCurrentDate : " + lCurrentDate + " lDateStart " + lDateStart);
        // Worked cases: at 03:15 the reading is neither before 00:00 nor after 06:00, so the
        // result is true; at exactly 06:00:00 it is still true, and at 06:00:01 or 23:30 it is
        // false.
        return lCurrentDate < lDateStop || lCurrentDate > lDateStart ? false : true;

    }

    /**
     * Tells whether now falls within a one-minute window starting at toTime today. toTime must be
     * HH:mm:ss with two-digit fields, or the substring calls throw
     * StringIndexOutOfBoundsException, and non-digit minutes make parseInt throw.
     */
    public static boolean compareCurrentTime(int date, String toTime) {
        Date currentDate = null;
        Date lDateFrom = null;
        Date lCompareDate = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        Calendar calendar = Calendar.getInstance();
        // Reassigning the parameter discards the caller's value, so the window is always built on
        // today's day of month.
        date = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH) + 1;
        int year = calendar.get(Calendar.YEAR);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        Log.d(TAG, "date" + date + " month " + month + "year " + year + " min " + minute);
        // The window end keeps the first two characters, adds one to the two characters at
        // positions 3 and 4, the minutes, and keeps the last two: 14:30:00 becomes 14:31:00, and
        // 14:59:00 becomes 14:60:00, which the lenient parser rolls to 15:00:00.
        String timeString = toTime.substring(0, 2);
        int hourInt = Integer.parseInt(toTime.substring(3, 5));
        int hourCompare = hourInt + 1;
        String minuteString = toTime.substring(6, 8);

        String toTomeCompaare = timeString + ":" + String.valueOf(hourCompare) + ":" + minuteString;
        Log.d(TAG, "toTomeCompaare" + toTomeCompaare);


        try {
            // toTime is appended verbatim, so its seconds become the window start's seconds as
            // well as the end's.
            lDateFrom = simpleDateFormat.parse(year + "-" + month + "-" + date + " " + toTime);
            currentDate = simpleDateFormat.parse(year + "-" + month + "-" + date + " " + hour + ":" + minute + ":" + second);
            lCompareDate = simpleDateFormat.parse(year + "-" + month + "-" + date + " " + toTomeCompaare);
            Log.d(TAG, "ccopmare " + lDateFrom + "  " + currentDate);
        } catch (ParseException e) {
            e.printStackTrace();
            Log.d(TAG, "error " + e.getMessage());
        }
        long lDateFrom2 = lDateFrom.getTime();
        long lCurrentDate = currentDate.getTime();
        long lCompareDate2 = lCompareDate.getTime();
        Log.d(TAG, "lDateFrom :  " + lDateFrom2 + " lCurrentDate : " + lCurrentDate + " lCompareDate : " + lCompareDate2);
        // Both ends are inclusive, so with toTime 14:30:00 the method returns true from 14:30:00
        // through 14:31:00 and false a second later.
        return lCurrentDate >= lDateFrom2 && lCurrentDate <= lCompareDate2 ? true : false;


    }

    /**
     * Identical to compareCurrentTime apart from its log label; the same one-minute window,
     * ignored date argument and HH:mm:ss requirement apply.
     */
    public static boolean compareCurrentTime2(int date, String toTime) {
        Date currentDate = null;
        Date lDateFrom = null;
        Date lCompareDate = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        Calendar calendar = Calendar.getInstance();
        date = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH) + 1;
        int year = calendar.get(Calendar.YEAR);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        Log.d(TAG, "date" + date + " month " + month + "year " + year + " min " + minute);
        String timeString = toTime.substring(0, 2);
        int hourInt = Integer.parseInt(toTime.substring(3, 5));
        int hourCompare = hourInt + 1;
        String minuteString = toTime.substring(6, 8);

        String toTomeCompaare = timeString + ":" + String.valueOf(hourCompare) + ":" + minuteString;
        Log.d(TAG, "toTomeCompaare" + toTomeCompaare);


        try {
            lDateFrom = simpleDateFormat.parse(year + "-" + month + "-" + date + " " + toTime);
            currentDate = simpleDateFormat.parse(year + "-" + month + "-" + date + " " + hour + ":" + minute + ":" + second);
            lCompareDate = simpleDateFormat.parse(year + "-" + month + "-" + date + " " + toTomeCompaare);
            Log.d(TAG, "ccopmare " + lDateFrom + "  " + currentDate);
        } catch (ParseException e) {
            e.printStackTrace();
            Log.d(TAG, "error " + e.getMessage());
        }
        long lDateFrom2 = lDateFrom.getTime();
        long lCurrentDate = currentDate.getTime();
        long lCompareDate2 = lCompareDate.getTime();
        Log.d(TAG, "compareCurrentTime2 :  " + lDateFrom2 + " lCurrentDate : " + lCurrentDate + " lCompareDate : " + lCompareDate2);
        return lCurrentDate >= lDateFrom2 && lCurrentDate <= lCompareDate2 ? true : false;
    }

    /**
     * Returns true when the time-based setting lets its item be shown now and false when it hides
     * it; a null setting gives false. Date ranges come from a DateDisplayRangesRepository and time
     * ranges from a TimeDisplayRangesRepository for the given setting id, and both are converted
     * before any flag is read. The flags are then checked in a fixed order: deleted, active,
     * show-or-hide mode, the all-day, all-time and all-days-in-week switches, and last the flag
     * for today's weekday.
     */
    public static boolean result(Time_based_settings time_based_settings, int idTimeBasCategory) {
        // Stays false for every path that finds no rule to apply, such as an enabled weekday in
        // show mode whose time lies outside all ranges.
        boolean result = false;

        if (time_based_settings != null) {
            Log.d(TAG, "Time_based_settings  id " + idTimeBasCategory);
            DateDisplayRangesRepository dateDisplayRangesRepository = new DateDisplayRangesRepository();
            // The setting id selects which date ranges belong to it; an empty list leaves the date
            // arrays empty, which the date tests treat specially.
            List<Date_display_ranges> dateDisplayRangesList = dateDisplayRangesRepository.getDateDisplayRangesNew(idTimeBasCategory);
            List<String> fromDate = new ArrayList<>();
            List<String> untilDate = new ArrayList<>();
            for (int i = 0; i < dateDisplayRangesList.size(); i++) {
                Date_display_ranges dateDisplayRanges = dateDisplayRangesList.get(i);
                // The range start is read from to_date and its end from until_date, and the two
                // lists stay index-aligned so that position i in each describes one range.
                fromDate.add(dateDisplayRanges.getTo_date());
                untilDate.add(dateDisplayRanges.getUntil_date());
                Log.d(TAG, "fromDate" + dateDisplayRanges.getTo_date() + " untilDate " + dateDisplayRanges.getUntil_date());
            }

            ITimeDisplayRangesRepository timeDisplayRangesRepository = new TimeDisplayRangesRepository();
            Log.d(TAG, "timeDisplayRangesRepository" + idTimeBasCategory);
            Log.d(TAG, "timeDisplayRangesRepository" + timeDisplayRangesRepository.toString());
            // Time ranges for the same id; an empty list leaves the time arrays empty, so
            // compareTimeRangeShow counts any time as matching and compareTimeRangeHide as inside.
            List<Time_display_ranges> timeDisplayRangesList = timeDisplayRangesRepository.getTimeDisplayRangesSettingId(idTimeBasCategory);

            Calendar calendar = Calendar.getInstance();
            int date = calendar.get(Calendar.DAY_OF_MONTH);
            int month = calendar.get(Calendar.MONTH) + 1;
            int year = calendar.get(Calendar.YEAR);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            int second = calendar.get(Calendar.SECOND);
            Log.d(TAG, "date" + date + " month " + month + "year " + year);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Every parse, bounds and current reading alike, uses GMT, so no daylight-saving shift
            // can move one value relative to another.
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

            // Arrays sized to the range count; a time text that fails to parse leaves 0 in its
            // slots, which the range tests then compare like any other value.
            long[] lfromTime = new long[timeDisplayRangesList.size()];
            long[] luntilTime = new long[timeDisplayRangesList.size()];
            if (timeDisplayRangesList.size() > 0) {
                for (int i = 0; i < timeDisplayRangesList.size(); i++) {
                    Time_display_ranges time_display_ranges = timeDisplayRangesList.get(i);
                    Log.d(TAG, "getId" + time_display_ranges.getId());
                    Log.d(TAG, "getTime_based_id" + time_display_ranges.getTime_based_id());
                    Log.d(TAG, "getTo_time" + time_display_ranges.getTo_time());
                    Log.d(TAG, "getUntil_time" + time_display_ranges.getUntil_time());

                    Date lfromTimeHour = null;
                    Date luntilTimeHour = null;
                    try {
                        // Each time string is placed on today's date and parsed the same way as
                        // the current reading below, so all values differ only by time of day and
                        // compare as millisecond counts.
                        lfromTimeHour = simpleDateFormat.parse(year + "-" + month + "-" + date + " " + time_display_ranges.getTo_time());
                        luntilTimeHour = simpleDateFormat.parse(year + "-" + month + "-" + date + " " + time_display_ranges.getUntil_time());
                        lfromTime[i] = lfromTimeHour.getTime();
                        luntilTime[i] = luntilTimeHour.getTime();
                        Log.d(TAG, "lfromTime" + lfromTime[i]);
                        Log.d(TAG, "luntilTime" + luntilTime[i]);
                    } catch (ParseException e) {
                        e.printStackTrace();
                        Log.d(TAG, "error " + e.getMessage());
                    }
                    Time.valueOf(time_display_ranges.getTo_time());

                    Log.d(TAG, "cate - isThursday" + time_based_settings.isThursday_enable());
                }
            }
            Log.d("cate - currentDate", "" + currentDate().getTime());
            Log.d(TAG, "hour " + hour + " min " + minute + " sec " + second);
            Date currentTime = null;
            try {
                // Built from the same calendar fields and format as the range bounds, so a range
                // of 09:00:00 to 11:00:00 contains a reading taken at 10:15 local time.
                currentTime = simpleDateFormat.parse(year + "-" + month + "-" + date + " " + hour + ":" + minute + ":" + second);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            long currentTimeToLong = currentTime.getTime();
            Log.d(TAG, "currentTime 222 " + currentTimeToLong);
            // Today's weekday as a Calendar constant, used by the per-weekday blocks below.
            int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
            Log.d(TAG, " day " + day);
            long[] lFromDate = new long[fromDate.size()];
            long[] lUntilDate = new long[untilDate.size()];


            String stringMonthCurrent = String.valueOf(month);
            String stringDayCurrent = String.valueOf(date);
            if (stringMonthCurrent.toString().length() == 1) {
                stringMonthCurrent = "0" + String.valueOf(month);
            }
            if (stringDayCurrent.toString().length() == 1) {
                stringDayCurrent = "0" + String.valueOf(date);
            }
            // The current date becomes a yyyymmdd-style long. A single-digit month or day gets a
            // leading zero so every value has eight digits and numeric order equals date order;
            // without it, month 1 day 12 and month 11 day 2 would produce the same digits.
            long lCurrentDate = Long.valueOf(String.valueOf(year) + stringMonthCurrent + stringDayCurrent);

            for (int i = 0; i < fromDate.size(); i++) {
                // Stored dates must begin with a yyyy-MM-dd layout; the fixed substring positions
                // skip the separators, and a shorter string throws
                // StringIndexOutOfBoundsException.
                String yearFrom = fromDate.get(i).substring(0, 4);
                String monthFrom = fromDate.get(i).substring(5, 7);
                String dayFrom = fromDate.get(i).substring(8, 10);

                String yearUntil = untilDate.get(i).substring(0, 4);
                String monthUntil = untilDate.get(i).substring(5, 7);
                String dayUntil = untilDate.get(i).substring(8, 10);
                // Joined like the current date, so a range containing today satisfies from <=
                // current <= until as plain long comparisons.
                lFromDate[i] = Long.valueOf(yearFrom + monthFrom + dayFrom);
                lUntilDate[i] = Long.valueOf(yearUntil + monthUntil + dayUntil);
                Log.d(TAG, "lFromDate " + lFromDate[i]);
                Log.d(TAG, "lUntilDate " + lUntilDate[i]);
                Log.d(TAG, "lCurrentDate " + lCurrentDate);

            }
            // deleted
            boolean isDeleted = time_based_settings.is_deleted();
            // A deleted setting imposes no restriction, so the item is shown.
            if (isDeleted) {
                return true;
            }
            // not active
            boolean isActive = time_based_settings.is_active();
            // An inactive setting is likewise ignored and the item is shown.
            if (!isActive) {
                return true;
            }

            // In show mode the configured dates, times and weekdays mark when the item is visible;
            // in the other mode the same configuration marks when it is hidden, and the return
            // values are reversed.
            boolean isShowHide = time_based_settings.isShow_hide();
            // show
            if (isShowHide) {
                // With all three switches on, show mode has no limit left and returns true without
                // testing any range.
                boolean isAllDay = time_based_settings.isAll_day();
                boolean isAllTime = time_based_settings.isAll_time();
                boolean isAllDayWeek = time_based_settings.isAll_days_in_week();
                if (isAllDay == true && isAllTime == true && isAllDayWeek == true) {
                    return true;
                }
                if (isAllDay == false) {
                    // compare date show
                    boolean resultDateShow = compareDateRangeShow(lFromDate, lUntilDate, lCurrentDate);
                    // Outside every date range the item is hidden at once; with no date ranges at
                    // all, compareDateRangeShow reports true, so this check passes.
                    if (resultDateShow == false) {
                        return false;//Hide
                    }
                    //compare all date
                    boolean isAllDaysInWeek = time_based_settings.isAll_days_in_week();
                    // When every weekday is allowed, a current time inside any time range is
                    // enough to show the item. If it is outside, control continues to the weekday
                    // blocks, where an enabled weekday with all-time set still returns true.
                    if (isAllDaysInWeek) {
                        boolean resultTimeShow = compareTimeRangeShow(lfromTime, luntilTime, currentTimeToLong);
                        if (resultTimeShow == true) {
                            return true;
                        }
                    }
                    //Check day in week
                    //SUNDAY
                    if (day == Calendar.SUNDAY) {
                        // Each weekday block follows one pattern: the block for today returns
                        // false when that weekday is disabled, true when all-time is set, and true
                        // when the time lies in a range; otherwise it falls through to the final
                        // false.
                        boolean isEnableSunday = time_based_settings.isSunday_enable();
                        if (!isEnableSunday) {
                            return false;//Hide
                        }
                        //compare all time
                        boolean isAllTimeEnable = time_based_settings.isAll_time();
                        if (isAllTimeEnable) {
                            return true;
                        }

                        // Outside every time range on an enabled day this block does not return;
                        // control passes the remaining weekday blocks, none of which match today,
                        // and reaches the final false.
                        boolean resultTimeShow = compareTimeRangeShow(lfromTime, luntilTime, currentTimeToLong);
                        if (resultTimeShow) {
                            return true;
                        }
                    }
                    //MONDAY
                    if (day == Calendar.MONDAY) {
                        boolean isEnableMonday = time_based_settings.isMonday_enable();
                        if (!isEnableMonday) {
                            return false;//hide
                        }
                        //compare all time
                        boolean isAllTimeEnable = time_based_settings.isAll_time();
                        if (isAllTimeEnable) {
                            return true;
                        }

                        boolean resultTimeShow = compareTimeRangeShow(lfromTime, luntilTime, currentTimeToLong);
                        if (resultTimeShow) {
                            return true;
                        }

                    }

                    //TUESDAY
                    if (day == Calendar.TUESDAY) {
                        boolean isEnableMonday = time_based_settings.isTuesday_enable();
                        if (!isEnableMonday) {
                            return false;
                        }

                        //compare all time
                        boolean isAllTimeEnable = time_based_settings.isAll_time();
                        if (isAllTimeEnable) {
                            return true;
                        }

                        boolean resultTimeShow = compareTimeRangeShow(lfromTime, luntilTime, currentTimeToLong);
                        if (resultTimeShow) {
                            return true;
                        }
                    }
                    //WEDNESDAY
                    if (day == Calendar.WEDNESDAY) {
                        boolean isEnableMonday = time_based_settings.isWednesday_enable();
                        if (!isEnableMonday) {
                            return false;
                        }

                        //compare all time
                        boolean isAllTimeEnable = time_based_settings.isAll_time();
                        if (isAllTimeEnable) {
                            return true;
                        }

                        boolean resultTimeShow = compareTimeRangeShow(lfromTime, luntilTime, currentTimeToLong);
                        if (resultTimeShow) {
                            return true;
                        }
                    }
                    //THURSDAY
                    if (day == Calendar.THURSDAY) {
                        boolean isEnableMonday = time_based_settings.isThursday_enable();
                        if (!isEnableMonday) {
                            return false;
                        }

                        //compare all time
                        boolean isAllTimeEnable = time_based_settings.isAll_time();
                        if (isAllTimeEnable) {
                            return true;
                        }

                        boolean resultTimeShow = compareTimeRangeShow(lfromTime, luntilTime, currentTimeToLong);
                        if (resultTimeShow) {
                            return true;
                        }
                    }

                    // FRIDAY
                    if (day == Calendar.FRIDAY) {
                        boolean isEnableMonday = time_based_settings.isFriday_enable();
                        if (!isEnableMonday) {
                            return false;
                        }

                        //compare all time
                        boolean isAllTimeEnable = time_based_settings.isAll_time();
                        if (isAllTimeEnable) {
                            return true;
                        }

                        boolean resultTimeShow = compareTimeRangeShow(lfromTime, luntilTime, currentTimeToLong);
                        if (resultTimeShow) {
                            return true;
                        }
                    }

                    //SATURDAY
                    if (day == Calendar.SATURDAY) {
                        boolean isEnableMonday = time_based_settings.isSaturday_enable();
                        if (!isEnableMonday) {
                            return false;
                        }

                        //compare all time
                        boolean isAllTimeEnable = time_based_settings.isAll_time();
                        if (isAllTimeEnable) {
                            return true;
                        }

                        boolean resultTimeShow = compareTimeRangeShow(lfromTime, luntilTime, currentTimeToLong);
                        if (resultTimeShow) {
                            return true;
                        }
                    }

                } else {
                    // all day
                    if (isAllDayWeek) {
                        // In the all-day branch no date range is consulted. When every weekday is
                        // allowed and time is limited, a time inside a range shows the item;
                        // otherwise the weekday blocks decide.
                        if (!isAllTime) {
                            boolean resultTimeShow = compareTimeRangeShow(lfromTime, luntilTime, currentTimeToLong);
                            if (resultTimeShow) {
                                return true;
                            }
                        }
                    }

                    //check day in current week

                    //SUNDAY
                    if (day == Calendar.SUNDAY) {
                        // Same weekday pattern as in the date-limited branch: a disabled weekday
                        // hides, all-time shows, a time inside a range shows, and anything else
                        // falls through to false.
                        boolean isEnableSunday = time_based_settings.isSunday_enable();
                        if (!isEnableSunday) {
                            return false;//hide
                        }
                        //compare all time
                        boolean isAllTimeEnable = time_based_settings.isAll_time();
                        if (isAllTimeEnable) {
                            return true;
                        }

                        boolean resultTimeShow = compareTimeRangeShow(lfromTime, luntilTime, currentTimeToLong);
                        if (resultTimeShow) {
                            return true;
                        }
                    }

                    //MONDAY
                    if (day == Calendar.MONDAY) {
                        boolean isEnableMonday = time_based_settings.isMonday_enable();
                        if (!isEnableMonday) {
                            return false;
                        }
                        //compare all time
                        boolean isAllTimeEnable = time_based_settings.isAll_time();
                        if (isAllTimeEnable) {
                            return true;
                        }

                        boolean resultTimeShow = compareTimeRangeShow(lfromTime, luntilTime, currentTimeToLong);
                        if (resultTimeShow) {
                            return true;
                        }

                    }

                    //TUESDAY
                    if (day == Calendar.TUESDAY) {
                        boolean isEnableMonday = time_based_settings.isTuesday_enable();
                        if (!isEnableMonday) {
                            return false;
                        }

                        //compare all time
                        boolean isAllTimeEnable = time_based_settings.isAll_time();
                        if (isAllTimeEnable) {
                            return true;
                        }

                        boolean resultTimeShow = compareTimeRangeShow(lfromTime, luntilTime, currentTimeToLong);
                        if (resultTimeShow) {
                            return true;
                        }
                    }
                    //WEDNESDAY
                    if (day == Calendar.WEDNESDAY) {
                        boolean isEnableMonday = time_based_settings.isWednesday_enable();
                        if (!isEnableMonday) {
                            return false;
                        }

                        //compare all time
                        boolean isAllTimeEnable = time_based_settings.isAll_time();
                        if (isAllTimeEnable) {
                            return true;
                        }

                        boolean resultTimeShow = compareTimeRangeShow(lfromTime, luntilTime, currentTimeToLong);
                        if (resultTimeShow) {
                            return true;
                        }
                    }

                    //THURSDAY
                    if (day == Calendar.THURSDAY) {
                        boolean isEnableMonday = time_based_settings.isThursday_enable();
                        if (!isEnableMonday) {
                            return false;
                        }
                        //compare all time
                        boolean isAllTimeEnable = time_based_settings.isAll_time();
                        if (isAllTimeEnable) {
                            return true;
                        }

                        boolean resultTimeShow = compareTimeRangeShow(lfromTime, luntilTime, currentTimeToLong);
                        if (resultTimeShow) {
                            return true;
                        }
                    }

                    // FRIDAY
                    if (day == Calendar.FRIDAY) {
                        boolean isEnableMonday = time_based_settings.isFriday_enable();
                        if (!isEnableMonday) {
                            return false;
                        }
                        //compare all time
                        boolean isAllTimeEnable = time_based_settings.isAll_time();
                        if (isAllTimeEnable) {
                            return true;
                        }

                        boolean resultTimeShow = compareTimeRangeShow(lfromTime, luntilTime, currentTimeToLong);
                        if (resultTimeShow) {
                            return true;
                        }
                    }

                    //SATURDAY
                    if (day == Calendar.SATURDAY) {
                        boolean isEnableMonday = time_based_settings.isSaturday_enable();
                        if (!isEnableMonday) {
                            return false;
                        }
                        //compare all time
                        boolean isAllTimeEnable = time_based_settings.isAll_time();
                        if (isAllTimeEnable) {
                            return true;
                        }

                        boolean resultTimeShow = compareTimeRangeShow(lfromTime, luntilTime, currentTimeToLong);
                        if (resultTimeShow) {
                            return true;
                        }
                    }
                }

            } else {

                // Hide mode: the configured dates, times and weekdays describe when the item is
                // hidden.
                boolean isAllDay = time_based_settings.isAll_day();
                boolean isAllTime = time_based_settings.isAll_time();

                boolean isAllDayOfWeek = time_based_settings.isAll_days_in_week();

                // With all three switches on, the item is hidden at all times.
                if (isAllDay == true && isAllTime == true && isAllDayOfWeek == true) {
                    return false;
                }
                if (isAllDay == false) {
                    // Outside every date range the hide rule does not apply and the item is shown;
                    // with no date ranges at all, compareDateRangeHide reports false, so the time
                    // and weekday checks run.
                    boolean resultDateHide = compareDateRangeHide(lFromDate, lUntilDate, lCurrentDate);
                    if (resultDateHide == true) {
                        return true;
                    }
                    //Compare all day in week
                    boolean isAllDaysInWeek = time_based_settings.isAll_days_in_week();
                    // When every weekday is covered, time decides alone: inside a range hides,
                    // outside every range shows, and the weekday blocks are never reached. With no
                    // time ranges compareTimeRangeHide returns false, so the item is hidden.
                    if (isAllDaysInWeek) {
                        boolean resultTimeHide = compareTimeRangeHide(lfromTime, luntilTime, currentTimeToLong);
                        if (resultTimeHide == false) {
                            return false;
                        } else {
                            return true;
                        }
                    }

                    // SUNDAY
                    if (day == Calendar.SUNDAY) {
                        // Each hide-mode weekday block returns on every path: a disabled weekday
                        // shows the item, an enabled one with all-time hides it, and otherwise a
                        // time inside a range hides and a time outside every range shows.
                        boolean isEnableSunday = time_based_settings.isSunday_enable();
                        if (isEnableSunday) {
                            //Check all time
                            boolean isAllTimeEnable = time_based_settings.isAll_time();
                            // All-time on an enabled weekday means the hidden period covers the
                            // whole day.
                            if (isAllTimeEnable) {
                                return false;
                            }
                            boolean resultTimeHide = compareTimeRangeHide(lfromTime, luntilTime, currentTimeToLong);
                            if (resultTimeHide == false) {
                                return false;
                            } else {
                                return true;
                            }
                        } else {
                            // A weekday that is not enabled lies outside the hidden schedule, so
                            // the item is shown.
                            return true;
                        }
                    }

                    // MONDAY
                    if (day == Calendar.MONDAY) {
                        boolean isEnableSunday = time_based_settings.isMonday_enable();
                        if (isEnableSunday) {
                            //Check all time
                            boolean isAllTimeEnable = time_based_settings.isAll_time();
                            if (isAllTimeEnable) {
                                return false;
                            }
                            boolean resultTimeHide = compareTimeRangeHide(lfromTime, luntilTime, currentTimeToLong);
                            if (resultTimeHide == false) {
                                return false;
                            } else {
                                return true;
                            }
                        } else {
                            return true;
                        }
                    }

                    // TUESDAY
                    if (day == Calendar.TUESDAY) {
                        boolean isEnableSunday = time_based_settings.isTuesday_enable();
                        if (isEnableSunday) {
                            //Check all time
                            boolean isAllTimeEnable = time_based_settings.isAll_time();
                            if (isAllTimeEnable) {
                                return false;
                            }
                            boolean resultTimeHide = compareTimeRangeHide(lfromTime, luntilTime, currentTimeToLong);
                            if (resultTimeHide == false) {
                                return false;
                            } else {
                                return true;
                            }
                        } else {
                            return true;
                        }
                    }

                    // WEDNESDAY
                    if (day == Calendar.WEDNESDAY) {
                        boolean isEnableSunday = time_based_settings.isWednesday_enable();
                        if (isEnableSunday) {
                            //Check all time
                            boolean isAllTimeEnable = time_based_settings.isAll_time();
                            if (isAllTimeEnable) {
                                return false;
                            }
                            boolean resultTimeHide = compareTimeRangeHide(lfromTime, luntilTime, currentTimeToLong);
                            if (resultTimeHide == false) {
                                return false;
                            } else {
                                return true;
                            }
                        } else {
                            return true;
                        }
                    }

                    // THUSDAY
                    if (day == Calendar.THURSDAY) {
                        boolean isEnableSunday = time_based_settings.isThursday_enable();
                        if (isEnableSunday) {
                            //Check all time
                            boolean isAllTimeEnable = time_based_settings.isAll_time();
                            if (isAllTimeEnable) {
                                return false;
                            }
                            boolean resultTimeHide = compareTimeRangeHide(lfromTime, luntilTime, currentTimeToLong);
                            if (resultTimeHide == false) {
                                return false;
                            } else {
                                return true;
                            }
                        } else {
                            return true;
                        }
                    }

                    // FRIDAY
                    if (day == Calendar.FRIDAY) {
                        boolean isEnableSunday = time_based_settings.isFriday_enable();
                        if (isEnableSunday) {
                            //Check all time
                            boolean isAllTimeEnable = time_based_settings.isAll_time();
                            if (isAllTimeEnable) {
                                return false;
                            }
                            boolean resultTimeHide = compareTimeRangeHide(lfromTime, luntilTime, currentTimeToLong);
                            if (resultTimeHide == false) {
                                return false;
                            } else {
                                return true;
                            }
                        } else {
                            return true;
                        }
                    }

                    // SATURDAY
                    if (day == Calendar.SATURDAY) {
                        boolean isEnableSunday = time_based_settings.isSaturday_enable();
                        if (isEnableSunday) {
                            //Check all time
                            boolean isAllTimeEnable = time_based_settings.isAll_time();
                            if (isAllTimeEnable) {
                                return false;
                            }
                            boolean resultTimeHide = compareTimeRangeHide(lfromTime, luntilTime, currentTimeToLong);
                            if (resultTimeHide == false) {
                                return false;
                            } else {
                                return true;
                            }
                        } else {
                            return true;
                        }
                    }

                } else {

                    // In the all-day hide branch, when every weekday is covered and time is
                    // limited, a time inside a range hides the item at once; a time outside all
                    // ranges still goes on to the weekday blocks, which hide it again if today's
                    // weekday is enabled with all-time set.
                    if (isAllDayOfWeek) {
                        if (!isAllTime) {
                            boolean resultTimeHide = compareTimeRangeHide(lfromTime, luntilTime, currentTimeToLong);
                            if (!resultTimeHide) {
                                return false;
                            }
                        }
                    }

                    // SUNDAY
                    if (day == Calendar.SUNDAY) {
                        // Same hide-mode weekday pattern as in the date-limited branch, with every
                        // path returning.
                        boolean isEnableSunday = time_based_settings.isSunday_enable();
                        if (isEnableSunday) {
                            //Check all time
                            boolean isAllTimeEnable = time_based_settings.isAll_time();
                            if (isAllTimeEnable) {
                                return false;
                            }
                            boolean resultTimeHide = compareTimeRangeHide(lfromTime, luntilTime, currentTimeToLong);
                            if (resultTimeHide == false) {
                                return false;
                            } else {
                                return true;
                            }
                        } else {
                            return true;
                        }
                    }

                    // MONDAY
                    if (day == Calendar.MONDAY) {
                        boolean isEnableSunday = time_based_settings.isMonday_enable();
                        if (isEnableSunday) {
                            //Check all time
                            boolean isAllTimeEnable = time_based_settings.isAll_time();
                            if (isAllTimeEnable) {
                                return false;
                            }
                            boolean resultTimeHide = compareTimeRangeHide(lfromTime, luntilTime, currentTimeToLong);
                            if (resultTimeHide == false) {
                                return false;
                            } else {
                                return true;
                            }
                        } else {
                            return true;
                        }
                    }

                    // TUESDAY
                    if (day == Calendar.TUESDAY) {
                        boolean isEnableSunday = time_based_settings.isTuesday_enable();
                        if (isEnableSunday) {
                            //Check all time
                            boolean isAllTimeEnable = time_based_settings.isAll_time();
                            if (isAllTimeEnable) {
                                return false;
                            }
                            boolean resultTimeHide = compareTimeRangeHide(lfromTime, luntilTime, currentTimeToLong);
                            if (resultTimeHide == false) {
                                return false;
                            } else {
                                return true;
                            }
                        } else {
                            return true;
                        }
                    }

                    // WEDNESDAY
                    if (day == Calendar.WEDNESDAY) {
                        boolean isEnableSunday = time_based_settings.isWednesday_enable();
                        if (isEnableSunday) {
                            //Check all time
                            boolean isAllTimeEnable = time_based_settings.isAll_time();
                            if (isAllTimeEnable) {
                                return false;
                            }
                            boolean resultTimeHide = compareTimeRangeHide(lfromTime, luntilTime, currentTimeToLong);
                            if (resultTimeHide == false) {
                                return false;
                            } else {
                                return true;
                            }
                        } else {
                            return true;
                        }
                    }

                    // THUSDAY
                    if (day == Calendar.THURSDAY) {
                        boolean isEnableSunday = time_based_settings.isThursday_enable();
                        if (isEnableSunday) {
                            //Check all time
                            boolean isAllTimeEnable = time_based_settings.isAll_time();
                            if (isAllTimeEnable) {
                                return false;
                            }
                            boolean resultTimeHide = compareTimeRangeHide(lfromTime, luntilTime, currentTimeToLong);
                            if (resultTimeHide == false) {
                                return false;
                            } else {
                                return true;
                            }
                        } else {
                            return true;
                        }
                    }

                    // FRIDAY
                    if (day == Calendar.FRIDAY) {
                        boolean isEnableSunday = time_based_settings.isFriday_enable();
                        if (isEnableSunday) {
                            //Check all time
                            boolean isAllTimeEnable = time_based_settings.isAll_time();
                            if (isAllTimeEnable) {
                                return false;
                            }
                            boolean resultTimeHide = compareTimeRangeHide(lfromTime, luntilTime, currentTimeToLong);
                            if (resultTimeHide == false) {
                                return false;
                            } else {
                                return true;
                            }
                        } else {
                            return true;
                        }
                    }

                    // SATURDAY
                    if (day == Calendar.SATURDAY) {
                        boolean isEnableSunday = time_based_settings.isSaturday_enable();
                        if (isEnableSunday) {
                            //Check all time
                            boolean isAllTimeEnable = time_based_settings.isAll_time();
                            if (isAllTimeEnable) {
                                return false;
                            }
                            boolean resultTimeHide = compareTimeRangeHide(lfromTime, luntilTime, currentTimeToLong);
                            if (resultTimeHide == false) {
                                return false;
                            } else {
                                return true;
                            }
                        } else {
                            return true;
                        }
                    }


                }
            }

        }
        // Reached only when the setting is null or a show-mode check fell through; both cases give
        // false.
        return result;
    }

    //////////SQLITE
    public static boolean resultSQLite(Time_based_settings time_based_settings, int idTimeBasCategory, TableDateDisplayRanges tableDateDisplayRanges, TableTimeDisplayRanges tableTimeDisplayRanges, Context context) {
        // Applies the same decision as result, true meaning shown and false hidden, but reads the
        // date and time ranges from the TableDateDisplayRanges and TableTimeDisplayRanges objects
        // passed in instead of from repositories. Every branch below mirrors result, so a change
        // to the rules has to be made in both methods to keep the two paths agreeing.
        boolean result = false;

        if (time_based_settings != null) {
            Log.d(TAG, "Time_based_settings  id " + idTimeBasCategory);
            // Date ranges for the setting id; to_date feeds the start list and until_date the end
            // list, kept index-aligned as in result.
            List<Date_display_ranges> dateDisplayRangesList = tableDateDisplayRanges.getAllDateDisplayRangesById(idTimeBasCategory);
            List<String> fromDate = new ArrayList<>();
            List<String> untilDate = new ArrayList<>();
            for (int i = 0; i < dateDisplayRangesList.size(); i++) {
                Date_display_ranges dateDisplayRanges = dateDisplayRangesList.get(i);
                fromDate.add(dateDisplayRanges.getTo_date());
                untilDate.add(dateDisplayRanges.getUntil_date());
                Log.d(TAG, "fromDate" + dateDisplayRanges.getTo_date() + " untilDate " + dateDisplayRanges.getUntil_date());
            }
            Log.d(TAG, "timeDisplayRangesRepository" + idTimeBasCategory);

            // Time ranges for the same id, converted below to GMT millisecond counts on today's
            // date exactly as result does.
            List<Time_display_ranges> timeDisplayRangesList = tableTimeDisplayRanges.getAlltimeDisplayRangesById(idTimeBasCategory);

            Calendar calendar = Calendar.getInstance();
            int date = calendar.get(Calendar.DAY_OF_MONTH);
            int month = calendar.get(Calendar.MONTH) + 1;
            int year = calendar.get(Calendar.YEAR);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            int second = calendar.get(Calendar.SECOND);
            Log.d(TAG, "date" + date + " month " + month + "year " + year);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

            long[] lfromTime = new long[timeDisplayRangesList.size()];
            long[] luntilTime = new long[timeDisplayRangesList.size()];
            if (timeDisplayRangesList.size() > 0) {
                for (int i = 0; i < timeDisplayRangesList.size(); i++) {
                    Time_display_ranges time_display_ranges = timeDisplayRangesList.get(i);
                    Log.d(TAG, "getId" + time_display_ranges.getId());
                    Log.d(TAG, "getTime_based_id" + time_display_ranges.getTime_based_id());
                    Log.d(TAG, "getTo_time" + time_display_ranges.getTo_time());
                    Log.d(TAG, "getUntil_time" + time_display_ranges.getUntil_time());

                    Date lfromTimeHour = null;
                    Date luntilTimeHour = null;
                    try {
                        lfromTimeHour = simpleDateFormat.parse(year + "-" + month + "-" + date + " " + time_display_ranges.getTo_time());
                        luntilTimeHour = simpleDateFormat.parse(year + "-" + month + "-" + date + " " + time_display_ranges.getUntil_time());
                        lfromTime[i] = lfromTimeHour.getTime();
                        luntilTime[i] = luntilTimeHour.getTime();
                        Log.d(TAG, "lfromTime" + lfromTime[i]);
                        Log.d(TAG, "luntilTime" + luntilTime[i]);
                    } catch (ParseException e) {
                        e.printStackTrace();
                        Log.d(TAG, "error " + e.getMessage());
                    }
                    Time.valueOf(time_display_ranges.getTo_time());


                    Log.d(TAG, "cate - isThursday" + time_based_settings.isThursday_enable());
                }
            }
            Log.d("cate - currentDate", "" + currentDate().getTime());
            Log.d(TAG, "hour " + hour + " min " + minute + " sec " + second);
            Date currentTime = null;
            try {
                currentTime = simpleDateFormat.parse(year + "-" + month + "-" + date + " " + hour + ":" + minute + ":" + second);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            long currentTimeToLong = currentTime.getTime();
            Log.d(TAG, "currentTime 222 " + currentTimeToLong);
            int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
            Log.d(TAG, " day " + day);
            long[] lFromDate = new long[fromDate.size()];
            long[] lUntilDate = new long[untilDate.size()];


            String stringMonthCurrent = String.valueOf(month);
            String stringDayCurrent = String.valueOf(date);
            if (stringMonthCurrent.toString().length() == 1) {
                stringMonthCurrent = "0" + String.valueOf(month);
            }
            if (stringDayCurrent.toString().length() == 1) {
                stringDayCurrent = "0" + String.valueOf(date);
            }
            // Eight-digit yyyymmdd-style long, padded the same way as in result, so it compares
            // directly with the range bounds built in the loop below.
            long lCurrentDate = Long.valueOf(String.valueOf(year) + stringMonthCurrent + stringDayCurrent);

            for (int i = 0; i < fromDate.size(); i++) {
                String yearFrom = fromDate.get(i).substring(0, 4);
                String monthFrom = fromDate.get(i).substring(5, 7);
                String dayFrom = fromDate.get(i).substring(8, 10);

                String yearUntil = untilDate.get(i).substring(0, 4);
                String monthUntil = untilDate.get(i).substring(5, 7);
                String dayUntil = untilDate.get(i).substring(8, 10);
                lFromDate[i] = Long.valueOf(yearFrom + monthFrom + dayFrom);
                lUntilDate[i] = Long.valueOf(yearUntil + monthUntil + dayUntil);
                Log.d(TAG, "lFromDate " + lFromDate[i]);
                Log.d(TAG, "lUntilDate " + lUntilDate[i]);
                Log.d(TAG, "lCurrentDate " + lCurrentDate);

            }
            // deleted
            boolean isDeleted = time_based_settings.is_deleted();
            // Deleted or inactive settings show the item, as in result, before the show-or-hide
            // mode is read.
            if (isDeleted) {
                return true;
            }
            // not active
            boolean isActive = time_based_settings.is_active();
            if (!isActive) {
                return true;
            }

            // Show-mode branch: true keeps the item visible, false hides it, and a fall-through
            // ends in false.
            boolean isShowHide = time_based_settings.isShow_hide();
            // show
            if (isShowHide) {
                boolean isAllDay = time_based_settings.isAll_day();
                boolean isAllTime = time_based_settings.isAll_time();
                boolean isAllDayWeek = time_based_settings.isAll_days_in_week();
                if (isAllDay == true && isAllTime == true && isAllDayWeek == true) {
                    return true;
                }
                if (isAllDay == false) {
                    // compare date show
                    boolean resultDateShow = compareDateRangeShow(lFromDate, lUntilDate, lCurrentDate);
                    // Dates outside every range hide the item in show mode, while an empty range
                    // list passes.
                    if (resultDateShow == false) {
                        return false;//Hide
                    }
                    //compare all date
                    boolean isAllDaysInWeek = time_based_settings.isAll_days_in_week();
                    if (isAllDaysInWeek) {
                        boolean resultTimeShow = compareTimeRangeShow(lfromTime, luntilTime, currentTimeToLong);
                        if (resultTimeShow == true) {
                            return true;
                        }
                    }
                    //Check day in week
                    //SUNDAY
                    if (day == Calendar.SUNDAY) {
                        // Weekday pattern as in result: a disabled weekday hides, all-time shows,
                        // a time in range shows, and anything else continues.
                        boolean isEnableSunday = time_based_settings.isSunday_enable();
                        if (!isEnableSunday) {
                            return false;//Hide
                        }
                        //compare all time
                        boolean isAllTimeEnable = time_based_settings.isAll_time();
                        if (isAllTimeEnable) {
                            return true;
                        }

                        boolean resultTimeShow = compareTimeRangeShow(lfromTime, luntilTime, currentTimeToLong);
                        if (resultTimeShow) {
                            return true;
                        }
                    }
                    //MONDAY
                    if (day == Calendar.MONDAY) {
                        boolean isEnableMonday = time_based_settings.isMonday_enable();
                        if (!isEnableMonday) {
                            return false;//hide
                        }
                        //compare all time
                        boolean isAllTimeEnable = time_based_settings.isAll_time();
                        if (isAllTimeEnable) {
                            return true;
                        }

                        boolean resultTimeShow = compareTimeRangeShow(lfromTime, luntilTime, currentTimeToLong);
                        if (resultTimeShow) {
                            return true;
                        }

                    }

                    //TUESDAY
                    if (day == Calendar.TUESDAY) {
                        boolean isEnableMonday = time_based_settings.isTuesday_enable();
                        if (!isEnableMonday) {
                            return false;
                        }

                        //compare all time
                        boolean isAllTimeEnable = time_based_settings.isAll_time();
                        if (isAllTimeEnable) {
                            return true;
                        }

                        boolean resultTimeShow = compareTimeRangeShow(lfromTime, luntilTime, currentTimeToLong);
                        if (resultTimeShow) {
                            return true;
                        }
                    }
                    //WEDNESDAY
                    if (day == Calendar.WEDNESDAY) {
                        boolean isEnableMonday = time_based_settings.isWednesday_enable();
                        if (!isEnableMonday) {
                            return false;
                        }

                        //compare all time
                        boolean isAllTimeEnable = time_based_settings.isAll_time();
                        if (isAllTimeEnable) {
                            return true;
                        }

                        boolean resultTimeShow = compareTimeRangeShow(lfromTime, luntilTime, currentTimeToLong);
                        if (resultTimeShow) {
                            return true;
                        }
                    }
                    //THURSDAY
                    if (day == Calendar.THURSDAY) {
                        boolean isEnableMonday = time_based_settings.isThursday_enable();
                        if (!isEnableMonday) {
                            return false;
                        }

                        //compare all time
                        boolean isAllTimeEnable = time_based_settings.isAll_time();
                        if (isAllTimeEnable) {
                            return true;
                        }

                        boolean resultTimeShow = compareTimeRangeShow(lfromTime, luntilTime, currentTimeToLong);
                        if (resultTimeShow) {
                            return true;
                        }
                    }

                    // FRIDAY
                    if (day == Calendar.FRIDAY) {
                        boolean isEnableMonday = time_based_settings.isFriday_enable();
                        if (!isEnableMonday) {
                            return false;
                        }

                        //compare all time
                        boolean isAllTimeEnable = time_based_settings.isAll_time();
                        if (isAllTimeEnable) {
                            return true;
                        }

                        boolean resultTimeShow = compareTimeRangeShow(lfromTime, luntilTime, currentTimeToLong);
                        if (resultTimeShow) {
                            return true;
                        }
                    }

                    //SATURDAY
                    if (day == Calendar.SATURDAY) {
                        boolean isEnableMonday = time_based_settings.isSaturday_enable();
                        if (!isEnableMonday) {
                            return false;
                        }

                        //compare all time
                        boolean isAllTimeEnable = time_based_settings.isAll_time();
                        if (isAllTimeEnable) {
                            return true;
                        }

                        boolean resultTimeShow = compareTimeRangeShow(lfromTime, luntilTime, currentTimeToLong);
                        if (resultTimeShow) {
                            return true;
                        }
                    }

                } else {
                    // all day
                    if (isAllDayWeek) {
                        // All-day show branch: date ranges are skipped and only the time and
                        // weekday flags decide.
                        if (!isAllTime) {
                            boolean resultTimeShow = compareTimeRangeShow(lfromTime, luntilTime, currentTimeToLong);
                            if (resultTimeShow) {
                                return true;
                            }
                        }
                    }

                    //check day in current week

                    //SUNDAY
                    if (day == Calendar.SUNDAY) {
                        boolean isEnableSunday = time_based_settings.isSunday_enable();
                        if (!isEnableSunday) {
                            return false;//hide
                        }
                        //compare all time
                        boolean isAllTimeEnable = time_based_settings.isAll_time();
                        if (isAllTimeEnable) {
                            return true;
                        }

                        boolean resultTimeShow = compareTimeRangeShow(lfromTime, luntilTime, currentTimeToLong);
                        if (resultTimeShow) {
                            return true;
                        }
                    }

                    //MONDAY
                    if (day == Calendar.MONDAY) {
                        boolean isEnableMonday = time_based_settings.isMonday_enable();
                        if (!isEnableMonday) {
                            return false;
                        }
                        //compare all time
                        boolean isAllTimeEnable = time_based_settings.isAll_time();
                        if (isAllTimeEnable) {
                            return true;
                        }

                        boolean resultTimeShow = compareTimeRangeShow(lfromTime, luntilTime, currentTimeToLong);
                        if (resultTimeShow) {
                            return true;
                        }

                    }

                    //TUESDAY
                    if (day == Calendar.TUESDAY) {
                        boolean isEnableMonday = time_based_settings.isTuesday_enable();
                        if (!isEnableMonday) {
                            return false;
                        }

                        //compare all time
                        boolean isAllTimeEnable = time_based_settings.isAll_time();
                        if (isAllTimeEnable) {
                            return true;
                        }

                        boolean resultTimeShow = compareTimeRangeShow(lfromTime, luntilTime, currentTimeToLong);
                        if (resultTimeShow) {
                            return true;
                        }
                    }
                    //WEDNESDAY
                    if (day == Calendar.WEDNESDAY) {
                        boolean isEnableMonday = time_based_settings.isWednesday_enable();
                        if (!isEnableMonday) {
                            return false;
                        }

                        //compare all time
                        boolean isAllTimeEnable = time_based_settings.isAll_time();
                        if (isAllTimeEnable) {
                            return true;
                        }

                        boolean resultTimeShow = compareTimeRangeShow(lfromTime, luntilTime, currentTimeToLong);
                        if (resultTimeShow) {
                            return true;
                        }
                    }

                    //THURSDAY
                    if (day == Calendar.THURSDAY) {
                        boolean isEnableMonday = time_based_settings.isThursday_enable();
                        if (!isEnableMonday) {
                            return false;
                        }
                        //compare all time
                        boolean isAllTimeEnable = time_based_settings.isAll_time();
                        if (isAllTimeEnable) {
                            return true;
                        }

                        boolean resultTimeShow = compareTimeRangeShow(lfromTime, luntilTime, currentTimeToLong);
                        if (resultTimeShow) {
                            return true;
                        }
                    }

                    // FRIDAY
                    if (day == Calendar.FRIDAY) {
                        boolean isEnableMonday = time_based_settings.isFriday_enable();
                        if (!isEnableMonday) {
                            return false;
                        }
                        //compare all time
                        boolean isAllTimeEnable = time_based_settings.isAll_time();
                        if (isAllTimeEnable) {
                            return true;
                        }

                        boolean resultTimeShow = compareTimeRangeShow(lfromTime, luntilTime, currentTimeToLong);
                        if (resultTimeShow) {
                            return true;
                        }
                    }

                    //SATURDAY
                    if (day == Calendar.SATURDAY) {
                        boolean isEnableMonday = time_based_settings.isSaturday_enable();
                        if (!isEnableMonday) {
                            return false;
                        }
                        //compare all time
                        boolean isAllTimeEnable = time_based_settings.isAll_time();
                        if (isAllTimeEnable) {
                            return true;
                        }

                        boolean resultTimeShow = compareTimeRangeShow(lfromTime, luntilTime, currentTimeToLong);
                        if (resultTimeShow) {
                            return true;
                        }
                    }
                }

            } else {

                boolean isAllDay = time_based_settings.isAll_day();
                boolean isAllTime = time_based_settings.isAll_time();

                boolean isAllDayOfWeek = time_based_settings.isAll_days_in_week();

                // Hide mode with all three switches on hides the item unconditionally.
                if (isAllDay == true && isAllTime == true && isAllDayOfWeek == true) {
                    return false;
                }
                if (isAllDay == false) {
                    // Outside every date range the hide rule does not apply, so the item is shown.
                    boolean resultDateHide = compareDateRangeHide(lFromDate, lUntilDate, lCurrentDate);
                    if (resultDateHide == true) {
                        return true;
                    }
                    //Compare all day in week
                    boolean isAllDaysInWeek = time_based_settings.isAll_days_in_week();
                    if (isAllDaysInWeek) {
                        boolean resultTimeHide = compareTimeRangeHide(lfromTime, luntilTime, currentTimeToLong);
                        if (resultTimeHide == false) {
                            return false;
                        } else {
                            return true;
                        }
                    }

                    // SUNDAY
                    if (day == Calendar.SUNDAY) {
                        // Hide-mode weekday blocks: a disabled weekday shows, all-time hides, and
                        // a time inside a range hides; each path returns.
                        boolean isEnableSunday = time_based_settings.isSunday_enable();
                        if (isEnableSunday) {
                            //Check all time
                            boolean isAllTimeEnable = time_based_settings.isAll_time();
                            if (isAllTimeEnable) {
                                return false;
                            }
                            boolean resultTimeHide = compareTimeRangeHide(lfromTime, luntilTime, currentTimeToLong);
                            if (resultTimeHide == false) {
                                return false;
                            } else {
                                return true;
                            }
                        } else {
                            return true;
                        }
                    }

                    // MONDAY
                    if (day == Calendar.MONDAY) {
                        boolean isEnableSunday = time_based_settings.isMonday_enable();
                        if (isEnableSunday) {
                            //Check all time
                            boolean isAllTimeEnable = time_based_settings.isAll_time();
                            if (isAllTimeEnable) {
                                return false;
                            }
                            boolean resultTimeHide = compareTimeRangeHide(lfromTime, luntilTime, currentTimeToLong);
                            if (resultTimeHide == false) {
                                return false;
                            } else {
                                return true;
                            }
                        } else {
                            return true;
                        }
                    }

                    // TUESDAY
                    if (day == Calendar.TUESDAY) {
                        boolean isEnableSunday = time_based_settings.isTuesday_enable();
                        if (isEnableSunday) {
                            //Check all time
                            boolean isAllTimeEnable = time_based_settings.isAll_time();
                            if (isAllTimeEnable) {
                                return false;
                            }
                            boolean resultTimeHide = compareTimeRangeHide(lfromTime, luntilTime, currentTimeToLong);
                            if (resultTimeHide == false) {
                                return false;
                            } else {
                                return true;
                            }
                        } else {
                            return true;
                        }
                    }

                    // WEDNESDAY
                    if (day == Calendar.WEDNESDAY) {
                        boolean isEnableSunday = time_based_settings.isWednesday_enable();
                        if (isEnableSunday) {
                            //Check all time
                            boolean isAllTimeEnable = time_based_settings.isAll_time();
                            if (isAllTimeEnable) {
                                return false;
                            }
                            boolean resultTimeHide = compareTimeRangeHide(lfromTime, luntilTime, currentTimeToLong);
                            if (resultTimeHide == false) {
                                return false;
                            } else {
                                return true;
                            }
                        } else {
                            return true;
                        }
                    }

                    // THUSDAY
                    if (day == Calendar.THURSDAY) {
                        boolean isEnableSunday = time_based_settings.isThursday_enable();
                        if (isEnableSunday) {
                            //Check all time
                            boolean isAllTimeEnable = time_based_settings.isAll_time();
                            if (isAllTimeEnable) {
                                return false;
                            }
                            boolean resultTimeHide = compareTimeRangeHide(lfromTime, luntilTime, currentTimeToLong);
                            if (resultTimeHide == false) {
                                return false;
                            } else {
                                return true;
                            }
                        } else {
                            return true;
                        }
                    }

                    // FRIDAY
                    if (day == Calendar.FRIDAY) {
                        boolean isEnableSunday = time_based_settings.isFriday_enable();
                        if (isEnableSunday) {
                            //Check all time
                            boolean isAllTimeEnable = time_based_settings.isAll_time();
                            if (isAllTimeEnable) {
                                return false;
                            }
                            boolean resultTimeHide = compareTimeRangeHide(lfromTime, luntilTime, currentTimeToLong);
                            if (resultTimeHide == false) {
                                return false;
                            } else {
                                return true;
                            }
                        } else {
                            return true;
                        }
                    }

                    // SATURDAY
                    if (day == Calendar.SATURDAY) {
                        boolean isEnableSunday = time_based_settings.isSaturday_enable();
                        if (isEnableSunday) {
                            //Check all time
                            boolean isAllTimeEnable = time_based_settings.isAll_time();
                            if (isAllTimeEnable) {
                                return false;
                            }
                            boolean resultTimeHide = compareTimeRangeHide(lfromTime, luntilTime, currentTimeToLong);
                            if (resultTimeHide == false) {
                                return false;
                            } else {
                                return true;
                            }
                        } else {
                            return true;
                        }
                    }

                } else {

                    // All-day hide branch: a time inside a range hides at once when every weekday
                    // is covered and time is limited; otherwise today's weekday block decides.
                    if (isAllDayOfWeek) {
                        if (!isAllTime) {
                            boolean resultTimeHide = compareTimeRangeHide(lfromTime, luntilTime, currentTimeToLong);
                            if (!resultTimeHide) {
                                return false;
                            }
                        }
                    }

                    // SUNDAY
                    if (day == Calendar.SUNDAY) {
                        boolean isEnableSunday = time_based_settings.isSunday_enable();
                        if (isEnableSunday) {
                            //Check all time
                            boolean isAllTimeEnable = time_based_settings.isAll_time();
                            if (isAllTimeEnable) {
                                return false;
                            }
                            boolean resultTimeHide = compareTimeRangeHide(lfromTime, luntilTime, currentTimeToLong);
                            if (resultTimeHide == false) {
                                return false;
                            } else {
                                return true;
                            }
                        } else {
                            return true;
                        }
                    }

                    // MONDAY
                    if (day == Calendar.MONDAY) {
                        boolean isEnableSunday = time_based_settings.isMonday_enable();
                        if (isEnableSunday) {
                            //Check all time
                            boolean isAllTimeEnable = time_based_settings.isAll_time();
                            if (isAllTimeEnable) {
                                return false;
                            }
                            boolean resultTimeHide = compareTimeRangeHide(lfromTime, luntilTime, currentTimeToLong);
                            if (resultTimeHide == false) {
                                return false;
                            } else {
                                return true;
                            }
                        } else {
                            return true;
                        }
                    }

                    // TUESDAY
                    if (day == Calendar.TUESDAY) {
                        boolean isEnableSunday = time_based_settings.isTuesday_enable();
                        if (isEnableSunday) {
                            //Check all time
                            boolean isAllTimeEnable = time_based_settings.isAll_time();
                            if (isAllTimeEnable) {
                                return false;
                            }
                            boolean resultTimeHide = compareTimeRangeHide(lfromTime, luntilTime, currentTimeToLong);
                            if (resultTimeHide == false) {
                                return false;
                            } else {
                                return true;
                            }
                        } else {
                            return true;
                        }
                    }

                    // WEDNESDAY
                    if (day == Calendar.WEDNESDAY) {
                        boolean isEnableSunday = time_based_settings.isWednesday_enable();
                        if (isEnableSunday) {
                            //Check all time
                            boolean isAllTimeEnable = time_based_settings.isAll_time();
                            if (isAllTimeEnable) {
                                return false;
                            }
                            boolean resultTimeHide = compareTimeRangeHide(lfromTime, luntilTime, currentTimeToLong);
                            if (resultTimeHide == false) {
                                return false;
                            } else {
                                return true;
                            }
                        } else {
                            return true;
                        }
                    }

                    // THUSDAY
                    if (day == Calendar.THURSDAY) {
                        boolean isEnableSunday = time_based_settings.isThursday_enable();
                        if (isEnableSunday) {
                            //Check all time
                            boolean isAllTimeEnable = time_based_settings.isAll_time();
                            if (isAllTimeEnable) {
                                return false;
                            }
                            boolean resultTimeHide = compareTimeRangeHide(lfromTime, luntilTime, currentTimeToLong);
                            if (resultTimeHide == false) {
                                return false;
                            } else {
                                return true;
                            }
                        } else {
                            return true;
                        }
                    }

                    // FRIDAY
                    if (day == Calendar.FRIDAY) {
                        boolean isEnableSunday = time_based_settings.isFriday_enable();
                        if (isEnableSunday) {
                            //Check all time
                            boolean isAllTimeEnable = time_based_settings.isAll_time();
                            if (isAllTimeEnable) {
                                return false;
                            }
                            boolean resultTimeHide = compareTimeRangeHide(lfromTime, luntilTime, currentTimeToLong);
                            if (resultTimeHide == false) {
                                return false;
                            } else {
                                return true;
                            }
                        } else {
                            return true;
                        }
                    }

                    // SATURDAY
                    if (day == Calendar.SATURDAY) {
                        boolean isEnableSunday = time_based_settings.isSaturday_enable();
                        if (isEnableSunday) {
                            //Check all time
                            boolean isAllTimeEnable = time_based_settings.isAll_time();
                            if (isAllTimeEnable) {
                                return false;
                            }
                            boolean resultTimeHide = compareTimeRangeHide(lfromTime, luntilTime, currentTimeToLong);
                            if (resultTimeHide == false) {
                                return false;
                            } else {
                                return true;
                            }
                        } else {
                            return true;
                        }
                    }


                }
            }

        }
        // False here means the setting was null or a show-mode check found no match.
        return result;
    }
    //////////END SQLITE

    public static boolean compareTimeRangeShow(long[] lfromTime, long[] luntilTime, long currentPostime) {
        // Reports whether the current time falls inside any time range, comparing GMT millisecond
        // counts built on one day. A range counts when from <= current <= until, both ends
        // inclusive. The counter only matters at the last index, so ranges that miss are passed
        // over until the last one; if that one lies wholly before or after the current time, the
        // answer is false. With no ranges the loop does not run and the answer is true, so an
        // empty list never restricts showing.
        int count = 0;
        for (int i = 0; i < lfromTime.length; i++) {
            count = count + 1;
            // Example with ranges 08:00-10:00 and 12:00-14:00: at 13:00 the first misses and is
            // passed over, the second contains the time, so true; at 15:00 and at 11:00 the last
            // range lies wholly before or after, so false.
            if (lfromTime[i] <= currentPostime && luntilTime[i] >= currentPostime) {
                return true;
            }
            if (lfromTime[i] <= currentPostime && luntilTime[i] <= currentPostime) {
                if (count == lfromTime.length) {
                    return false;
                }

            } else if (lfromTime[i] >= currentPostime && luntilTime[i] >= currentPostime) {
                if (count == lfromTime.length) {
                    return false;
                }
            }
        }// end for

        // Reached when the loop ends without returning, which includes the empty-array case.
        return true;
    }


    /**
     * Mirror of compareTimeRangeShow for hide mode: false as soon as a range contains the current
     * time, true when the last range lies wholly before or after it, and false for empty arrays,
     * so with no time ranges the reading counts as inside the hidden period.
     */
    public static boolean compareTimeRangeHide(long[] lfromTime, long[] luntilTime, long currentPostime) {
        int count = 0;
        for (int i = 0; i < lfromTime.length; i++) {
            count++;
            // Inclusive ends match the show test, so a boundary moment is inside for both; exactly
            // 10:00 against 08:00-10:00 returns false here.
            if (lfromTime[i] <= currentPostime && luntilTime[i] >= currentPostime) {
                return false;
            }
            if (lfromTime[i] <= currentPostime && luntilTime[i] <= currentPostime) {
                if (count == lfromTime.length) {
                    return true;
                }
            } else if (lfromTime[i] >= currentPostime && luntilTime[i] >= currentPostime) {
                if (count == lfromTime.length) {
                    return true;
                }
            }
        }// end for
        return false;
    }

    /**
     * Same scheme as compareTimeRangeShow applied to the eight-digit date longs: any range holding
     * today, ends inclusive, gives true; if the last range lies entirely ahead of or behind today
     * the answer is false; with no ranges the answer is true, so a setting without dates is never
     * restricted by date.
     */
    public static boolean compareDateRangeShow(long[] lFromDate, long[] lUntilDate, long lCurrentDate) {
        int count = 0;
        for (int i = 0; i < lFromDate.length; i++) {
            count++;
            //currentDate in region date
            if (lFromDate[i] <= lCurrentDate && lUntilDate[i] >= lCurrentDate) {
                return true;
            }

            // A range wholly ahead and one wholly behind only settle the answer at the final
            // index; earlier ranges of either kind are passed over.
            if (lFromDate[i] >= lCurrentDate && lUntilDate[i] >= lCurrentDate) {
                if (count == lFromDate.length) {
                    return false;
                }
            } else if (lFromDate[i] <= lCurrentDate && lUntilDate[i] <= lCurrentDate) {
                if (count == lFromDate.length) {
                    return false;
                }
            }
        }//end for
        return true;
    }

    /**
     * Hide-mode mirror: false when today lies in any range, true when the last range lies wholly
     * ahead or behind, and false with no ranges, so hide mode without dates goes on to the time
     * and weekday checks.
     */
    public static boolean compareDateRangeHide(long[] lFromDate, long[] lUntilDate, long lCurrentDate) {
        int count = 0;
        for (int i = 0; i < lFromDate.length; i++) {
            count++;
            //currentDate in region date
            if (lFromDate[i] <= lCurrentDate && lUntilDate[i] >= lCurrentDate) {
                return false;
            }

            if (lFromDate[i] >= lCurrentDate && lUntilDate[i] >= lCurrentDate) {
                if (count == lFromDate.length) {
                    return true;
                }
            } else if (lFromDate[i] <= lCurrentDate && lUntilDate[i] <= lCurrentDate) {
                if (count == lFromDate.length) {
                    return true;
                }
            }
        }//end for
        return false;
    }

    /**
     * Returns the default display's height in pixels as reported by Display.getSize, after logging
     * width and height; the activity is needed for its WindowManager.
     */
    public static int height(Activity context) {
        Display display = context.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        Log.d(TAG, " width " + width);
        Log.d(TAG, " height " + height);
        return height;
    }


    /**
     * Formats a number as Indonesian rupiah text using the in-ID currency format, which groups
     * thousands with dots and marks decimals with a comma. Any exception, for example from
     * non-numeric text or an input shorter than two characters, is swallowed and the empty string
     * is returned.
     */
    public static String getRupiah(String value, boolean isPoint) {
        String hsl = "";
        try {
            Double dbl;
            // With isPoint, the first two characters of the input are kept as the prefix and the
            // rest is parsed, so an input of two letters followed by 1500 keeps those letters in
            // front of the formatted amount; without it, Rp is used as the prefix.
            if (isPoint) {
                String mata = value.substring(0, 2);
                value = value.substring(2, value.length());
                dbl = Double.parseDouble(value);
                Locale localeID = new Locale("in", "ID");
                NumberFormat rupiahFormat = NumberFormat.getCurrencyInstance(localeID);
                String hasilRupiah = rupiahFormat.format(dbl);
                // The cut drops the two leading characters of the formatted value, the length of
                // the Rp symbol, before the kept prefix and a space are put in front.
                hsl = mata + " " + hasilRupiah.substring(2, hasilRupiah.length());
            } else {
                dbl = Double.parseDouble(value);
                Locale localeID = new Locale("in", "ID");
                NumberFormat rupiahFormat = NumberFormat.getCurrencyInstance(localeID);
                String hasilRupiah = rupiahFormat.format(dbl);
                // The same two-character cut is made, and Rp is written back in front with a
                // space.
                hsl = "Rp" + " " + hasilRupiah.substring(2, hasilRupiah.length());
            }

        } catch (Exception ignored) {

        }
        return hsl;
    }

    /**
     * Converts density-independent pixels using the screen density and rounds to the nearest
     * pixel: 16 dp at density 1.5 gives 24 px, and 10 dp at 2.625 gives 26.25, rounded to 26.
     */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }



    /**
     * String keys accepted by getTypeFace; as compile-time constants they are copied into the code
     * that uses them, so changing a value needs those callers recompiled.
     */
    public final class FontStyle {
        public static final String REGULAR = "regular";
        public static final String MEDIUM = "medium";
    }

    /**
     * Four levels in declared order; ordinal follows that order, from ZeroLevel as 0 to ThirdLevel
     * as 3.
     */
    public enum CategoryLevel {
        ZeroLevel, FirstLevel, SecondLevel, ThirdLevel
    }

    /**
     * The seven keys returned by dayOfWeekConditionInCurrent, one per Calendar weekday constant;
     * as compile-time constants they are inlined into callers.
     */
    public final class DayOfWeekCondition {
        public static final String SundayCondition = "sunday_enable";
        public static final String MondayCondition = "monday_enable";
        public static final String TuesdayCondition = "tuesday_enable";
        public static final String WednesdayCondition = "wednesday_enable";
        public static final String ThursdayCondition = "thursday_enable";
        public static final String FridayCondition = "friday_enable";
        public static final String SaturdayCondition = "saturday_enable";
    }

    /**
     * Three int constants; being static final primitives with constant values, they are inlined at
     * compile time into any class that reads them.
     */
    final public static class RecommendationSetTriggerType {
        public final static int TriggerTypeAtConfirm = 21400;
        public final static int TriggerTypeAtPayment = 21401;
        public final static int TriggerTypeByTimer = 21402;
    }

}
