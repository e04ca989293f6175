/*
 * When run, notifies the transaction service's listener that a card was detected, and does nothing
 * if no listener is set at that moment.
 */
package com.cyvenia.mintegrate.chipandpin.driver.services;

import com.cyvenia.mintegrate.chipandpin.driver.support.ThreadUtils;

class CardDetectedTask extends ThreadUtils.Callback2 {
    final MIURATransactionService service;

    CardDetectedTask(MIURATransactionService mIURATransactionService) {
        this.service = mIURATransactionService;
    }

    @Override
    public void onComplete() {
        if (this.service.listener != null) {
            this.service.listener.onCardDetected();
        }
    }
}
