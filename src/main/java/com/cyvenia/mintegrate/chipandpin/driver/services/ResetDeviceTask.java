package com.cyvenia.mintegrate.chipandpin.driver.services;

import com.cyvenia.mintegrate.chipandpin.driver.dto.MIURAError;

/**
 * Reports that the reader could not be reset because the link is gone.
 */
class ResetDeviceTask implements Runnable {

	private final MIURAInstallConfigureFilesService service;

	ResetDeviceTask(final MIURAInstallConfigureFilesService service) {
		this.service = service;
	}

	@Override
	public void run() {
		// The error is built only when a listener is set; 1007 is the only code this task reports.
		if (service.listener != null) {
			MIURAError error = new MIURAError();
			error.setErrorCode(1007);
			error.setErrorMessage("Bluetooth connection lost. Please try again.");
			service.listener.onError(error);
		}
	}
}
