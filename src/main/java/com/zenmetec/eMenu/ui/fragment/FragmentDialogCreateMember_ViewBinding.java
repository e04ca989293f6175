/*
 * Binds FragmentDialogCreateMember's pager field to the view with the create_member_view_pager id
 * and clears it on unbind. The lookup throws when the id is missing or the view has another type.
 */
package com.zenmetec.eMenu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.ui.custom.CustomDisableSwipingViewPager;

public class FragmentDialogCreateMember_ViewBinding implements Unbinder {
  private FragmentDialogCreateMember target;

  @UiThread
  public FragmentDialogCreateMember_ViewBinding(FragmentDialogCreateMember target, View source) {
    this.target = target;

    target.mPager = Utils.findRequiredViewAsType(source, R.id.create_member_view_pager, "field 'mPager'", CustomDisableSwipingViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentDialogCreateMember target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;
  }
}
