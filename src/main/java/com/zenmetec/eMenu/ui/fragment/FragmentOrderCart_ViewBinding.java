/*
 * Binds the order-cart fragment's widgets on top of the bindings made by
 * FragmentRightSideBase_ViewBinding. The constructor first lets the parent binding work on the
 * same fragment and source view, then looks up this fragment's sixteen widgets by id. unbind
 * reverses this: it clears its own fields, then calls the parent's unbind, so one call tears down
 * both levels.
 */
package com.zenmetec.eMenu.ui.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zenmetec.eMenu.R;

public class FragmentOrderCart_ViewBinding extends FragmentRightSideBase_ViewBinding {
  /**
   * This class's own reference to the fragment, kept apart from anything the parent binding
   * stores. It is null only after unbind.
   */
  private FragmentOrderCart target;

  @UiThread
  public FragmentOrderCart_ViewBinding(FragmentOrderCart target, View source) {
    // Java requires the super call to come first, so the parent's lookups finish before this
    // class's lookups start. If the parent throws, none of the lookups below run.
    super(target, source);

    this.target = target;

    target.ivBtnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'ivBtnBack'", ImageView.class);
    target.ivBtnViewBill = Utils.findRequiredViewAsType(source, R.id.btnViewBill, "field 'ivBtnViewBill'", ImageView.class);
    target.ivBtnSendOrder = Utils.findRequiredViewAsType(source, R.id.btnSendOrder, "field 'ivBtnSendOrder'", ImageView.class);
    target.mTvTopSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_sub_title, "field 'mTvTopSubTitle'", TextView.class);
    // mRcOrderCartItems is bound as the support-library RecyclerView, so the layout must use that
    // class under this id, or the lookup throws IllegalStateException.
    target.mRcOrderCartItems = Utils.findRequiredViewAsType(source, R.id.rc_order_cart_items, "field 'mRcOrderCartItems'", RecyclerView.class);
    target.rlTopHeaderBackground = Utils.findRequiredViewAsType(source, R.id.rl_top_header, "field 'rlTopHeaderBackground'", RelativeLayout.class);
    target.mTxvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_label, "field 'mTxvTopTitle'", TextView.class);
    target.lnTopSubBackground = Utils.findRequiredViewAsType(source, R.id.ln_top_subTitle, "field 'lnTopSubBackground'", LinearLayout.class);
    target.lnBottomBackground = Utils.findRequiredViewAsType(source, R.id.ln_bottom_view, "field 'lnBottomBackground'", LinearLayout.class);
    target.mTvBackTitle = Utils.findRequiredViewAsType(source, R.id.txv_back_title, "field 'mTvBackTitle'", TextView.class);
    target.mTvViewBillTitle = Utils.findRequiredViewAsType(source, R.id.txv_view_bill_title, "field 'mTvViewBillTitle'", TextView.class);
    target.mTvSendOrderTitle = Utils.findRequiredViewAsType(source, R.id.txv_send_order_title, "field 'mTvSendOrderTitle'", TextView.class);
    target.orderCartBackground = Utils.findRequiredViewAsType(source, R.id.rl_order_cart, "field 'orderCartBackground'", RelativeLayout.class);
    target.linProgressBar = Utils.findRequiredViewAsType(source, R.id.fg_ordercart_lin_progressbar, "field 'linProgressBar'", LinearLayout.class);
    target.progressBarText = Utils.findRequiredViewAsType(source, R.id.fg_ordercart_progress_text, "field 'progressBarText'", TextView.class);
    target.relProgressBar = Utils.findRequiredViewAsType(source, R.id.fg_orderCart_rel_progressbar, "field 'relProgressBar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FragmentOrderCart target = this.target;
    // Stops a repeated unbind here, before it can reach the parent's unbind a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBtnBack = null;
    target.ivBtnViewBill = null;
    target.ivBtnSendOrder = null;
    target.mTvTopSubTitle = null;
    target.mRcOrderCartItems = null;
    target.rlTopHeaderBackground = null;
    target.mTxvTopTitle = null;
    target.lnTopSubBackground = null;
    target.lnBottomBackground = null;
    target.mTvBackTitle = null;
    target.mTvViewBillTitle = null;
    target.mTvSendOrderTitle = null;
    target.orderCartBackground = null;
    target.linProgressBar = null;
    target.progressBarText = null;
    target.relProgressBar = null;

    // The parent's unbind comes last, after this class has cleared its own fields. This reverses
    // the constructor's order, where the parent bound first.
    super.unbind();
  }
}
