/*
 * Thread that runs the given task when started; ThreadUtils.runInNewThread uses it.
 */
package com.cyvenia.mintegrate.chipandpin.driver.support;

final class RunnableThread extends Thread {

	final Runnable task;

	RunnableThread(Runnable task) {
		super();

		this.task = task;
	}

	@Override
	public void run() {
		task.run();
	}
}
