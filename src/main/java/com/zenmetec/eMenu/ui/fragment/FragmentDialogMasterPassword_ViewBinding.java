/*
 * Binding class that ButterKnife.bind uses for the master password dialog. The constructor looks
 * up each of the seven annotated views by id and assigns it to the fragment's field, and unbind
 * clears those fields again; mTxtNumberOfPax is not handled here.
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

public class FragmentDialogMasterPassword_ViewBinding implements Unbinder {
  private FragmentDialogMasterPassword target;

  @UiThread
  public FragmentDialogMasterPassword_ViewBinding(FragmentDialogMasterPassword target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and the quoted field name goes into that error message.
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
    FragmentDialogMasterPassword target = this.target;
    // A second unbind fails here because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the view hierarchy.
    target.mTitleView = null;
    target.mDescriptionView = null;
    target.mPassword = null;
    target.mBtnNext = null;
    target.mBtnClose = null;
    target.mLlClose = null;
    target.mllNext = null;
  }
}
