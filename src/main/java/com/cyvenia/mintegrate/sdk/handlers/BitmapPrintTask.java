package com.cyvenia.mintegrate.sdk.handlers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cyvenia.mintegrate.sdk.utils.PrinterManager;

/**
 * Runs on a worker thread so that decoding and printing stay off the caller's thread.
 */
class BitmapPrintTask implements Runnable {

    final PrintReceiptHandler owner;
    final byte[] imageBytes;

    BitmapPrintTask(PrintReceiptHandler owner, byte[] imageBytes) {

        this.owner = owner;
        this.imageBytes = imageBytes;
    }

    @Override
    public void run() {

        // decodeByteArray returns null for bytes it cannot decode, and that null is handed to
        // printImage.
        Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        PrinterManager.getInstance().getPrinter().printImage(bitmap);
    }
}
