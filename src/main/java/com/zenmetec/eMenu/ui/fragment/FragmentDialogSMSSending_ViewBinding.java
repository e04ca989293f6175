/*
 * Connects FragmentDialogSMSSending's view fields to the views of an inflated layout through
 * ButterKnife's Utils. The views fall into three panels: the sending panel (table number, total
 * bill, instructions, phone number, countdown and back button), the paid panel (amount and result
 * button) and the failed panel (title and button). The constructor fills every field of the target
 * in one pass and keeps the target. unbind later nulls the same fields, so the two lists must be
 * edited together whenever a view is added or removed.
 */
package com.zenmetec.eMenu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmetec.eMenu.R;

/**
 * Binds the sending, paid and failed panels of FragmentDialogSMSSending.
 */
public class FragmentDialogSMSSending_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private FragmentDialogSMSSending target;

  /**
   * Must run on the main thread, with source being a root that contains every listed id. Each
   * lookup throws an IllegalStateException naming the quoted field when its id is missing or the
   * view has another type, so a layout change that drops or retypes a view fails here at binding
   * time rather than later.
   */
  @UiThread
  public FragmentDialogSMSSending_ViewBinding(FragmentDialogSMSSending target, View source) {
    this.target = target;

    // Sending panel, from its container down to the back button.
    target.mLnSending = Utils.findRequiredViewAsType(source, R.id.ln_sms_sending, "field 'mLnSending'", LinearLayout.class);
    target.rlTableNoBackground = Utils.findRequiredViewAsType(source, R.id.rl_sms_table_no_background, "field 'rlTableNoBackground'", RelativeLayout.class);
    target.mTableNoLabel = Utils.findRequiredViewAsType(source, R.id.tv_sms_table_no_label, "field 'mTableNoLabel'", TextView.class);
    target.mTableNoValue = Utils.findRequiredViewAsType(source, R.id.tv_sms_table_no_value, "field 'mTableNoValue'", TextView.class);
    target.rlTotalBillBackground = Utils.findRequiredViewAsType(source, R.id.rl_sms_total_bill_background, "field 'rlTotalBillBackground'", RelativeLayout.class);
    target.mTotalBillLabel = Utils.findRequiredViewAsType(source, R.id.tv_sms_total_bill_label, "field 'mTotalBillLabel'", TextView.class);
    target.mTotalBillValue = Utils.findRequiredViewAsType(source, R.id.tv_sms_total_bill_value, "field 'mTotalBillValue'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_sms_sending_title, "field 'mTitle'", TextView.class);
    target.mInstruction1 = Utils.findRequiredViewAsType(source, R.id.tv_sms_instruction1, "field 'mInstruction1'", TextView.class);
    target.mPhoneNoView = Utils.findRequiredViewAsType(source, R.id.tv_sms_phone_no, "field 'mPhoneNoView'", TextView.class);
    target.mInstruction2 = Utils.findRequiredViewAsType(source, R.id.tv_sms_instruction2, "field 'mInstruction2'", TextView.class);
    target.mTimeCountDown = Utils.findRequiredViewAsType(source, R.id.tv_sms_time_count_down, "field 'mTimeCountDown'", TextView.class);
    target.mInstruction3 = Utils.findRequiredViewAsType(source, R.id.tv_sms_instruction3, "field 'mInstruction3'", TextView.class);
    target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btn_sms_back, "field 'mBtnBack'", Button.class);
    // Paid panel: container, title, amount paid label and value, result text and result button.
    target.mLnSuccess = Utils.findRequiredViewAsType(source, R.id.ln_sms_success, "field 'mLnSuccess'", LinearLayout.class);
    target.mSuccessTitle = Utils.findRequiredViewAsType(source, R.id.tv_sms_success_title, "field 'mSuccessTitle'", TextView.class);
    target.mAmountPaidLabel = Utils.findRequiredViewAsType(source, R.id.tv_sms_amount_paid_label, "field 'mAmountPaidLabel'", TextView.class);
    target.mAmountPaidValue = Utils.findRequiredViewAsType(source, R.id.tv_sms_amount_paid_value, "field 'mAmountPaidValue'", TextView.class);
    target.mResult = Utils.findRequiredViewAsType(source, R.id.tv_sms_result, "field 'mResult'", TextView.class);
    target.mBtnResult = Utils.findRequiredViewAsType(source, R.id.btn_sms_result, "field 'mBtnResult'", Button.class);
    // Failed panel: container, title and its button.
    target.mLnFailed = Utils.findRequiredViewAsType(source, R.id.ln_sms_failed, "field 'mLnFailed'", LinearLayout.class);
    target.mFailedTitle = Utils.findRequiredViewAsType(source, R.id.tv_sms_failed_title, "field 'mFailedTitle'", TextView.class);
    target.mBtnFailedResult = Utils.findRequiredViewAsType(source, R.id.btn_sms_failed_result, "field 'mBtnFailedResult'", Button.class);
  }

  /**
   * Clears every field set by the constructor, so the fragment stops holding views of a layout
   * that is being torn down.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is nulled before the views are cleared, so a
    // second call throws IllegalStateException instead of silently doing nothing.
    FragmentDialogSMSSending target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLnSending = null;
    target.rlTableNoBackground = null;
    target.mTableNoLabel = null;
    target.mTableNoValue = null;
    target.rlTotalBillBackground = null;
    target.mTotalBillLabel = null;
    target.mTotalBillValue = null;
    target.mTitle = null;
    target.mInstruction1 = null;
    target.mPhoneNoView = null;
    target.mInstruction2 = null;
    target.mTimeCountDown = null;
    target.mInstruction3 = null;
    target.mBtnBack = null;
    target.mLnSuccess = null;
    target.mSuccessTitle = null;
    target.mAmountPaidLabel = null;
    target.mAmountPaidValue = null;
    target.mResult = null;
    target.mBtnResult = null;
    target.mLnFailed = null;
    target.mFailedTitle = null;
    target.mBtnFailedResult = null;
  }
}
