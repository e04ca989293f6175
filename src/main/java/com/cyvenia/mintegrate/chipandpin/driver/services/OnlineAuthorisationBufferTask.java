/*
 * Tells the transaction service's listener that authorisation is under way, then hands it the
 * authorisation data together with the service's transactionResponse. The StringBuffer is turned
 * into a String only when the task runs, so it carries whatever the buffer holds at that point.
 * Without a listener, nothing happens.
 */
package com.cyvenia.mintegrate.chipandpin.driver.services;

import com.cyvenia.mintegrate.chipandpin.driver.services.MIURATransactionService.MIURATransactionServiceListener;
import com.cyvenia.mintegrate.chipandpin.driver.support.ThreadUtils;

class OnlineAuthorisationBufferTask extends ThreadUtils.Callback2 {

	private final MIURATransactionService	transactionService;
	private final StringBuffer				authorisationData;

	OnlineAuthorisationBufferTask( final MIURATransactionService transactionService, final StringBuffer authorisationData ) {
		this.transactionService = transactionService;
		this.authorisationData = authorisationData;
	}

	@Override
	public void onComplete() {
		final MIURATransactionServiceListener listener = transactionService.listener;
		if ( listener != null ) {
			transactionService.listener.onTerminalStatusChanged( 0, "Authorising Please Wait" );
			transactionService.listener.onOnlineAuthorisationRequired( authorisationData.toString(), transactionService.transactionResponse );
		}
	}
}
