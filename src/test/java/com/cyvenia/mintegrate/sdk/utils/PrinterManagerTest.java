/*
 * Pairs three named Bluetooth devices and stores an authorizedPrinterModels user setting. It then
 * initialises PrinterManager with a listener that records each status as "code message". One test
 * checks that the printer list keeps only devices matching the setting. The other connects to one
 * printer, prints a small bitmap and compares the bytes received with the expected stream. It then
 * requests status twice, once with paper and once with paperOut set. awaitStatuses pumps the main
 * looper until the expected number of statuses has arrived.
 */
package com.cyvenia.mintegrate.sdk.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.cyvenia.mintegrate.android.printer.PrinterInfo;
import com.cyvenia.mintegrate.core.models.UserSetting;
import com.cyvenia.mintegrate.core.utils.GlobalSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import devices.PrinterStandIn;
import devices.StandInBluetoothDevice;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = StandInBluetoothDevice.class)
public class PrinterManagerTest {

    private final List<String> statuses = new ArrayList<>();
    private BluetoothDevice woosim;

    /**
     * getRemoteDevice only creates the device object. It counts as paired once pairPrinters puts
     * it into the adapter's bonded set.
     */
    private BluetoothDevice paired(String address, String name) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
        return device;
    }

    @Before
    public void pairPrinters() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        woosim = paired("00:11:22:33:44:01", "WOOSIM");
        // The third device's name appears in no entry of the models setting, so it is the one the
        // list test expects to be left out.
        shadowOf(adapter).setBondedDevices(new HashSet<>(Arrays.asList(
                woosim, paired("00:11:22:33:44:02", "MTP-II"), paired("00:11:22:33:44:03", "Headset"))));

        UserSetting models = new UserSetting();
        models.setProperty("authorizedPrinterModels");
        // The value is a comma-separated list of entries, each made of colon-separated fields.
        models.setValue("MTP-II:MTP-II:com.mtp.v1,WSP-R240i:WOOSIM:com.woosim.wspr240");
        GlobalSettings.setUserSettings(new ArrayList<>(Arrays.asList(models)));

        // init must run after the bonded devices and user settings are set. The printer list test
        // reads the list without setting anything up again.
        PrinterManager.init(app, new PrinterManager.StatusListener() {
            @Override
            public void onStatus(int status, String message) {
                statuses.add(status + " " + message);
            }
        });
    }

    private void awaitStatuses(int count) throws InterruptedException {
        // The loop stops after at most 250 rounds of 20 ms, about 5 s. The assertEquals after it
        // also fails if more statuses came in than expected.
        for (int i = 0; i < 250 && statuses.size() < count; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, statuses.size());
    }

    @Test
    public void printerListKeepsOnlyAuthorisedModels() {
        List<String> models = new ArrayList<>();
        for (PrinterInfo printer : PrinterManager.getInstance().getPrinterList()) {
            models.add(printer.getPrinterModel());
        }
        // Bonded devices come from a HashSet with no fixed order, so the models are sorted before
        // they are compared.
        models.sort(null);
        assertEquals(Arrays.asList("MTP-II", "WOOSIM"), models);
    }

    @Test
    public void imageIsSentAsRasterAndStatusRepliesAreRead() throws InterruptedException {
        PrinterManager manager = PrinterManager.getInstance();
        // The first status after connecting carries the connected device's name as its message.
        manager.connect(woosim.getAddress());
        awaitStatuses(1);
        assertEquals("10 WOOSIM", statuses.get(0));

        // The image is white except for two black pixels at opposite corners, so the expected
        // bytes depend on both the first and the last pixel.
        Bitmap image = Bitmap.createBitmap(9, 2, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.WHITE);
        image.setPixel(0, 0, Color.BLACK);
        image.setPixel(8, 1, Color.BLACK);
        manager.getPrinter().printImage(image);
        awaitStatuses(2);
        assertEquals("13 ", statuses.get(1));
        // The whole byte stream that PrinterStandIn.last() received for this print is compared at
        // once, so any extra or missing byte fails.
        assertArrayEquals(new byte[] {0x1D, 0x76, 0x30, 0, 2, 0, 2, 0, (byte) 0x80, 0, 0, (byte) 0x80, 0x1B, 0x64, 0x04},
                PrinterStandIn.last().received());

        manager.getPrinter().requestStatus();
        awaitStatuses(3);
        assertEquals("10 WOOSIM", statuses.get(2));
        // paperOut is set on the device object the printer is talking to, so only the next status
        // reply changes.
        PrinterStandIn.last().paperOut = true;
        manager.getPrinter().requestStatus();
        awaitStatuses(4);
        assertEquals("14 Printer not ready for printing", statuses.get(3));
        // The disconnect closes the link this test opened.
        manager.disconnect();
    }
}
