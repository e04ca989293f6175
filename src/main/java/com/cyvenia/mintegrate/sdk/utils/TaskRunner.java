package com.cyvenia.mintegrate.sdk.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs SDK tasks on the main looper, so listener callbacks reach the app on its UI thread.
 */
public class TaskRunner {

    private static TaskRunner instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Synchronized so threads racing on first use share one instance and one main looper handler.
     */
    public static synchronized TaskRunner getInstance() {
        if (instance == null) {
            instance = new TaskRunner();
        }
        return instance;
    }

    public void post(Task task) {
        // Handler.post keeps posting order, so tasks from one thread reach the main thread in that
        // order.
        handler.post(new CallbackRunnable(this, task));
    }

    public void execute(Task task) {
        post(task);
    }

    public interface Callback {
        void execute();
    }

    /**
     * A unit of work posted to the main looper; its run method holds the work.
     */
    public abstract static class Task implements Callback {
        public abstract void run();

        @Override
        public void execute() {
            run();
        }
    }
}
