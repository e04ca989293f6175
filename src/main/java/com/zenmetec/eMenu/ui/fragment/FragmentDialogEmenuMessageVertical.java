/*
 * Shows a dialog with an optional header and message, up to two action rows and a cancel row, all
 * stacked in one layout and configured through setters before display. onCreateView inflates and
 * binds the layout with no window title, and onResume sets the width from a dimension resource.
 * onViewCreated copies the stored texts into the views, hiding each text and its row when the
 * value is null or empty. It then attaches click listeners to the row layouts and styles the views
 * from the app's style map. Stored values are read only there, so later setter calls do not change
 * a dialog already shown.
 */
package com.zenmetec.eMenu.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavo.cssparserlib.style.IMTCSSStyleUtils;
import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.style.IMTCSSStyle;

public class FragmentDialogEmenuMessageVertical extends DialogFragment {

	/**
	 * Held until onViewCreated; the mPositiveSecond pair drives the second action row.
	 */
	private View.OnClickListener mNegativeListener;
	private String mNegativeText;
	private View.OnClickListener mPositiveListener;
	private View.OnClickListener mPositiveSecondListener;
	private String mPositiveText;
	private String mPositiveSecondText;
	private String mTitle;
	private String mMessage;

	@BindView(R.id.txtHeaderMessages)
	TextView mTxvTitleMessage;
	@BindView(R.id.txtContainMessages)
	TextView mTxvContainMessage;
	@BindView(R.id.txtAction)
	TextView mBtnPositive;
	@BindView(R.id.txtActionSecond)
	TextView mBtnPositiveSecond;
	@BindView(R.id.txtCancel)
	TextView mBtnNegative;
	@BindView(R.id.lnCancel)
	LinearLayout mLnCancel;
	@BindView(R.id.lnAction)
	LinearLayout mLnAction;
	@BindView(R.id.lnActionSecond)
	LinearLayout mLnActionSecond;


	/**
	 * Takes no arguments, unlike FragmentDialogEmenuMessage.newInstance, so the title can come
	 * only from setTitle.
	 */
	public static FragmentDialogEmenuMessageVertical newInstance() {
		return new FragmentDialogEmenuMessageVertical();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_dialog_vertical_message, container);
		ButterKnife.bind(this, rootView);
		// Window.requestFeature must come before the dialog's content is set, which is why it is
		// requested during view creation.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getDialog().setCanceledOnTouchOutside(true);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		setTitleMessage(mTitle);
		setContainMessage(mMessage);
		setBtnPositive(mPositiveText);
		setBtnPositiveSecond(mPositiveSecondText);
		setBtnNegative(mNegativeText);


		// Listeners go on the LinearLayout rows, not on the text views, so a tap anywhere in a row
		// triggers them. Rows hidden as GONE receive no taps.
		if (mPositiveListener != null) {
			mLnAction.setOnClickListener(mPositiveListener);
		}

		if (mNegativeListener != null) {
			mLnCancel.setOnClickListener(mNegativeListener);
		}

		if (mPositiveSecondListener != null) {
			mLnActionSecond.setOnClickListener(mPositiveSecondListener);
		}


		applyTheme();
	}

	@Override
	public void onResume() {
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

	public void setPositiveSecondText(String positiveText) {
		this.mPositiveSecondText = positiveText;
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

	public void setPositiveSecondListener(View.OnClickListener positiveListener) {
		this.mPositiveSecondListener = positiveListener;
	}


	public void setNegativeListener(View.OnClickListener negativeListener) {
		this.mNegativeListener = negativeListener;
	}


	private void setTitleMessage(String value) {
		if (value == null || value.length() <= 0) {
			mTxvTitleMessage.setVisibility(View.GONE);
		} else {
			mTxvTitleMessage.setText(value);
		}
	}

	private void setContainMessage(String value) {
		if (value == null || value.length() <= 0) {
			mTxvContainMessage.setVisibility(View.GONE);
		} else {
			mTxvContainMessage.setText(value);
		}
	}

	/**
	 * Hides both the text and its row so that an unused action takes no space, and makes the row
	 * VISIBLE otherwise. For example, setPositiveText("OK") with no second text shows only the OK
	 * row, and lnActionSecond stays gone.
	 */
	private void setBtnPositive(String value) {
		if (value == null || value.length() <= 0) {
			mBtnPositive.setVisibility(View.GONE);
			mLnAction.setVisibility(View.GONE);
		} else {
			mBtnPositive.setText(value);
			mLnAction.setVisibility(View.VISIBLE);
		}


	}

	private void setBtnPositiveSecond(String value) {

		if (value == null || value.length() <= 0) {
			mBtnPositiveSecond.setVisibility(View.GONE);
			mLnActionSecond.setVisibility(View.GONE);
		} else {
			mBtnPositiveSecond.setText(value);
			mLnActionSecond.setVisibility(View.VISIBLE);
		}
	}

	private void setBtnNegative(String value) {
		if (value == null || value.length() <= 0) {
			mBtnNegative.setVisibility(View.GONE);
			mLnCancel.setVisibility(View.GONE);
		} else {
			mBtnNegative.setText(value);

			mLnCancel.setVisibility(View.VISIBLE);
		}
	}


	/**
	 * Styles four views by key from EmenuApp's style map. Both action texts share the
	 * DialogMessageButtonOk style, and the title view keeps its inflated look. This must run after
	 * binding because it reads the bound views.
	 */
	private void applyTheme() {
		IMTCSSStyleUtils styleUtils = new IMTCSSStyleUtils(getContext());

	    styleUtils.applyStyle(mBtnPositiveSecond, IMTCSSStyle.DialogMessageButtonOk.toString(), EmenuApp.getInstance().getStyleMap());
		styleUtils.applyStyle(mTxvContainMessage, IMTCSSStyle.DialogMessageMessage.toString(), EmenuApp.getInstance().getStyleMap());
		styleUtils.applyStyle(mBtnPositive, IMTCSSStyle.DialogMessageButtonOk.toString(), EmenuApp.getInstance().getStyleMap());
		styleUtils.applyStyle(mBtnNegative, IMTCSSStyle.DialogMessageButtonCancel.toString(), EmenuApp.getInstance().getStyleMap());
	}


}
