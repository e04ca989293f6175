/*
 * Wraps a TaskRunner.Callback as a Runnable, so running it just calls the callback's execute
 * method.
 */
package com.cyvenia.mintegrate.sdk.utils;

class CallbackRunnable implements Runnable {
    final TaskRunner owner;
    final TaskRunner.Callback callback;

    CallbackRunnable(TaskRunner owner, TaskRunner.Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.execute();
    }
}
