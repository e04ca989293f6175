/*
 * Asks the transaction service's listener to wait for card removal with the current transaction
 * response, without any chip-and-PIN check, and skips the call when no listener is set.
 */
package com.cyvenia.mintegrate.chipandpin.driver.services;

import com.cyvenia.mintegrate.chipandpin.driver.support.ThreadUtils;

class WaitForCardRemovalTask extends ThreadUtils.Callback2 {
    final MIURATransactionService service;

    WaitForCardRemovalTask(MIURATransactionService service) {
        this.service = service;
    }

    @Override
    public void onComplete() {
        if (this.service.listener != null) {
            this.service.listener.onWaitForRemoveCard(this.service.transactionResponse);
        }
    }
}
