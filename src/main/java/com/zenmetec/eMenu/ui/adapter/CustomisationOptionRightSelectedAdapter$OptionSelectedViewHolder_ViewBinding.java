/*
 * Connects the two text views of a selected-option row on the right to their holder, and
 * disconnects them again. The constructor looks up each view by id inside the row and stores it in
 * the holder's fields. unbind clears those fields and works only once: a second call finds the
 * target already null and throws.
 */
package com.zenmetec.eMenu.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmetec.eMenu.R;

public class CustomisationOptionRightSelectedAdapter$OptionSelectedViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It stays non-null from construction until the first unbind, which sets
   * it to null to mark the bindings as cleared.
   */
  private CustomisationOptionRightSelectedAdapter.OptionSelectedViewHolder target;

  @UiThread
  public CustomisationOptionRightSelectedAdapter$OptionSelectedViewHolder_ViewBinding(CustomisationOptionRightSelectedAdapter.OptionSelectedViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires a TextView with this id inside source. The quoted field name identifies
    // the field in the failure message.
    target.mOptionName = Utils.findRequiredViewAsType(source, R.id.tv_customisation_option_name_right, "field 'mOptionName'", TextView.class);
    target.mOptionPrice = Utils.findRequiredViewAsType(source, R.id.tv_customisation_option_price_right, "field 'mOptionPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomisationOptionRightSelectedAdapter.OptionSelectedViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOptionName = null;
    target.mOptionPrice = null;
  }
}
