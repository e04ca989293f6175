/*
 * Checks that opening table A1's menu sends the device's id and its Firebase token to the backend,
 * which keeps the record under the device id. The test sets the telephony device id and hands the
 * token to the messaging service before the menu opens. It then waits for the backend's devices
 * map to fill and reads each recorded field. The finally block closes the screens and stops the
 * backend even when an assertion fails.
 */
package com.zenmetec.eMenu.jobs;

import android.content.Context;
import android.telephony.TelephonyManager;

import backend.RestaurantBackend;

import com.google.gson.JsonObject;
import com.zenmetec.eMenu.service.ZenmeTecFirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Device and push registration: when the menu of a table starts, the device's id and its push
 * token go to the cloud server, which records the device.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest {

    @Test
    public void menuStartRegistersTheDeviceAndItsPushTokenForTheTable() throws Exception {
        RestaurantBackend backend = JobSupport.startBackend();
        try {
            Context app = RuntimeEnvironment.getApplication();
            // Set before the menu opens, because this id becomes the key the backend records the
            // device under.
            shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("358240051111110");
            // Firebase hands the app its token through the messaging service.
            Robolectric.buildService(ZenmeTecFirebaseMessagingService.class).create().get().onNewToken("fcm-token-1");

            JobSupport.openTable(JobSupport.firstSync(backend), "A1", "5678", "2");
            JobSupport.waitUntil("the device to be registered", () -> !backend.devices().isEmpty());

            JsonObject device = backend.devices().get("358240051111110");
            Calendar today = Calendar.getInstance();
            assertEquals("fcm-token-1", device.get("firebase_token").getAsString());
            assertEquals("A1", device.get("table_no").getAsString());
            assertEquals("HK-0001", device.get("merchant_id").getAsString());
            assertEquals("Android", device.get("operating_system").getAsString());
            // The date is not zero-padded, and its month counts from 1 because Calendar.MONTH
            // counts from 0: the fifth of March reads as the year followed by -3-5.
            assertEquals(today.get(Calendar.YEAR) + "-" + (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.DAY_OF_MONTH),
                    device.get("last_update").getAsString());
        } finally {
            JobSupport.closeActivities();
            backend.stop();
        }
    }
}
