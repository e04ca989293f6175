// Stand-in for com.zebra.sdk.printer.ZebraPrinter (Zebra printer SDK, not served by any registry): a
// printer on an open connection that is always loaded and ready, and accepts every image sent.
package com.zebra.sdk.printer;

import android.util.Log;

import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.graphics.internal.ZebraImageAndroid;

public class ZebraPrinter {

    private static final String TAG = ZebraPrinter.class.getSimpleName();

    private final Connection connection;

    ZebraPrinter(Connection connection) {
        this.connection = connection;
    }

    public PrinterStatus getCurrentStatus() {
        checkConnected();
        return new PrinterStatus(true, false);
    }

    public void printImage(ZebraImageAndroid image, int x, int y, int width, int height, boolean insideFormat) {
        checkConnected();
        Log.d(TAG, "printed " + image.getWidth() + "x" + image.getHeight() + " image at " + x + "," + y
                + " as " + width + "x" + height + " on " + connection);
    }

    private void checkConnected() {
        if (!connection.isConnected()) {
            throw new IllegalStateException("Connection is not open");
        }
    }
}
