package com.cyvenia.mintegrate.sdk.handlers;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs the delayed reader reconnect and the signature timeout that ChipAndPinSubmitHandler schedules.
 */
class MessageHandler extends Handler {
    final ChipAndPinSubmitHandler owner;

    MessageHandler(ChipAndPinSubmitHandler owner) {
        // Main looper, the same thread TaskRunner posts to, so both timeouts run in order with the
        // listener callbacks.
        super(Looper.getMainLooper());
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // Literals 1 and 2 must match the owner's MSG_CONNECT_PINPAD and MSG_SIGNATURE_TIMEOUT.
        switch (msg.what) {
            case 1:
                owner.handleConnectionTimeout();
                break;
            case 2:
                owner.handleTransactionTimeout();
                break;
        }
    }
}
