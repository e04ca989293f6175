/*
 * Finds the view with id imageInformation in the given page and stores it, typed as ImageView, in
 * the adapter's img field; unbind clears that field and the link to the adapter. A missing id or a
 * view of another type makes the lookup throw.
 */
package com.zenmetec.eMenu.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmetec.eMenu.R;

/**
 * Binds the image of the information page last inflated by InformationAdapter; each page binds the adapter again.
 */
public class InformationAdapter_ViewBinding implements Unbinder {
  private InformationAdapter target;

  @UiThread
  public InformationAdapter_ViewBinding(InformationAdapter target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.imageInformation, "field 'img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationAdapter target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
  }
}
