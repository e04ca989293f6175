/*
 * Timer task scheduled by TimeoutManager.scheduleTimeout; when it runs, it notifies the shared
 * listener if any timer is registered.
 */
package com.cyvenia.mintegrate.chipandpin.driver.support;

import java.util.TimerTask;

final class TimeoutTask extends TimerTask {

	@Override
	public void run() {
		if(TimeoutManager.timers.size()>0) {
			DriverLogger.log(TimeoutManager.tag, "Timeout!!!");
			TimeoutManager.listener.onTimerComplete();
		}
	}
}
