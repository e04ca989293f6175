package com.cyvenia.mintegrate.sdk.handlers;

import com.cyvenia.mintegrate.sdk.utils.TaskRunner;

/**
 * Hands the finished payment response to the callback, skipped after cancel.
 */
class CompletedTask extends TaskRunner.Task {
    final ChipAndPinSubmitHandler owner;

    CompletedTask(ChipAndPinSubmitHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // paymentResponse is read when the task runs, so it carries whatever the handler set last.
        if (owner.callback != null) {
            owner.callback.onCompletion(owner.session, owner.paymentResponse);
        }
    }
}
