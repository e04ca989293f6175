/*
 * Notifies the shared TimeoutManager listener if any timer is still registered when the default
 * timeout elapses.
 */
package com.cyvenia.mintegrate.chipandpin.driver.support;

import java.util.TimerTask;

final class DefaultTimeoutTask extends TimerTask {

	@Override
	public void run() {
		if(TimeoutManager.timers.size()>0) {
			DriverLogger.log(TimeoutManager.tag, "Timeout!!!");
			TimeoutManager.listener.onTimerComplete();
		}
	}
}
