/*
 * When run, tells the transaction service's listener that authorisation is under way with status
 * code 0, then requests online authorisation with the buffered data as a string and the service's
 * current transaction response.
 */
package com.cyvenia.mintegrate.chipandpin.driver.services;

import com.cyvenia.mintegrate.chipandpin.driver.support.ThreadUtils;

class AuthorisationStartTask extends ThreadUtils.Callback2 {
    final StringBuffer data;
    final MIURATransactionService service;

    AuthorisationStartTask(MIURATransactionService mIURATransactionService, StringBuffer stringBuffer) {
        this.service = mIURATransactionService;
        this.data = stringBuffer;
    }

    @Override
    public void onComplete() {
        this.service.listener.onTerminalStatusChanged(0, "Authorising Please Wait");
        this.service.listener.onOnlineAuthorisationRequired(this.data.toString(), this.service.transactionResponse);
    }
}
