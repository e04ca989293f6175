/*
 * Connects a FragmentMintPayment's view fields to the widgets of an inflated layout, then clears
 * them. The constructor looks up each widget by resource id under the given source view and stores
 * it, already cast, straight into the fragment's fields. unbind nulls those same fields and drops
 * its reference to the fragment. The two must run in that order, and unbind only once: it throws
 * when the binding no longer holds a fragment, which is its state after a first unbind.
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

public class FragmentMintPayment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is non-null from construction until unbind, and unbind treats its
   * null value as a sign of a repeated call.
   */
  private FragmentMintPayment target;

  /**
   * Must run on the UI thread, before the fragment reads any of these fields. Each lookup is
   * required: if an id is absent under source, or its view is not of the named class, ButterKnife
   * throws IllegalStateException, quoting the field text in its message. Fields after the failing
   * one stay unset.
   */
  @UiThread
  public FragmentMintPayment_ViewBinding(FragmentMintPayment target, View source) {
    this.target = target;

    target.qrCodeImage = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'qrCodeImage'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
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
    // emailAddress is bound as an EditText, so the layout must hold an EditText, or a subclass of
    // it, under this id, or the lookup throws.
    target.emailAddress = Utils.findRequiredViewAsType(source, R.id.emailAddress, "field 'emailAddress'", EditText.class);
    target.doneTV = Utils.findRequiredViewAsType(source, R.id.doneTV, "field 'doneTV'", TextView.class);
    target.bottom1 = Utils.findRequiredViewAsType(source, R.id.bottom1, "field 'bottom1'", RelativeLayout.class);
    target.bottom2 = Utils.findRequiredViewAsType(source, R.id.bottom2, "field 'bottom2'", RelativeLayout.class);
    target.mintPaymentPayPal = Utils.findRequiredViewAsType(source, R.id.mintPayment_paypal, "field 'mintPaymentPayPal'", ImageView.class);
    target.mintPaymentCard = Utils.findRequiredViewAsType(source, R.id.mintPayment_card, "field 'mintPaymentCard'", ImageView.class);
    target.mintPaymentCash = Utils.findRequiredViewAsType(source, R.id.mintPayment_cash, "field 'mintPaymentCash'", ImageView.class);
    target.llPayments = Utils.findRequiredViewAsType(source, R.id.ll_payments, "field 'llPayments'", LinearLayout.class);
    target.llPaymentPayPal = Utils.findRequiredViewAsType(source, R.id.ll_payment_paypal, "field 'llPaymentPayPal'", LinearLayout.class);
    target.llPaymentMintPayment = Utils.findRequiredViewAsType(source, R.id.ll_payment_mintpayment, "field 'llPaymentMintPayment'", LinearLayout.class);
    target.llPaymentCash = Utils.findRequiredViewAsType(source, R.id.ll_payment_cashpayment, "field 'llPaymentCash'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentMintPayment target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means the fragment no longer holds these widgets. The list mirrors the
    // constructor one for one, so a field bound there must also be cleared here.
    target.qrCodeImage = null;
    target.webView = null;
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
    target.mintPaymentPayPal = null;
    target.mintPaymentCard = null;
    target.mintPaymentCash = null;
    target.llPayments = null;
    target.llPaymentPayPal = null;
    target.llPaymentMintPayment = null;
    target.llPaymentCash = null;
  }
}
