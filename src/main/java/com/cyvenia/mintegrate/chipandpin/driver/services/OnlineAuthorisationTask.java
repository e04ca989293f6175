/*
 * Works like the string variant, but it also enables refunds on the service's transactionState
 * between the status message and the authorisation request. The listener therefore already sees
 * refunds enabled when asked to authorise. Without a listener, the refund state is left unchanged.
 */
package com.cyvenia.mintegrate.chipandpin.driver.services;

import com.cyvenia.mintegrate.chipandpin.driver.services.MIURATransactionService.MIURATransactionServiceListener;
import com.cyvenia.mintegrate.chipandpin.driver.support.ThreadUtils;

class OnlineAuthorisationTask extends ThreadUtils.Callback2 {

	private final MIURATransactionService	transactionService;
	private final String					responseData;

	OnlineAuthorisationTask( final MIURATransactionService transactionService, final String responseData ) {
		this.transactionService = transactionService;
		this.responseData = responseData;
	}

	@Override
	public void onComplete() {
		final MIURATransactionServiceListener listener = transactionService.listener;
		if ( listener != null ) {
			listener.onTerminalStatusChanged( 0, "Authorising Please Wait" );
			transactionService.transactionState.setRefundEnabled( true );
			listener.onOnlineAuthorisationRequired( responseData, transactionService.transactionResponse );
		}
	}
}
