/*
 * Wires the dialog fragment's seven annotated view fields to views found by id in the given root
 * view, and clears them again. The constructor keeps the fragment as its target and fills each
 * field with findRequiredViewAsType, which fails when an id is absent or the view has another
 * type, and puts the quoted field name in the error. unbind drops the target first and then nulls
 * every field, so it can run only once.
 */
package com.zenmetec.eMenu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmetec.eMenu.R;

public class FragmentDialogRecommendationDataAnalytics_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which is how a repeated call is detected.
   */
  private FragmentDialogRecommendationDataAnalytics target;

  @UiThread
  public FragmentDialogRecommendationDataAnalytics_ViewBinding(
      FragmentDialogRecommendationDataAnalytics target, View source) {
    this.target = target;

    target.rcDishesRecycleView = Utils.findRequiredViewAsType(source, R.id.rc_list_dish, "field 'rcDishesRecycleView'", RecyclerView.class);
    target.mtxtDescription = Utils.findRequiredViewAsType(source, R.id.recommendation_description, "field 'mtxtDescription'", TextView.class);
    target.mtxtTitle = Utils.findRequiredViewAsType(source, R.id.recommendation_title, "field 'mtxtTitle'", TextView.class);
    target.mBtnClose = Utils.findRequiredViewAsType(source, R.id.llDetailItemClose, "field 'mBtnClose'", LinearLayout.class);
    target.mImgClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'mImgClose'", ImageView.class);
    target.frTopHeaderView = Utils.findRequiredViewAsType(source, R.id.fr_top_header_view, "field 'frTopHeaderView'", FrameLayout.class);
    target.lnSubHeaderView = Utils.findRequiredViewAsType(source, R.id.ln_sub_header_view, "field 'lnSubHeaderView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentDialogRecommendationDataAnalytics target = this.target;
    // Because target is cleared before the fields, a second unbind fails here instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcDishesRecycleView = null;
    target.mtxtDescription = null;
    target.mtxtTitle = null;
    target.mBtnClose = null;
    target.mImgClose = null;
    target.frTopHeaderView = null;
    target.lnSubHeaderView = null;
  }
}
