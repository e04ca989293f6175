package com.cyvenia.mintegrate.android.printer;

/**
 * States of a printer's Bluetooth connection.
 */
public class ConnectionState {
    /**
     * The state both before the first connect and after stop().
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_CONNECTED = 3;
}
