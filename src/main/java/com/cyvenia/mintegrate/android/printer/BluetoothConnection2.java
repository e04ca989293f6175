/*
 * Keeps one RFCOMM socket to a printer and reports what happens to it through the handler given at
 * construction. connect opens the socket on a worker thread, marks the state connected and then
 * starts a second thread that forwards each chunk it reads. write sends on the caller's thread,
 * using the socket it took under the object's lock. The socket field and the state are shared by
 * these threads and by callers; getState, stop, write and the state change after connecting all go
 * through the object's monitor. stop closes and clears the socket, which also ends the reader
 * thread's blocking read.
 */
package com.cyvenia.mintegrate.android.printer;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Set;
import java.util.UUID;

/**
 * Serial (SPP) Bluetooth link to a receipt printer. Connecting and reading run on threads of their
 * own; the results go to the handler as messages 10 (connected, with the device name), 11
 * (connect failed) and 15 (bytes read, under "data"), each with a bundle.
 */
public class BluetoothConnection2 {

    //SPP sockets require this UUID
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb");
    private final String TAG = BluetoothConnection2.class.getSimpleName();

    private final BluetoothAdapter adapter;
    private final Handler handler;
    private BluetoothSocket socket;
    /**
     * Goes from STATE_NONE to STATE_CONNECTING when connect is called, to STATE_CONNECTED once the
     * socket connects, and back to STATE_NONE in stop; write sends only in STATE_CONNECTED.
     */
    private int state = ConnectionState.STATE_NONE;

    public BluetoothConnection2(Context context, Handler handler) {
        // Null on a device without Bluetooth; isBluetoothEnabled allows for that, while getDevice
        // and getBondedDevices need a non-null adapter.
        this.adapter = BluetoothAdapter.getDefaultAdapter();
        this.handler = handler;
    }

    public synchronized int getState() {
        return state;
    }

    public boolean isBluetoothEnabled() {
        return adapter != null && adapter.isEnabled();
    }

    public BluetoothDevice getDevice(String address) {
        // getRemoteDevice throws IllegalArgumentException unless the address is a well-formed
        // upper-case MAC such as 00:11:22:33:44:01.
        return adapter.getRemoteDevice(address);
    }

    public Set<BluetoothDevice> getBondedDevices() {
        return adapter.getBondedDevices();
    }

    /**
     * Connects on a new thread; checkStatus goes with the connected message so that the printer is
     * asked for its status before printing.
     */
    public void connect(final BluetoothDevice device, final boolean checkStatus) {
        // Set on the caller's thread before the worker starts, so getState reports connecting at
        // once.
        state = ConnectionState.STATE_CONNECTING;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The SPP UUID selects the serial port service; connect blocks this worker
                    // until the link is up or throws.
                    socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
                    socket.connect();
                } catch (IOException e) {
                    Log.d(TAG, "connect failed: " + e.getMessage());
                    // stop closes the half-opened socket and returns the state to none before the
                    // failure goes out as message 11.
                    stop();
                    sendMessage(11, "Could not connect to printer");
                    return;
                }
                // The reader starts and message 10 goes out only after the state is connected, so
                // a handler that writes on receiving 10 is not refused.
                synchronized (BluetoothConnection2.this) {
                    state = ConnectionState.STATE_CONNECTED;
                }
                // The socket is passed as a value so that, when reading ends, the reader can tell
                // whether the field still holds the socket it read from.
                startReading(socket);
                Message message = handler.obtainMessage(10);
                Bundle bundle = new Bundle();
                bundle.putString("message", device.getName());
                // The handler gets this flag with the device name and decides from it whether to
                // ask for status first.
                bundle.putBoolean("checkStatus", checkStatus);
                message.setData(bundle);
                handler.sendMessage(message);
            }
        }).start();
    }

    private void startReading(final BluetoothSocket connected) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream in = connected.getInputStream();
                    // Each read returns at most 256 bytes, so a longer reply reaches the handler
                    // as several 15 messages.
                    byte[] buffer = new byte[256];
                    int length;
                    // Ends when read returns -1 at end of stream; an IOException, as when stop
                    // closes the socket, leaves through the catch instead.
                    while ((length = in.read(buffer)) > 0) {
                        // The chunk is copied out because buffer is reused by the next read while
                        // the handler may still hold the message.
                        byte[] data = new byte[length];
                        System.arraycopy(buffer, 0, data, 0, length);
                        Message message = handler.obtainMessage(15);
                        Bundle bundle = new Bundle();
                        bundle.putByteArray("data", data);
                        message.setData(bundle);
                        handler.sendMessage(message);
                    }
                } catch (IOException e) {
                    Log.d(TAG, "disconnected: " + e.getMessage());
                }
                boolean lost;
                synchronized (BluetoothConnection2.this) {
                    // True only when the field still holds this socket, meaning the link dropped
                    // by itself. After stop, or after a newer connect replaced the field, nothing
                    // is reported, so an intended disconnect never shows as message 11.
                    lost = socket == connected;
                    if (lost) stop();
                }
                // Sent outside the lock so the handler call does not hold the monitor.
                if (lost) sendMessage(11, "Printer connection lost");
            }
        }).start();
    }

    /**
     * Writes are dropped while not connected; returns whether the bytes went out.
     */
    public boolean write(byte[] data) {
        BluetoothSocket connected;
        // The socket is taken under the lock and written outside it, so a slow write does not hold
        // up stop or getState; if stop closes it mid-write, the IOException makes write return
        // false.
        synchronized (this) {
            if (state != ConnectionState.STATE_CONNECTED) return false;
            connected = socket;
        }
        try {
            OutputStream out = connected.getOutputStream();
            out.write(data);
            out.flush();
        } catch (IOException e) {
            Log.d(TAG, "write failed: " + e.getMessage());
            return false;
        }
        return true;
    }

    public synchronized void stop() {
        // With no socket this only resets the state. Clearing the field makes the reader thread's
        // end check see a different socket, so a stop is not reported as a lost connection.
        state = ConnectionState.STATE_NONE;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                Log.d(TAG, "close failed: " + e.getMessage());
            }
            socket = null;
        }
    }

    /**
     * Posts a status message (13 finished, 14 not ready) to the handler, as the connection's own
     * messages are.
     */
    public void sendMessage(int what, String text) {
        Message message = handler.obtainMessage(what);
        Bundle bundle = new Bundle();
        // Put under the key "message", the same key message 10 uses for the device name.
        bundle.putString("message", text);
        message.setData(bundle);
        handler.sendMessage(message);
    }
}
