/*
 * Dialog button listener that runs its optional action. Unlike NegativeClickListener, it does not
 * call dismiss itself.
 */
package com.cyvenia.mintegrate.chipandpin.driver.support;

import android.content.DialogInterface;

final class PositiveClickListener implements DialogInterface.OnClickListener {

	final Runnable action;

	PositiveClickListener(Runnable action) {
		super();

		this.action = action;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		if (action != null) {
			action.run();
		}
	}
}
