package com.zenmetec.eMenu.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmetec.eMenu.R;

/**
 * Binds the image of the help page last inflated by HelpAdapter; each page binds the adapter again.
 */
public class HelpAdapter_ViewBinding implements Unbinder {
  private HelpAdapter target;

  @UiThread
  public HelpAdapter_ViewBinding(HelpAdapter target, View source) {
    // Each page binds again, so img points only at the newest page's image.
    this.target = target;

    // This layout's image id is R.id.imageView, not img. A missing view or one of another type
    // throws when the page binds.
    target.img = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpAdapter target = this.target;
    // A second unbind throws. The target is dropped before its field, so nothing here outlives
    // unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
  }
}
