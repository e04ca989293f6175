/*
 * Checks that the periodic refresh job (id 1), which the menu screen schedules, fetches changed
 * master data and missing dish images when run the way the system runs it. Each test starts a
 * local RestaurantBackend in setUp and stops it in tearDown. setUp also re-points the registered
 * job's presenter at this test's application. runRefresh starts the job through
 * QuickPeriodicJobService and polls until Robolectric reports it finished. The tests then read the
 * dish table, image files, the backend's request log and the broadcasts captured since they were
 * last cleared.
 */
package com.zenmetec.eMenu.jobs;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.PersistableBundle;

import backend.RestaurantBackend;

import com.lordabex.quickperiodicjobscheduler.QuickPeriodicJobCollection;
import com.lordabex.quickperiodicjobscheduler.QuickPeriodicJobService;
import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.common.CommonUtil;
import com.zenmetec.eMenu.common.Constants;
import com.zenmetec.eMenu.database.TableDish;
import com.zenmetec.eMenu.model.Dish;
import com.zenmetec.eMenu.presenter.impl.EMenuDataPresenter;
import com.zenmetec.eMenu.ui.activity.TableManagementActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The periodic master-data refresh the menu screen schedules, run as the system
 * runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class RefreshJobsTest {

    private RestaurantBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = JobSupport.startBackend();
        // The presenter is a process singleton: the job this test's EmenuApp registered took the
        // one of an earlier test's application; hand it this application's.
        Object job = QuickPeriodicJobCollection.getJob(1).getJob();
        // Reflection on the private field; if the job's class has no field named presenter, setUp
        // fails with NoSuchFieldException.
        Field presenter = job.getClass().getDeclaredField("presenter");
        presenter.setAccessible(true);
        presenter.set(job, EMenuDataPresenter.getInstance(RuntimeEnvironment.getApplication()));
    }

    @After
    public void tearDown() {
        JobSupport.closeActivities();
        backend.stop();
    }

    @Test
    public void menuScreenSchedulesRefreshThatFetchesChangesAndMissingImages() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // The interval is written in seconds before the menu screen schedules the job; 1200 here
        // becomes 1200 * 1000 = 1,200,000 ms in the JobInfo checked below.
        EmenuApp.getSharedPreferences().edit().putInt(Constants.KEY_TIMEOUT_UPDATING_MASTER_DATA, 1200).commit();
        TableManagementActivity tables = JobSupport.firstSync(backend);
        tables.findViewById(R.id.btnViewOnly).performClick();
        JobSupport.menuScreen();

        // getPendingJob returns null when no job 1 is scheduled, so the next assertion would fail
        // with a NullPointerException.
        JobInfo job = ((JobScheduler) application.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(1);
        assertEquals(1200 * 1000L, job.getIntervalMillis());
        assertEquals(QuickPeriodicJobService.class.getName(), job.getService().getClassName());

        // Meanwhile another tablet marks a dish sold out, and one image file went missing here.
        get(backend.localUrl() + "/stock_out_item?item_id=103&merchant_key=" + backend.merchantKey());
        File image = new File(CommonUtil.getZenmeTecDir(), "dish_105.png");
        assertTrue(image.delete());
        // Baseline of .png requests so far; the difference after the refresh counts only what the
        // refresh fetched.
        int imageRequests = imageRequests();
        // Drops broadcasts sent during the first sync, so the assertions below only see those the
        // refresh sent.
        shadowOf(application).clearBroadcastIntents();

        runRefresh();

        Dish dish = new TableDish(EmenuApp.getInstance().getDatabase()).getDishesByDishId(103);
        assertEquals(Integer.valueOf(103), dish.getDish_id());
        assertFalse(dish.isHas_stock());
        assertEquals(backend.masterDataVersion(), EmenuApp.getLastVersionKey());
        assertTrue(image.length() > 0);
        // Only the changed dish's image and the missing one were fetched.
        assertEquals(2, imageRequests() - imageRequests);
        List<String> actions = broadcasts();
        // The action strings must match, letter for letter, the ones the app broadcasts.
        assertTrue(actions.toString(), actions.contains("com.zenmetec.eMenu.UDPATE_DISHES"));
        assertTrue(actions.toString(), actions.contains("com.zenmetec.eMenu.UDPATE_DYNAMIC_UI"));
    }

    @Test
    public void refusedRefreshStillRetriesMissingImagesAndEnds() throws Exception {
        JobSupport.firstSync(backend);
        long version = EmenuApp.getLastVersionKey();
        // With a merchant key the backend does not know, the refresh gets no new data, so the
        // stored version must stay unchanged; the deleted image must still be fetched again.
        EmenuApp.getSharedPreferences().edit().putString(Constants.KEY_MERCHANT_KEY, "HK-9999").commit();
        File image = new File(CommonUtil.getZenmeTecDir(), "dish_105.png");
        assertTrue(image.delete());
        shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();

        runRefresh();

        assertEquals(version, EmenuApp.getLastVersionKey());
        assertTrue(image.length() > 0);
        assertTrue(broadcasts().contains("com.zenmetec.eMenu.UDPATE_DISHES"));
    }

    /** Runs job 1 as Android's JobScheduler does when it is due, until the job says it is finished. */
    private static void runRefresh() throws Exception {
        // setupService creates the service and runs its onCreate, as the system would before
        // handing it a job.
        final QuickPeriodicJobService service = Robolectric.setupService(QuickPeriodicJobService.class);
        // The third constructor argument is the job id, 1, matching the scheduled job; the others
        // are empty or default. A true return means the work goes on in the background.
        assertTrue(service.onStartJob(new JobParameters(null, null, 1, new PersistableBundle(), null, null, 0,
                false, false, false, null, null, null)));
        // Polls until the service has called jobFinished, which Robolectric's service shadow
        // records.
        JobSupport.waitUntil("the refresh to finish", () -> shadowOf(service).getIsJobFinished());
    }

    private static List<String> broadcasts() {
        List<String> actions = new ArrayList<>();
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            actions.add(intent.getAction());
        }
        return actions;
    }

    /**
     * Counts every request in the backend's log that ends in .png, including those from the first
     * sync.
     */
    private int imageRequests() {
        int count = 0;
        for (String request : backend.requests()) {
            if (request.endsWith(".png")) {
                count++;
            }
        }
        return count;
    }

    private static void get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        connection.disconnect();
    }
}
