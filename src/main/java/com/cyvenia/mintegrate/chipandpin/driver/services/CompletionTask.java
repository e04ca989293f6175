/*
 * Reads the service's listener and deviceInfo when it runs, not when built, so it delivers
 * whatever the service holds then.
 */
package com.cyvenia.mintegrate.chipandpin.driver.services;

/**
 * Hands the collected device information to the listener.
 */
class CompletionTask implements Runnable {

	private final MIURAGetDeviceInfoService service;

	CompletionTask(final MIURAGetDeviceInfoService service) {
		this.service = service;
	}

	@Override
	public void run() {
		if (service.listener != null) {
			service.listener.onDeviceInfoCompletion(service.deviceInfo);
		}
	}
}
