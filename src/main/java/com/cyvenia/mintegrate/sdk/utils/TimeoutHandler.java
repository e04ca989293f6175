/*
 * Runs the delayed reconnect that DeviceUpdateManager schedules with message code 1. In the
 * foreground it calls advance only in the INIT_DEVICE_INFO or RKI state, which repeats the device
 * info request or the key injection. In the background the message is only logged.
 */
package com.cyvenia.mintegrate.sdk.utils;

import android.os.Handler;
import android.os.Message;

import com.cyvenia.mintegrate.core.utils.LogUtil;

class TimeoutHandler extends Handler {
    final DeviceUpdateManager owner;

    TimeoutHandler(DeviceUpdateManager owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if(msg.what == 1) { // Timeout
            if(owner.inBackground == false) {
                LogUtil.log(owner.logTag, "Bt connection timeout.. Connect now.. ");
                // Start operation immediately.
                if (owner.state == DeviceUpdateManager.DeviceUpdateState.DEVICE_UPDATE_STATE_INIT_DEVICE_INFO
                        || owner.state == DeviceUpdateManager.DeviceUpdateState.DEVICE_UPDATE_STATE_RKI) {
                    owner.advance(null);
                }
            }
            else {
                LogUtil.log(owner.logTag,"App in background");
            }
        }
    }
}
