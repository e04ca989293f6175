/*
 * Connects the single option-name text view of a selected-option row to its holder and clears it
 * on unbind. A second unbind throws because the target is already null.
 */
package com.zenmetec.eMenu.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmetec.eMenu.R;

public class CustomisationOptionSelectedAdapter$OptionSelectedViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  private CustomisationOptionSelectedAdapter.OptionSelectedViewHolder target;

  @UiThread
  public CustomisationOptionSelectedAdapter$OptionSelectedViewHolder_ViewBinding(CustomisationOptionSelectedAdapter.OptionSelectedViewHolder target,
      View source) {
    this.target = target;

    // The lookup requires a TextView with this id inside source.
    target.mOptionName = Utils.findRequiredViewAsType(source, R.id.tv_customisation_option_name, "field 'mOptionName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomisationOptionSelectedAdapter.OptionSelectedViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOptionName = null;
  }
}
