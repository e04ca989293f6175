package com.cyvenia.mintegrate.chipandpin.driver.services;

/**
 * Writes one pending file of the install to the reader.
 */
class WriteFileTask implements Runnable {

	private final MIURAInstallConfigureFilesService service;
	private final String key;

	WriteFileTask(final MIURAInstallConfigureFilesService service, final String key) {
		this.service = service;
		this.key = key;
	}

	@Override
	public void run() {
		// The write runs on whichever thread runs this task.
		service.writeFile(key);
	}
}
