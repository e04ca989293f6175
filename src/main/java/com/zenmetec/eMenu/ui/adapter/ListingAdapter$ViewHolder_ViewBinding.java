/*
 * Fills the six view fields of a ListingAdapter.ViewHolder from an inflated row layout, and clears
 * them again on unbind. The constructor resolves each field by resource id and type, and unbind
 * can run only once per binding.
 */
package com.zenmetec.eMenu.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmetec.eMenu.R;

public class ListingAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; it is set to null by unbind, which marks the binding as cleared.
   */
  private ListingAdapter.ViewHolder target;

  @UiThread
  public ListingAdapter$ViewHolder_ViewBinding(ListingAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or the view has another
    // type, so a layout change that drops any of these ids fails at holder creation.
    target.mBtnMinus = Utils.findRequiredViewAsType(source, R.id.btnMinus, "field 'mBtnMinus'", ImageView.class);
    target.mBtnPlus = Utils.findRequiredViewAsType(source, R.id.btnPlus, "field 'mBtnPlus'", ImageView.class);
    target.tvOptionName = Utils.findRequiredViewAsType(source, R.id.tv_option_name, "field 'tvOptionName'", TextView.class);
    target.tvOptionQuantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'tvOptionQuantity'", TextView.class);
    target.mRdSelectionOption = Utils.findRequiredViewAsType(source, R.id.rd_option_selection, "field 'mRdSelectionOption'", RadioButton.class);
    target.mRlQuantity = Utils.findRequiredViewAsType(source, R.id.rl_quantity, "field 'mRlQuantity'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListingAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing, because target was already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnMinus = null;
    target.mBtnPlus = null;
    target.tvOptionName = null;
    target.tvOptionQuantity = null;
    target.mRdSelectionOption = null;
    target.mRlQuantity = null;
  }
}
