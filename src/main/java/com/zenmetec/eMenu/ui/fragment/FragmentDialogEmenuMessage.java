/*
 * Shows a dialog with an optional title, message, positive and negative text buttons and a close
 * icon, all configured through setters before the dialog is shown. onCreateView inflates and binds
 * the layout and removes the window title. onViewCreated then copies the stored texts and
 * listeners onto the views once, hiding each text view whose value is null or empty. onResume
 * fixes the dialog width from a dimension resource, and onDismiss forwards dismissal to an
 * optional callback. Setters called after onViewCreated change only the stored fields, not the
 * views already shown.
 */
package com.zenmetec.eMenu.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavo.cssparserlib.style.IMTCSSStyleUtils;
import com.zenmetec.eMenu.R;

/**
 * Framework any message dialogs of application with 3 buttons: positive, negative and close <br/>
 * {@link #applyTheme()}
 *
 */
public class FragmentDialogEmenuMessage extends DialogFragment {

	/**
	 * Configuration held until onViewCreated reads it; a null listener leaves that view with no
	 * click handler.
	 */
	private View.OnClickListener mNegativeListener;
	private String mNegativeText;
	private View.OnClickListener mPositiveListener;
	private String mPositiveText;
	private String mTitle;
	private String mMessage;

	@BindView(R.id.txvAlertTitle)
	TextView mTxvAlertTitle;
	@BindView(R.id.txvAlertMessage)
	TextView mTxvAlertMessage;
	@BindView(R.id.btnPositive)
	TextView mBtnPositive;
	@BindView(R.id.btnNegative)
	TextView mBtnNegative;
	@BindView(R.id.btnClose)
	ImageView mBtnClose;
	/**
	 * False by default, so the close icon stays hidden unless setEnableClose(true) is called
	 * before the view is created.
	 */
	private boolean mEnableClose;
	private View.OnClickListener mCloseListener;

	/**
	 * The title goes into the arguments bundle under "title", which onViewCreated uses when
	 * setTitle was not called.
	 */
	public static FragmentDialogEmenuMessage newInstance(String title) {
		FragmentDialogEmenuMessage f = new FragmentDialogEmenuMessage();
		Bundle args = new Bundle();
		args.putString("title", title);
		f.setArguments(args);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// ButterKnife.bind must follow inflation because it looks up the @BindView ids inside
		// rootView. The title feature is requested here because Window.requestFeature has to come
		// before the dialog's content is set.
		View rootView = inflater.inflate(R.layout.fragment_dialog_message, container);
		ButterKnife.bind(this, rootView);
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getDialog().setCanceledOnTouchOutside(true);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// An explicit setTitle takes precedence, since the argument is read only while mTitle is
		// still null. For example, newInstance("Hi") followed by setTitle("Bye") shows Bye, while
		// newInstance("Hi") alone shows Hi.
		if (mTitle == null && getArguments() != null) {
			mTitle = getArguments().getString("title");
		}
		setTxvAlertTitle(mTitle);
		setTxvAlertMessage(mMessage);
		setBtnPositive(mPositiveText);
		setBtnNegative(mNegativeText);
		setBtnClose(mEnableClose);

		// Listeners are attached only when set. A button with no listener does nothing on tap and
		// does not dismiss the dialog by itself.
		if (mPositiveListener != null) {
			mBtnPositive.setOnClickListener(mPositiveListener);
		}

		if (mNegativeListener != null) {
			mBtnNegative.setOnClickListener(mNegativeListener);
		}

		if (mCloseListener != null) {
			mBtnClose.setOnClickListener(mCloseListener);
		}


		applyTheme();
	}

	@Override
	public void onResume() {
		// Width comes from dialog_message_main_width and height wraps the content. The edited
		// attributes are written back with setAttributes so the window applies them, and this
		// happens before super.onResume.
		WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
		params.width = getResources().getDimensionPixelSize(R.dimen.dialog_message_main_width);
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		getDialog().getWindow().setAttributes((android.view.WindowManager.LayoutParams) params);
		super.onResume();

	}

	public String getTitle() {
		return mTitle;
	}

	public void setTitle(String title) {
		this.mTitle = title;
	}

	public String getMessage() {
		return mMessage;
	}

	public void setMessage(String message) {
		this.mMessage = message;
	}

	public String getPositiveText() {
		return mPositiveText;
	}

	public void setPositiveText(String positiveText) {
		this.mPositiveText = positiveText;
	}

	public String getNegativeText() {
		return mNegativeText;
	}

	public void setNegativeText(String negativeText) {
		this.mNegativeText = negativeText;
	}

	public void setPositiveListener(View.OnClickListener positiveListener) {
		this.mPositiveListener = positiveListener;
	}

	public void setNegativeListener(View.OnClickListener negativeListener) {
		this.mNegativeListener = negativeListener;
	}

	public void setCloseListener(View.OnClickListener closeListener) {
		this.mCloseListener = closeListener;
	}

	/**
	 * Null or empty hides the title. Otherwise only the text is set, and visibility is left as the
	 * layout inflated it.
	 */
	private void setTxvAlertTitle(String value) {
		if (value == null || value.length() <= 0) {
			mTxvAlertTitle.setVisibility(View.GONE);
		} else {
			mTxvAlertTitle.setText(value);
		}
	}

	private void setTxvAlertMessage(String value) {
		if (value == null || value.length() <= 0) {
			mTxvAlertMessage.setVisibility(View.GONE);
		} else {
			mTxvAlertMessage.setText(value);
		}
	}

	private void setBtnPositive(String value) {
		if (value == null || value.length() <= 0) {
			mBtnPositive.setVisibility(View.GONE);
		} else {
			mBtnPositive.setText(value);
		}
	}

	private void setBtnNegative(String value) {
		if (value == null || value.length() <= 0) {
			mBtnNegative.setVisibility(View.GONE);
		} else {
			mBtnNegative.setText(value);
		}
	}

	private void setBtnClose(boolean value) {
		if (value) {
			mBtnClose.setVisibility(View.VISIBLE);
		} else {
			mBtnClose.setVisibility(View.GONE);
		}
	}

	public void setEnableClose(boolean enableClose) {
		this.mEnableClose = enableClose;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// super.onDismiss runs first, then the optional callback. The callback takes no arguments,
		// so it cannot tell which control closed the dialog.
		super.onDismiss(dialog);
		if(mDismissListener != null)
			mDismissListener.onDismiss();
	}

	private void applyTheme() {
		new IMTCSSStyleUtils(getContext());
	}

	/**
	 * Optional; while it is null, dismissal is not reported to anyone.
	 */
	private OnDismissListener mDismissListener;

	public void setDismissListener(OnDismissListener listener) {
		mDismissListener = listener;
	}

	public interface OnDismissListener {
		void onDismiss();
	}

}
