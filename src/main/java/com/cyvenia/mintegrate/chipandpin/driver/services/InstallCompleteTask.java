package com.cyvenia.mintegrate.chipandpin.driver.services;

/**
 * Ends the install once every file is written.
 */
class InstallCompleteTask implements Runnable {

	private final MIURAInstallConfigureFilesService service;

	InstallCompleteTask(final MIURAInstallConfigureFilesService service) {
		this.service = service;
	}

	@Override
	public void run() {
		// Same onComplete as the other install endings; a null listener drops it.
		if (service.listener != null) {
			service.listener.onComplete();
		}
	}
}
