package com.cyvenia.mintegrate.chipandpin.driver.services;

/**
 * Tells the listener that the reader clock is set.
 */
class ClockAdjustmentCompletionTask implements Runnable {

	private final MIURAAdjustSystemClockService service;

	ClockAdjustmentCompletionTask(final MIURAAdjustSystemClockService service) {
		this.service = service;
	}

	@Override
	public void run() {
		// The listener is read only when the task runs; if it is null by then, the completion is
		// dropped.
		if (service.listener != null) {
			service.listener.onSystemClockServiceCompletion();
		}
	}
}
