/*
 * Fills the view fields of FragmentViewBillAPI from an inflated layout and clears them again on
 * unbind. The base binding runs first, so the base class's views are set before this class's own
 * fields.
 */
package com.zenmetec.eMenu.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zenmetec.eMenu.R;

public class FragmentViewBillAPI_ViewBinding extends FragmentRightSideBase_ViewBinding {
  /**
   * Holds the bound fragment until unbind. Null afterwards marks the binding as cleared.
   */
  private FragmentViewBillAPI target;

  @UiThread
  public FragmentViewBillAPI_ViewBinding(FragmentViewBillAPI target, View source) {
    // Binds the base class's views before the ones declared in the subclass.
    super(target, source);

    this.target = target;

    // The lookup throws if the id is missing or the view has the wrong type. The quoted text names
    // the field in that error message.
    target.ivBtnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'ivBtnBack'", ImageView.class);
    target.ivBtnFeedBack = Utils.findRequiredViewAsType(source, R.id.btnFeedBack, "field 'ivBtnFeedBack'", ImageView.class);
    target.ivBtnPayBill = Utils.findRequiredViewAsType(source, R.id.btnPayBill, "field 'ivBtnPayBill'", ImageView.class);
    target.tvBillInfo = Utils.findRequiredViewAsType(source, R.id.tv_bill_info, "field 'tvBillInfo'", TextView.class);
    target.lnTopSubTitle = Utils.findRequiredViewAsType(source, R.id.ln_top_subTitle, "field 'lnTopSubTitle'", LinearLayout.class);
    target.mTxvTopSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_sub_title, "field 'mTxvTopSubTitle'", TextView.class);
    target.lnBottomView = Utils.findRequiredViewAsType(source, R.id.ln_bottom_view, "field 'lnBottomView'", LinearLayout.class);
    target.mTvBackTitle = Utils.findRequiredViewAsType(source, R.id.tv_back_title, "field 'mTvBackTitle'", TextView.class);
    target.mTvFeedbackTitle = Utils.findRequiredViewAsType(source, R.id.tv_feedback_title, "field 'mTvFeedbackTitle'", TextView.class);
    target.mTvPayBillTitle = Utils.findRequiredViewAsType(source, R.id.tv_pay_bill_title, "field 'mTvPayBillTitle'", TextView.class);
    target.rlTopHeaderBackground = Utils.findRequiredViewAsType(source, R.id.rl_top_header, "field 'rlTopHeaderBackground'", RelativeLayout.class);
    target.mTxvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_label, "field 'mTxvTopTitle'", TextView.class);
    target.ivShoppingCart = Utils.findRequiredViewAsType(source, R.id.img_cart, "field 'ivShoppingCart'", ImageView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'ivSearch'", ImageView.class);
    target.ivViewBill = Utils.findRequiredViewAsType(source, R.id.view_bill, "field 'ivViewBill'", ImageView.class);
  }

  @Override
  public void unbind() {
    FragmentViewBillAPI target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is nulled so the fragment stops holding views from a layout it no longer shows.
    target.ivBtnBack = null;
    target.ivBtnFeedBack = null;
    target.ivBtnPayBill = null;
    target.tvBillInfo = null;
    target.lnTopSubTitle = null;
    target.mTxvTopSubTitle = null;
    target.lnBottomView = null;
    target.mTvBackTitle = null;
    target.mTvFeedbackTitle = null;
    target.mTvPayBillTitle = null;
    target.rlTopHeaderBackground = null;
    target.mTxvTopTitle = null;
    target.ivShoppingCart = null;
    target.ivSearch = null;
    target.ivViewBill = null;

    // The base class's fields are cleared only after this class's own.
    super.unbind();
  }
}
