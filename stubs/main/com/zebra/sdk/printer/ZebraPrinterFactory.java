// Stand-in for com.zebra.sdk.printer.ZebraPrinterFactory (Zebra printer SDK, not served by any
// registry): gives the printer at the other end of an open connection.
package com.zebra.sdk.printer;

import com.zebra.sdk.comm.Connection;

public class ZebraPrinterFactory {

    private ZebraPrinterFactory() {
    }

    public static ZebraPrinter getInstance(Connection connection) {
        if (!connection.isConnected()) {
            throw new IllegalStateException("Connection is not open");
        }
        return new ZebraPrinter(connection);
    }
}
