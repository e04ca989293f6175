package com.cyvenia.mintegrate.sdk.handlers;

import com.cyvenia.mintegrate.core.requests.SubmitPaymentRequest;
import com.cyvenia.mintegrate.core.requests.SubmitRefundRequest;
import com.cyvenia.mintegrate.sdk.utils.TaskRunner;

/**
 * Tells the caller that a card was read and the payment or refund is in progress.
 */
class CardDetectedTask extends TaskRunner.Task {
    final ChipAndPinSubmitHandler owner;

    CardDetectedTask(ChipAndPinSubmitHandler owner) {
        this.owner = owner;
    }

    /**
     * instanceof is false for null, so a null callback, or one implementing neither listener, gets
     * no progress call at all.
     */
    @Override
    public void run() {
        // The callback type, not the request type, decides which progress method is called.
        if (owner.callback instanceof SubmitPaymentRequest.onEventListenerChipnPin) {
            ((SubmitPaymentRequest.onEventListenerChipnPin) owner.callback).onPaymentProgress(owner.session);
        } else if (owner.callback instanceof SubmitRefundRequest.onEventListenerChipnPin) {
            ((SubmitRefundRequest.onEventListenerChipnPin) owner.callback).onRefundProgress(owner.session);
        }
    }
}
