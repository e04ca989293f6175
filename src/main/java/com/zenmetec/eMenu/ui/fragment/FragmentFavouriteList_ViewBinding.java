/*
 * Fills FragmentFavouriteList's header, list header, empty-state and grid fields from the inflated
 * layout, then clears them again on unbind. The parent constructor runs first and the parent
 * unbind runs last, so the base fields are bound before, and cleared after, the favourite list's
 * own fields.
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

/**
 * Binds the favourite list views in addition to the FragmentRightSideBase bindings.
 */
public class FragmentFavouriteList_ViewBinding extends FragmentRightSideBase_ViewBinding {
  /**
   * Kept separate from the parent's reference so this class can clear its own fields and detect a
   * repeated unbind.
   */
  private FragmentFavouriteList target;

  @UiThread
  public FragmentFavouriteList_ViewBinding(FragmentFavouriteList target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws an IllegalStateException naming the quoted field if the id is missing or
    // the view has another type.
    target.mTvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_label, "field 'mTvTopTitle'", TextView.class);
    target.rlTopHeader = Utils.findRequiredViewAsType(source, R.id.rl_top_header, "field 'rlTopHeader'", RelativeLayout.class);
    target.lnTopSubTitle = Utils.findRequiredViewAsType(source, R.id.ln_top_subTitle, "field 'lnTopSubTitle'", LinearLayout.class);
    target.mTvTopSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_sub_title, "field 'mTvTopSubTitle'", TextView.class);
    target.lnListHeader = Utils.findRequiredViewAsType(source, R.id.ln_favourite_list_header, "field 'lnListHeader'", LinearLayout.class);
    target.mTvListHeader = Utils.findRequiredViewAsType(source, R.id.tv_favourite_list_header, "field 'mTvListHeader'", TextView.class);
    target.lnNoItem = Utils.findRequiredViewAsType(source, R.id.ln_favourite_no_item, "field 'lnNoItem'", LinearLayout.class);
    target.mTvNoItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_favourite_no_item_title, "field 'mTvNoItemTitle'", TextView.class);
    target.mTvNoItemSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_favourite_no_item_sub_title, "field 'mTvNoItemSubTitle'", TextView.class);
    target.rcFavouriteRecycleView = Utils.findRequiredViewAsType(source, R.id.rc_list_dish, "field 'rcFavouriteRecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Nulling the reference first makes a second unbind throw here, before super.unbind is
    // reached.
    FragmentFavouriteList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTopTitle = null;
    target.rlTopHeader = null;
    target.lnTopSubTitle = null;
    target.mTvTopSubTitle = null;
    target.lnListHeader = null;
    target.mTvListHeader = null;
    target.lnNoItem = null;
    target.mTvNoItemTitle = null;
    target.mTvNoItemSubTitle = null;
    target.rcFavouriteRecycleView = null;

    // Called after the subclass fields are cleared; without this call the inherited fields would
    // keep holding views.
    super.unbind();
  }
}
