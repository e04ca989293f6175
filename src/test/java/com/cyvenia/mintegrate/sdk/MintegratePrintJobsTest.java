/*
 * Runs receipt printing end to end under Robolectric with shadowed Bluetooth devices. setUp grants
 * BLUETOOTH_CONNECT, enables the adapter, bonds two printers and a headset, initialises the SDK
 * and logs in. printOn then starts a print request, checks which printers are offered and picks
 * one by model. PrinterStandIn's static flags, reset before and after each test, make the printer
 * print, run out of paper or be switched off; the tests then check the bytes it received, or the
 * error and the callbacks the Caller recorded.
 */
package com.cyvenia.mintegrate.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;

import com.cyvenia.mintegrate.android.printer.PrinterInfo;
import com.cyvenia.mintegrate.core.Session;
import com.cyvenia.mintegrate.core.SessionRegistry;
import com.cyvenia.mintegrate.core.requests.PrintReceiptRequest;
import com.cyvenia.mintegrate.core.requests.SubmitLoginRequest;
import com.cyvenia.mintegrate.core.utils.GlobalSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import devices.PrinterStandIn;
import devices.StandInBluetoothDevice;

/**
 * Printing a receipt as the app does after logging in: the paired printers the user may use are
 * offered, and the chosen stand-in printer gets the receipt image from the offline client.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StandInBluetoothDevice.class)
public class MintegratePrintJobsTest {

    private Activity activity;
    /**
     * Records the print session's callbacks; setUp uses a separate Caller for the login, so the
     * login's onCompletion is never taken for the print's.
     */
    private final Caller caller = new Caller();

    /**
     * Names the device through its shadow; the bonded set in setUp is built from these.
     */
    private static BluetoothDevice paired(String address, String name) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
        return device;
    }

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Granted before the SDK starts, so its Bluetooth calls are not refused for lack of the
        // permission.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // A headset is bonded too, so printOn's check that only MTP-II and WOOSIM are offered
        // shows that other paired devices are left out.
        shadowOf(adapter).setBondedDevices(new HashSet<>(Arrays.asList(paired("00:11:22:33:44:01", "WOOSIM"),
                paired("00:11:22:33:44:02", "MTP-II"), paired("00:11:22:33:44:03", "Headset"))));
        // The flags are static, so they are reset here and in tearDown to keep one test's printer
        // fault out of the next.
        PrinterStandIn.outOfPaper = false;
        PrinterStandIn.switchedOff = false;
        Mintegrate.initialise(activity);
        Mintegrate.setApiKeyClientSecretKey("api-key", "client-secret");

        // the login brings the printer models the user may print on
        SubmitLoginRequest login = new SubmitLoginRequest();
        login.setUserID("merchant@example.com");
        login.setUserPin("1234");
        Caller loggingIn = new Caller();
        Session session = Mintegrate.submitLogin(login, loggingIn, activity);
        // next starts the login; once onCompletion arrives the session is closed, leaving only
        // what the login stored.
        session.next();
        loggingIn.await("onCompletion");
        session.close();
    }

    @After
    public void tearDown() {
        SessionRegistry.reset();
        PrinterStandIn.outOfPaper = false;
        PrinterStandIn.switchedOff = false;
        GlobalSettings.setInitialised(false);
    }

    private Session printOn(String model) throws Exception {
        PrintReceiptRequest request = new PrintReceiptRequest();
        request.setAuthToken(GlobalSettings.getDeviceSerial());
        request.setTransactionRequestId("4961");
        Session session = Mintegrate.printReceipt(request, caller, activity);
        session.next();

        @SuppressWarnings("unchecked")
        List<PrinterInfo> printers = (List<PrinterInfo>) caller.await("onWaitForPrinterSelection");
        List<String> models = new ArrayList<>();
        PrinterInfo chosen = null;
        for (PrinterInfo printer : printers) {
            models.add(printer.getPrinterModel());
            if (printer.getPrinterModel().equals(model)) {
                chosen = printer;
            }
        }
        // Sorted before comparing because the bonded devices come from a HashSet, whose order is
        // not fixed.
        models.sort(null);
        assertEquals(Arrays.asList("MTP-II", "WOOSIM"), models);
        // If no offered printer has the model, chosen is still null and null is passed on.
        session.nextWithParamater(chosen);
        return session;
    }

    @Test
    public void theChosenPrinterPrintsTheReceiptImage() throws Exception {
        Session session = printOn("WOOSIM");

        caller.await("onCompletion");
        // the printer reads what was sent on a thread of its own
        long end = System.currentTimeMillis() + 5000;
        // Polls every 10 ms for up to 5 s until more than the 8 header bytes have arrived; after
        // the deadline the assertions run on whatever came.
        while (PrinterStandIn.last().received().length <= 8 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        byte[] received = PrinterStandIn.last().received();
        // a raster image: GS v 0, then 8 x 8 dots, one byte a row
        assertTrue(received.length > 8);
        assertEquals(0x1D, received[0]);
        assertEquals(0x76, received[1]);
        // Index 6 is the low height byte in the header toRaster writes (1D 76 30 00, width low,
        // width high, height low, height high), so 8 means eight rows.
        assertEquals(8, received[6]);
        session.close();
    }

    @Test
    public void aPrinterOutOfPaperReportsItsErrorAndNeverCompletion() throws Exception {
        PrinterStandIn.outOfPaper = true;
        Session session = printOn("WOOSIM");

        assertEquals(50002, caller.awaitError());
        // the receipt fetch takes about 1.5 s, so wait past it
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(10);
            // Idling the main looper while waiting lets any late callback posted there run before
            // the test checks for onCompletion.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(caller.calls().toString(), caller.calls().contains("onCompletion"));
        session.close();
    }

    @Test
    public void aPrinterSwitchedOffBeforePrintingReportsAnErrorAndNeverCompletion() throws Exception {
        PrinterStandIn.switchedOff = true;
        Session session = printOn("WOOSIM");

        assertEquals(50002, caller.awaitError());
        // Checked right after the error, without the wait the out-of-paper test makes.
        assertFalse(caller.calls().toString(), caller.calls().contains("onCompletion"));
        session.close();
    }
}
