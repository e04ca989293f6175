/*
 * Posted through TaskRunner to ask ReaderUpdateHandler's update callback to confirm a reader
 * update; it does nothing once cancel has cleared that callback.
 */
package com.cyvenia.mintegrate.sdk.handlers;

import com.cyvenia.mintegrate.sdk.utils.TaskRunner;

class ReaderUpdateRequiredTask extends TaskRunner.Task {
    final ReaderUpdateHandler owner;

    ReaderUpdateRequiredTask(ReaderUpdateHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.updateCallback != null) {
            owner.updateCallback.onReaderUpdateRequired(owner.session);
        }
    }
}
