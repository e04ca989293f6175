/*
 * When run, shows a two-line transaction error and reverting message through the listener's
 * onTerminalStatusChanged with code 0; it reverts nothing itself and does nothing without a
 * listener.
 */
package com.cyvenia.mintegrate.chipandpin.driver.services;

import com.cyvenia.mintegrate.chipandpin.driver.services.MIURATransactionService.MIURATransactionServiceListener;
import com.cyvenia.mintegrate.chipandpin.driver.support.ThreadUtils;

class RevertTransactionTask extends ThreadUtils.Callback2 {

	private final MIURATransactionService	transactionService;

	RevertTransactionTask( final MIURATransactionService transactionService ) {
		this.transactionService = transactionService;
	}

	@Override
	public void onComplete() {
		final MIURATransactionServiceListener listener = transactionService.listener;
		if ( listener != null ) {
			listener.onTerminalStatusChanged( 0, "Transaction Error.\n Reverting Transaction." );
		}
	}

}
