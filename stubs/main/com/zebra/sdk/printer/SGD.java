// Stand-in for com.zebra.sdk.printer.SGD (Zebra printer SDK, not served by any registry): reads a
// setting of the printer on an open connection. The printer here is a ZQ520.
package com.zebra.sdk.printer;

import com.zebra.sdk.comm.Connection;

import java.util.HashMap;
import java.util.Map;

public class SGD {

    private static final Map<String, String> SETTINGS = new HashMap<>();

    static {
        SETTINGS.put("device.product_name", "ZQ520");
    }

    private SGD() {
    }

    /** The setting's value, or "?" for a setting the printer does not have. */
    public static String GET(String setting, Connection connection) {
        if (!connection.isConnected()) {
            throw new IllegalStateException("Connection is not open");
        }
        String value = SETTINGS.get(setting);
        return value == null ? "?" : value;
    }
}
