/*
 * When run, asks the listener, if any, to wait for card removal, passing the service's
 * transactionResponse as read at that moment.
 */
package com.cyvenia.mintegrate.chipandpin.driver.services;

import com.cyvenia.mintegrate.chipandpin.driver.support.ThreadUtils;

class RemoveCardTask extends ThreadUtils.Callback2 {

	private final MIURATransactionService	transactionService;

	RemoveCardTask( final MIURATransactionService transactionService ) {
		this.transactionService = transactionService;
	}

	@Override
	public void onComplete() {
		if ( transactionService.listener != null ) {
			transactionService.listener.onWaitForRemoveCard( transactionService.transactionResponse );
		}
	}

}
