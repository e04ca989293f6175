/*
 * Turns a bitmap into a print job and sends it over a BluetoothConnection2 for one device.
 * toRaster packs the image one bit a dot behind a GS v 0 header and ends it with a feed.
 * printImage writes that and reports 13 or 14 through the connection, and requestStatus writes a
 * query whose answer the connection's reader thread delivers. The checkStatus flag given at
 * construction is handed to connect and comes back in message 10.
 */
package com.cyvenia.mintegrate.android.printer;

import android.bluetooth.BluetoothDevice;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;

import java.io.ByteArrayOutputStream;

/**
 * Woosim receipt printer: prints an image as an ESC/POS raster and answers a status query, whose
 * reply comes back to the handler as message 15.
 */
public class WoosimPrinter implements PrinterCallback {

    private static final byte[] STATUS_QUERY = {0x10, 0x04, 0x04};
    /**
     * ESC d 4 prints what is buffered and feeds four lines; it is appended after every raster so
     * the paper moves on past the image.
     */
    private static final byte[] FEED = {0x1B, 0x64, 0x04};

    private final boolean checkStatus;
    private final BluetoothConnection2 connection;
    private final BluetoothDevice device;

    public WoosimPrinter(boolean checkStatus, Handler handler, BluetoothConnection2 connection, BluetoothDevice device) {
        this.checkStatus = checkStatus;
        this.connection = connection;
        this.device = device;
    }

    /**
     * GS v 0: width in bytes and height in dots, then one bit a dot, set for dark dots.
     */
    static byte[] toRaster(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Rounds up to whole bytes: a width of 10 dots gives 2 bytes, or 16 dot columns, of which
        // the last 6 are always blank.
        int widthBytes = (width + 7) / 8;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x1D);
        out.write(0x76);
        out.write(0x30);
        // Mode byte 0 selects normal size.
        out.write(0x00);
        // Width and height each go low byte first: a height of 300 dots is written as 0x2C, 0x01.
        out.write(widthBytes & 0xFF);
        out.write((widthBytes >> 8) & 0xFF);
        out.write(height & 0xFF);
        out.write((height >> 8) & 0xFF);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < widthBytes * 8; x += 8) {
                int bits = 0;
                for (int bit = 0; bit < 8; bit++) {
                    // Columns past the bitmap's width stay 0, so the padding prints white and
                    // getPixel is never called outside the bitmap.
                    if (x + bit < width && isDark(bitmap.getPixel(x + bit, y))) {
                        // The leftmost dot of each group is the highest bit: bit 0 sets 0x80 and
                        // bit 7 sets 0x01.
                        bits |= 0x80 >> bit;
                    }
                }
                out.write(bits);
            }
        }
        out.write(FEED, 0, FEED.length);
        return out.toByteArray();
    }

    private static boolean isDark(int pixel) {
        // Integer luma with weights 0.299, 0.587 and 0.114. Pure red gives 255*299/1000 = 76,
        // which is dark; a grey of 128 in each channel gives 128, which is light.
        int luminance = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
        // A pixel with alpha 127 or less prints white whatever its colour.
        return Color.alpha(pixel) > 127 && luminance < 128;
    }

    @Override
    public void connect() {
        connection.connect(device, checkStatus);
    }

    @Override
    public void disconnect() {
        connection.stop();
    }

    @Override
    public void reset() {
        connection.stop();
    }

    @Override
    public void printImage(Bitmap bitmap) {
        // write returns false when the connection is not in the connected state or the write
        // threw.
        if (connection.write(toRaster(bitmap))) {
            connection.sendMessage(13, "");
        } else {
            connection.sendMessage(14, "Printer not ready for printing");
        }
    }

    @Override
    public void requestStatus() {
        // The result is ignored; when not connected nothing is sent, and no reply comes back as
        // message 15.
        connection.write(STATUS_QUERY);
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
