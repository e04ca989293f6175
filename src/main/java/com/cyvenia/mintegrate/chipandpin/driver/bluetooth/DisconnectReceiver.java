package com.cyvenia.mintegrate.chipandpin.driver.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Tells the owning handler when the Bluetooth link to the reader drops.
 */
class DisconnectReceiver extends BroadcastReceiver {

	final BluetoothHandler owner;

	DisconnectReceiver(BluetoothHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// only the reader's own link counts, not another paired device's (a headset, say)
		if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(intent.getAction())
				&& intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE).equals(BluetoothHandler.device)) {
			owner.handler.obtainMessage(BluetoothHandler.MUIRA_DEVICE_DISCONNECTED).sendToTarget();
		}
	}
}
