/*
 * Reads the owner's callback, session and paymentResponse when it runs, so the receipt offered
 * reflects the response held at that moment.
 */
package com.cyvenia.mintegrate.sdk.handlers;

import com.cyvenia.mintegrate.sdk.utils.TaskRunner;

/**
 * Offers the receipt for a finished transaction.
 */
class ReceiptTask extends TaskRunner.Task {
    final ChipAndPinSubmitHandler owner;

    ReceiptTask(ChipAndPinSubmitHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.callback != null) {
            owner.callback.onWaitForSendReceipt(owner.session, owner.paymentResponse);
        }
    }
}
