/*
 * Fills the view fields of FragmentViewBill from its layout and clears them on unbind, following
 * the same order as the API variant's binding. This one also binds an ask-bill button, layout and
 * title, and it expects tv_bill_info to be a WebView rather than a TextView.
 */
package com.zenmetec.eMenu.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zenmetec.eMenu.R;

public class FragmentViewBill_ViewBinding extends FragmentRightSideBase_ViewBinding {
  /**
   * The bound fragment, set to null by unbind to mark that the bindings are cleared.
   */
  private FragmentViewBill target;

  @UiThread
  public FragmentViewBill_ViewBinding(FragmentViewBill target, View source) {
    // Binds the base class's views first, then this class's own.
    super(target, source);

    this.target = target;

    target.ivBtnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'ivBtnBack'", ImageView.class);
    target.ivBtnFeedBack = Utils.findRequiredViewAsType(source, R.id.btnFeedBack, "field 'ivBtnFeedBack'", ImageView.class);
    target.ivBtnPayBill = Utils.findRequiredViewAsType(source, R.id.btnPayBill, "field 'ivBtnPayBill'", ImageView.class);
    // The ask-bill views are required, so a layout without btnAskBill, linAskBill or
    // tv_ask_bill_title fails binding.
    target.ivBtnAskBill = Utils.findRequiredViewAsType(source, R.id.btnAskBill, "field 'ivBtnAskBill'", ImageView.class);
    // The view at tv_bill_info must be a WebView here. Any other view type fails the type check in
    // findRequiredViewAsType.
    target.tvBillInfo = Utils.findRequiredViewAsType(source, R.id.tv_bill_info, "field 'tvBillInfo'", WebView.class);
    target.lnTopSubTitle = Utils.findRequiredViewAsType(source, R.id.ln_top_subTitle, "field 'lnTopSubTitle'", LinearLayout.class);
    target.mTxvTopSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_sub_title, "field 'mTxvTopSubTitle'", TextView.class);
    target.lnBottomView = Utils.findRequiredViewAsType(source, R.id.ln_bottom_view, "field 'lnBottomView'", LinearLayout.class);
    target.mTvBackTitle = Utils.findRequiredViewAsType(source, R.id.tv_back_title, "field 'mTvBackTitle'", TextView.class);
    target.mTvFeedbackTitle = Utils.findRequiredViewAsType(source, R.id.tv_feedback_title, "field 'mTvFeedbackTitle'", TextView.class);
    target.mTvPayBillTitle = Utils.findRequiredViewAsType(source, R.id.tv_pay_bill_title, "field 'mTvPayBillTitle'", TextView.class);
    target.mLinAskBill = Utils.findRequiredViewAsType(source, R.id.linAskBill, "field 'mLinAskBill'", LinearLayout.class);
    target.mTvAskBillTitle = Utils.findRequiredViewAsType(source, R.id.tv_ask_bill_title, "field 'mTvAskBillTitle'", TextView.class);
    target.rlTopHeaderBackground = Utils.findRequiredViewAsType(source, R.id.rl_top_header, "field 'rlTopHeaderBackground'", RelativeLayout.class);
    target.mTxvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_label, "field 'mTxvTopTitle'", TextView.class);
    target.ivShoppingCart = Utils.findRequiredViewAsType(source, R.id.img_cart, "field 'ivShoppingCart'", ImageView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'ivSearch'", ImageView.class);
    target.ivViewBill = Utils.findRequiredViewAsType(source, R.id.view_bill, "field 'ivViewBill'", ImageView.class);
  }

  @Override
  public void unbind() {
    FragmentViewBill target = this.target;
    // Calling unbind twice throws, because the target was already set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field, including the ask-bill ones, is nulled so the fragment keeps no views
    // from its old layout.
    target.ivBtnBack = null;
    target.ivBtnFeedBack = null;
    target.ivBtnPayBill = null;
    target.ivBtnAskBill = null;
    target.tvBillInfo = null;
    target.lnTopSubTitle = null;
    target.mTxvTopSubTitle = null;
    target.lnBottomView = null;
    target.mTvBackTitle = null;
    target.mTvFeedbackTitle = null;
    target.mTvPayBillTitle = null;
    target.mLinAskBill = null;
    target.mTvAskBillTitle = null;
    target.rlTopHeaderBackground = null;
    target.mTxvTopTitle = null;
    target.ivShoppingCart = null;
    target.ivSearch = null;
    target.ivViewBill = null;

    // The base class's bindings are released last.
    super.unbind();
  }
}
