package com.cyvenia.mintegrate.sdk.handlers;

import com.cyvenia.mintegrate.sdk.utils.TaskRunner;

/**
 * Offers the receipt for a transaction the reader finished without a result, reported as declined.
 */
class DeclinedTask extends TaskRunner.Task {
    final ChipAndPinSubmitHandler owner;

    DeclinedTask(ChipAndPinSubmitHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.callback != null) {
            // Same call and arguments as ReceiptTask, so the caller can tell the two apart only
            // from paymentResponse.
            owner.callback.onWaitForSendReceipt(owner.session, owner.paymentResponse);
        }
    }
}
