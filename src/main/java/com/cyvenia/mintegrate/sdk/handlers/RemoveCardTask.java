package com.cyvenia.mintegrate.sdk.handlers;

import com.cyvenia.mintegrate.sdk.utils.TaskRunner;

/**
 * Asks the caller to have the card removed, with the response known so far.
 */
class RemoveCardTask extends TaskRunner.Task {
    final ChipAndPinSubmitHandler owner;

    RemoveCardTask(ChipAndPinSubmitHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.callback != null) {
            // paymentResponse is read when the task runs, so it holds whatever was set up to that
            // point.
            owner.callback.onWaitForRemoveCard(owner.session, owner.paymentResponse);
        }
    }
}
