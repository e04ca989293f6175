/*
 * Binds the cover image view of a dish-cover row to its holder and clears it on unbind. Unbinding
 * twice throws IllegalStateException.
 */
package com.zenmetec.eMenu.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmetec.eMenu.R;

public class DishCoverAdapter$DishCoverViewHolder_ViewBinding implements Unbinder {
  private DishCoverAdapter.DishCoverViewHolder target;

  @UiThread
  public DishCoverAdapter$DishCoverViewHolder_ViewBinding(DishCoverAdapter.DishCoverViewHolder target, View source) {
    this.target = target;

    // Requires an ImageView with id imgDishCover inside the row.
    target.imgDishCover = Utils.findRequiredViewAsType(source, R.id.imgDishCover, "field 'imgDishCover'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DishCoverAdapter.DishCoverViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgDishCover = null;
  }
}
