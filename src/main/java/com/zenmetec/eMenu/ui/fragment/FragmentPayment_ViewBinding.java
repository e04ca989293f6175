/*
 * Binds the views of the payment screen layout to fields of a FragmentPayment, on top of the
 * binding for FragmentRightSideBase. The constructor first lets the base binding fill the
 * inherited fields, then fills the sixteen fields declared for payment. unbind reverses that
 * order: it clears these fields before handing off to the base, so each level releases its own
 * views.
 */
package com.zenmetec.eMenu.ui.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zenmetec.eMenu.R;

public class FragmentPayment_ViewBinding extends FragmentRightSideBase_ViewBinding {
  /**
   * Typed as FragmentPayment so the payment-specific fields can be reached; it is null after
   * unbind.
   */
  private FragmentPayment target;

  @UiThread
  public FragmentPayment_ViewBinding(FragmentPayment target, View source) {
    // The base lookups run first, so a view missing from the shared part of the layout fails
    // before any payment field is assigned.
    super(target, source);

    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from source or the view has a
    // different class.
    target.ivBtnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'ivBtnBack'", ImageView.class);
    target.tvTableNo = Utils.findRequiredViewAsType(source, R.id.tv_table_no, "field 'tvTableNo'", TextView.class);
    target.tvPax = Utils.findRequiredViewAsType(source, R.id.tv_pax, "field 'tvPax'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTotalBill = Utils.findRequiredViewAsType(source, R.id.tv_total_bill, "field 'tvTotalBill'", TextView.class);
    target.rcPaymentMethods = Utils.findRequiredViewAsType(source, R.id.rc_payment_methods, "field 'rcPaymentMethods'", RecyclerView.class);
    target.lnTopSubBackground = Utils.findRequiredViewAsType(source, R.id.ln_top_subTitle, "field 'lnTopSubBackground'", LinearLayout.class);
    target.mTvTopSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_sub_title, "field 'mTvTopSubTitle'", TextView.class);
    target.lnBillInfoBackground = Utils.findRequiredViewAsType(source, R.id.ln_bill_info, "field 'lnBillInfoBackground'", LinearLayout.class);
    target.mTvTableNoTitle = Utils.findRequiredViewAsType(source, R.id.tv_table_no_title, "field 'mTvTableNoTitle'", TextView.class);
    target.mTvPaxTitle = Utils.findRequiredViewAsType(source, R.id.tv_pax_title, "field 'mTvPaxTitle'", TextView.class);
    target.mTvDateTitle = Utils.findRequiredViewAsType(source, R.id.tv_date_title, "field 'mTvDateTitle'", TextView.class);
    target.mTvTotalBillTitle = Utils.findRequiredViewAsType(source, R.id.tv_total_bill_title, "field 'mTvTotalBillTitle'", TextView.class);
    target.lnBottomView = Utils.findRequiredViewAsType(source, R.id.ln_bottom_view, "field 'lnBottomView'", LinearLayout.class);
    target.mTvBackTitle = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'mTvBackTitle'", TextView.class);
    target.lnTotalBillBackground = Utils.findRequiredViewAsType(source, R.id.ln_total_bill_background, "field 'lnTotalBillBackground'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FragmentPayment target = this.target;
    // Throws on a second call; because this check comes before super.unbind, a repeated call never
    // reaches the base.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBtnBack = null;
    target.tvTableNo = null;
    target.tvPax = null;
    target.tvDate = null;
    target.tvTotalBill = null;
    target.rcPaymentMethods = null;
    target.lnTopSubBackground = null;
    target.mTvTopSubTitle = null;
    target.lnBillInfoBackground = null;
    target.mTvTableNoTitle = null;
    target.mTvPaxTitle = null;
    target.mTvDateTitle = null;
    target.mTvTotalBillTitle = null;
    target.lnBottomView = null;
    target.mTvBackTitle = null;
    target.lnTotalBillBackground = null;

    // Called last, so the base binding releases the inherited views after the payment fields are
    // cleared.
    super.unbind();
  }
}
