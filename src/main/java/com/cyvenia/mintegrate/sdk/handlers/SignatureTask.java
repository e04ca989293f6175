package com.cyvenia.mintegrate.sdk.handlers;

import com.cyvenia.mintegrate.sdk.utils.TaskRunner;

/**
 * Asks the caller for the cardholder's signature on an approved transaction.
 */
class SignatureTask extends TaskRunner.Task {
    final ChipAndPinSubmitHandler owner;

    SignatureTask(ChipAndPinSubmitHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // A callback cleared after posting gets nothing.
        if (owner.callback != null) {
            owner.callback.onWaitForSignature(owner.session, owner.paymentResponse);
        }
    }
}
