/*
 * Opens table A1's menu for each test and checks the jobs reached from its home page: switching
 * language, the help and information pages, the battery indicator, and the theme's CSS styles.
 * startBackend clears the OrderData cart and the signed-in user before each test, and stopBackend
 * closes the screens and stops the backend. A language confirm recreates the menu activity, so
 * rebuilt finds the new resumed MainActivity through the lifecycle monitor. The other helpers find
 * views by their shown text and fail with the list of texts that were shown.
 */
package com.zenmetec.eMenu.jobs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.BatteryManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import backend.RestaurantBackend;

import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.common.Constants;
import com.zenmetec.eMenu.singleton.OrderData;
import com.zenmetec.eMenu.ui.activity.HelpActivity;
import com.zenmetec.eMenu.ui.activity.InformationActivity;
import com.zenmetec.eMenu.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The jobs around the menu's home page: changing the language, the help and the restaurant
 * information pages, the battery indicator in the header, and the theme's styles on the views.
 */
@RunWith(RobolectricTestRunner.class)
public class DisplayJobsTest {

    private RestaurantBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = JobSupport.startBackend();
        // The cart and the member are process singletons that outlive one test's application.
        OrderData.getInstance().clearAllData();
        EmenuApp.setUser(null);
    }

    @After
    public void stopBackend() {
        JobSupport.closeActivities();
        backend.stop();
    }

    /**
     * Each call opens the table afresh from the first sync, so any theme or dynamic UI set on
     * backend beforehand is what this menu gets.
     */
    private MainActivity openMenu() throws Exception {
        return JobSupport.openTable(JobSupport.firstSync(backend), "A1", "5678", "2");
    }

    @Test
    public void aChosenLanguageRebuildsTheMenuInItsTranslations() throws Exception {
        MainActivity main = openMenu();
        RecyclerView languages = openLanguages(main);
        // Exactly the two languages, in this order.
        assertEquals(Arrays.asList("English", "Français"), JobSupport.texts(languages));

        // Tapping the row only selects the language; it takes effect on confirm.
        row(languages, "Français").performClick();
        confirmLanguage(main);

        // Confirming recreates the menu, so the old activity must not be used after this point.
        main = rebuilt(main);
        assertEquals("fr", EmenuApp.activeLanguage());
        List<String> categories = JobSupport.texts(main.findViewById(R.id.listView));
        assertTrue(categories.toString(), categories.containsAll(Arrays.asList("Entrées", "Plats", "Boissons")));
        // The English name is gone rather than shown beside the translation.
        assertFalse(categories.contains("Starters"));
        tapCategory(main, "Entrées");
        List<String> dishes = JobSupport.texts(main.findViewById(R.id.rc_list_dish));
        assertTrue(dishes.toString(), dishes.contains("Rouleaux de printemps"));
    }

    @Test
    public void confirmingWithoutChoosingKeepsTheActiveLanguage() throws Exception {
        MainActivity main = openMenu();
        RecyclerView languages = openLanguages(main);
        // The active language starts checked, so confirming without a tap confirms English.
        assertTrue(((RadioButton) row(languages, "English").findViewById(R.id.radio_button)).isChecked());

        confirmLanguage(main);

        // Confirming recreates the menu even when the language did not change.
        main = rebuilt(main);
        assertEquals("en", EmenuApp.activeLanguage());
        List<String> categories = JobSupport.texts(main.findViewById(R.id.listView));
        assertTrue(categories.toString(), categories.containsAll(Arrays.asList("Starters", "Mains", "Drinks")));
    }

    @Test
    public void helpShowsTheHelpImagesAndClosingReturnsToTheMenu() throws Exception {
        MainActivity main = openMenu();
        main.findViewById(R.id.ln_help).performClick();
        // Help opens in its own activity and finishes the menu.
        HelpActivity help = JobSupport.follow(HelpActivity.class);
        assertTrue(main.isFinishing());

        ViewPager pages = (ViewPager) help.findViewById(R.id.helpViewPager);
        // The backend's data gives one help page here and two information pages below.
        assertEquals(1, pages.getAdapter().getCount());
        final ImageView image = (ImageView) pages.getChildAt(0).findViewById(R.id.imageView);
        // The drawable can be set after the page is built, so the test waits for it.
        JobSupport.waitUntil("the help image", () -> image.getDrawable() != null);

        // Skip finishes help and starts a new menu rather than going back to the finished one.
        help.findViewById(R.id.tvHelpSkip).performClick();
        assertTrue(help.isFinishing());
        MainActivity menu = JobSupport.follow(MainActivity.class);
        assertTrue(JobSupport.texts(menu).containsAll(Arrays.asList("Starters", "Help", "Information", "Language")));
    }

    @Test
    public void informationShowsItsImagesAndClosingReturnsToTheMenu() throws Exception {
        MainActivity main = openMenu();
        main.findViewById(R.id.ln_info).performClick();
        InformationActivity information = JobSupport.follow(InformationActivity.class);
        assertTrue(main.isFinishing());

        ViewPager pages = (ViewPager) information.findViewById(R.id.informationViewPager);
        assertEquals(2, pages.getAdapter().getCount());
        final ImageView image = (ImageView) pages.getChildAt(0).findViewById(R.id.imageInformation);
        JobSupport.waitUntil("the information image", () -> image.getDrawable() != null);

        information.findViewById(R.id.tvInformationSkip).performClick();
        assertTrue(information.isFinishing());
        MainActivity menu = JobSupport.follow(MainActivity.class);
        assertTrue(JobSupport.texts(menu).containsAll(Arrays.asList("Starters", "Help", "Information", "Language")));
    }

    @Test
    public void withoutHelpOrInformationImagesTheirEntriesAreHidden() throws Exception {
        // Both dynamic UI entries are deleted before the menu opens, so neither page has images to
        // show.
        backend.deleteDynamicUI("android_help_page");
        backend.deleteDynamicUI("android_information");
        MainActivity main = openMenu();

        assertFalse(main.findViewById(R.id.ln_help).isShown());
        assertFalse(main.findViewById(R.id.ln_info).isShown());
        // Language stays visible, because it does not depend on those entries.
        assertTrue(main.findViewById(R.id.ln_language).isShown());
    }

    @Test
    public void batteryIndicatorShowsTheLevelAndChargingStateOfTheBatteryBroadcast() throws Exception {
        // Stored before the menu opens; the next test shows that without this setting the header
        // hides the battery.
        EmenuApp.getSharedPreferences().edit().putBoolean(Constants.KEY_BATTERY_INDICATOR, true).commit();
        MainActivity main = openMenu();
        TextView level = (TextView) main.findViewById(R.id.tvBattery);
        ImageView icon = (ImageView) main.findViewById(R.id.img_battery);
        // The level of the battery broadcast the device held when the menu opened.
        assertTrue(level.isShown());
        assertEquals("80%", level.getText().toString());

        sendBattery(main, 45, BatteryManager.BATTERY_STATUS_CHARGING);
        assertEquals("45%", level.getText().toString());
        // At 45% the icon comes from the 50 set: the charging status picks the charging variant,
        // and discharging picks the plain one.
        assertEquals(R.drawable.ic_battery_charging_50_black_24dp, shadowOf(icon.getDrawable()).getCreatedFromResId());

        sendBattery(main, 45, BatteryManager.BATTERY_STATUS_DISCHARGING);
        assertEquals(R.drawable.ic_battery_50_black_24dp, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void withTheBatterySettingOffTheHeaderShowsNoBattery() throws Exception {
        MainActivity main = openMenu();
        // The broadcast still arrives, but with the setting off the header shows neither the
        // battery block nor the level.
        sendBattery(main, 45, BatteryManager.BATTERY_STATUS_CHARGING);

        assertFalse(main.findViewById(R.id.linBattery).isShown());
        assertFalse(JobSupport.texts(main).contains("45%"));
    }

    @Test
    public void theThemeStylesTheViewsItNames() throws Exception {
        MainActivity main = openMenu();

        // HomeHelpTitle { text-color: #1F3A5F; text-size: 14; } over the layout's #212121 and 16sp.
        TextView helpTitle = (TextView) main.findViewById(R.id.txvHelpTitle);
        assertEquals(Color.parseColor("#1F3A5F"), helpTitle.getCurrentTextColor());
        // 14 sp converted to pixels with the activity's display metrics, compared within 0.01.
        assertEquals(sp(main, 14), helpTitle.getTextSize(), 0.01f);
        // CategoryTextViewSelectedLv1 { text-color: #FFFFFF; } on the chosen category,
        // CategoryTextViewUnselectedLv1 { text-color: #1F3A5F; } on the others.
        tapCategory(main, "Mains");
        View menu = main.findViewById(R.id.listView);
        assertEquals(Color.WHITE, ((TextView) withText(menu, "Mains")).getCurrentTextColor());
        assertEquals(Color.parseColor("#1F3A5F"), ((TextView) withText(menu, "Starters")).getCurrentTextColor());

        // The restaurant changes its theme: the next start's sync of the changes brings it, no reset needed.
        backend.setThemeCss("HomeHelpTitle { text-color: #8B1E3F; text-size: 14; }");
        // The view-only button leads to the new menu, which menuScreen returns.
        JobSupport.firstSync(backend).findViewById(R.id.btnViewOnly).performClick();
        main = JobSupport.menuScreen();
        assertEquals(Color.parseColor("#8B1E3F"), ((TextView) main.findViewById(R.id.txvHelpTitle)).getCurrentTextColor());
    }

    @Test
    public void aWrongColourInTheThemeIsLoggedAndTheRestOfItsStyleApplies() throws Exception {
        // #1F3A5 has only five hex digits, so it is not a valid colour, while text-size 20 is
        // valid.
        backend.setThemeCss("HomeHelpTitle { text-color: #1F3A5; text-size: 20; }");
        MainActivity main = openMenu();

        TextView helpTitle = (TextView) main.findViewById(R.id.txvHelpTitle);
        // The colour stays the layout's R.color.emenu_text, yet the size of 20 applies: one bad
        // property does not drop the whole rule.
        assertEquals(main.getResources().getColor(R.color.emenu_text), helpTitle.getCurrentTextColor());
        assertEquals(sp(main, 20), helpTitle.getTextSize(), 0.01f);
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("<<IMTCSSStyleUtils>>")) {
            // Any line under the style tag that mentions an unknown colour counts; the loop reads
            // every line and ORs the results.
            logged |= item.msg.contains("Unknown color");
        }
        assertTrue(logged);
    }

    // ---------------------------------------------------------------- steps

    private static RecyclerView openLanguages(MainActivity main) throws Exception {
        main.findViewById(R.id.ln_language).performClick();
        JobSupport.idle(300);
        Fragment dialog = main.getSupportFragmentManager().findFragmentByTag(Constants.TAG_FRAGMENT_LANGUAGE_SELECTION);
        // The message names the screen that was shown, to tell what opened instead of the dialog.
        assertNotNull("No language dialog on " + JobSupport.screen(main), dialog);
        return (RecyclerView) dialog.getView().findViewById(R.id.rc_language_list);
    }

    private static void confirmLanguage(MainActivity main) throws Exception {
        // The idle lets a tapped row's choice settle before confirm is tapped.
        JobSupport.idle(100);
        main.getSupportFragmentManager().findFragmentByTag(Constants.TAG_FRAGMENT_LANGUAGE_SELECTION).getView()
                .findViewById(R.id.btn_language_confirm).performClick();
    }

    /** The language dialog's row that shows name. */
    private static View row(RecyclerView languages, String name) {
        View row = withText(languages, name);
        // Walks up from the text view to the list's direct child, which is the row itself. The
        // text must lie inside languages, or the walk fails.
        while (row.getParent() != languages) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** The menu screen the app recreated in place of old, once it shows its categories. */
    private static MainActivity rebuilt(final MainActivity old) throws Exception {
        final MainActivity[] now = new MainActivity[1];
        JobSupport.waitUntil("the menu to be rebuilt", () -> {
            // The old activity can still be resumed, so it is skipped by identity; if there are
            // several, the last other resumed MainActivity wins.
            for (Activity activity : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
                if (activity instanceof MainActivity && activity != old) {
                    now[0] = (MainActivity) activity;
                }
            }
            // Also waits for the category list to have rows, so callers can read it at once.
            return now[0] != null && ((ListView) now[0].findViewById(R.id.listView)).getChildCount() > 0;
        });
        // By the time the new menu shows its categories, recreation has destroyed the old one.
        assertTrue(old.isDestroyed());
        return now[0];
    }

    /** Taps the left menu's row that shows name. */
    private static void tapCategory(MainActivity main, String name) throws Exception {
        ListView menu = (ListView) main.findViewById(R.id.listView);
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (JobSupport.texts(menu.getChildAt(i)).contains(name)) {
                // The adapter position is the child index plus the first visible position, because
                // the children are only the rows on screen.
                menu.performItemClick(menu.getChildAt(i), menu.getFirstVisiblePosition() + i, i);
                JobSupport.idle(300);
                return;
            }
        }
        throw new AssertionError("No category " + name + " in " + JobSupport.texts(menu));
    }

    /** Sends the system's sticky battery broadcast: level in percent, BatteryManager status. */
    private static void sendBattery(Activity activity, int level, int status) throws Exception {
        activity.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, status));
        JobSupport.idle(200);
    }

    /** The shown text view under root that reads text, or an error naming what is shown. */
    private static View withText(View root, String text) {
        View found = find(root, text);
        if (found == null) {
            throw new AssertionError("No " + text + " in " + JobSupport.texts(root));
        }
        return found;
    }

    private static View find(View view, String text) {
        // Only shown views match, so hidden copies of the text are skipped; contentEquals compares
        // against the CharSequence without converting it to a String.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static float sp(Activity activity, float size) {
        // Converts sp to pixels with the activity's metrics, because getTextSize reports pixels.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, activity.getResources().getDisplayMetrics());
    }
}
