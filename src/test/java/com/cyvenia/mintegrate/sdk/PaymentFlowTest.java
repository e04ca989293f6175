/*
 * Runs Mintegrate.submitPayment under Robolectric with Bluetooth on and an empty bonded-device
 * set. Each listener callback is recorded as a short string, so a test can compare the exact order
 * of steps. setUp grants permissions, drops any reader link the driver holds and initialises the
 * SDK with keys. pay starts a session and advances it with next(), and awaitEvents pumps the main
 * looper until the expected number of events is in. tearDown closes the session and clears the
 * static registry and settings, so nothing carries into the next test.
 */
package com.cyvenia.mintegrate.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;

import com.cyvenia.mintegrate.chipandpin.driver.bluetooth.BluetoothHandler;
import com.cyvenia.mintegrate.core.Session;
import com.cyvenia.mintegrate.core.SessionRegistry;
import com.cyvenia.mintegrate.core.exceptions.MintegrateError;
import com.cyvenia.mintegrate.core.models.ApplicationSelectionItem;
import com.cyvenia.mintegrate.core.requests.CardDetectionModeController;
import com.cyvenia.mintegrate.core.requests.SubmitPaymentRequest;
import com.cyvenia.mintegrate.core.responses.BaseResponse;
import com.cyvenia.mintegrate.core.responses.SubmitPaymentResponse;
import com.cyvenia.mintegrate.core.utils.GlobalSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * The payment handler's steps as the app drives them through Mintegrate.submitPayment, up to the
 * card reader, with none paired.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentFlowTest {

    /**
     * Callbacks append to this list while awaitEvents reads its size, so it is synchronized. Each
     * entry is a callback name, with the message or error code appended where the callback gets
     * one.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<String>());
    private Activity activity;
    private Session session;

    /**
     * The expected lists in the tests match these exact strings, so renaming an entry here breaks
     * those assertions.
     */
    private final SubmitPaymentRequest.onEventListenerChipnPin callback = new SubmitPaymentRequest.onEventListenerChipnPin() {
        @Override public void onPaymentProgress(Session session) { events.add("paymentProgress"); }
        @Override public void onUpdatingReader(String readerSN, float percentComplete) { events.add("updatingReader"); }
        @Override public void onReaderStatusMessageReceived(String message) { events.add("status " + message); }
        // The flag becomes true as soon as GlobalSettings holds any base URL. The second test
        // expects true on every reader wait.
        @Override public void onWaitForReaderConnection(Session session) {
            // the validation reply has stored the payment server by now
            events.add("waitForReader validated=" + (GlobalSettings.getBaseUrl() != null));
        }
        @Override public void onReaderConnected(Session session) { events.add("readerConnected"); }
        @Override public void onWaitForRemoveCard(Session session, SubmitPaymentResponse response) { events.add("removeCard"); }
        @Override public void onCardApplicationSelection(Session session, ArrayList<ApplicationSelectionItem> items) { events.add("applicationSelection"); }
        @Override public void onPrepareToWaitForCard(Session session, CardDetectionModeController controller) { events.add("waitForCard"); }
        @Override public void onWaitForSignature(Session session, SubmitPaymentResponse response) { events.add("signature"); }
        @Override public void onWaitForSignatureVerification(Session session) { events.add("signatureVerification"); }
        @Override public void onWaitForSendReceipt(Session session, SubmitPaymentResponse response) { events.add("receipt"); }
        // Only the error's code is recorded, so the tests compare codes and never messages.
        @Override public void onError(Session session, MintegrateError.Error error) { events.add("error " + error.getCode()); }
        @Override public void onCompletion(Session session, BaseResponse response) { events.add("completion"); }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION);
        // Bluetooth on, but no card reader paired
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // With no bonded device, the reader search finds nothing, which gives the error the second
        // test expects after the reader wait.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(new HashSet<BluetoothDevice>());
        // the driver keeps its reader link in static fields: start without one
        if (BluetoothHandler.getBluetoothHandler() != null) {
            // The driver's link is static. A connection left by an earlier test would otherwise
            // survive into this one.
            BluetoothHandler.getBluetoothHandler().closeBluetoothConnection();
        }
        // what FragmentMintPayment does before it takes a payment
        Mintegrate.initialise(activity);
        Mintegrate.setApiKeyClientSecretKey("api-key", "client-secret");
    }

    @After
    public void tearDown() {
        if (session != null) {
            session.close();
        }
        // The registry and GlobalSettings are static. A leftover base URL could make
        // validated=true pass in a later test without a validation reply.
        SessionRegistry.reset();
        GlobalSettings.setBaseUrl(null);
        GlobalSettings.setInitialised(false);
    }

    private void pay(String amount) throws Exception {
        SubmitPaymentRequest request = new SubmitPaymentRequest();
        request.setAmount(amount);
        request.setAuthToken("auth-token");
        // submitPayment returns a session even for an empty amount; that rejection arrives later
        // through onError. The session is kept in the field so tearDown can close it.
        session = Mintegrate.submitPayment(request, callback, activity);
        assertNotNull(session);
        // next() starts the steps. The callbacks then arrive on the main looper that awaitEvents
        // idles.
        session.next();
    }

    /** Idles the main looper, where replies and callbacks arrive, until count events are in. */
    private void awaitEvents(int count) throws InterruptedException {
        // The deadline is 15 s of wall-clock time. The loop stops as soon as count events are in.
        // The assertEquals after it then fails on too few (timeout) and also on too many (events
        // that arrived together).
        long end = System.currentTimeMillis() + 15000;
        while (events.size() < count && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            // The sleep lets work on other threads post its replies, and idle() then runs whatever
            // has been posted to the main looper.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, events.size());
    }

    @Test
    public void emptyAmountIsRejectedBeforeAnyStep() throws Exception {
        // An empty amount ends the payment with a single error event, and none of the other
        // callbacks are recorded.
        pay("");
        awaitEvents(1);
        assertEquals(Arrays.asList("error 10005"), events);
    }

    @Test
    public void validationDeviceUpdateAndReaderConnectionRunInOrderAndTheConnectionRetries() throws Exception {
        pay("12.50");
        awaitEvents(2);
        // the device update starts once validation has passed, and waits for the reader it looks
        // for; finding none paired, it reports the reader as not connected
        assertEquals(Arrays.asList("waitForReader validated=true", "error 20000"), events);

        // after the 8 s connection timeout the reader is looked for again, and reported again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        // idleFor moves the main looper's clock past the 8 s retry. The retry then repeats the
        // reader wait and the error, giving two more events.
        awaitEvents(4);
        assertEquals(Arrays.asList("waitForReader validated=true", "error 20000",
                "waitForReader validated=true", "error 20000"), events);
    }

    @Test
    public void cancelBeforeTheCardReportsUserCancel() throws Exception {
        pay("12.50");
        awaitEvents(2);
        // The cancel comes after the reader error but before any card step. It is expected to add
        // exactly one more event.
        session.cancel();
        awaitEvents(3);
        // Only the third event is checked, because the first two were already asserted in the
        // second test.
        assertEquals("error 10014", events.get(2));
    }
}
