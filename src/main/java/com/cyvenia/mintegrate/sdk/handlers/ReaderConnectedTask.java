/*
 * Posted through TaskRunner to tell ReaderUpdateHandler's update callback that the card reader is
 * connected; it does nothing once cancel has cleared that callback.
 */
package com.cyvenia.mintegrate.sdk.handlers;

import com.cyvenia.mintegrate.sdk.utils.TaskRunner;

class ReaderConnectedTask extends TaskRunner.Task {
    final ReaderUpdateHandler owner;

    ReaderConnectedTask(ReaderUpdateHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.updateCallback != null) {
            owner.updateCallback.onReaderConnected(owner.session);
        }
    }
}
