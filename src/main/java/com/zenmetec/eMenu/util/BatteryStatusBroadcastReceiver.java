/*
 * Turns each battery broadcast into one call on the listener given at construction: it reads
 * level, scale and status from the intent, counts both charging and full as charging, and passes
 * the charge as a whole percentage.
 */
package com.zenmetec.eMenu.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * Registered for ACTION_BATTERY_CHANGED; tells its listener the charge in percent and whether the
 * tablet is charging.
 */
public class BatteryStatusBroadcastReceiver extends BroadcastReceiver {

    private Listener mListener;

    public BatteryStatusBroadcastReceiver(Listener listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING
                || status == BatteryManager.BATTERY_STATUS_FULL;
        // Integer division truncates, so level 199 on scale 200 gives 19900 / 200 = 99, not 99.5.
        mListener.onBatteryChange(level * 100 / scale, isCharging);
    }

    public interface Listener {
        void onBatteryChange(int percentage, boolean isCharging);
    }
}
