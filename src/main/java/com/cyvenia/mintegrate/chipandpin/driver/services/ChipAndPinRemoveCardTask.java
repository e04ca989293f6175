/*
 * Asks the transaction service's listener to wait for card removal, but only when a listener is
 * set and the service's current transaction response reports a chip-and-PIN read.
 */
package com.cyvenia.mintegrate.chipandpin.driver.services;

import com.cyvenia.mintegrate.chipandpin.driver.support.ThreadUtils;

class ChipAndPinRemoveCardTask extends ThreadUtils.Callback2 {
    final MIURATransactionService service;

    ChipAndPinRemoveCardTask(MIURATransactionService service) {
        this.service = service;
    }

    @Override
    public void onComplete() {
        if (this.service.listener != null && this.service.transactionResponse.isChipnPin()) {
            this.service.listener.onWaitForRemoveCard(this.service.transactionResponse);
        }
    }
}
