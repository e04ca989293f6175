/*
 * Handler that posts its fixed payload to the default EventBus on its Looper's thread for every
 * message, ignoring the message's contents.
 */
package com.cyvenia.mintegrate.chipandpin.driver.support;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import de.greenrobot.event.EventBus;

final class EventBusHandler extends Handler {

    final Object payload;

	EventBusHandler(Looper mainLooper, Object payload) {
		super(mainLooper);

        this.payload = payload;
	}

    @Override
    public void handleMessage(Message message) {

        EventBus.getDefault().post(payload);
    }
}
