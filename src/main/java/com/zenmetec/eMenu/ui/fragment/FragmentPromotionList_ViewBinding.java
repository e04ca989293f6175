/*
 * Binds the header views and recycler view of the promotion list layout to FragmentPromotionList,
 * after the FragmentRightSideBase binding has filled the inherited fields. unbind clears these
 * five fields and then lets the base release its own.
 */
package com.zenmetec.eMenu.ui.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zenmetec.eMenu.R;

public class FragmentPromotionList_ViewBinding extends FragmentRightSideBase_ViewBinding {
  private FragmentPromotionList target;

  @UiThread
  public FragmentPromotionList_ViewBinding(FragmentPromotionList target, View source) {
    // Runs first, so the shared views are bound before these lookups; each lookup throws, naming
    // the field, if its id or view type does not match the layout.
    super(target, source);

    this.target = target;

    target.lnTopSubTitle = Utils.findRequiredViewAsType(source, R.id.ln_top_subTitle, "field 'lnTopSubTitle'", LinearLayout.class);
    target.rcPromotionRecycleView = Utils.findRequiredViewAsType(source, R.id.rc_list_promotion, "field 'rcPromotionRecycleView'", RecyclerView.class);
    target.mTvTopSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_sub_title, "field 'mTvTopSubTitle'", TextView.class);
    target.rlTopHeader = Utils.findRequiredViewAsType(source, R.id.rl_top_header, "field 'rlTopHeader'", RelativeLayout.class);
    target.mTvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_label, "field 'mTvTopTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentPromotionList target = this.target;
    // A second unbind throws here, before it reaches the base.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lnTopSubTitle = null;
    target.rcPromotionRecycleView = null;
    target.mTvTopSubTitle = null;
    target.rlTopHeader = null;
    target.mTvTopTitle = null;

    super.unbind();
  }
}
