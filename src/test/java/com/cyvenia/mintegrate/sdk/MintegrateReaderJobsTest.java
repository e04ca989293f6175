/*
 * Runs the reader-details and reader-update requests through the SDK with a shadowed paired
 * reader, which Caller's helpers set up and tear down. The details test also checks
 * DisconnectReceiver's filter: an ACL_DISCONNECTED broadcast for another paired device leaves the
 * BluetoothHandler connected, and one for the reader's own address removes it. The update test
 * follows the session to its error and checks both codes and that the update step was reached.
 */
package com.cyvenia.mintegrate.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;

import com.cyvenia.mintegrate.chipandpin.driver.bluetooth.BluetoothHandler;

import com.cyvenia.mintegrate.core.Session;
import com.cyvenia.mintegrate.core.exceptions.MintegrateError;
import com.cyvenia.mintegrate.core.requests.ReaderDetailRequest;
import com.cyvenia.mintegrate.core.requests.RequestBase;
import com.cyvenia.mintegrate.core.responses.ReaderDetailsResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


import devices.StandInBluetoothDevice;

/**
 * Reader details and reader update, as the app calls them, with a paired stand-in reader and the
 * offline client.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StandInBluetoothDevice.class)
public class MintegrateReaderJobsTest {

    private Activity activity;
    private final Caller caller = new Caller();

    @Before
    public void setUp() {
        // The activity returned here is the context every request in this class runs in.
        activity = Caller.initialiseWithPairedReader();
    }

    @After
    public void tearDown() {
        Caller.closeSdk();
    }

    @Test
    public void readerDetailsComeFromTheReader() throws Exception {
        ReaderDetailRequest request = new ReaderDetailRequest();
        request.setAuthToken("1111111111");

        Session session = Mintegrate.getReaderDetails(request, caller, activity);
        session.next();

        // Waits for onCompletion and casts its value; any other response type fails the test with
        // a ClassCastException.
        ReaderDetailsResponse details = (ReaderDetailsResponse) caller.await("onCompletion");
        assertEquals("016-021324", details.getSerialNumber());
        assertEquals("100", details.getBatteryStatus());
        assertEquals("M010", details.getReaderModel());
        assertTrue(details.isContactlessSupported());

        // another paired device dropping leaves the reader's link up; the reader's own drop ends it
        Intent dropped = new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        // This address is not the reader's, so DisconnectReceiver's equality check fails and no
        // disconnect message is posted.
        dropped.putExtra(BluetoothDevice.EXTRA_DEVICE, BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:20"));
        activity.sendBroadcast(dropped);
        // Idling runs the receiver and any handler message it posts, since both are delivered on
        // the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(BluetoothHandler.getBluetoothHandler() != null && BluetoothHandler.getBluetoothHandler().isMuiraDeviceConnected());
        // putExtra replaces the device on the same intent, now with the reader's address.
        dropped.putExtra(BluetoothDevice.EXTRA_DEVICE, BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:10"));
        activity.sendBroadcast(dropped);
        shadowOf(Looper.getMainLooper()).idle();
        // After the reader's own drop the static handler instance is gone.
        assertNull(BluetoothHandler.getBluetoothHandler());

        session.close();
    }

    @Test
    public void readerUpdateChecksTheTerminalServiceThenStopsWhereTheKeyFilesAreMissing() throws Exception {
        RequestBase request = new RequestBase();
        request.setAuthToken("1111111111");

        Session session = Mintegrate.checkForReaderUpdate(request, caller, activity);
        session.next();

        // The reader must connect before the update fails.
        caller.await("onReaderConnected");
        // the terminal service lists no files; the reader has no keys yet and the offline
        // client's injection reply carries no key files
        MintegrateError.Error error = (MintegrateError.Error) caller.await("onError");
        // Both the outer code and the debug code are checked, so a different failure inside the
        // same step does not pass.
        assertEquals(45006, error.getCode());
        assertEquals(2001, error.getDebugDetails().getCode());
        // onUpdatingReader must have been recorded as well, showing the update started before it
        // stopped.
        assertTrue(caller.calls().contains("onUpdatingReader"));
        session.close();
    }
}
