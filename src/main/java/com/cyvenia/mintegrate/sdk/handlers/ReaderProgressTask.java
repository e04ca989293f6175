/*
 * Carries one progress event through TaskRunner to ReaderUpdateHandler's update callback, and is
 * skipped once cancel has cleared that callback.
 */
package com.cyvenia.mintegrate.sdk.handlers;

import com.cyvenia.mintegrate.sdk.utils.TaskRunner;

class ReaderProgressTask extends TaskRunner.Task {
    final ReaderUpdateHandler owner;
    final String message;
    final float progress;

    ReaderProgressTask(ReaderUpdateHandler owner, String progressMsg, float progress) {
        this.owner = owner;
        message = progressMsg;
        this.progress = progress;
    }

    @Override
    public void run() {
        if (owner.updateCallback != null) {
            // The cast drops the fraction, so 42.9 is reported as 42.
            owner.updateCallback.onUpdatingReader(message, (int) progress);
        }
    }
}
