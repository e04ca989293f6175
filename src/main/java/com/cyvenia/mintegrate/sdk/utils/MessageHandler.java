/*
 * Routes messages posted to the printer Handler. Codes 10, 11, 13 and 14 go to the manager's
 * listener with the bundle's "message" text. Code 15 carries raw printer bytes to
 * PrinterManager.handleResponse, which posts 10 or 14 back on the same handler.
 */
package com.cyvenia.mintegrate.sdk.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class MessageHandler implements Handler.Callback {

    final PrinterManager manager;

    MessageHandler(PrinterManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean handleMessage(Message msg) {
        String resultText;
        Bundle bundle;

        bundle = msg.getData();
        resultText = bundle.getString("message");

        switch (msg.what) {
            case 15:
                byte[] response = bundle.getByteArray("data");
                manager.handleResponse(response);
                break;

            case 10:
                boolean checkStatus = bundle.getBoolean("checkStatus", false);
                // checkStatus defaults to false when it is absent, so the 10 that handleResponse
                // posts reaches the listener and does not ask for status again.
                if (manager.isWoosimPrinter() && checkStatus) {
                    manager.printer.requestStatus();
                } else {
                    manager.listener.onStatus(10, resultText);
                }
                break;

            case 11:
                manager.listener.onStatus(11, resultText);
                break;
            case 14:
                manager.listener.onStatus(14, resultText);
                break;
            case 13:
                manager.listener.onStatus(13, resultText);
                break;
        }

        // Other what values are ignored but still reported as handled.
        return true;
    }
}
