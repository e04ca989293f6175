/*
 * Shows "Authorising Please Wait" through the listener, then passes the stored response string to
 * onOnlineAuthorisationRequired; nothing happens without a listener.
 */
package com.cyvenia.mintegrate.chipandpin.driver.services;

import com.cyvenia.mintegrate.chipandpin.driver.services.MIURATransactionService.MIURATransactionServiceListener;
import com.cyvenia.mintegrate.chipandpin.driver.support.ThreadUtils;

class OnlineAuthorisationStringTask extends ThreadUtils.Callback2 {

	private final MIURATransactionService	transactionService;
	private final String					responseData;

	OnlineAuthorisationStringTask( final MIURATransactionService transactionService, final String responseData ) {
		this.transactionService = transactionService;
		this.responseData = responseData;
	}

	@Override
	public void onComplete() {
		final MIURATransactionServiceListener listener = transactionService.listener;

		if ( listener != null ) {
			listener.onTerminalStatusChanged( 0, "Authorising Please Wait" );
			// transactionResponse is read from the service when the task runs, not when it is
			// built.
			transactionService.listener.onOnlineAuthorisationRequired( responseData, transactionService.transactionResponse );
		}
	}
}
