// Stand-in for com.zebra.sdk.comm.BluetoothConnection (Zebra printer SDK, not served by any
// registry): a Bluetooth link to the printer at a MAC address. No radio is used; opening always
// succeeds, so the printer at the other end is always reachable.
package com.zebra.sdk.comm;

public class BluetoothConnection implements Connection {

    private final String macAddress;
    private boolean connected;

    public BluetoothConnection(String macAddress) {
        this.macAddress = macAddress;
    }

    @Override
    public void open() {
        connected = true;
    }

    @Override
    public void close() {
        connected = false;
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    @Override
    public String toString() {
        return "Bluetooth:" + macAddress;
    }
}
