/*
 * Records each SDK callback a job test cares about through one synchronized call method. The
 * method appends the name to an ordered list, keeps the latest value per name and keeps the last
 * non-null session. Tests start a job, then use await to drive the main looper until a named
 * callback has arrived and take what it was handed; calls gives the order seen. The two static
 * helpers set up and tear down the SDK with a paired reader around each payment test.
 */
package com.cyvenia.mintegrate.sdk;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import com.cyvenia.mintegrate.chipandpin.driver.bluetooth.BluetoothHandler;
import com.cyvenia.mintegrate.core.SessionRegistry;
import com.cyvenia.mintegrate.core.utils.GlobalSettings;
import org.robolectric.Robolectric;
import java.util.Collections;
import devices.ReaderStandIn;

import com.cyvenia.mintegrate.android.printer.PrinterInfo;
import com.cyvenia.mintegrate.core.Session;
import com.cyvenia.mintegrate.core.exceptions.MintegrateError;
import com.cyvenia.mintegrate.core.requests.CardDetectionModeController;
import com.cyvenia.mintegrate.core.requests.PrintReceiptRequest;
import com.cyvenia.mintegrate.core.requests.RequestBase;
import com.cyvenia.mintegrate.core.requests.SubmitPaymentRequest;
import com.cyvenia.mintegrate.core.requests.SubmitRefundRequest;
import com.cyvenia.mintegrate.core.responses.BaseResponse;
import com.cyvenia.mintegrate.core.responses.GetTransactionDetailsResponse;
import com.cyvenia.mintegrate.core.responses.SubmitPaymentResponse;
import com.cyvenia.mintegrate.core.models.ApplicationSelectionItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's side of the SDK's callbacks in the job tests: keeps each callback's name in order, with
 * what it was handed, and waits for one while the main looper runs.
 */
class Caller implements SubmitRefundRequest.onRefundEventListenerWithMerchantSignature, SubmitPaymentRequest.onEventListenerChipnPin,
        RequestBase.LoginCallback,
        RequestBase.ReaderUpdateCallback, PrintReceiptRequest.PrintReceiptCallback {

    /** An activity, Bluetooth on with the stand-in reader paired, and the SDK initialised as the app does. */
    static Activity initialiseWithPairedReader() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Granted so Bluetooth calls that need BLUETOOTH_CONNECT are allowed for this application.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // Reset before pairing, so flags such as declines or noCard set by an earlier test do not
        // carry over.
        ReaderStandIn.reset();
        // Exactly one bonded device, made by ReaderStandIn with the address and name the SDK will
        // see.
        shadowOf(adapter).setBondedDevices(Collections.singleton(ReaderStandIn.paired("00:11:22:33:44:10", "Miura 010")));
        // The API key and client secret are set only after initialise.
        Mintegrate.initialise(activity);
        Mintegrate.setApiKeyClientSecretKey("api-key", "client-secret");
        return activity;
    }

    /** Ends the session, drops the reader link and leaves the SDK uninitialised for the next test. */
    static void closeSdk() {
        SessionRegistry.reset();
        // The handler is looked up again inside the check; a null means there is no reader link to
        // close.
        if (BluetoothHandler.getBluetoothHandler() != null) {
            BluetoothHandler.getBluetoothHandler().closeBluetoothConnection();
        }
        GlobalSettings.setInitialised(false);
    }


    /**
     * Every callback name in arrival order, repeats included.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * The latest value per callback name; a name is present once its callback has come, even if
     * the value it got was null.
     */
    private final Map<String, Object> handed = new LinkedHashMap<>();
    /**
     * The last non-null session any callback passed; callbacks without a session leave it
     * unchanged.
     */
    Session session;

    /**
     * Synchronized with calls, has and the read in await, so a test thread polling here sees each
     * record whole.
     */
    private synchronized void call(String name, Session session, Object value) {
        calls.add(name);
        handed.put(name, value);
        if (session != null) {
            this.session = session;
        }
    }

    synchronized List<String> calls() {
        // A copy, so the test can inspect it while further callbacks keep arriving.
        return new ArrayList<>(calls);
    }

    private synchronized boolean has(String name) {
        // containsKey rather than get, since many callbacks store null as their value.
        return handed.containsKey(name);
    }

    /** Runs the main looper until the callback has come, and returns what it was handed. */
    Object await(String name) throws InterruptedException {
        // A twenty-second deadline; each pass sleeps 10 ms, then idles the main looper so work
        // posted to it, including callbacks, gets run.
        long end = System.currentTimeMillis() + 20000;
        while (!has(name) && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Passes the name when the callback came and null otherwise, so a timeout fails with the
        // list of calls seen so far.
        assertNotNull("no " + name + " after " + calls(), has(name) ? name : null);
        synchronized (this) {
            return handed.get(name);
        }
    }

    /** The error code posted to onError. */
    int awaitError() throws InterruptedException {
        // onError stores the MintegrateError.Error itself, so the cast holds once await returns.
        return ((MintegrateError.Error) await("onError")).getCode();
    }

    @Override public void onError(Session session, MintegrateError.Error error) { call("onError", session, error); }
    @Override public void onCompletion(Session session, BaseResponse response) { call("onCompletion", session, response); }
    @Override public void onWaitForUserActivation(Session session) { call("onWaitForUserActivation", session, null); }
    @Override public void onWaitForTerms(Session session) { call("onWaitForTerms", session, null); }
    @Override public void onWaitForChangePIN(Session session) { call("onWaitForChangePIN", session, null); }
    @Override public void onWaitForReaderConnection(Session session) { call("onWaitForReaderConnection", session, null); }
    @Override public void onReaderConnected(Session session) { call("onReaderConnected", session, null); }
    /**
     * Both onUpdatingReader overloads record under the same name, with the reader serial as the
     * value and no session.
     */
    @Override public void onUpdatingReader(String readerSN, int percentComplete) { call("onUpdatingReader", null, readerSN); }
    @Override public void onReaderUpdateRequired(Session session) { call("onReaderUpdateRequired", session, null); }
    @Override public void onUpdatingReader(String readerSN, float percentComplete) { call("onUpdatingReader", null, readerSN); }
    @Override public void onReaderStatusMessageReceived(String message) { call("onReaderStatusMessageReceived", null, message); }
    @Override public void onWaitForRemoveCard(Session session, SubmitPaymentResponse response) { call("onWaitForRemoveCard", session, response); }
    @Override public void onCardApplicationSelection(Session session, ArrayList<ApplicationSelectionItem> items) { call("onCardApplicationSelection", session, items); }
    @Override public void onPrepareToWaitForCard(Session session, CardDetectionModeController controller) { call("onPrepareToWaitForCard", session, controller); }
    @Override public void onWaitForSignature(Session session, SubmitPaymentResponse response) { call("onWaitForSignature", session, response); }
    @Override public void onWaitForSignatureVerification(Session session) { call("onWaitForSignatureVerification", session, null); }
    @Override public void onWaitForSendReceipt(Session session, SubmitPaymentResponse response) { call("onWaitForSendReceipt", session, response); }
    @Override public void onPaymentProgress(Session session) { call("onPaymentProgress", session, null); }
    @Override public void onRefundProgress(Session session) { call("onRefundProgress", session, null); }
    @Override public void onWaitForMerchantSignature(Session session, GetTransactionDetailsResponse transaction) { call("onWaitForMerchantSignature", session, transaction); }
    @Override public void onWaitForPrinterSelection(Session session, ArrayList<PrinterInfo> printerList) { call("onWaitForPrinterSelection", session, printerList); }
    @Override public void onStartPrinting() { call("onStartPrinting", null, null); }
}
