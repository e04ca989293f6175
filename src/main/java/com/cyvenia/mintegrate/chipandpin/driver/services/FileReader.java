package com.cyvenia.mintegrate.chipandpin.driver.services;

import com.cyvenia.mintegrate.chipandpin.driver.bluetooth.BluetoothHandler;

/**
 * Reads a file from the reader; the contents arrive through the listener.
 */
public class FileReader extends ReadFileService {

	/**
	 * Adds nothing to ReadFileListener.
	 */
	public interface FileReadListener extends ReadFileListener {
	}

	public void readFile(String fileName, BluetoothHandler bluetoothHandler, FileReadListener listener) {
		start(fileName, bluetoothHandler, listener);
	}

	public void close() {
		// Cancels a read in progress.
		cancel();
	}
}
