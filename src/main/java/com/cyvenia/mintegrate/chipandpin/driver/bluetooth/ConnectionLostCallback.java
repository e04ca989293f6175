/*
 * Runs on the main thread through ThreadUtils when a command is sent without a connection, and
 * reports error 1007 to the static BluetoothHandler listener.
 */
package com.cyvenia.mintegrate.chipandpin.driver.bluetooth;

import com.cyvenia.mintegrate.chipandpin.driver.dto.MIURAError;
import com.cyvenia.mintegrate.chipandpin.driver.support.ThreadUtils;

class ConnectionLostCallback extends ThreadUtils.Callback2 {
	
	final BluetoothHandler owner;
	
	ConnectionLostCallback(BluetoothHandler owner) {
		
		super();
		this.owner = owner;
		
	}
	
	@Override
	public void onComplete() {
		
		MIURAError error = new MIURAError();
		error.setErrorCode(1007);
		error.setErrorMessage("Bluetooth connection lost. Please try again.");
		BluetoothHandler.listener.onError(error);
		
	}
	
}
