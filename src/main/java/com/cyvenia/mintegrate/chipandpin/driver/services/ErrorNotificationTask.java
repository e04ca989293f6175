/*
 * Captures one error at construction and, when run, forwards it to the service's listener as it
 * stands at that moment.
 */
package com.cyvenia.mintegrate.chipandpin.driver.services;

import com.cyvenia.mintegrate.chipandpin.driver.dto.MIURAError;

/**
 * Passes a write error of the install to the listener.
 */
class ErrorNotificationTask implements Runnable {

	private final MIURAInstallConfigureFilesService service;
	private final MIURAError error;

	ErrorNotificationTask(final MIURAInstallConfigureFilesService service, final MIURAError error) {
		this.service = service;
		this.error = error;
	}

	@Override
	public void run() {
		// With no listener set, the error is dropped.
		if (service.listener != null) {
			service.listener.onError(error);
		}
	}
}
