/*
 * Runs the app under Robolectric against a RestaurantBackend that is started fresh for each test
 * and stopped after every screen is closed. The tests check three startups. The first sync shows a
 * progress dialog and lands on table management with images and theme files on disk. A second sync
 * after a stock-out fetches only the changed dish's image. A bad merchant key leaves the splash
 * screen showing the server's message. imagesFetched reads the backend's recorded request list,
 * and the test that needs it skips the requests made before the point it cares about.
 */
package com.zenmetec.eMenu.jobs;

import android.app.Activity;
import android.app.ProgressDialog;

import backend.RestaurantBackend;

import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.common.CommonUtil;
import com.zenmetec.eMenu.common.Constants;
import com.zenmetec.eMenu.database.TableDish;
import com.zenmetec.eMenu.ui.activity.TableManagementActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The app's start with settings pointing at the backend, its first sync and a
 * later start that syncs only what changed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupJobsTest {

    /**
     * The backend for the current test, replaced in setUp before each test, so recorded requests
     * never carry over between tests.
     */
    private RestaurantBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = JobSupport.startBackend();
    }

    @After
    public void tearDown() {
        // Closes the screens JobSupport started before stopping the backend, so the next test
        // starts with no screen still open and a new backend.
        JobSupport.closeActivities();
        backend.stop();
    }

    @Test
    public void firstStartSyncsAndOpensTableManagement() throws Exception {
        JobSupport.startApp();
        // Waits until the latest dialog is a showing ProgressDialog and keeps a reference to it,
        // so that its max and its dismissal can be checked once table management is up.
        JobSupport.waitUntil("the sync's progress", () -> ShadowDialog.getLatestDialog() instanceof ProgressDialog
                && ShadowDialog.getLatestDialog().isShowing());
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        TableManagementActivity tables = JobSupport.tableManagement();

        // The screen's whole text is passed as the assertion message, so a failure prints what the
        // screen actually showed.
        List<String> shown = JobSupport.texts(tables);
        assertTrue(JobSupport.screen(tables), shown.containsAll(Arrays.asList(
                "Harbour Kitchen", "Main Hall", "Terrace", "A1", "A2", "A3")));
        assertFalse(progress.isShowing());
        // One step of the progress an image.
        assertEquals(imagesFetched(0).size(), progress.getMax());
        // The stored version key must match the backend's, and the later start depends on this to
        // sync only what changed.
        assertEquals(backend.masterDataVersion(), EmenuApp.getLastVersionKey());
        // Only non-empty files pass, because File.length() returns 0 for a file that does not
        // exist.
        assertTrue(new File(CommonUtil.getZenmeTecDir(), "dish_101.png").length() > 0);
        assertTrue(new File(CommonUtil.getZenmeTecDir(), "emenu_theme.css").length() > 0);
    }

    @Test
    public void laterStartSyncsOnlyWhatChanged() throws Exception {
        // The first call brings the app to a synced state; the second call further down is the
        // later start under test.
        JobSupport.firstSync(backend);
        // Meanwhile another tablet marks a dish sold out.
        get(backend.localUrl() + "/stock_out_item?item_id=103&merchant_key=" + backend.merchantKey());
        // The count is taken after the stock-out call, so imagesFetched(requests) sees only what
        // the second start asked for.
        int requests = backend.requests().size();

        TableManagementActivity tables = JobSupport.firstSync(backend);

        assertTrue(JobSupport.screen(tables), JobSupport.texts(tables).containsAll(Arrays.asList("Main Hall", "A1", "A2", "A3")));
        // An exact set, so fetching any unchanged image again, such as dish_101.png, fails the
        // test.
        assertEquals(Collections.singleton("dish_103.png"), imagesFetched(requests));
        TableDish dishes = new TableDish(EmenuApp.getInstance().getDatabase());
        // Dish 103 is now out of stock, while dish 101 is still in the database after the
        // incremental sync.
        assertFalse(dishes.getDishesByDishId(103).isHas_stock());
        assertEquals(Integer.valueOf(101), dishes.getDishesByDishId(101).getDish_id());
        assertEquals(backend.masterDataVersion(), EmenuApp.getLastVersionKey());
    }

    @Test
    public void wrongMerchantKeyShowsTheServersMessage() throws Exception {
        // The bad key is stored before the app starts, so the startup request carries it.
        EmenuApp.getSharedPreferences().edit().putString(Constants.KEY_MERCHANT_KEY, "HK-9999").commit();

        final Activity splash = JobSupport.startApp();
        JobSupport.waitUntil("the error message", () -> JobSupport.screen(splash).contains("Invalid merchant key"));

        assertTrue(JobSupport.screen(splash), JobSupport.screen(splash).contains("RETRY"));
        // No further screen may have been started after the error.
        assertNull(JobSupport.nextStarted());
    }

    /** The names of the images the app fetched, after the first skipped requests. */
    private Set<String> imagesFetched(int skipped) {
        Set<String> images = new HashSet<>();
        for (String request : backend.requests().subList(skipped, backend.requests().size())) {
            if (request.endsWith(".png")) {
                images.add(request);
            }
        }
        return images;
    }

    /**
     * Fails the test unless the backend answers 200; the response body is not read.
     */
    private static void get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        connection.disconnect();
    }
}
