package com.cyvenia.mintegrate.chipandpin.driver.services;

/**
 * Ends the install once the reader is back from its reset.
 */
class HardResetCompletionTask implements Runnable {

	private final MIURAInstallConfigureFilesService service;

	HardResetCompletionTask(final MIURAInstallConfigureFilesService service) {
		this.service = service;
	}

	@Override
	public void run() {
		// Same onComplete as the other install endings; no error is passed.
		if (service.listener != null) {
			service.listener.onComplete();
		}
	}
}
