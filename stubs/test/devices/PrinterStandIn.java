package devices;

import android.bluetooth.BluetoothSocket;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * Stand-in for a Bluetooth receipt printer (a device, not rebuilt): keeps every byte the app
 * sends, and answers the status query (DLE EOT 4) with '0' when ready or '1' when out of paper. A
 * printer connected while {@link #outOfPaper} is set has no paper and says so as soon as it is
 * connected.
 */
public class PrinterStandIn {

    private static final byte[] STATUS_QUERY = {0x10, 0x04, 0x04};

    private static PrinterStandIn last;

    /** The next printer connected to has run out of paper. */
    public static volatile boolean outOfPaper;

    /** The next printer connected to is switched off once connected: it takes no more bytes. */
    public static volatile boolean switchedOff;

    public volatile boolean paperOut;
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();

    static void answer(String name, final BluetoothSocket socket, final InputStream fromApp, final OutputStream toApp) {
        final PrinterStandIn printer = new PrinterStandIn();
        printer.paperOut = outOfPaper;
        last = printer;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] buffer = new byte[4096];
                try {
                    if (switchedOff) {
                        fromApp.close();
                        return;
                    }
                    if (printer.paperOut) {
                        toApp.write('1');
                        toApp.flush();
                    }
                    int length;
                    while ((length = ReaderStandIn.read(socket, fromApp, buffer)) > 0) {
                        byte[] chunk = Arrays.copyOf(buffer, length);
                        synchronized (printer.received) {
                            printer.received.write(chunk, 0, length);
                        }
                        if (Arrays.equals(chunk, STATUS_QUERY)) {
                            toApp.write(printer.paperOut ? '1' : '0');
                            toApp.flush();
                        }
                    }
                } catch (IOException e) {
                    // the app closed the link
                }
            }
        }, "printer " + name);
        thread.setDaemon(true);
        thread.start();
    }

    /** The printer most recently connected to. */
    public static PrinterStandIn last() {
        return last;
    }

    public byte[] received() {
        synchronized (received) {
            return received.toByteArray();
        }
    }
}
