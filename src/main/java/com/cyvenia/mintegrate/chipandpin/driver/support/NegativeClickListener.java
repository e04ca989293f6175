/*
 * Dialog button listener that runs an optional action and then dismisses the dialog. With a null
 * action it only dismisses.
 */
package com.cyvenia.mintegrate.chipandpin.driver.support;

import android.content.DialogInterface;

final class NegativeClickListener implements DialogInterface.OnClickListener {

	final Runnable action;

	NegativeClickListener(Runnable action) {
		super();

		this.action = action;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		if (action != null) {
			action.run();
		}

		dialogInterface.dismiss();
	}
}
