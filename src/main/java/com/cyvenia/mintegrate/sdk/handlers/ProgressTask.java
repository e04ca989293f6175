/*
 * Copies a message and progress value at construction and passes both unchanged to the owner's
 * callback as it stands at run time.
 */
package com.cyvenia.mintegrate.sdk.handlers;

import com.cyvenia.mintegrate.sdk.utils.TaskRunner;

/**
 * Relays reader update progress to the callback.
 */
class ProgressTask extends TaskRunner.Task {
    final ChipAndPinSubmitHandler owner;
    final String message;
    /**
     * Passed through as is; no range is enforced here.
     */
    final float progress;

    ProgressTask(ChipAndPinSubmitHandler owner, String message, float progress) {
        this.owner = owner;
        this.message = message;
        this.progress = progress;
    }

    @Override
    public void run() {
        if (owner.callback != null) {
            owner.callback.onUpdatingReader(message, progress);
        }
    }
}
