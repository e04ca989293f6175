/*
 * Static helpers that run work on a background executor, on a new thread or on the main Looper, or
 * that deliver an object to the EventBus through the main Looper.
 */
package com.cyvenia.mintegrate.chipandpin.driver.support;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtils {

    private static int messageWhat = 1;


    /**
     * Creates a new cached pool on each call. shutdown lets the submitted task finish but refuses
     * further work, so the pool's threads end after the task.
     */
    public static void runInBackground(Runnable task) {

        ExecutorService backgroundTaskExecutor = Executors.newCachedThreadPool();
        backgroundTaskExecutor.submit(task);
        backgroundTaskExecutor.shutdown();
    }

	public static void postToEventBus(Object eventObject) {

        EventBusHandler eventHandler = new EventBusHandler(Looper.getMainLooper(), eventObject);
        // EventBusHandler ignores the message code and posts its payload whatever arrives.
        eventHandler.sendEmptyMessage(messageWhat);
	}

    /**
     * The default onComplete does nothing, so subclasses override it to supply the work.
     */
    public abstract static class Callback2
    {
        public void onComplete() {}
    }
	
	public static void runInNewThread(Runnable runnable) {
		new RunnableThread(runnable).start();
	}

	public static void runOnMainThread(Callback2 callback) {
		Handler mainHandler = new Handler(Looper.getMainLooper());
		mainHandler.post(new CallbackRunnable(callback));
	}


}
