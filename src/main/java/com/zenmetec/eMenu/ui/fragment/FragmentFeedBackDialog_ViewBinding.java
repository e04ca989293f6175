/*
 * Connects the four view fields of FragmentFeedBackDialog to the views of its layout and clears
 * them again on unbind. The constructor and unbind must list the same fields.
 */
package com.zenmetec.eMenu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmetec.eMenu.R;

/**
 * Binds the top panel, its text, the close icon and the web view of FragmentFeedBackDialog.
 */
public class FragmentFeedBackDialog_ViewBinding implements Unbinder {
  private FragmentFeedBackDialog target;

  @UiThread
  public FragmentFeedBackDialog_ViewBinding(FragmentFeedBackDialog target, View source) {
    // Kept so unbind can clear the fields; nulling it on the first unbind makes any later call
    // throw.
    this.target = target;

    target.mLnTopPanel = Utils.findRequiredViewAsType(source, R.id.ln_feedback_top_panel, "field 'mLnTopPanel'", LinearLayout.class);
    target.mTvTopText = Utils.findRequiredViewAsType(source, R.id.tv_feedback_top_text, "field 'mTvTopText'", TextView.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_feedback_close, "field 'mIvClose'", ImageView.class);
    // Throws an IllegalStateException if wv_feedback is missing or is not a WebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_feedback, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentFeedBackDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLnTopPanel = null;
    target.mTvTopText = null;
    target.mIvClose = null;
    target.mWebView = null;
  }
}
