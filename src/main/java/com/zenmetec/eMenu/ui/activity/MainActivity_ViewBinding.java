/*
 * ButterKnife binding for MainActivity. The constructor looks up the required background
 * LinearLayout by id under the given root, and the one-argument form uses the window's decor view
 * as that root. unbind drops the reference again.
 */
package com.zenmetec.eMenu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmetec.eMenu.R;

/**
 * Binds the background view of MainActivity from its content view and clears it on unbind.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mBackground = Utils.findRequiredViewAsType(source, R.id.bgMain, "field 'mBackground'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // The target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackground = null;
  }
}
