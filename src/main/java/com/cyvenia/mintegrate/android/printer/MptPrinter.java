/*
 * Drives a printer for one device through a shared BluetoothConnection2. connect always passes
 * false for the status check, and printImage sends the bitmap in the raster built by
 * WoosimPrinter.toRaster, then posts 13 when the bytes went out or 14 when they did not.
 */
package com.cyvenia.mintegrate.android.printer;

import android.bluetooth.BluetoothDevice;
import android.graphics.Bitmap;

/**
 * MTP-II / SGT receipt printer: prints an image as the same ESC/POS raster as the Woosim.
 */
public class MptPrinter implements PrinterCallback {

    private final BluetoothConnection2 connection;
    private final BluetoothDevice device;

    public MptPrinter(BluetoothConnection2 connection, BluetoothDevice device) {
        this.connection = connection;
        this.device = device;
    }

    @Override
    public void connect() {
        // false travels with message 10 as checkStatus, so the handler is not asked to query this
        // printer's status.
        connection.connect(device, false);
    }

    @Override
    public void disconnect() {
        connection.stop();
    }

    @Override
    public void reset() {
        // Does the same as disconnect: the socket is closed and the state returns to none.
        connection.stop();
    }

    @Override
    public void printImage(Bitmap bitmap) {
        if (connection.write(WoosimPrinter.toRaster(bitmap))) {
            connection.sendMessage(13, "");
        } else {
            connection.sendMessage(14, "Printer not ready for printing");
        }
    }

    @Override
    public void requestStatus() {

    }

    @Override
    public void onWrite(byte[] data) {

    }

    @Override
    public void onResponse(byte[] data) {

    }

    @Override
    public void onClosed() {

    }

    @Override
    public void onData(byte[] data) {

    }

    @Override
    public void onStatus(String message) {

    }

    @Override
    public void onReady() {

    }
}
