/*
 * Connects the views of an inflated payment QR-code layout to fields of a FragmentPaymentQRCode
 * and later disconnects them. The constructor looks up each view by resource id in the given root
 * and stores it on the fragment, so the fragment can use those fields only after this object is
 * built. unbind must then be called at most once, when the view hierarchy goes away, so the
 * fragment stops holding the views.
 */
package com.zenmetec.eMenu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmetec.eMenu.R;

public class FragmentPaymentQRCode_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It is set in the constructor and cleared to null by
   * unbind, and that null doubles as the marker that unbinding has already happened.
   */
  private FragmentPaymentQRCode target;

  /**
   * Must run on the main thread. Each lookup throws an exception naming the field if the id is
   * absent from source or the view is not of the requested class, so the layout must contain all
   * twenty ids with matching widget types.
   */
  @UiThread
  public FragmentPaymentQRCode_ViewBinding(FragmentPaymentQRCode target, View source) {
    this.target = target;

    target.qrCodeImage = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'qrCodeImage'", ImageView.class);
    // billInfoTV receives a WebView rather than a TextView, so code using this field must treat it
    // as a WebView.
    target.billInfoTV = Utils.findRequiredViewAsType(source, R.id.billInfo, "field 'billInfoTV'", WebView.class);
    target.timerDisplay = Utils.findRequiredViewAsType(source, R.id.timer, "field 'timerDisplay'", TextView.class);
    target.tableNoTV = Utils.findRequiredViewAsType(source, R.id.tv_table_no, "field 'tableNoTV'", TextView.class);
    target.paxTV = Utils.findRequiredViewAsType(source, R.id.tv_pax, "field 'paxTV'", TextView.class);
    target.billDateTV = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'billDateTV'", TextView.class);
    target.totalBillTV = Utils.findRequiredViewAsType(source, R.id.tv_total_bill, "field 'totalBillTV'", TextView.class);
    target.paymentProcess = Utils.findRequiredViewAsType(source, R.id.paymentProcess, "field 'paymentProcess'", LinearLayout.class);
    target.paymentComplete = Utils.findRequiredViewAsType(source, R.id.paymentComplete, "field 'paymentComplete'", LinearLayout.class);
    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'cancelButton'", ImageView.class);
    target.doneButton = Utils.findRequiredViewAsType(source, R.id.btn_done, "field 'doneButton'", ImageView.class);
    target.totalAmountPaid = Utils.findRequiredViewAsType(source, R.id.totalAmountPaid, "field 'totalAmountPaid'", TextView.class);
    target.amountPaid = Utils.findRequiredViewAsType(source, R.id.amountPaid, "field 'amountPaid'", TextView.class);
    target.paymentStatusTitle = Utils.findRequiredViewAsType(source, R.id.paymentStatusTitle, "field 'paymentStatusTitle'", TextView.class);
    target.imageStatus = Utils.findRequiredViewAsType(source, R.id.imageStatus, "field 'imageStatus'", ImageView.class);
    target.enterEmail = Utils.findRequiredViewAsType(source, R.id.enterEmail, "field 'enterEmail'", TextView.class);
    target.emailAddress = Utils.findRequiredViewAsType(source, R.id.emailAddress, "field 'emailAddress'", EditText.class);
    target.doneTV = Utils.findRequiredViewAsType(source, R.id.doneTV, "field 'doneTV'", TextView.class);
    target.bottom1 = Utils.findRequiredViewAsType(source, R.id.bottom1, "field 'bottom1'", RelativeLayout.class);
    target.bottom2 = Utils.findRequiredViewAsType(source, R.id.bottom2, "field 'bottom2'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentPaymentQRCode target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields, so the guard above trips on any later call.
    this.target = null;

    target.qrCodeImage = null;
    target.billInfoTV = null;
    target.timerDisplay = null;
    target.tableNoTV = null;
    target.paxTV = null;
    target.billDateTV = null;
    target.totalBillTV = null;
    target.paymentProcess = null;
    target.paymentComplete = null;
    target.cancelButton = null;
    target.doneButton = null;
    target.totalAmountPaid = null;
    target.amountPaid = null;
    target.paymentStatusTitle = null;
    target.imageStatus = null;
    target.enterEmail = null;
    target.emailAddress = null;
    target.doneTV = null;
    target.bottom1 = null;
    target.bottom2 = null;
  }
}
