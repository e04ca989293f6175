/*
 * Posted through TaskRunner to tell ReaderUpdateHandler's update callback to wait for a reader
 * connection, skipped once cancel has cleared it.
 */
package com.cyvenia.mintegrate.sdk.handlers;

import com.cyvenia.mintegrate.sdk.utils.TaskRunner;

class ReaderWaitTask extends TaskRunner.Task {
    final ReaderUpdateHandler owner;

    ReaderWaitTask(ReaderUpdateHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.updateCallback != null) {
            owner.updateCallback.onWaitForReaderConnection(owner.session);
        }
    }
}
