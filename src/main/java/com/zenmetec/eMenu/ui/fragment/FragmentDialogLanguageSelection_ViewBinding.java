/*
 * Fills the language dialog's five bound fields from the inflated view, and nulls them in unbind
 * so the fragment holds no views past its view's lifetime. A second unbind throws.
 */
package com.zenmetec.eMenu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmetec.eMenu.R;

/**
 * Binds the title, description, language list, confirm button and close icon of
 * FragmentDialogLanguageSelection.
 */
public class FragmentDialogLanguageSelection_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the fields; set to null on the first unbind.
   */
  private FragmentDialogLanguageSelection target;

  @UiThread
  public FragmentDialogLanguageSelection_ViewBinding(FragmentDialogLanguageSelection target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout change
    // shows up at bind time, not at first use.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_language_title, "field 'mTvTitle'", TextView.class);
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tv_language_description, "field 'mTvDescription'", TextView.class);
    target.mRcLanguages = Utils.findRequiredViewAsType(source, R.id.rc_language_list, "field 'mRcLanguages'", RecyclerView.class);
    target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_language_confirm, "field 'mBtnConfirm'", TextView.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_language_close, "field 'mIvClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentDialogLanguageSelection target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvDescription = null;
    target.mRcLanguages = null;
    target.mBtnConfirm = null;
    target.mIvClose = null;
  }
}
