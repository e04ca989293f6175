/*
 * Binds a TwoColumnAdapter.ViewHolder's text and radio-button fields to views looked up by id in a
 * row's view, and clears those fields on unbind.
 */
package com.zenmetec.eMenu.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmetec.eMenu.R;

public class TwoColumnAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TwoColumnAdapter.ViewHolder target;

  @UiThread
  public TwoColumnAdapter$ViewHolder_ViewBinding(TwoColumnAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted field name labels the failure when the view under source is absent or not of the
    // expected type.
    target.mText = Utils.findRequiredViewAsType(source, R.id.tv_customisation_option_name, "field 'mText'", TextView.class);
    target.mRadio = Utils.findRequiredViewAsType(source, R.id.tv_customisation_option_selected, "field 'mRadio'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TwoColumnAdapter.ViewHolder target = this.target;
    // Clearing target first makes a second unbind call fail here, so each binding is unbound at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mText = null;
    target.mRadio = null;
  }
}
