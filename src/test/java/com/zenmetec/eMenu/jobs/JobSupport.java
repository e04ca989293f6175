package com.zenmetec.eMenu.jobs;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.RestaurantBackend;

import com.zenmetec.eMenu.AppStart;
import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.common.Constants;
import com.zenmetec.eMenu.model.Category;
import com.zenmetec.eMenu.ui.activity.MainActivity;
import com.zenmetec.eMenu.ui.activity.NewIntroductionActivity;
import com.zenmetec.eMenu.ui.activity.TableManagementActivity;
import com.zenmetec.eMenu.ui.fragment.FragmentDialogMasterPassword;

import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The steps the job tests share: the backend replacement on loopback with the settings pointed at
 * it, the app started from its launcher, the first sync followed to table management, and bounded
 * waits for what the backend's replies and the background work post to the main thread.
 */
public final class JobSupport {

    /** Longest wait for one step (a whole sync downloads every image one at a time). */
    public static final long TIMEOUT_MILLIS = 60000;

    /**
     * Holds only static steps and is never made.
     */
    private JobSupport() {
    }

    /** Starts the backend replacement and stores its addresses and merchant key as the settings. */
    public static RestaurantBackend startBackend() throws Exception {
        // The backend is started first, so there are addresses and a merchant key to store in the
        // settings.
        RestaurantBackend backend = RestaurantBackend.start();
        AppStart.pointAt(backend);
        return backend;
    }

