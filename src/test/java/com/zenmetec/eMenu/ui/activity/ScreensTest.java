/*
 * Drives the app through its real activities and dialogs against a RestaurantBackend that is
 * started and handed to AppStart.pointAt before each test. The backend is stopped after
 * AppStart.closeActivities has run. Navigation follows the app's own intents: next waits for the
 * Intent an activity started and launches it through AppStart.launch, so each screen is a fresh
 * instance built from what the app put in that intent. Helpers read the texts shown in an activity
 * window or in a dialog fragment found by tag, and tap list rows or text views by their text.
 * Three of the four tests begin at table management through syncToTableManagement.
 */
package com.zenmetec.eMenu.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.RestaurantBackend;

import com.zenmetec.eMenu.AppStart;
import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.common.Constants;
import com.zenmetec.eMenu.database.TableTableRestaurant;
import com.zenmetec.eMenu.model.Customer;
import com.zenmetec.eMenu.model.Dish;
import com.zenmetec.eMenu.repository.impl.DishRepository;
import com.zenmetec.eMenu.ui.fragment.FragmentDialogRecommendation;
import com.zenmetec.eMenu.ui.fragment.FragmentDialogSMSSending;
import com.zenmetec.eMenu.ui.fragment.FragmentFavouriteList;
import com.zenmetec.eMenu.ui.fragment.ProcessDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The activities, the shared dialogs and the dish screens, opened the way the app opens them after
 * the first sync from the backend replacement, show the synced data in their bound views.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * A new backend for every test; tests read its staffLogins(), requests() and addresses in
     * their assertions.
     */
    private RestaurantBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = RestaurantBackend.start();
        AppStart.pointAt(backend);
    }

    @After
    public void stopBackend() {
        // Activities are closed first, while the backend is still up.
        AppStart.closeActivities();
        backend.stop();
    }

    /** Waits for the activity to start another one and launches that. */
    private static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        Intent intent = null;
        // Polls up to 500 times with AppStart.idle(20) between checks. getNextStartedActivity
        // hands out each started intent once, so a later call waits for the following start.
        for (int i = 0; i < 500 && intent == null; i++) {
            AppStart.idle(20);
            intent = shadowOf(from).getNextStartedActivity();
        }
        // The message names the activity that was expected to navigate.
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        // The target is checked by class name before the same intent is launched, so any extras
        // the app put on it reach the new screen.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return type.cast(AppStart.launch(intent));
    }

    /**
     * Waits through AppStart.idle(300) so pending UI work has settled. It then returns the texts
     * found under the decor view in the order AppStart.texts gives them; one test depends on that
     * order.
     */
    private static List<String> shown(Activity activity) throws Exception {
        AppStart.idle(300);
        return AppStart.texts(activity.getWindow().getDecorView());
    }

    /**
     * A DialogFragment's dialog has its own window, so its texts are read from that decor view
     * rather than the activity's. A missing fragment fails with the tag as message.
     */
    private static List<String> shown(FragmentActivity activity, String tag) throws Exception {
        AppStart.idle(300);
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, fragment);
        return AppStart.texts(((DialogFragment) fragment).getDialog().getWindow().getDecorView());
    }

    /**
     * Neither waits nor checks that the fragment exists; callers first call shown with the same
     * tag, which does both.
     */
    private static View dialogView(FragmentActivity activity, String tag, int id) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(id);
    }

    private TableManagementActivity syncToTableManagement() throws Exception {
        // Splash moves on to table management once its start-up work is done, and next waits for
        // that.
        Activity splash = AppStart.launch(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        return next(splash, TableManagementActivity.class);
    }

    /**
     * Only attached children are searched. The position passed is the adapter position, first
     * visible position plus child index, and the id is the child index.
     */
    private static void clickRow(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppStart.texts(list.getChildAt(i)).contains(text)) {
                list.performItemClick(list.getChildAt(i), list.getFirstVisiblePosition() + i, i);
                return;
            }
        }
        // A row that is not among the attached children fails here.
        throw new AssertionError(text + " not in the list");
    }

    /** Taps the shown text view under root that reads text. */
    private static void clickText(View root, String text) {
        // A text view matches only if its whole text equals the given string and it is shown, so
        // hidden copies and partial matches are skipped.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            root.performClick();
            return;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // A miss in a child is signalled by a thrown AssertionError, so the first subtree
                // that clicks ends the whole depth-first search.
                try {
                    clickText(((ViewGroup) root).getChildAt(i), text);
                    return;
                } catch (AssertionError notHere) {
                    // look on
                }
            }
        }
        // Reached by a non-matching leaf, or by a group in which no child matched.
        throw new AssertionError(text + " not shown");
    }

    @Test
    public void tableChosenWithStaffPinAndGuestsOpensTheIntroductionThenTheMenuForIt() throws Exception {
        TableManagementActivity tables = syncToTableManagement();
        // The first seven texts are the header, the prompt, both section names and the three
        // tables of the first section, in that order.
        assertEquals(Arrays.asList("Harbour Kitchen", "Please select a table.", "Main Hall", "Terrace", "A1", "A2", "A3"),
                shown(tables).subList(0, 7));
        // Choosing the section at position 1 swaps the table list to that section's tables.
        tables.mSectionListRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(shown(tables).contains("T1"));
        assertFalse(shown(tables).contains("A1"));
        // Back to the first section before a table is chosen.
        tables.mSectionListRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppStart.idle(300);

        // Tapping the first table opens staff authentication, which holds both the pax field and
        // the password field.
        tables.mTableListRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        shown(tables, Constants.TAG_OPEN_AUTHENTICATE_STAFF);
        ((EditText) dialogView(tables, Constants.TAG_OPEN_AUTHENTICATE_STAFF, R.id.txtNumberOfPax)).setText("2");
        ((EditText) dialogView(tables, Constants.TAG_OPEN_AUTHENTICATE_STAFF, R.id.password)).setText("5678");
        dialogView(tables, Constants.TAG_OPEN_AUTHENTICATE_STAFF, R.id.btnNext).performClick();

        NewIntroductionActivity intro = next(tables, NewIntroductionActivity.class);
        // The backend holds exactly one staff login entry, 2, matching the pax typed above.
        assertEquals(Arrays.asList(2), backend.staffLogins());
        // The introduction pager has a single page for this data.
        assertEquals(1, ((ViewPager) intro.findViewById(R.id.introductionViewPager)).getAdapter().getCount());
        intro.findViewById(R.id.tvIntroductionSkip).performClick();

        MainActivity main = next(intro, MainActivity.class);
        // The chosen table and the pax are stored app-wide by the time MainActivity runs.
        assertEquals("A1", EmenuApp.getLastTable().getTable_no());
        assertEquals("2", EmenuApp.getPax());
        List<String> menu = shown(main);
        // The main screen shows the menu categories together with the table number and the pax;
        // the list of texts is the failure message.
        assertTrue(menu.toString(), menu.containsAll(Arrays.asList("Starters", "Mains", "Drinks", "A1", "2")));
    }

    @Test
    public void menuChoiceCustomTableRefreshAndViewOnly() throws Exception {
        TableManagementActivity tables = syncToTableManagement();
        // The menu button opens the menu category dialog listing both menus.
        tables.mBtnMenu.performClick();
        assertTrue(shown(tables, Constants.TAG_OPEN_MENU_CATEGORY).containsAll(Arrays.asList("All Day Menu", "Drinks Menu")));
        // removeAllDialog clears the dialogs so the next tap starts from the bare screen.
        EmenuApp.removeAllDialog(tables);

        // A custom table also needs staff authentication, here with only the password. The custom
        // table dialog then asks for a name and pax.
        tables.mBtnAddCustomTable.performClick();
        shown(tables, Constants.TAG_OPEN_AUTHENTICATE_STAFF);
        ((EditText) dialogView(tables, Constants.TAG_OPEN_AUTHENTICATE_STAFF, R.id.password)).setText("1234");
        dialogView(tables, Constants.TAG_OPEN_AUTHENTICATE_STAFF, R.id.btnNext).performClick();
        shown(tables, Constants.TAG_OPEN_CUSTOM_TABLE);
        ((EditText) dialogView(tables, Constants.TAG_OPEN_CUSTOM_TABLE, R.id.txtCustomTableName)).setText("P9");
        ((EditText) dialogView(tables, Constants.TAG_OPEN_CUSTOM_TABLE, R.id.txtNumberOfPax)).setText("4");
        dialogView(tables, Constants.TAG_OPEN_CUSTOM_TABLE, R.id.btnNext).performClick();
        // A custom table leads to the introduction like a chosen table, with P9 as the last table.
        next(tables, NewIntroductionActivity.class);
        assertEquals("P9", EmenuApp.getLastTable().getTable_no());

        // Back from the menu, as after closing the table: the refresh brings the new table.
        TableManagementActivity again = (TableManagementActivity) AppStart.launch(
                new Intent(RuntimeEnvironment.getApplication(), TableManagementActivity.class));
        // The newly launched screen does not list P9 yet; only the refresh button brings it in.
        assertFalse(shown(again).contains("P9"));
        again.mBtnRefresh.performClick();
        assertTrue(shown(again).contains("P9"));

        // View only goes to the introduction without choosing a table and turns on the app's view
        // mode.
        again.mBtnViewOnly.performClick();
        next(again, NewIntroductionActivity.class);
        assertTrue(EmenuApp.getViewMode());
    }

    @Test
    public void menuOpensHelpInformationLanguageFeedbackDishScreensFavouritesAndPhoneEntry() throws Exception {
        syncToTableManagement();
        // Feedback is switched on before MainActivity is launched, so the feedback entry can be
        // tapped later.
        EmenuApp.getSharedPreferences().edit().putBoolean(Constants.KEY_IS_FEEDBACK, true).commit();
        // MainActivity is given a last table: the first row getAllTableRestaurant(1) returns from
        // the local database after the sync.
        EmenuApp.setLastTable(new TableTableRestaurant(EmenuApp.getInstance().getDatabase()).getAllTableRestaurant(1).get(0));
        MainActivity main = (MainActivity) AppStart.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        shown(main);

        main.findViewById(R.id.ln_help).performClick();
        HelpActivity help = next(main, HelpActivity.class);
        // The help pager has one page here.
        assertEquals(1, ((ViewPager) help.findViewById(R.id.helpViewPager)).getAdapter().getCount());
        help.findViewById(R.id.tvHelpSkip).performClick();
        // Skip starts MainActivity again, so main now points at the new instance.
        main = next(help, MainActivity.class);

        main.findViewById(R.id.ln_info).performClick();
        InformationActivity information = next(main, InformationActivity.class);
        // The information pager has two pages here.
        assertEquals(2, ((ViewPager) information.findViewById(R.id.informationViewPager)).getAdapter().getCount());
        information.findViewById(R.id.tvInformationSkip).performClick();
        main = next(information, MainActivity.class);
        // Waits for the relaunched main screen before its next tap.
        shown(main);

        main.findViewById(R.id.ln_language).performClick();
        assertTrue(shown(main, Constants.TAG_FRAGMENT_LANGUAGE_SELECTION).contains("English"));
        EmenuApp.removeAllDialog(main);

        main.findViewById(R.id.ln_feedback).performClick();
        AppStart.idle(300);
        // The feedback dialog is found by its literal tag string, and its WebView is read from the
        // fragment's own view.
        WebView survey = (WebView) main.getSupportFragmentManager().findFragmentByTag("fragmentFeedBackDialog").getView()
                .findViewById(R.id.wv_feedback);
        // The shadow records the last URL given to loadUrl; here it is the backend's base URL plus
        // /survey.
        assertEquals(backend.baseUrl() + "/survey", shadowOf(survey).getLastLoadedUrl());
        EmenuApp.removeAllDialog(main);

        // The left menu is opened one level at a time, with an idle after each tap so the next row
        // exists before it is clicked.
        clickRow((ListView) main.findViewById(R.id.listView), "Starters");
        AppStart.idle(300);
        clickRow((ListView) main.findViewById(R.id.listView), "Soups");
        AppStart.idle(300);
        View dishes = main.findViewById(R.id.rc_list_dish);
        List<String> starters = shown(main);
        assertTrue(starters.toString(), starters.contains("Tomato Soup"));
        // The search is limited to the dish list, so the same name elsewhere on screen is not the
        // one tapped.
        clickText(dishes, "Tomato Soup");
        assertTrue(shown(main, Constants.TAG_FRAGMENT_DISH_DETAIL).contains("Tomato Soup"));
        // The action button in dish detail opens customisation for the same dish.
        dialogView(main, Constants.TAG_FRAGMENT_DISH_DETAIL, R.id.ln_btn_action).performClick();
        assertTrue(shown(main, Constants.TAG_FRAGMENT_CUSTOMISATION).contains("Tomato Soup"));
        EmenuApp.removeAllDialog(main);

        // A customer with id 501 is set directly, so the favourites fragment has a user to load
        // for.
        Customer member = new Customer();
        member.setId(501);
        EmenuApp.setUser(member);
        // The right pane is replaced under the tag MainActivity uses for its favourites fragment.
        main.getSupportFragmentManager().beginTransaction()
                .replace(R.id.rightFragment, new FragmentFavouriteList(), MainActivity.TAG_FAVOURITE_FRAGMENT).commit();
        List<String> favourites = shown(main);
        assertTrue(favourites.toString(), favourites.containsAll(Arrays.asList("Grilled Chicken", "Lemonade")));

        // newInstance takes only a string, so the recommendation dialog is filled through its
        // setters before show(), with dishes read from the local repository by id.
        Dish soup = new DishRepository().getFullDishById(102);
        FragmentDialogRecommendation recommendation = FragmentDialogRecommendation.newInstance("");
        recommendation.setmListdish(Arrays.asList(new DishRepository().getFullDishById(101)));
        recommendation.setDishName("Soup");
        recommendation.setDishes(soup);
        recommendation.show(main.getSupportFragmentManager(), Constants.TAG_FRAGMENT_RECOMMENDATION);
        assertTrue(shown(main, Constants.TAG_FRAGMENT_RECOMMENDATION).contains("Spring Rolls"));
        EmenuApp.removeAllDialog(main);

        // The SMS dialog shows the table, the phone number with +65 put in front of 5550101, and
        // 05:00.
        FragmentDialogSMSSending sms = FragmentDialogSMSSending.newInstance("");
        sms.setPhoneNo("5550101");
        sms.show(main.getSupportFragmentManager(), "sms");
        List<String> smsSending = shown(main, "sms");
        assertTrue(smsSending.toString(), smsSending.containsAll(Arrays.asList("A1", "+655550101", "05:00")));
        EmenuApp.removeAllDialog(main);
        // The process dialog only has to show some text.
        new ProcessDialogFragment().show(main.getSupportFragmentManager(), "process");
        assertFalse(shown(main, "process").isEmpty());
        EmenuApp.removeAllDialog(main);

        // Logging out clears the customer and opens phone entry.
        main.findViewById(R.id.imageview_logout).performClick();
        InputPhoneNumberActivity phone = next(main, InputPhoneNumberActivity.class);
        assertEquals(null, EmenuApp.getCustomer());
        // Phone entry shows the +65 prefix next to the input.
        assertTrue(shown(phone).contains("+65"));
        ((EditText) phone.findViewById(R.id.edtInputPhoneNumber)).setText("91234567");
        phone.findViewById(R.id.btnInputPhoneNumberNext).performClick();
        next(phone, MainActivity.class);
        // The saved number is the prefix plus the typed digits: 91234567 becomes +6591234567.
        assertEquals("+6591234567", EmenuApp.getSharedPreferences().getString(Constants.KEY_PHONE_NUMBER, ""));
    }

    @Test
    public void settingsBehindTheMasterPasswordAreFilledFromTheCloudAndSavedForTheApp() throws Exception {
        // A device without a merchant key asks for the master password first.
        String merchantKey = EmenuApp.getMerchantKey();
        // The current key is held in merchantKey to be typed back below; the empty key makes the
        // splash ask for the master password.
        EmenuApp.getSharedPreferences().edit().putString(Constants.KEY_MERCHANT_KEY, "").commit();
        SplashActivity splash = (SplashActivity) AppStart.launch(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        assertTrue(shown(splash, "TAG_MASTER_PASSWORD").contains("Please enter the master password."));
        // No request reaches the backend before the password is given.
        assertTrue(backend.requests().isEmpty());
        ((EditText) dialogView(splash, "TAG_MASTER_PASSWORD", R.id.password)).setText("1234");
        dialogView(splash, "TAG_MASTER_PASSWORD", R.id.btnNext).performClick();
        SettingActivity settings = next(splash, SettingActivity.class);
        // Settings opens with the server URL filled in and an empty merchant key field.
        assertEquals(backend.serverUrl(), settings.edtServerURL.getText().toString());
        assertEquals("", settings.edtMerchantKey.getText().toString());

        settings.edtMerchantKey.setText(merchantKey);
        // The URL field is blanked so the reset from the cloud has to fill it again.
        settings.edtServerURL.setText("");
        // Switching reset-from-cloud on, after the key is typed, loads settings; idle(1000) gives
        // the reply time to reach the fields.
        settings.swResetFromCloud.setChecked(true);
        AppStart.idle(1000);
        assertEquals(backend.serverUrl(), settings.edtServerURL.getText().toString());
        // The loaded values put 30 in the timeout field and leave hide-favourites off.
        assertEquals("30", settings.edtTimoutCheckTableStatus.getText().toString());
        assertFalse(settings.swHideFavouriteItem.isChecked());
        // One field is changed by hand before saving, to show that user edits are saved with the
        // loaded values.
        settings.swShowQuantity.setChecked(false);
        settings.btnDoneSetting.performClick();

        // Done stores the fields app-wide: the key, the timeout as an int, favourites shown
        // because hide-favourites was off, and show quantity false.
        assertEquals(merchantKey, EmenuApp.getMerchantKey());
        assertEquals(30, EmenuApp.getTimeoutCheckingTableStatus());
        assertTrue(EmenuApp.isShowFavoriteItem());
        assertFalse(EmenuApp.getSharedPreferences().getBoolean(Constants.KEY_SHOW_QUANTITY, true));
        // Settings goes back to the splash, which now asks the backend for master data.
        next(settings, SplashActivity.class);
        AppStart.idle(500);
        assertTrue(backend.requests().contains("get_master_data"));
    }
}
