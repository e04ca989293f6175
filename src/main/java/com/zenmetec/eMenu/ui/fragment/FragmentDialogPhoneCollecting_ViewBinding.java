/*
 * Binds the phone collecting dialog's annotated view fields to views in its inflated layout and
 * clears them again. The constructor resolves each id against the source view and assigns the
 * typed view to the matching field on the target. unbind nulls the same fourteen fields and drops
 * the target reference, so each binding can be cleared only once.
 */
package com.zenmetec.eMenu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmetec.eMenu.R;

public class FragmentDialogPhoneCollecting_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind, which is how unbind detects a repeat
   * call.
   */
  private FragmentDialogPhoneCollecting target;

  /**
   * Must run on the UI thread with the fragment's root view; each lookup throws, naming the field,
   * if the id is absent or the view has another type, so dropping or retyping any of these ids in
   * the layout breaks binding.
   */
  @UiThread
  public FragmentDialogPhoneCollecting_ViewBinding(FragmentDialogPhoneCollecting target,
      View source) {
    this.target = target;

    target.mTableNoLabel = Utils.findRequiredViewAsType(source, R.id.tvPhoneCollectingTableNoLabel, "field 'mTableNoLabel'", TextView.class);
    target.mTableNoValue = Utils.findRequiredViewAsType(source, R.id.tvPhoneCollectingTableNoValue, "field 'mTableNoValue'", TextView.class);
    target.mTotalBillLabel = Utils.findRequiredViewAsType(source, R.id.tvPhoneCollectingTotalBillLabel, "field 'mTotalBillLabel'", TextView.class);
    target.mTotalBillValue = Utils.findRequiredViewAsType(source, R.id.tvPhoneCollectingTotalBillValue, "field 'mTotalBillValue'", TextView.class);
    target.mInstruction1 = Utils.findRequiredViewAsType(source, R.id.tvPhoneCollectingInstruction1, "field 'mInstruction1'", TextView.class);
    target.mInstruction2 = Utils.findRequiredViewAsType(source, R.id.tvPhoneCollectingInstruction2, "field 'mInstruction2'", TextView.class);
    target.mAreaCode = Utils.findRequiredViewAsType(source, R.id.tvPhoneCollectingAreaCode, "field 'mAreaCode'", TextView.class);
    target.mNote = Utils.findRequiredViewAsType(source, R.id.tvPhoneCollectingNote, "field 'mNote'", TextView.class);
    target.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edtPhoneCollectingPhoneNumber, "field 'mPhoneNumber'", EditText.class);
    target.mClose = Utils.findRequiredViewAsType(source, R.id.imvPhoneCollectingClose, "field 'mClose'", ImageView.class);
    target.lnImvPhoneCollectingClose = Utils.findRequiredViewAsType(source, R.id.lnImvPhoneCollectingClose, "field 'lnImvPhoneCollectingClose'", LinearLayout.class);
    target.mSMSPaymentLink = Utils.findRequiredViewAsType(source, R.id.btnPhoneCollectingSMSPaymentLink, "field 'mSMSPaymentLink'", Button.class);
    // The two background layouts are assigned last; the order of these assignments has no effect
    // on the result.
    target.rlTableNoBackground = Utils.findRequiredViewAsType(source, R.id.table_no_background, "field 'rlTableNoBackground'", RelativeLayout.class);
    target.rlTotalBillBackground = Utils.findRequiredViewAsType(source, R.id.total_bill_background, "field 'rlTotalBillBackground'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentDialogPhoneCollecting target = this.target;
    // A second call throws because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the fragment's view fields are null, so code that uses them must run only while
    // the views are bound.
    target.mTableNoLabel = null;
    target.mTableNoValue = null;
    target.mTotalBillLabel = null;
    target.mTotalBillValue = null;
    target.mInstruction1 = null;
    target.mInstruction2 = null;
    target.mAreaCode = null;
    target.mNote = null;
    target.mPhoneNumber = null;
    target.mClose = null;
    target.lnImvPhoneCollectingClose = null;
    target.mSMSPaymentLink = null;
    target.rlTableNoBackground = null;
    target.rlTotalBillBackground = null;
  }
}
