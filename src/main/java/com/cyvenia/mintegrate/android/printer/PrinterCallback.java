package com.cyvenia.mintegrate.android.printer;

import android.graphics.Bitmap;

/**
 * A receipt printer as PrinterManager drives it; status comes back through the manager's handler.
 */
public interface PrinterCallback {
    /**
     * Returns at once; the outcome arrives as handler message 10 or 11.
     */
    void connect();

    void disconnect();

    void reset();

    void printImage(Bitmap bitmap);

    /**
     * Any reply arrives as handler message 15.
     */
    void requestStatus();

    void onWrite(byte[] data);

    void onResponse(byte[] data);

    void onClosed();

    void onData(byte[] data);

    void onStatus(String message);

    void onReady();
}
