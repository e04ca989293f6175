/*
 * Binds the six views of one option row to the fields of a DishListAdapterNew.ViewHolder and
 * clears them again. The constructor finds each view by id in the row's root view and stores it in
 * the holder. unbind nulls the same fields and works only once, because a second call finds no
 * target and throws.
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

public class DishListAdapterNew$ViewHolder_ViewBinding implements Unbinder {
  private DishListAdapterNew.ViewHolder target;

  @UiThread
  public DishListAdapterNew$ViewHolder_ViewBinding(DishListAdapterNew.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another widget
    // type. The row layout must therefore hold all six ids with these types.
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
    DishListAdapterNew.ViewHolder target = this.target;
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
