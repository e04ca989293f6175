package com.cyvenia.mintegrate.sdk.handlers;

import com.cyvenia.mintegrate.sdk.utils.TaskRunner;

/**
 * Relays a status message shown on the reader to the callback.
 */
class TerminalStatusTask extends TaskRunner.Task {
    final ChipAndPinSubmitHandler owner;
    /**
     * Fixed when posted, so each queued status message is delivered as sent.
     */
    final String message;

    TerminalStatusTask(ChipAndPinSubmitHandler owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        if (owner.callback != null) {
            owner.callback.onReaderStatusMessageReceived(message);
        }
    }
}
