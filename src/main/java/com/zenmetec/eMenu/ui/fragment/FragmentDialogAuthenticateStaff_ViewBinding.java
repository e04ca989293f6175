/*
 * Fills the dialog's seven bound view fields from an inflated layout and clears them again on
 * unbind; ButterKnife.bind in the dialog's onCreateView runs the constructor. Every lookup is
 * required, so both the plain and the pax layout must contain all seven ids with the matching view
 * types, or binding fails with an exception.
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

public class FragmentDialogAuthenticateStaff_ViewBinding implements Unbinder {
  private FragmentDialogAuthenticateStaff target;

  @UiThread
  public FragmentDialogAuthenticateStaff_ViewBinding(FragmentDialogAuthenticateStaff target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // appears in that error message.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'mTitleView'", TextView.class);
    target.mDescriptionView = Utils.findRequiredViewAsType(source, R.id.descriptionView, "field 'mDescriptionView'", TextView.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", EditText.class);
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'mBtnNext'", TextView.class);
    target.mBtnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'mBtnClose'", ImageView.class);
    target.mLlClose = Utils.findRequiredViewAsType(source, R.id.llDetailItemClose, "field 'mLlClose'", LinearLayout.class);
    target.mllNext = Utils.findRequiredViewAsType(source, R.id.llNext, "field 'mllNext'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentDialogAuthenticateStaff target = this.target;
    // target is cleared first, so a second call finds null and throws instead of running twice;
    // afterwards all the fragment's bound fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mDescriptionView = null;
    target.mPassword = null;
    target.mBtnNext = null;
    target.mBtnClose = null;
    target.mLlClose = null;
    target.mllNext = null;
  }
}
