package devices;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * Stand-in for a Bluetooth receipt printer (a device, not rebuilt): keeps every byte the app
 * sends, and answers the status query (DLE EOT 4) with '0' when ready or '1' when out of paper.
 */
public class PrinterStandIn {

    private static final byte[] STATUS_QUERY = {0x10, 0x04, 0x04};

    private static PrinterStandIn last;

    public volatile boolean paperOut;
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();

    static void answer(String name, final InputStream fromApp, final OutputStream toApp) {
        final PrinterStandIn printer = new PrinterStandIn();
        last = printer;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] buffer = new byte[4096];
                try {
                    int length;
                    while ((length = fromApp.read(buffer)) > 0) {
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
