/*
 * Binds FragmentDialogChangePax's annotated view fields to views in the inflated layout and later
 * clears them. The constructor looks up each id in the source view and casts it to the field type.
 * ButterKnife's findRequiredViewAsType throws if an id is missing, and the message names the
 * field. unbind nulls every field and drops the target.
 */
package com.zenmetec.eMenu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmetec.eMenu.R;

public class FragmentDialogChangePax_ViewBinding implements Unbinder {
  private FragmentDialogChangePax target;

  @UiThread
  public FragmentDialogChangePax_ViewBinding(FragmentDialogChangePax target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'mTitleView'", TextView.class);
    target.mTableView = Utils.findRequiredViewAsType(source, R.id.tableValue, "field 'mTableView'", TextView.class);
    target.mLlClose = Utils.findRequiredViewAsType(source, R.id.llDetailItemClose, "field 'mLlClose'", LinearLayout.class);
    target.mBtnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'mBtnClose'", ImageView.class);
    target.editTextNumberOfPax = Utils.findRequiredViewAsType(source, R.id.txtNumberOfPax, "field 'editTextNumberOfPax'", EditText.class);
    target.llConfirm = Utils.findRequiredViewAsType(source, R.id.llConfirm, "field 'llConfirm'", LinearLayout.class);
    target.mllCancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'mllCancel'", LinearLayout.class);
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'mBtnNext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentDialogChangePax target = this.target;
    // Unbinding twice is an error. Clearing target first makes any second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mTableView = null;
    target.mLlClose = null;
    target.mBtnClose = null;
    target.editTextNumberOfPax = null;
    target.llConfirm = null;
    target.mllCancel = null;
    target.mBtnNext = null;
  }
}
