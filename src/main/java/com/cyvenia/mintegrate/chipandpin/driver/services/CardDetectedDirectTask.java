/*
 * Forwards a card-detected event to the transaction service's listener when run, reading the
 * listener from the service at that moment rather than when the task is built.
 */
package com.cyvenia.mintegrate.chipandpin.driver.services;

import com.cyvenia.mintegrate.chipandpin.driver.support.ThreadUtils;

class CardDetectedDirectTask extends ThreadUtils.Callback2 {
    final MIURATransactionService service;

    CardDetectedDirectTask(MIURATransactionService mIURATransactionService) {
        this.service = mIURATransactionService;
    }

    @Override
    public void onComplete() {
        this.service.listener.onCardDetected();
    }
}
