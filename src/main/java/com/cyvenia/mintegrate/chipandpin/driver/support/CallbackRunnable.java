/*
 * Adapts a ThreadUtils.Callback2 to a Runnable so that runOnMainThread can post its onComplete
 * call to a Handler.
 */
package com.cyvenia.mintegrate.chipandpin.driver.support;

final class CallbackRunnable implements Runnable {

	final ThreadUtils.Callback2 callback;

	CallbackRunnable(ThreadUtils.Callback2 callback) {
		super();

		this.callback = callback;
	}

	@Override
	public void run() {
		callback.onComplete();
	}
}
