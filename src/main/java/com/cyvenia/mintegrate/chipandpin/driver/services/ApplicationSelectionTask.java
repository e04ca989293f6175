/*
 * Delivers the list of candidate applications to the transaction service's listener when
 * ThreadUtils runs it as a Callback2, and does nothing if no listener is set.
 */
package com.cyvenia.mintegrate.chipandpin.driver.services;

import com.cyvenia.mintegrate.chipandpin.driver.services.MIURATransactionService.MIURATransactionServiceListener;
import com.cyvenia.mintegrate.chipandpin.driver.support.ThreadUtils;

import java.util.ArrayList;

class ApplicationSelectionTask extends ThreadUtils.Callback2 {

	private final MIURATransactionService	transactionService;
	private final ArrayList					applications;

	ApplicationSelectionTask( final MIURATransactionService transactionService, final ArrayList applications ) {
		this.transactionService = transactionService;
		this.applications = applications;
	}

	@Override
	public void onComplete() {
		// The listener is read once into a local, so the null check and the call use the same
		// reference.
		MIURATransactionServiceListener listener = transactionService.listener;
		if ( listener != null ) {
			listener.onApplicationSelection( applications );
		}
	}
}
