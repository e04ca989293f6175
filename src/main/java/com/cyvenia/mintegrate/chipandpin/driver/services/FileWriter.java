package com.cyvenia.mintegrate.chipandpin.driver.services;

import com.cyvenia.mintegrate.chipandpin.driver.bluetooth.BluetoothHandler;

/**
 * Writes a file to the reader: writeFile/streamFile send a local file, writeString sends hex
 * contents.
 */
public class FileWriter extends MIURAWriteFileService {

	public interface FileWriteListener extends WriteFileListener {
	}

	/**
	 * Accepts any WriteFileListener, not only a FileWriteListener.
	 */
	public FileWriter(String fileName, BluetoothHandler bluetoothHandler, WriteFileListener listener) {
		super(fileName, bluetoothHandler, listener);
	}

	public void streamFile(String fileName, String filePath) {
		writeFile(fileName, filePath);
	}

	public void close() {
		// Close is a reset of the write.
		reset();
	}
}
