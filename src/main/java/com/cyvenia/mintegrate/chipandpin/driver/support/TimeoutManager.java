/*
 * Keeps a static list of pending timeout tasks, each on its own Timer. When a task fires while the
 * list is non-empty, it notifies one shared TimerListener. The listener must be set before any
 * timeout can fire, because the tasks call it without checking for null.
 */
package com.cyvenia.mintegrate.chipandpin.driver.support;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

public class TimeoutManager {

	public static interface TimerListener {
		public void onTimerComplete();
	}
	final static String tag = "o";
	/**
	 * Shared with the task classes, which check its size before notifying. A task that has fired
	 * is not removed, so it stays in the count until it is cancelled.
	 */
	static  ArrayList<TimerTask> timers = new ArrayList<TimerTask>();
	static TimerListener listener;



	public static void setTimeoutListener(TimerListener listener) {
		TimeoutManager.listener = listener;
	}

	public static void scheduleTimeout(int time) {
		DriverLogger.log(tag, "Timer added with timeout.."+time);
		Timer timer = new Timer();
		TimeoutTask timeoutTask = new TimeoutTask();
		timer.schedule(timeoutTask, time);
		timers.add(timeoutTask);
	}
	public static void scheduleDefaultTimeout() {
		DriverLogger.log(tag, "Timer added..");
		Timer timer = new Timer();
		DefaultTimeoutTask timeoutTask = new DefaultTimeoutTask();
		timer.schedule(timeoutTask, 30000L);
		timers.add(timeoutTask);
	}
	/**
	 * Cancels the oldest registered task at index 0, not the one added most recently.
	 */
	public static void cancelLastTimer() {
		if(timers.size() > 0) {
			timers.get(0).cancel();
			timers.remove(0);
			DriverLogger.log(tag, "Timer removed..");
		}
	}
	public static void cancelAllTimers() {
		if (timers.size() > 0) {
			DriverLogger.log(tag, "All Timers removed..");
			// Removing through the iterator avoids a ConcurrentModificationException while the
			// list is being cleared.
			Iterator<TimerTask> itr = timers.iterator();
			while (itr.hasNext()) {
				itr.next().cancel();
				itr.remove();
			}
		}
	}
	public int getTimerCount(){
		if(timers != null)
			return timers.size();
		else
			return 0;
	}
}