    /** One short single-finger tap. */
    public static void tap(View view) {
        // Down and up carry the same down time and event time, so the press lasts no time and
        // reads as a tap, never a long press.
        long now = SystemClock.uptimeMillis();
        // The point (10, 10) is in the view's own coordinates, so it falls inside any view larger
        // than ten pixels each way.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /** Lets the main thread run what was posted to it for about millis. */
    public static void idle(long millis) throws InterruptedException {
        AppStart.idle(millis);
    }

    /** Idles until condition holds; fails naming what was awaited after TIMEOUT_MILLIS. */
    public static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        // Measured on the JVM's wall clock, so the limit is real time whatever idling does to the
        // Android clock.
        long started = System.currentTimeMillis();
        // The condition is checked before any idling, so one that already holds returns at once.
        // The limit is only checked between idles, so a failure can come one idle and one check
        // after TIMEOUT_MILLIS.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() - started > TIMEOUT_MILLIS) {
                throw new AssertionError("Timed out waiting for " + what);
            }
            // Polls every 50 ms of main-thread work.
            idle(50);
        }
    }

    /** Launches the activity the intent names, through create, start, resume and first layout. */
    public static Activity launch(Intent intent) throws Exception {
        return AppStart.launch(intent);
    }

    /**
     * Takes the activities launched in this test through pause and stop, as leaving the screen
     * does, so that their timers (MainActivity polls the table status with the shared order) do not
     * run on into the next test of the JVM. Call from @After.
     */
    public static void closeActivities() {
        AppStart.closeActivities();
    }

    /** Launches the manifest's launcher activity, as tapping the app's icon does. */
    public static Activity startApp() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        return launch(application.getPackageManager().getLaunchIntentForPackage(application.getPackageName()));
    }

    /** The next activity the app started, or null. */
    public static Intent nextStarted() {
        // Each call takes the intent off Robolectric's record of started activities, so no later
        // call returns it again.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits until the app starts an activity of type screen (passing over others it started), and launches it. */
    public static <T extends Activity> T follow(final Class<T> screen) throws Exception {
        // A one-slot array, because the lambda cannot assign a local of this method.
        final Intent[] started = new Intent[1];
        waitUntil(screen.getSimpleName() + " to be started", () -> {
            Intent next = nextStarted();
            // Intents skipped here are consumed, so a later follow for one of those screens will
            // not find them.
            while (next != null && !next.getComponent().getClassName().equals(screen.getName())) {
                next = nextStarted();
            }
            started[0] = next;
            return next != null;
        });
        return screen.cast(launch(started[0]));
    }

    /**
     * Starts the app with the settings already pointing at the backend, follows the first sync of
     * the master data, images and theme, and returns table management once it shows the tables of
     * the first section.
     */
    public static TableManagementActivity firstSync(RestaurantBackend backend) throws Exception {
        startApp();
        // The activity startApp returns is not kept; table management is reached through the
        // activities the app starts in turn.
        return tableManagement();
    }

    /** Waits until the app opens table management, launches it and waits until it shows tables. */
    public static TableManagementActivity tableManagement() throws Exception {
        TableManagementActivity tables = follow(TableManagementActivity.class);
        final RecyclerView tableList = (RecyclerView) tables.findViewById(R.id.tableListRecyclerView);
        // Table management counts as ready only once the tables are laid out as rows.
        waitUntil("the tables to show", () -> tableList.getChildCount() > 0);
        return tables;
    }

    /**
     * Opens a table of the shown section as staff do: taps the table, gives the number of guests
     * and the staff PIN (1234 Anna, 5678 Ben), skips the introduction banners and returns the menu.
     */
    public static MainActivity openTable(TableManagementActivity tables, String tableNo, String pin, String pax) throws Exception {
        // Only rows laid out on screen are children of the list, so tableNo must be in the part
        // shown. The first row with an exact text tableNo wins.
        RecyclerView tableList = (RecyclerView) tables.findViewById(R.id.tableListRecyclerView);
        View table = null;
        for (int i = 0; i < tableList.getChildCount() && table == null; i++) {
            if (texts(tableList.getChildAt(i)).contains(tableNo)) {
                table = tableList.getChildAt(i);
            }
        }
        if (table == null) {
            throw new AssertionError("No table " + tableNo + " in " + texts(tableList));
        }
        table.performClick();
        final FragmentManager fragments = tables.getSupportFragmentManager();
        // The fragment is found by its tag before its view exists, so both are awaited before the
        // fields are filled.
        waitUntil("the staff PIN dialog", () -> fragments.findFragmentByTag(Constants.TAG_OPEN_AUTHENTICATE_STAFF) != null
                && fragments.findFragmentByTag(Constants.TAG_OPEN_AUTHENTICATE_STAFF).getView() != null);
        // The fragment is looked up again rather than kept from the lambda.
        View staff = fragments.findFragmentByTag(Constants.TAG_OPEN_AUTHENTICATE_STAFF).getView();
        ((EditText) staff.findViewById(R.id.txtNumberOfPax)).setText(pax);
        ((EditText) staff.findViewById(R.id.password)).setText(pin);
        staff.findViewById(R.id.btnNext).performClick();
        // The staff dialog's Next opens the introduction first; follow passes over any other
        // activity started before it.
        NewIntroductionActivity introduction = follow(NewIntroductionActivity.class);
        introduction.findViewById(R.id.tvIntroductionSkip).performClick();
        MainActivity main = follow(MainActivity.class);
        // The menu counts as ready once its category rows are laid out.
        final ListView categories = (ListView) main.findViewById(R.id.listView);
        waitUntil("the menu's categories", () -> categories.getChildCount() > 0);
        return main;
    }

    /**
     * Follows the app from table management (a table opened, or view only) to the menu screen,
     * skipping the introduction the app shows first when the master data has banners.
     */
    public static MainActivity menuScreen() throws Exception {
        final Intent[] started = new Intent[1];
        // Unlike follow, whatever is started next is taken. It must be the introduction or the
        // menu, or the cast below fails.
        waitUntil("the introduction or the menu to be started", () -> (started[0] = nextStarted()) != null);
        Activity next = launch(started[0]);
        if (next instanceof NewIntroductionActivity) {
            next.findViewById(R.id.tvIntroductionSkip).performClick();
            next = follow(MainActivity.class);
        }
        return (MainActivity) next;
    }

    /**
     * Types the password into the master-password dialog shown over host and taps Next; the right
     * one opens the settings.
     */
    public static void enterMasterPassword(FragmentActivity host, String password) throws Exception {
        // The first idle lets the dialog be shown; the last one lets the settings open after Next.
        idle(100);
        DialogFragment dialog = null;
        // If several master-password dialogs are added, the last one in the fragment list is used.
        for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FragmentDialogMasterPassword) {
                dialog = (DialogFragment) fragment;
            }
        }
        if (dialog == null) {
            throw new AssertionError("No master-password dialog on " + screen(host));
        }
        ((EditText) dialog.getDialog().findViewById(R.id.password)).setText(password);
        dialog.getDialog().findViewById(R.id.btnNext).performClick();
        idle(100);
    }

    /**
     * Adds a dish as a guest does: taps the categories of the left menu in turn, then the dish's
     * name, ADD TO CART on its detail page and NEXT through its customisation with the preselected
     * options.
     */
    public static void addToCart(MainActivity main, String dish, String... categories) throws Exception {
        customiseIntoCart(main, dish, null, categories);
    }

    /**
     * As addToCart, choosing the SKU of that label on the detail page ("Whole - $16.00") or the
     * option of that label in the first customisation step (a paid one reads "Garlic bread ($1.00)").
     */
    public static void customiseIntoCart(MainActivity main, String dish, String choice, String... categories) throws Exception {
        // Categories are tapped in the order given, so a nested category follows its parent. Only
        // rows laid out are searched, and a name not found is passed over without failing.
        ListView menu = (ListView) main.findViewById(R.id.listView);
        for (String category : categories) {
            for (int i = 0; i < menu.getChildCount(); i++) {
                if (texts(menu.getChildAt(i)).contains(category)) {
                    // The position passed is the adapter position: the row's index among the
                    // children plus the first visible position.
                    menu.performItemClick(menu.getChildAt(i), menu.getFirstVisiblePosition() + i, i);
                    break;
                }
            }
            // Lets the dish list of the tapped category load before the next tap.
            idle(300);
        }
        RecyclerView dishes = (RecyclerView) main.getSupportFragmentManager()
                .findFragmentByTag(MainActivity.TAG_DISHES_FRAGMENT).getView().findViewById(R.id.rc_list_dish);
        View row = null;
        for (int i = 0; i < dishes.getChildCount() && row == null; i++) {
            if (texts(dishes.getChildAt(i)).contains(dish)) {
                row = dishes.getChildAt(i);
            }
        }
        if (row == null) {
            throw new AssertionError("No " + dish + " in " + texts(dishes));
        }
        // The dish's name is tapped, not the whole row.
        row.findViewById(R.id.tv_dish_name).performClick();
        idle(300);
        FragmentManager fragments = main.getSupportFragmentManager();
        View detail = fragments.findFragmentByTag("fragment_item_detail").getView();
        // With choice null nothing is tapped here or in the customisation. A label not on the
        // detail page is tried again on the first customisation step.
        tapIfShown(detail, choice);
        detail.findViewById(R.id.ln_btn_action).performClick();
        idle(300);
        if (fragments.findFragmentByTag(Constants.TAG_FRAGMENT_CUSTOMISATION) != null) {
            tapIfShown(fragments.findFragmentByTag(Constants.TAG_FRAGMENT_CUSTOMISATION).getView(), choice);
        }
        // At most five NEXT taps. A customisation with more steps is left open without failing.
        for (int step = 0; step < 5 && fragments.findFragmentByTag(Constants.TAG_FRAGMENT_CUSTOMISATION) != null; step++) {
            fragments.findFragmentByTag(Constants.TAG_FRAGMENT_CUSTOMISATION).getView().findViewById(R.id.ln_next).performClick();
            idle(300);
        }
    }

    /** Sends the cart as a guest does: the cart from the top bar, Send order, until the thank-you message shows. */
    public static void sendOrder(MainActivity main) throws Exception {
        final FragmentManager fragments = main.getSupportFragmentManager();
        main.findViewById(R.id.img_cart).performClick();
        // The cart fragment is awaited with its view, since the Send order button is looked up
        // only after it.
        waitUntil("the cart", () -> fragments.findFragmentByTag("OrderCart_Fragment") != null
                && fragments.findFragmentByTag("OrderCart_Fragment").getView() != null);
        main.findViewById(R.id.btnSendOrder).performClick();
        waitUntil("the thank-you message", () -> fragments.findFragmentByTag("fragment_emenu_message_vertical") != null);
    }

    /** The texts of the shown views under root, in layout order. */
    public static List<String> texts(View root) {
        return AppStart.texts(root);
    }

    /** The texts the activity shows. */
    public static List<String> texts(Activity activity) {
        return AppStart.texts(activity.getWindow().getDecorView());
    }

    /** The activity's texts, then those of each dialog shown over it (for failure messages). */
    public static String screen(Activity activity) {
        return AppStart.screen(activity);
    }

    /** Taps the left menu's row of that category, as a guest does. */
    public static void tapCategory(MainActivity main, String name) throws Exception {
        ListView menu = (ListView) main.findViewById(R.id.listView);
        // Searches the adapter's items, so every item must be a Category. The tapped row is the
        // laid-out child at the item's position less the first visible position.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (name.equals(((Category) menu.getAdapter().getItem(i)).getCategory_name())) {
                menu.performItemClick(menu.getChildAt(i - menu.getFirstVisiblePosition()), i, i);
                JobSupport.idle(300);
                return;
            }
        }
        throw new AssertionError("No category " + name + " in " + JobSupport.texts(menu));
    }

    /** The view, or where it takes no tap the nearest view around it that does (null stays null). */
    public static View tappable(View view) {
        // Climbs while the view has no click listener. It stops at the top of the view tree, so
        // that view is returned even if it takes no tap.
        while (view != null && !view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Taps the view that shows the text under root, or the row around it that takes the tap; nothing if none shows it. */
    private static void tapIfShown(View root, String text) throws InterruptedException {
        // A label that no view shows gives null here, and nothing is tapped.
        View view = text == null ? null : tappable(withText(root, text));
        if (view != null) {
            view.performClick();
            idle(100);
        }
    }

    /**
     * The direct child of list, that is the row, that holds inside. inside must lie under list.
     */
    public static View cellOf(RecyclerView list, View inside) {
        View cell = inside;
        while (cell.getParent() != list) {
            cell = (View) cell.getParent();
        }
        return cell;
    }

    /**
     * Depth first in layout order, matching the whole text exactly. Hidden views are searched too,
     * and a null root gives null.
     */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
