/*
 * When run, asks the listener, if any, to show "Please Select Account" through
 * onTerminalStatusChanged with code 0; the account choice itself is not handled here.
 */
package com.cyvenia.mintegrate.chipandpin.driver.services;

import com.cyvenia.mintegrate.chipandpin.driver.services.MIURATransactionService.MIURATransactionServiceListener;
import com.cyvenia.mintegrate.chipandpin.driver.support.ThreadUtils;

class SelectAccountTask extends ThreadUtils.Callback2 {

	private final MIURATransactionService	transactionService;

	SelectAccountTask( final MIURATransactionService transactionService ) {
		this.transactionService = transactionService;
	}

	@Override
	public void onComplete() {
		final MIURATransactionServiceListener listener = transactionService.listener;
		if ( listener != null ) {
			listener.onTerminalStatusChanged( 0, "Please Select Account" );
		}
	}
}
