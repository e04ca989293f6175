package com.cyvenia.mintegrate.chipandpin.driver.services;

/**
 * Ends the install with no reader to install on.
 */
class ConfigureFileCompletionTask implements Runnable {

	private final MIURAInstallConfigureFilesService service;

	ConfigureFileCompletionTask(final MIURAInstallConfigureFilesService service) {
		this.service = service;
	}

	@Override
	public void run() {
		// Same onComplete as a finished install, so the listener cannot tell the two apart.
		if (service.listener != null) {
			service.listener.onComplete();
		}
	}
}
