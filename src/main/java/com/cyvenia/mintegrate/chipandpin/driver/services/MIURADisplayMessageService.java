/*
 * Shows text on the reader: the message is laid out as centred lines, wrapped in a SendDataRequest
 * and sent through the shared Bluetooth handler. With no handler or no connection, the message is
 * silently dropped, and no reply is awaited.
 */
package com.cyvenia.mintegrate.chipandpin.driver.services;

import com.cyvenia.mintegrate.chipandpin.driver.bluetooth.BluetoothHandler;
import com.cyvenia.mintegrate.chipandpin.driver.request.SendDataRequest;
import com.cyvenia.mintegrate.chipandpin.driver.support.TextFormatter;

public class MIURADisplayMessageService {
	public void showMessage( final String message ) {
		final SendDataRequest sendDataRequest = new SendDataRequest( TextFormatter.formatCenteredLines( message ) );
		final BluetoothHandler bluetoothHandler = BluetoothHandler.getBluetoothHandler();
		if ( bluetoothHandler != null && bluetoothHandler.isMuiraDeviceConnected() ) {
			bluetoothHandler.sendCommand( sendDataRequest.toBytes() );
		}
	}
}
