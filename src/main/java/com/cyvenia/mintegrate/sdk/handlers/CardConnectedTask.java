/*
 * Task run through TaskRunner that tells the owner's callback the reader is connected, passing the
 * owner's current session.
 */
package com.cyvenia.mintegrate.sdk.handlers;

import com.cyvenia.mintegrate.sdk.utils.TaskRunner;

class CardConnectedTask extends TaskRunner.Task {
    final ChipAndPinSubmitHandler owner;

    CardConnectedTask(ChipAndPinSubmitHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.callback != null) {
            owner.callback.onReaderConnected(owner.session);
        }
    }
}
