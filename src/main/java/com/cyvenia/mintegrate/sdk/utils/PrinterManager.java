/*
 * Keeps one process-wide printer manager that lists bonded Bluetooth printers allowed by the user
 * settings, connects to one of them, and passes printer status on to a StatusListener. init must
 * run before getInstance returns anything but null. The Handler built here is shared with
 * BluetoothConnection2 and the WoosimPrinter, and MessageHandler turns its messages into listener
 * calls. Raw status bytes that come back through the handler are checked in handleResponse and
 * posted again as status 10 or 14.
 */
package com.cyvenia.mintegrate.sdk.utils;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cyvenia.mintegrate.android.printer.BluetoothConnection2;
import com.cyvenia.mintegrate.android.printer.ConnectionState;
import com.cyvenia.mintegrate.android.printer.MptPrinter;
import com.cyvenia.mintegrate.android.printer.PrinterCallback;
import com.cyvenia.mintegrate.android.printer.PrinterInfo;
import com.cyvenia.mintegrate.android.printer.WoosimPrinter;
import com.cyvenia.mintegrate.android.printer.specs.ResponseChecker;
import com.cyvenia.mintegrate.core.models.UserSetting;
import com.cyvenia.mintegrate.core.utils.GlobalSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class PrinterManager {

    private static PrinterManager instance;

    private Context context;
    /**
     * Built with MessageHandler as its callback on the looper of the thread that constructs the
     * manager, so that thread needs a Looper and listener calls arrive on it.
     */
    private Handler handler = new Handler(new MessageHandler(this));

    /**
     * Null until connect picks a printer class; package-visible so MessageHandler can ask it for
     * status.
     */
    PrinterCallback printer;
    private BluetoothConnection2 bluetoothConnection;
    private List<String> authorizedModels;
    private String connectedDeviceName;
    StatusListener listener;

    private PrinterManager(Context context, StatusListener listener) {
        this.context = context;
        this.listener = listener;
        bluetoothConnection = new BluetoothConnection2(context, handler);
    }

    public PrinterCallback getPrinter() {
        return printer;
    }

    public static void init(Context context, StatusListener listener) {
        // Each call replaces the shared instance.
        instance = new PrinterManager(context, listener);
    }

    public boolean isConnected() {
        if (bluetoothConnection == null) {
            return false;
        }

        return bluetoothConnection.getState() == ConnectionState.STATE_CONNECTED;
    }

    public String getDeviceName() {
        return connectedDeviceName;
    }

    public void disconnect() {

        // Needs an earlier connect to have set printer.
        printer.disconnect();
    }

    public static PrinterManager getInstance() {
        return instance;
    }

    /**
     * Picks the printer class from the bonded device's name. A name matching neither "woosim" nor
     * "mtp-ii"/"sgt" leaves any earlier printer in place.
     */
    public void connect(String deviceAddress) {

        if (!bluetoothConnection.isBluetoothEnabled()) {
            throw new RuntimeException("Bluetooth is off, please turn on Bluetooth");
        }

        BluetoothDevice device = bluetoothConnection.getDevice(deviceAddress);
        // Lower-cased so the substring tests below ignore case.
        String deviceName = device.getName().toLowerCase();

        // A name that passes the first test gets a WoosimPrinter with status checking off. The
        // second pair of substrings selects MptPrinter.
        if (deviceName.contains("woosim")) {
            boolean checkStatus = false;
            printer = new WoosimPrinter(checkStatus, handler, bluetoothConnection, device);
        } else if (deviceName.contains("mtp-ii") ||
                deviceName.contains("sgt")) {
            printer = new MptPrinter(bluetoothConnection, device);
        }

        // connectedDeviceName is stored before connecting, so getDeviceName reports it even if
        // connect throws. Exceptions here are printed and not passed on.
        try {
            connectedDeviceName = device.getName();
            printer.connect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<PrinterInfo> getPrinterList() {

        ArrayList<PrinterInfo> printerArrayList = new ArrayList<>();
        // Read again from the user settings on every call, so a change to authorizedPrinterModels
        // applies the next time the list is built.
        authorizedModels = getAuthorizedModels();

        if (bluetoothConnection == null) {
            return printerArrayList;
        }
        Set<BluetoothDevice> set = bluetoothConnection.getBondedDevices();

        if (set.size() > 0) {
            for (BluetoothDevice device : set) {
                PrinterInfo printerInfo = new PrinterInfo();
                // Only devices whose name is an authorized model are listed
                String deviceName = device.getName() == null ? "" : device.getName().toUpperCase();
                // Bonded names are upper-cased, but models are compared as stored, so an entry
                // matches only when it is written in upper case. A device with no name becomes ""
                // and matches only an empty model.
                if (authorizedModels.contains(deviceName)) {
                    printerInfo.setPrinterModel(deviceName);
                    printerInfo.setPrinterAddress(device.getAddress());
                    printerArrayList.add(printerInfo);
                } else {
                    continue;
                }
            }
        }
        return printerArrayList;
    }

    private UserSetting getUserSetting(String key) {
        List<UserSetting> lists = GlobalSettings.getUserSettings();
        // Returns null when the settings are absent or empty. Property names match without regard
        // to case, and the first match wins.
        if (GlobalSettings.getUserSettings() == null) {
            return null;
        }
        if (lists == null || lists.size() == 0) {
            return null;
        }

        for (UserSetting list : lists) {
            if (list.getProperty().equalsIgnoreCase(key)) {
                return list;
            }
        }
        return null;
    }

    private List<String> getAuthorizedModels() {
        List<String> authorisedModels = new ArrayList<>();
        UserSetting setting = getUserSetting("authorizedPrinterModels");

        // A missing or empty setting gives an empty list, so getPrinterList then shows no
        // printers.
        if (setting == null || setting.getValue() == null || setting.getValue().toString().isEmpty()) {
            return authorisedModels;
        }

        String authorizedModelsString = setting.getValue().toString();
        if (authorizedModelsString == null || authorizedModelsString.isEmpty()) {
            return null;
        }

        // Example: "a:MODEL1,b:MODEL2" yields ["MODEL1", "MODEL2"]. Each entry needs a colon, and
        // only the text between the first colon and any second colon is kept.
        String[] models = authorizedModelsString.split(",");
        for (String model : models) {
            String modelString = model.split(":")[1];
            authorisedModels.add(modelString);
        }

        return authorisedModels;
    }

    final boolean isWoosimPrinter() {
        if (printer instanceof WoosimPrinter) {
            return true;
        } else {
            return false;
        }
    }

    void handleResponse(byte[] response) {
        Message message;

        // A good status is posted as 10 with a fixed text and no checkStatus flag, so
        // MessageHandler passes it to the listener. Anything else is posted as 14, "Printer not
        // ready for printing".
        if (ResponseChecker.isStatusOk(response)) {
            message = handler.obtainMessage(10);

            Bundle bundle = new Bundle();
            bundle.putString("message", "WOOSIM");

            message.setData(bundle);

        } else {
            message = handler.obtainMessage(14);
            Bundle bundle1 = new Bundle();
            bundle1.putString("message", "Printer not ready for printing");
            message.setData(bundle1);
        }

        handler.sendMessage(message);
    }

    /**
     * Receives status codes 10, 11, 13 and 14 from MessageHandler, together with their message
     * text.
     */
    public interface StatusListener {
        void onStatus(int status, String message);
    }
}
