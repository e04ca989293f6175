/*
 * Passes results sent through an Android ResultReceiver on to one listener, such as the codes that
 * AutoUpdateService sends.
 */
package com.cyvenia.mintegrate.sdk.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

public class AutoUpdateReceiver extends ResultReceiver {
    private UpdateListener listener;

    public interface UpdateListener {
        void onResult(int resultCode, Bundle resultData);
    }

    public AutoUpdateReceiver(Handler handler) {
        super(handler);
    }

    public void setListener(UpdateListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        // Results that arrive while no listener is set are dropped, not queued; the Handler given
        // to the constructor picks the thread this runs on.
        if (listener != null)
            listener.onResult(resultCode, resultData);
    }
}
