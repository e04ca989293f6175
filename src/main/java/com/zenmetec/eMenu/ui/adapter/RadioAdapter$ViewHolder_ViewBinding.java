/*
 * Binds the views of one row in the item_sku_item layout to the matching fields of
 * RadioAdapter.ViewHolder, and clears those fields again. The constructor looks up each field by
 * its layout id inside the given source view. unbind nulls the same ten fields. unbind can succeed
 * only once per binding object: a second call finds target already null and throws.
 */
package com.zenmetec.eMenu.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmetec.eMenu.R;

public class RadioAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the view holder only until unbind. Null afterwards marks the binding as cleared.
   */
  private RadioAdapter.ViewHolder target;

  @UiThread
  public RadioAdapter$ViewHolder_ViewBinding(RadioAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view is not of the
    // given class. The quoted field name appears in that error.
    target.mText = Utils.findRequiredViewAsType(source, R.id.tv_sku_name, "field 'mText'", TextView.class);
    target.mRadio = Utils.findRequiredViewAsType(source, R.id.tv_sku_selected, "field 'mRadio'", RadioButton.class);
    target.mEdtSpecialRequest = Utils.findRequiredViewAsType(source, R.id.ed_special_request, "field 'mEdtSpecialRequest'", EditText.class);
    target.rlSkuOption = Utils.findRequiredViewAsType(source, R.id.rl_sku_option, "field 'rlSkuOption'", RelativeLayout.class);
    target.mRlQuantity = Utils.findRequiredViewAsType(source, R.id.rlQuantity, "field 'mRlQuantity'", LinearLayout.class);
    target.mImgMinus = Utils.findRequiredViewAsType(source, R.id.btnMinus, "field 'mImgMinus'", ImageView.class);
    target.mImgPlus = Utils.findRequiredViewAsType(source, R.id.btnPlus, "field 'mImgPlus'", ImageView.class);
    target.mTvQuantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'mTvQuantity'", TextView.class);
    target.mTvQuantityTitle = Utils.findRequiredViewAsType(source, R.id.tvLbQuantity, "field 'mTvQuantityTitle'", TextView.class);
    target.mBorder = Utils.findRequiredViewAsType(source, R.id.lnBottomBorder, "field 'mBorder'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RadioAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so any later unbind call fails at the
    // check above instead of clearing a holder twice.
    this.target = null;

    target.mText = null;
    target.mRadio = null;
    target.mEdtSpecialRequest = null;
    target.rlSkuOption = null;
    target.mRlQuantity = null;
    target.mImgMinus = null;
    target.mImgPlus = null;
    target.mTvQuantity = null;
    target.mTvQuantityTitle = null;
    target.mBorder = null;
  }
}
