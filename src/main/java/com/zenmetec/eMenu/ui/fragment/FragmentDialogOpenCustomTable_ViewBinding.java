/*
 * Copies the six views of the custom table dialog, including the two text inputs, into its fields
 * by resource id, and clears those fields on unbind.
 */
package com.zenmetec.eMenu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmetec.eMenu.R;

public class FragmentDialogOpenCustomTable_ViewBinding implements Unbinder {
  private FragmentDialogOpenCustomTable target;

  @UiThread
  public FragmentDialogOpenCustomTable_ViewBinding(FragmentDialogOpenCustomTable target,
      View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'mTitleView'", TextView.class);
    target.mDescriptionView = Utils.findRequiredViewAsType(source, R.id.descriptionView, "field 'mDescriptionView'", TextView.class);
    target.mTxtCustomTableName = Utils.findRequiredViewAsType(source, R.id.txtCustomTableName, "field 'mTxtCustomTableName'", EditText.class);
    target.mTxtNumberOfPax = Utils.findRequiredViewAsType(source, R.id.txtNumberOfPax, "field 'mTxtNumberOfPax'", EditText.class);
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'mBtnNext'", TextView.class);
    target.mBtnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'mBtnClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentDialogOpenCustomTable target = this.target;
    // Guards against a second unbind, since the first clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields are nulled, so a repeated unbind fails immediately
    // instead of running half-way.
    this.target = null;

    target.mTitleView = null;
    target.mDescriptionView = null;
    target.mTxtCustomTableName = null;
    target.mTxtNumberOfPax = null;
    target.mBtnNext = null;
    target.mBtnClose = null;
  }
}
