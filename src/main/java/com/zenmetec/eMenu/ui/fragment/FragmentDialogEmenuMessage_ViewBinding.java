/*
 * Copies five views from the message dialog's layout into the fragment's fields when constructed,
 * and clears them again in unbind. Each lookup fails at once if the id is missing or the view has
 * another type.
 */
package com.zenmetec.eMenu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmetec.eMenu.R;

/**
 * Binds the title, message, the two buttons and the close icon of FragmentDialogEmenuMessage.
 */
public class FragmentDialogEmenuMessage_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind treats null as its "already cleared"
   * mark.
   */
  private FragmentDialogEmenuMessage target;

  @UiThread
  public FragmentDialogEmenuMessage_ViewBinding(FragmentDialogEmenuMessage target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // absent, rather than leaving the field null.
    target.mTxvAlertTitle = Utils.findRequiredViewAsType(source, R.id.txvAlertTitle, "field 'mTxvAlertTitle'", TextView.class);
    target.mTxvAlertMessage = Utils.findRequiredViewAsType(source, R.id.txvAlertMessage, "field 'mTxvAlertMessage'", TextView.class);
    target.mBtnPositive = Utils.findRequiredViewAsType(source, R.id.btnPositive, "field 'mBtnPositive'", TextView.class);
    target.mBtnNegative = Utils.findRequiredViewAsType(source, R.id.btnNegative, "field 'mBtnNegative'", TextView.class);
    target.mBtnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'mBtnClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentDialogEmenuMessage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind throws instead of nulling the fields again.
    this.target = null;

    target.mTxvAlertTitle = null;
    target.mTxvAlertMessage = null;
    target.mBtnPositive = null;
    target.mBtnNegative = null;
    target.mBtnClose = null;
  }
}
