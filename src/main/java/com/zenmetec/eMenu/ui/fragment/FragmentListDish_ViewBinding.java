/*
 * The constructor calls the parent first and then looks up seven views. unbind reverses the order,
 * clearing these seven before handing over to the parent.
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

/**
 * The parent binding fills and clears the header fields FragmentListDish inherits; this class
 * binds the dish grid, the sub-title, banner and footer views it declares itself.
 */
public class FragmentListDish_ViewBinding extends FragmentRightSideBase_ViewBinding {
  private FragmentListDish target;

  @UiThread
  public FragmentListDish_ViewBinding(FragmentListDish target, View source) {
    super(target, source);

    this.target = target;

    // rc_list_dish is the same id the favourite list binds for its grid; here it fills
    // rcDishesRecycleView.
    target.rcDishesRecycleView = Utils.findRequiredViewAsType(source, R.id.rc_list_dish, "field 'rcDishesRecycleView'", RecyclerView.class);
    target.lnTopSubTitle = Utils.findRequiredViewAsType(source, R.id.ln_top_subTitle, "field 'lnTopSubTitle'", LinearLayout.class);
    target.tvTopSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_sub_title, "field 'tvTopSubTitle'", TextView.class);
    // Each lookup throws an IllegalStateException naming the quoted field if the id is missing or
    // holds another view type.
    target.rlTopHeaderBackground = Utils.findRequiredViewAsType(source, R.id.rl_top_header, "field 'rlTopHeaderBackground'", RelativeLayout.class);
    target.rlTopBannerBackground = Utils.findRequiredViewAsType(source, R.id.rl_top_banner, "field 'rlTopBannerBackground'", RelativeLayout.class);
    target.mTxvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_label, "field 'mTxvTopTitle'", TextView.class);
    target.imvFooter = Utils.findRequiredViewAsType(source, R.id.imvDishListFooterImage, "field 'imvFooter'", ImageView.class);
  }

  @Override
  public void unbind() {
    FragmentListDish target = this.target;
    // A second unbind throws here, before the parent is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcDishesRecycleView = null;
    target.lnTopSubTitle = null;
    target.tvTopSubTitle = null;
    target.rlTopHeaderBackground = null;
    target.rlTopBannerBackground = null;
    target.mTxvTopTitle = null;
    target.imvFooter = null;

    // The parent's fields are cleared last.
    super.unbind();
  }
}
