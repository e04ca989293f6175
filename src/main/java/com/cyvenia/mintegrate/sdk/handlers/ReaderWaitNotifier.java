/*
 * Posted through TaskRunner to tell the owner's callback to wait for a reader connection, and does
 * nothing when that callback is null.
 */
package com.cyvenia.mintegrate.sdk.handlers;

import com.cyvenia.mintegrate.sdk.utils.TaskRunner;

class ReaderWaitNotifier extends TaskRunner.Task {
    final ChipAndPinSubmitHandler owner;

    ReaderWaitNotifier(ChipAndPinSubmitHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.callback != null) {
            owner.callback.onWaitForReaderConnection(owner.session);
        }
    }
}
