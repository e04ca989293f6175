/*
 * Tests that drive the settings screen through Robolectric against a local RestaurantBackend that
 * each test starts and stops. settingsOfNewDevice clears every stored preference and launches the
 * app. It checks that a wrong master password shows a toast and opens nothing, then enters the
 * right one and lands on SettingActivity. The tests type into its fields or flip its switches,
 * press Done, and check the values EmenuApp reports. They then follow the splash screen to table
 * management to show the app works with what was saved. The last test seeds a stale dish and
 * image, then checks that a reset removes them and syncs the backend's menu again.
 */
package com.zenmetec.eMenu.jobs;

import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.TextView;

import backend.RestaurantBackend;

import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.common.CommonUtil;
import com.zenmetec.eMenu.database.TableDish;
import com.zenmetec.eMenu.model.Dish;
import com.zenmetec.eMenu.ui.activity.SettingActivity;
import com.zenmetec.eMenu.ui.activity.SplashActivity;
import com.zenmetec.eMenu.ui.activity.TableManagementActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Configuring the device behind the master password, by hand, from the cloud
 * settings, and with a reset of the local data.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    private RestaurantBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = JobSupport.startBackend();
    }

    @After
    public void tearDown() {
        JobSupport.closeActivities();
        backend.stop();
    }

    /** A new device: no settings at all, so the launcher asks for the master password. */
    private SettingActivity settingsOfNewDevice() throws Exception {
        // With no preferences at all, the launcher treats the device as unconfigured and asks for
        // the master password.
        EmenuApp.getSharedPreferences().edit().clear().commit();
        FragmentActivity splash = (FragmentActivity) JobSupport.startApp();

        JobSupport.enterMasterPassword(splash, "4321");
        assertEquals("The password is not correct.", ShadowToast.getTextOfLatestToast());
        // A rejected password starts no activity.
        assertNull(JobSupport.nextStarted());

        JobSupport.enterMasterPassword(splash, "1234");
        return JobSupport.follow(SettingActivity.class);
    }

    /**
     * Sets text directly, as if typed; nothing is saved until Done is pressed.
     */
    private static void type(SettingActivity settings, int id, String text) {
        ((EditText) settings.findViewById(id)).setText(text);
    }

    /**
     * Reads any TextView, so it also works for the EditText fields the cloud reset fills.
     */
    private static String field(SettingActivity settings, int id) {
        return ((TextView) settings.findViewById(id)).getText().toString();
    }

    @Test
    public void settingsTypedBehindMasterPasswordAreWhatTheAppUses() throws Exception {
        SettingActivity settings = settingsOfNewDevice();
        type(settings, R.id.edtServerURL, backend.serverUrl());
        type(settings, R.id.edtDatabaseName, backend.databaseName());
        type(settings, R.id.edtLocalServerURL, backend.localUrl());
        type(settings, R.id.edtCloudURL, backend.cloudUrl());
        type(settings, R.id.edtMerchantKey, backend.merchantKey());
        type(settings, R.id.edtTimeOutHTTP, "15");
        type(settings, R.id.edtTimoutCheckTableStatus, "7");
        // Preferences were cleared, so this one click turns quick addition mode on, as asserted
        // below.
        settings.findViewById(R.id.swQuickAdditionMode).performClick();
        // Done stores the typed fields; the EmenuApp getters below read them back. The second
        // timeout is stored as the value typed, 7, not converted.
        settings.findViewById(R.id.btnDoneSetting).performClick();

        assertEquals(backend.merchantKey(), EmenuApp.getMerchantKey());
        assertEquals(backend.localUrl(), EmenuApp.getLocalURL());
        assertEquals(backend.cloudUrl(), EmenuApp.localCloudUrl());
        assertEquals(15, EmenuApp.getTimeOutHTTPConnection());
        assertEquals(7, EmenuApp.getTimeoutCheckingTableStatus());
        assertTrue(EmenuApp.isEnabledQuickAdditionMode());
        // After Done the app returns to the splash screen, which opens table management using the
        // saved server settings.
        JobSupport.follow(SplashActivity.class);
        TableManagementActivity tables = JobSupport.tableManagement();
        assertTrue(JobSupport.screen(tables), JobSupport.texts(tables).containsAll(Arrays.asList("Harbour Kitchen", "A1")));
    }

    @Test
    public void resetFromCloudFillsTheSettings() throws Exception {
        final SettingActivity settings = settingsOfNewDevice();
        type(settings, R.id.edtCloudURL, backend.cloudUrl());
        type(settings, R.id.edtMerchantKey, "HK-9999");
        // The cloud lookup runs asynchronously, so the test polls for the toast instead of
        // checking it right away. The first try uses a merchant key the backend rejects.
        settings.findViewById(R.id.swResetFromCloud).performClick();
        JobSupport.waitUntil("the cloud's refusal", () -> "Invalid merchant key".equals(ShadowToast.getTextOfLatestToast()));

        type(settings, R.id.edtMerchantKey, backend.merchantKey());
        // Flipping the switch again repeats the lookup with the valid key. The wait ends once the
        // server URL field shows the cloud's value.
        settings.findViewById(R.id.swResetFromCloud).performClick();
        JobSupport.waitUntil("the cloud settings", () -> backend.serverUrl().equals(field(settings, R.id.edtServerURL)));

        assertEquals(backend.databaseName(), field(settings, R.id.edtDatabaseName));
        assertEquals(backend.localUrl(), field(settings, R.id.edtLocalServerURL));
        // The cloud supplied these timeouts; Done then stores 300 as the master-data update
        // interval.
        assertEquals("30", field(settings, R.id.edtTimoutCheckTableStatus));
        assertEquals("300", field(settings, R.id.edtTimoutUpdatingMasterData));
        settings.findViewById(R.id.btnDoneSetting).performClick();
        assertEquals(300, EmenuApp.getTimeUpdatingMasterData());
        JobSupport.follow(SplashActivity.class);
        JobSupport.tableManagement();
    }

    @Test
    public void performResetWipesLocalDataAndSyncsAgain() throws Exception {
        TableManagementActivity tables = JobSupport.firstSync(backend);
        // A dish and its image left over from an older menu.
        TableDish dishes = new TableDish(EmenuApp.getInstance().getDatabase());
        // Re-saves dish 101's record under id 100, giving a dish the backend's menu lacks; the
        // assertion after it confirms the row exists.
        Dish old = dishes.getDishesByDishId(101);
        old.setDish_id(100);
        dishes.saveDish(old);
        assertEquals(Integer.valueOf(100), dishes.getDishesByDishId(100).getDish_id());
        File stale = new File(CommonUtil.getZenmeTecDir(), "dish_100.png");
        // An image file for the stale dish; createNewFile returns false if it already exists,
        // failing the test.
        assertTrue(stale.createNewFile());
        // Baseline so that the later check looks only at requests made after the reset.
        int requests = backend.requests().size();

        tables.findViewById(R.id.btnSettings).performClick();
        // Opening the settings from table management also requires the master password.
        JobSupport.enterMasterPassword(tables, "1234");
        SettingActivity settings = JobSupport.follow(SettingActivity.class);
        settings.findViewById(R.id.swPerformReset).performClick();
        settings.findViewById(R.id.btnDoneSetting).performClick();
        JobSupport.follow(SplashActivity.class);
        tables = JobSupport.tableManagement();

        assertTrue(JobSupport.screen(tables), JobSupport.texts(tables).containsAll(Arrays.asList("Main Hall", "A1")));
        assertFalse(stale.exists());
        // A missing dish comes back as a Dish whose id is null, not as null, so the reset removed
        // row 100.
        assertNull(dishes.getDishesByDishId(100).getDish_id());
        assertEquals(Integer.valueOf(101), dishes.getDishesByDishId(101).getDish_id());
        assertTrue(new File(CommonUtil.getZenmeTecDir(), "dish_101.png").length() > 0);
        // Only requests logged after the baseline count, so dish 101's image must have been
        // downloaded again after the wipe.
        assertTrue(backend.requests().subList(requests, backend.requests().size()).contains("dish_101.png"));
        // The reset flag is off again once the reset has run.
        assertFalse(EmenuApp.isEnablePerformReset());
    }
}
