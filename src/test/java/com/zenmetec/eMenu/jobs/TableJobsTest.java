/*
 * Drives the staff side of table handling in a Robolectric app synced against a fresh
 * RestaurantBackend for each test. Most tests start from JobSupport.firstSync. They click through
 * sections, tables and dialogs found by fragment tag, then follow the NewIntroductionActivity into
 * MainActivity and check the screen, the app's stored session and what the backend recorded.
 * Several checks depend on an order of calls. The toast count must be read before the click that
 * produces the toast, and a dialog can only be used once dialog() has waited for its view.
 * Backend-side changes made by another device are simulated with direct HTTP calls.
 */
package com.zenmetec.eMenu.jobs;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.RestaurantBackend;

import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.common.Constants;
import com.zenmetec.eMenu.singleton.OrderData;
import com.zenmetec.eMenu.ui.activity.MainActivity;
import com.zenmetec.eMenu.ui.activity.NewIntroductionActivity;
import com.zenmetec.eMenu.ui.activity.TableManagementActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Tables and the table session on the staff side, from table management after the
 * first sync against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class TableJobsTest {

    /**
     * The per-test backend, created in startBackend and stopped after the screens are closed.
     */
    private RestaurantBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = JobSupport.startBackend();
    }

    @After
    public void stopBackend() {
        JobSupport.closeActivities();
        backend.stop();
    }

    /** The dialog shown under tag, once its view is made. */
    static DialogFragment dialog(FragmentActivity activity, String tag) throws Exception {
        // A dialog fragment is found by its tag, but its view is only inflated later, so the wait
        // covers both the fragment existing and its view being made.
        final FragmentManager fragments = activity.getSupportFragmentManager();
        JobSupport.waitUntil("the dialog " + tag, () -> fragments.findFragmentByTag(tag) != null
                && fragments.findFragmentByTag(tag).getView() != null);
        return (DialogFragment) fragments.findFragmentByTag(tag);
    }

    /** The text of the next toast after the shown ones counted, once the reply that shows it has arrived. */
    static String toastAfter(int shown) throws Exception {
        // toastAfter returns the latest toast, so if several toasts appear after the count was
        // taken, the last one is returned, not the first.
        JobSupport.waitUntil("a toast", () -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The names of the tables shown. */
    static List<String> tableNames(TableManagementActivity tables) {
        // Reads only the RecyclerView's attached children, so tables scrolled out of view are
        // missing and the order is the on-screen order.
        RecyclerView list = tables.findViewById(R.id.tableListRecyclerView);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.table_name)).getText().toString());
        }
        return names;
    }

    /** The row of the list that shows text. */
    static View itemWithText(RecyclerView list, String text) {
        // Returns the first attached row whose texts include the given text, or fails with all of
        // the list's texts to show what was there.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (JobSupport.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no " + text + " in " + JobSupport.texts(list));
    }

    /** A two-finger tap: the first finger down, the second down and up, the first up. */
    private static void twoFingerTap(View view) {
        // All four events share one timestamp. The fingers sit at x 10 and x 50 (10 + 40 * i),
        // both at y 10.
        long now = android.os.SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 10 + 40 * i;
            coords[i].y = 10;
        }
        // Events with a single pointer pass a pointer count of 1, so only the first entry of each
        // array is used.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        // The pointer index 1 is shifted into the action, so it is the second finger that goes
        // down here and goes up in the next event.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** Taps the category of the left menu. */
    private static void clickCategory(MainActivity main, String name) {
        // ListView children are only the visible rows, so the adapter position is the first
        // visible position plus the child index. With the first visible position at 4 and the
        // match at child 2, the click goes to position 6.
        ListView list = main.findViewById(R.id.listView);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (JobSupport.texts(list.getChildAt(i)).contains(name)) {
                int position = list.getFirstVisiblePosition() + i;
                list.performItemClick(list.getChildAt(i), position, list.getItemIdAtPosition(position));
                return;
            }
        }
        throw new AssertionError("no " + name + " in " + JobSupport.texts(list));
    }

    @Test
    public void chooseSectionAndTableThenOpenTheSessionWithStaffPinAndPax() throws Exception {
        // Picking Terrace should narrow the table list to that section's two tables.
        TableManagementActivity tables = JobSupport.firstSync(backend);
        itemWithText((RecyclerView) tables.findViewById(R.id.sectionListRecyclerView), "Terrace").performClick();
        JobSupport.idle(100);
        assertEquals(Arrays.asList("T1", "T2"), tableNames(tables));

        itemWithText((RecyclerView) tables.findViewById(R.id.tableListRecyclerView), "T2").performClick();
        DialogFragment staff = dialog(tables, Constants.TAG_OPEN_AUTHENTICATE_STAFF);
        ((EditText) staff.getView().findViewById(R.id.txtNumberOfPax)).setText("2");
        ((EditText) staff.getView().findViewById(R.id.password)).setText("9999");
        // Read before the click, because toastAfter waits for the count to go past this value.
        int toasts = ShadowToast.shownToastCount();
        staff.getView().findViewById(R.id.btnNext).performClick();
        assertEquals("Incorrent PIN. Please try again", toastAfter(toasts));
        // The rejected PIN leaves the backend with no recorded staff login.
        assertTrue(backend.staffLogins().isEmpty());

        ((EditText) staff.getView().findViewById(R.id.password)).setText("5678");
        staff.getView().findViewById(R.id.btnNext).performClick();
        // The master data has introduction banners: they come first.
        JobSupport.follow(NewIntroductionActivity.class).findViewById(R.id.tvIntroductionSkip).performClick();
        MainActivity main = JobSupport.follow(MainActivity.class);
        JobSupport.idle(300);
        assertEquals("T2", ((TextView) main.findViewById(R.id.valueTable)).getText().toString());
        assertEquals("2", ((TextView) main.findViewById(R.id.valuePax)).getText().toString());
        assertEquals(2, (int) EmenuApp.getLastTable().getPax());
        // Exactly one staff login reaches the backend, after the correct PIN.
        assertEquals(Collections.singletonList(2), backend.staffLogins());
    }

    /** Another tablet opens a custom table on the backend, as open_custom_table does. */
    private void openCustomTableElsewhere(String name, int section) throws Exception {
        // The leading slash of the database name is dropped so the path does not double it. A name
        // "/emenu" gives serverUrl + "/emenu/open_custom_table?...".
        java.net.URL url = new java.net.URL(backend.serverUrl() + "/" + backend.databaseName().replaceFirst("^/", "")
                + "/open_custom_table?merchant_key=" + backend.merchantKey() + "&new_custom_table_no=" + name
                + "&table_no=A1&menu_header_id=" + section + "&pax=2&staff_id=1");
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        assertEquals(200, connection.getResponseCode());
        // The body is closed after the 200 check; it is not read.
        connection.getInputStream().close();
    }

    @Test
    public void refreshTheTableListFromTheBackend() throws Exception {
        TableManagementActivity tables = JobSupport.firstSync(backend);
        openCustomTableElsewhere("B7", 1);
        // Before the refresh, the open screen still shows only the synced tables.
        assertEquals(Arrays.asList("A1", "A2", "A3"), tableNames(tables));

        tables.findViewById(R.id.btnRefresh).performClick();
        JobSupport.waitUntil("the refreshed tables", () -> tableNames(tables).contains("B7"));
        assertTrue(backend.requests().contains("get_table_list"));
        // Saved: a new screen reads the list back from the database.
        TableManagementActivity again = (TableManagementActivity) JobSupport.launch(new Intent(tables, TableManagementActivity.class));
        JobSupport.idle(100);
        // The new screen's exact order puts B7 first. The wait before only checked that B7 is
        // present.
        assertEquals(Arrays.asList("B7", "A1", "A2", "A3"), tableNames(again));
    }

    @Test
    public void openACustomTable() throws Exception {
        // The pax is filled in but the name is left empty, to see the form reject it before
        // anything is opened.
        TableManagementActivity tables = JobSupport.firstSync(backend);
        tables.findViewById(R.id.btnAddCustomTable).performClick();
        DialogFragment staff = dialog(tables, Constants.TAG_OPEN_AUTHENTICATE_STAFF);
        ((EditText) staff.getView().findViewById(R.id.password)).setText("1234");
        staff.getView().findViewById(R.id.btnNext).performClick();

        DialogFragment form = dialog(tables, Constants.TAG_OPEN_CUSTOM_TABLE);
        ((EditText) form.getView().findViewById(R.id.txtNumberOfPax)).setText("4");
        int toasts = ShadowToast.shownToastCount();
        form.getView().findViewById(R.id.btnNext).performClick();
        assertEquals("Please enter a table name.", toastAfter(toasts));

        ((EditText) form.getView().findViewById(R.id.txtCustomTableName)).setText("VIP");
        form.getView().findViewById(R.id.btnNext).performClick();
        JobSupport.follow(NewIntroductionActivity.class).findViewById(R.id.tvIntroductionSkip).performClick();
        MainActivity main = JobSupport.follow(MainActivity.class);
        JobSupport.idle(300);
        assertEquals("VIP", ((TextView) main.findViewById(R.id.valueTable)).getText().toString());
        assertEquals("4", ((TextView) main.findViewById(R.id.valuePax)).getText().toString());
        // The backend is new for this test, so its first recorded sale is the one this custom
        // table opened.
        RestaurantBackend.Sale sale = backend.sales().get(0);
        assertEquals("VIP", sale.tableNo);
        assertEquals(4, sale.pax);
        assertEquals(1, sale.staffId);
    }

    @Test
    public void chooseTheRestaurantMenuShown() throws Exception {
        TableManagementActivity tables = JobSupport.firstSync(backend);
        // The chosen menu should be stored as the active menu and should limit the categories of a
        // table opened afterwards.
        tables.findViewById(R.id.btnMenu).performClick();
        DialogFragment menus = dialog(tables, Constants.TAG_OPEN_MENU_CATEGORY);
        RecyclerView list = menus.getView().findViewById(R.id.rc_list_menu);
        itemWithText(list, "Drinks Menu").performClick();
        menus.getView().findViewById(R.id.btnNext).performClick();
        JobSupport.idle(100);
        assertEquals(2, (int) EmenuApp.activeMenu());

        MainActivity main = JobSupport.openTable(tables, "A1", "5678", "2");
        List<String> categories = JobSupport.texts(main.findViewById(R.id.listView));
        // Only the Drinks Menu's category may be listed; Starters and Mains belong to another
        // menu.
        assertTrue(categories.toString(), categories.contains("Drinks"));
        assertTrue(categories.toString(), !categories.contains("Starters") && !categories.contains("Mains"));
    }

    @Test
    public void viewOnlyHidesCartBillTableAndPax() throws Exception {
        TableManagementActivity tables = JobSupport.firstSync(backend);
        // View only goes straight to the introduction, with no staff PIN and no table.
        tables.findViewById(R.id.btnViewOnly).performClick();
        NewIntroductionActivity introduction = JobSupport.follow(NewIntroductionActivity.class);
        introduction.findViewById(R.id.tvIntroductionSkip).performClick();
        MainActivity main = JobSupport.follow(MainActivity.class);
        JobSupport.idle(300);
        assertEquals(View.GONE, main.findViewById(R.id.img_cart).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.view_bill).getVisibility());
        // isShown also checks the parent views, so this passes whether the row itself or one of
        // its containers is hidden.
        assertTrue(!main.findViewById(R.id.llTablePax).isShown());
        assertTrue(JobSupport.texts(main).toString(), JobSupport.texts(main).contains("Starters"));
    }

    @Test
    public void introductionShowsItsBannersAndAHomeTapOpensItAgain() throws Exception {
        TableManagementActivity tables = JobSupport.firstSync(backend);
        itemWithText((RecyclerView) tables.findViewById(R.id.tableListRecyclerView), "A3").performClick();
        DialogFragment staff = dialog(tables, Constants.TAG_OPEN_AUTHENTICATE_STAFF);
        ((EditText) staff.getView().findViewById(R.id.txtNumberOfPax)).setText("2");
        ((EditText) staff.getView().findViewById(R.id.password)).setText("5678");
        staff.getView().findViewById(R.id.btnNext).performClick();
        NewIntroductionActivity introduction = JobSupport.follow(NewIntroductionActivity.class);
        android.support.v4.view.ViewPager banners = introduction.findViewById(R.id.introductionViewPager);
        // The master data yields exactly one banner.
        assertEquals(1, banners.getAdapter().getCount());
        android.widget.ImageView banner = banners.getChildAt(0).findViewById(R.id.img);
        // The banner image loads after the page is shown, so the tap waits until it has a
        // drawable.
        JobSupport.waitUntil("the banner image", () -> banner.getDrawable() != null);

        JobSupport.tap(banners);
        MainActivity main = JobSupport.follow(MainActivity.class);
        JobSupport.waitUntil("the categories", () -> ((ListView) main.findViewById(R.id.listView)).getChildCount() > 0);
        clickCategory(main, "Starters");
        JobSupport.idle(200);
        // Tapping the Top category after another category opens the introduction again and
        // finishes MainActivity.
        clickCategory(main, "Top");
        JobSupport.follow(NewIntroductionActivity.class);
        assertTrue(main.isFinishing());
    }

    @Test
    public void staffCloseTheTable() throws Exception {
        // The bill view is switched on before the sync, because the helper below opens the bill
        // from the header.
        EmenuApp.getSharedPreferences().edit().putBoolean(Constants.KEY_VIEW_BILL_TOP, true).commit();
        TableManagementActivity tables = JobSupport.firstSync(backend);
        MainActivity main = openCustomTableAndViewItsBill(tables);
        View header = main.findViewById(R.id.llHeaderView);
        // Three taps on the header bring up the staff PIN dialog.
        JobSupport.tap(header);
        JobSupport.tap(header);
        JobSupport.tap(header);
        DialogFragment staff = dialog(main, Constants.TAG_OPEN_AUTHENTICATE_STAFF);
        ((EditText) staff.getView().findViewById(R.id.password)).setText("1234");
        staff.getView().findViewById(R.id.btnNext).performClick();
        // Closing the table returns to table management, with the stored table and the sale number
        // both cleared.
        JobSupport.tableManagement();
        assertTrue(main.isFinishing());
        assertEquals(null, EmenuApp.getLastTable());
        assertEquals(null, OrderData.getInstance().getSaleNo());
    }

    @Test
    public void staffChangeTheNumberOfGuests() throws Exception {
        TableManagementActivity tables = JobSupport.firstSync(backend);
        MainActivity main = JobSupport.openTable(tables, "A2", "5678", "2");
        View header = main.findViewById(R.id.llHeaderView);
        // Two two-finger taps on the header open the guest-count dialog, which is found under the
        // literal tag "TAG_OPEN_AUTHENTICATE_STAFF".
        twoFingerTap(header);
        twoFingerTap(header);
        DialogFragment pax = dialog(main, "TAG_OPEN_AUTHENTICATE_STAFF");
        EditText guests = pax.getView().findViewById(R.id.txtNumberOfPax);
        int toasts = ShadowToast.shownToastCount();
        // The guest count is checked while it is typed: 0 brings up the toast and empties the
        // field with no click needed.
        guests.setText("0");
        assertEquals("Wrong Input", toastAfter(toasts));
        assertEquals("", guests.getText().toString());

        guests.setText("5");
        pax.getView().findViewById(R.id.llConfirm).performClick();
        JobSupport.idle(300);
        assertEquals("5", ((TextView) main.findViewById(R.id.valuePax)).getText().toString());
        assertEquals("5", EmenuApp.getPax());
        // The backend records the staff check after the screen has already updated, so this waits
        // rather than asserting at once.
        JobSupport.waitUntil("the staff check", () -> backend.staffLogins().contains(1));
    }

    /** Opens the custom table VIP (its sale opens on the backend) and views its bill from the header. */
    private MainActivity openCustomTableAndViewItsBill(TableManagementActivity tables) throws Exception {
        tables.findViewById(R.id.btnAddCustomTable).performClick();
        DialogFragment staff = dialog(tables, Constants.TAG_OPEN_AUTHENTICATE_STAFF);
        ((EditText) staff.getView().findViewById(R.id.password)).setText("5678");
        staff.getView().findViewById(R.id.btnNext).performClick();
        DialogFragment form = dialog(tables, Constants.TAG_OPEN_CUSTOM_TABLE);
        ((EditText) form.getView().findViewById(R.id.txtCustomTableName)).setText("VIP");
        ((EditText) form.getView().findViewById(R.id.txtNumberOfPax)).setText("2");
        form.getView().findViewById(R.id.btnNext).performClick();
        JobSupport.follow(NewIntroductionActivity.class).findViewById(R.id.tvIntroductionSkip).performClick();
        MainActivity main = JobSupport.follow(MainActivity.class);
        JobSupport.idle(300);
        main.findViewById(R.id.view_bill).performClick();
        JobSupport.waitUntil("the bill", () -> main.getSupportFragmentManager().findFragmentByTag("ViewBill_Fragment") != null);
        assertEquals(backend.sales().get(0).saleNo, OrderData.getInstance().getSaleNo());
        return main;
    }

    @Test
    public void aTableClosedAtTheCounterEndsTheSessionOnTheTablet() throws Exception {
        // The table-status check interval is set to 1 so the app polls check_table_status within
        // the idle below.
        EmenuApp.getSharedPreferences().edit().putBoolean(Constants.KEY_VIEW_BILL_TOP, true)
                .putInt(Constants.KEY_TIMEOUT_CHECK_TABLE_STATUS, 1).commit();
        TableManagementActivity tables = JobSupport.firstSync(backend);
        MainActivity main = openCustomTableAndViewItsBill(tables);
        JobSupport.idle(2500);
        assertTrue(backend.requests().contains("check_table_status"));
        // While the table is still open, the polling leaves the sale number in place.
        assertEquals(backend.sales().get(0).saleNo, OrderData.getInstance().getSaleNo());

        // The cashier closes the table at the counter.
        java.net.URL url = new java.net.URL(backend.cloudUrl() + "/close_table?merchant_key=" + backend.merchantKey() + "&table_no=VIP");
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) url.openConnection();
        assertEquals(200, connection.getResponseCode());
        connection.getInputStream().close();

        // Once the counter closes VIP, a later status check clears the sale. The app then shows
        // the home fragment and removes the bill fragment.
        JobSupport.waitUntil("the order to be cleared", () -> OrderData.getInstance().getSaleNo() == null);
        JobSupport.waitUntil("the home page", () -> main.getSupportFragmentManager().findFragmentByTag("Home_Fragment").isVisible());
        assertTrue(!main.getSupportFragmentManager().findFragmentByTag("ViewBill_Fragment").isAdded());
    }
}
