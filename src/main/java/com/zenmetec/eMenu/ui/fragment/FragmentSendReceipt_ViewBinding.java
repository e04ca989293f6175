/*
 * Connects the receipt fragment to its layout. The constructor finds two buttons, the amount text
 * view and the email field in the source view and stores them on the fragment. unbind nulls them
 * again. As in the other bindings, the base class binds first and is released last.
 */
package com.zenmetec.eMenu.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zenmetec.eMenu.R;

public class FragmentSendReceipt_ViewBinding extends FragmentRightSideBase_ViewBinding {
  private FragmentSendReceipt target;

  @UiThread
  public FragmentSendReceipt_ViewBinding(FragmentSendReceipt target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has a different
    // class.
    target.btnSendReceipt = Utils.findRequiredViewAsType(source, R.id.btnSendReceipt, "field 'btnSendReceipt'", Button.class);
    target.btnContinueBrowsing = Utils.findRequiredViewAsType(source, R.id.btnContinueBrowsing, "field 'btnContinueBrowsing'", Button.class);
    target.tvPaymentAmount = Utils.findRequiredViewAsType(source, R.id.tv_payment_amount, "field 'tvPaymentAmount'", TextView.class);
    target.edtEnterEmail = Utils.findRequiredViewAsType(source, R.id.edtSendReceiptEnterEmail, "field 'edtEnterEmail'", EditText.class);
  }

  @Override
  public void unbind() {
    FragmentSendReceipt target = this.target;
    // Clearing target right after this check makes a repeated unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSendReceipt = null;
    target.btnContinueBrowsing = null;
    target.tvPaymentAmount = null;
    target.edtEnterEmail = null;

    super.unbind();
  }
}
