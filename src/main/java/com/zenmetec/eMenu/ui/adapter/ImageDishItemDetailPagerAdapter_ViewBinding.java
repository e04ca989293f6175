/*
 * Connects the adapter's imageView field to the image_cover view of a page layout, and disconnects
 * it again on unbind.
 */
package com.zenmetec.eMenu.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmetec.eMenu.R;

public class ImageDishItemDetailPagerAdapter_ViewBinding implements Unbinder {
  private ImageDishItemDetailPagerAdapter target;

  @UiThread
  public ImageDishItemDetailPagerAdapter_ViewBinding(ImageDishItemDetailPagerAdapter target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if image_cover is missing or is not an ImageView.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_cover, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageDishItemDetailPagerAdapter target = this.target;
    // Unbinding works once: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
