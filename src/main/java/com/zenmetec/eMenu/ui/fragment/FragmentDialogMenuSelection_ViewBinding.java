/*
 * Copies the five views the menu selection dialog needs from the inflated layout into its fields
 * by resource id, and nulls them again on unbind.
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

public class FragmentDialogMenuSelection_ViewBinding implements Unbinder {
  private FragmentDialogMenuSelection target;

  @UiThread
  public FragmentDialogMenuSelection_ViewBinding(FragmentDialogMenuSelection target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'mTitleView'", TextView.class);
    target.mSubTitleView = Utils.findRequiredViewAsType(source, R.id.subTitleMenu, "field 'mSubTitleView'", TextView.class);
    target.mBtnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'mBtnClose'", ImageView.class);
    target.mRecyclerMenu = Utils.findRequiredViewAsType(source, R.id.rc_list_menu, "field 'mRecyclerMenu'", RecyclerView.class);
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'mBtnNext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentDialogMenuSelection target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail fast.
    this.target = null;

    target.mTitleView = null;
    target.mSubTitleView = null;
    target.mBtnClose = null;
    target.mRecyclerMenu = null;
    target.mBtnNext = null;
  }
}
