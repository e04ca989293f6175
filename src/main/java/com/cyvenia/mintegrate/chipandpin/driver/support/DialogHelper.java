/*
 * Shows an AlertDialog through static methods and keeps it in a static field so that it can later
 * be queried or dismissed. Button clicks go to PositiveClickListener and NegativeClickListener,
 * which run the supplied Runnables.
 */
package com.cyvenia.mintegrate.chipandpin.driver.support;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class DialogHelper {


	/**
	 * Only the most recently created dialog is tracked; showing a new one replaces this reference
	 * without dismissing the old dialog.
	 */
	private static AlertDialog dialog;

	public static void showDialog(Context context, String title, String message, String positiveButtonText,String negativeButtonText, Runnable positiveButtonAction, Runnable negativeButtonAction) {
		showDialog(context, title, message, positiveButtonText, negativeButtonText, positiveButtonAction, negativeButtonAction, true);
	}

	/**
	 * The negative button is added only when its text is non-null. A null action gives a button
	 * with no extra behaviour.
	 */
	public static void showDialog(Context context, String title, String message,
			String positiveButtonText, String negativeButtonText,
			Runnable positiveButtonAction,
			Runnable negativeButtonAction, boolean cancelable) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(message);

		builder.setPositiveButton(positiveButtonText, new PositiveClickListener(positiveButtonAction));
		if (negativeButtonText != null) {
			builder.setNegativeButton(negativeButtonText, new NegativeClickListener(negativeButtonAction));
		}


		dialog = builder.create();
		dialog.setCancelable(cancelable);
		dialog.show();

		// The message view is looked up only after show(), so centering its text has to follow
		// that call.
		TextView textView = (TextView) dialog.findViewById(android.R.id.message);
		textView.setGravity(Gravity.CENTER);
	}

	public static void dismissDialog(){
		if(dialog != null && dialog.isShowing()){
			dialog.dismiss();
		}
	}

	public static boolean isDialogShowing() {
		return dialog!=null && dialog.isShowing();
	}


}
