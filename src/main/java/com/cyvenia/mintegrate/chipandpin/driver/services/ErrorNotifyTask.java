/*
 * Passes a stored MIURAError to the transaction service's notifyError when ThreadUtils runs it,
 * with no listener check first, unlike ErrorNotifyIfListenerTask.
 */
package com.cyvenia.mintegrate.chipandpin.driver.services;

import com.cyvenia.mintegrate.chipandpin.driver.dto.MIURAError;
import com.cyvenia.mintegrate.chipandpin.driver.support.ThreadUtils;

class ErrorNotifyTask extends ThreadUtils.Callback2 {

	private final MIURATransactionService	transactionService;
	private final MIURAError				error;

	ErrorNotifyTask( final MIURATransactionService transactionService, final MIURAError error ) {
		this.transactionService = transactionService;
		this.error = error;
	}

	@Override
	public void onComplete() {
		transactionService.notifyError( error, false );
	}
}
