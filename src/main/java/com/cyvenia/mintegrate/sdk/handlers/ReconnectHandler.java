/*
 * Main-looper handler that calls the installer's reconnectDevice for each message whose what is 1,
 * ignoring any other message.
 */
package com.cyvenia.mintegrate.sdk.handlers;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ReconnectHandler extends Handler {
    final AutoUpdateInstaller manager;

    ReconnectHandler(AutoUpdateInstaller manager) {
        super(Looper.getMainLooper());
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1)
            manager.reconnectDevice();
    }
}
