/*
 * When run, pushes a "Processing Please Wait" status with code 0 to the transaction service's
 * listener if one is present, with the same body as ProcessingStatusTask.
 */
package com.cyvenia.mintegrate.chipandpin.driver.services;

import com.cyvenia.mintegrate.chipandpin.driver.support.ThreadUtils;

class ProcessingStatusUpdateTask extends ThreadUtils.Callback2 {
    final MIURATransactionService service;

    ProcessingStatusUpdateTask(MIURATransactionService service) {
        this.service = service;
    }

    @Override
    public void onComplete() {
        if (this.service.listener != null) {
            this.service.listener.onTerminalStatusChanged(0, "Processing Please Wait");
        }
    }
}
