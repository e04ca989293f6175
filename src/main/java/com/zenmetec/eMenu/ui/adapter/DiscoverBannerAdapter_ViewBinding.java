/*
 * Finds the view with id img in the given page view and stores it, typed as ImageView, in the
 * adapter's img field; unbind clears that field and the link to the adapter. A page without that
 * id, or with another view type there, makes the lookup throw.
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
 * Binds the image of the banner page last inflated by DiscoverBannerAdapter; each page binds the adapter again.
 */
public class DiscoverBannerAdapter_ViewBinding implements Unbinder {
  private DiscoverBannerAdapter target;

  @UiThread
  public DiscoverBannerAdapter_ViewBinding(DiscoverBannerAdapter target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverBannerAdapter target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
  }
}
