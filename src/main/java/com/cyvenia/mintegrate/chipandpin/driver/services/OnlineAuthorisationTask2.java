/*
 * If the transaction service has a listener, posts an "Authorising Please Wait" status with code 0
 * and then requests online authorisation with the string captured at construction and the
 * service's current transaction response.
 */
package com.cyvenia.mintegrate.chipandpin.driver.services;

import com.cyvenia.mintegrate.chipandpin.driver.support.ThreadUtils;

class OnlineAuthorisationTask2 extends ThreadUtils.Callback2 {
    final String authorisationData;
    final MIURATransactionService service;

    OnlineAuthorisationTask2(MIURATransactionService mIURATransactionService, String str) {
        this.service = mIURATransactionService;
        this.authorisationData = str;
    }

    @Override
    public void onComplete() {
        if (this.service.listener != null) {
            this.service.listener.onTerminalStatusChanged(0, "Authorising Please Wait");
            this.service.listener.onOnlineAuthorisationRequired(this.authorisationData, this.service.transactionResponse);
        }
    }
}
