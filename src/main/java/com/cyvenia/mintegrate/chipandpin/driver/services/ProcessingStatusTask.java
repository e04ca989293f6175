/*
 * Sets the terminal status shown by the transaction service's listener to "Processing Please Wait"
 * with code 0, and does nothing when no listener is set.
 */
package com.cyvenia.mintegrate.chipandpin.driver.services;

import com.cyvenia.mintegrate.chipandpin.driver.support.ThreadUtils;

class ProcessingStatusTask extends ThreadUtils.Callback2 {
    final MIURATransactionService service;

    ProcessingStatusTask(MIURATransactionService mIURATransactionService) {
        this.service = mIURATransactionService;
    }

    @Override
    public void onComplete() {
        if (this.service.listener != null) {
            this.service.listener.onTerminalStatusChanged(0, "Processing Please Wait");
        }
    }
}
