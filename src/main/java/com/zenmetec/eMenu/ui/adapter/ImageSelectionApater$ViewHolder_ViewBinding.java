/*
 * Binds each view field of the adapter's row holder to the child view with the matching id inside
 * the row's root view, and clears those fields again in unbind. The constructor does all lookups
 * at once, so the holder's fields are filled before any of its code uses them. unbind may run only
 * once per binding, and a second call fails.
 */
package com.zenmetec.eMenu.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.zenmetec.eMenu.R;

public class ImageSelectionApater$ViewHolder_ViewBinding implements Unbinder {
  private ImageSelectionApater.ViewHolder target;

  @UiThread
  public ImageSelectionApater$ViewHolder_ViewBinding(ImageSelectionApater.ViewHolder target,
      View source) {
    // The target is kept so that unbind can later null the same holder's fields.
    this.target = target;

    // Each lookup gets a description of the field, which goes into the exception raised when the
    // id is missing or the view has a different type.
    target.linearLayoutSelectionAdapter = Utils.findRequiredViewAsType(source, R.id.ln_cus_selection_adapter, "field 'linearLayoutSelectionAdapter'", LinearLayout.class);
    target.mImgOption = Utils.findRequiredViewAsType(source, R.id.imgOptionImage, "field 'mImgOption'", CircularImageView.class);
    target.mBtnMinus = Utils.findRequiredViewAsType(source, R.id.btnMinus, "field 'mBtnMinus'", ImageView.class);
    target.tvOptionQuantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'tvOptionQuantity'", TextView.class);
    target.mBtnPlus = Utils.findRequiredViewAsType(source, R.id.btnPlus, "field 'mBtnPlus'", ImageView.class);
    target.tvOptionName = Utils.findRequiredViewAsType(source, R.id.tv_option_name_image_selection, "field 'tvOptionName'", TextView.class);
    target.tvOptionPrice = Utils.findRequiredViewAsType(source, R.id.tv_option_price, "field 'tvOptionPrice'", TextView.class);
    target.rlQuantity = Utils.findRequiredViewAsType(source, R.id.rl_quantity, "field 'rlQuantity'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageSelectionApater.ViewHolder target = this.target;
    // A cleared target means unbind already ran, so a repeated call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are nulled, so any later unbind call reaches the
    // guard above.
    this.target = null;

    target.linearLayoutSelectionAdapter = null;
    target.mImgOption = null;
    target.mBtnMinus = null;
    target.tvOptionQuantity = null;
    target.mBtnPlus = null;
    target.tvOptionName = null;
    target.tvOptionPrice = null;
    target.rlQuantity = null;
  }
}
