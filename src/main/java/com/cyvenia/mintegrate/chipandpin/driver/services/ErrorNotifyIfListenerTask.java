/*
 * Reports a stored MIURAError through the transaction service's notifyError when run, but only if
 * the service has a listener at that moment; otherwise the error is dropped.
 */
package com.cyvenia.mintegrate.chipandpin.driver.services;

import com.cyvenia.mintegrate.chipandpin.driver.dto.MIURAError;
import com.cyvenia.mintegrate.chipandpin.driver.support.ThreadUtils;

class ErrorNotifyIfListenerTask extends ThreadUtils.Callback2 {

	private final MIURATransactionService	transactionService;
	private final MIURAError				error;

	ErrorNotifyIfListenerTask( final MIURATransactionService transactionService, final MIURAError error ) {
		this.transactionService = transactionService;
		this.error = error;
	}

	@Override
	public void onComplete() {
		if ( transactionService.listener != null ) {
			transactionService.notifyError( error, false );
		}
	}
}
