/*
 * Binds the eight title, message, action and cancel views of a FragmentDialogEmenuMessageVertical
 * from a root view, and unbind clears them again. The constructor throws IllegalStateException if
 * any id is missing or has the wrong type. unbind throws the same exception on a second call,
 * because it nulls target before clearing the fields.
 */
package com.zenmetec.eMenu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmetec.eMenu.R;

public class FragmentDialogEmenuMessageVertical_ViewBinding implements Unbinder {
  private FragmentDialogEmenuMessageVertical target;

  @UiThread
  public FragmentDialogEmenuMessageVertical_ViewBinding(FragmentDialogEmenuMessageVertical target,
      View source) {
    this.target = target;

    target.mTxvTitleMessage = Utils.findRequiredViewAsType(source, R.id.txtHeaderMessages, "field 'mTxvTitleMessage'", TextView.class);
    target.mTxvContainMessage = Utils.findRequiredViewAsType(source, R.id.txtContainMessages, "field 'mTxvContainMessage'", TextView.class);
    target.mBtnPositive = Utils.findRequiredViewAsType(source, R.id.txtAction, "field 'mBtnPositive'", TextView.class);
    target.mBtnPositiveSecond = Utils.findRequiredViewAsType(source, R.id.txtActionSecond, "field 'mBtnPositiveSecond'", TextView.class);
    target.mBtnNegative = Utils.findRequiredViewAsType(source, R.id.txtCancel, "field 'mBtnNegative'", TextView.class);
    // The row layouts are bound as LinearLayout because the dialog attaches its click listeners to
    // these rows.
    target.mLnAction = Utils.findRequiredViewAsType(source, R.id.lnAction, "field 'mLnAction'", LinearLayout.class);
    target.mLnActionSecond = Utils.findRequiredViewAsType(source, R.id.lnActionSecond, "field 'mLnActionSecond'", LinearLayout.class);
    target.mLnCancel = Utils.findRequiredViewAsType(source, R.id.lnCancel, "field 'mLnCancel'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentDialogEmenuMessageVertical target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled here, so the fragment holds no view after
    // unbind.
    target.mTxvTitleMessage = null;
    target.mTxvContainMessage = null;
    target.mBtnPositive = null;
    target.mBtnPositiveSecond = null;
    target.mBtnNegative = null;
    target.mLnAction = null;
    target.mLnActionSecond = null;
    target.mLnCancel = null;
  }
}
