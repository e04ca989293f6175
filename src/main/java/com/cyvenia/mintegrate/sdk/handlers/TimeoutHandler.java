/*
 * Runs the delayed Bluetooth reconnect for ReaderDetailsChipnPinHandler. A message with what value
 * 1 puts the owner back into the waiting state and calls deliver, but only while the owner is in
 * the foreground. A message that arrives in the background is only logged, and close on the owner
 * queues a new one later.
 */
package com.cyvenia.mintegrate.sdk.handlers;

import android.os.Handler;
import android.os.Message;

import com.cyvenia.mintegrate.sdk.utils.AppLog;

class TimeoutHandler extends Handler {

    final ReaderDetailsChipnPinHandler owner;

    TimeoutHandler(ReaderDetailsChipnPinHandler owner) {

        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {

        if (msg.what == 1) {

            if (!owner.inBackground) {
                AppLog.logDebug("ReaderDetailsChipnPinHandler", "Bt connection timeout.. Connect now.. ");
                owner.setState(ReaderDetailsChipnPinHandler.ChipnPinReaderState.ChipnPinReaderHandlerStateWaitingForConnectPINPad);
                owner.deliver(null);
            } else {
                AppLog.logDebug("ReaderDetailsChipnPinHandler", "App in background");
            }
        }
    }
}
