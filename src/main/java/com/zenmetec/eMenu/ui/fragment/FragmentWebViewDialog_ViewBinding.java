/*
 * Binds the web view dialog's views with ButterKnife: the constructor looks up each required view
 * by id in the inflated source view, casts it and assigns it to the fragment's field, and unbind
 * clears those fields.
 */
package com.zenmetec.eMenu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmetec.eMenu.R;

public class FragmentWebViewDialog_ViewBinding implements Unbinder {
  private FragmentWebViewDialog target;

  @UiThread
  public FragmentWebViewDialog_ViewBinding(FragmentWebViewDialog target, View source) {
    this.target = target;

    target.myWebView = Utils.findRequiredViewAsType(source, R.id.myWebView, "field 'myWebView'", WebView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentWebViewDialog target = this.target;
    // A second unbind call fails here because the target reference was already cleared by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myWebView = null;
    target.ivClose = null;
  }
}
