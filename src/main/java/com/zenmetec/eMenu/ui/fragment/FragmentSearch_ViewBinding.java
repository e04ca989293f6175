/*
 * Connects the search fragment to its inflated layout. The constructor finds sixteen views in the
 * source view and assigns each to a field of the fragment, and unbind sets them back to null. The
 * base binding is built first, so inherited fields are already bound when these lookups run. In
 * unbind the order is reversed: these fields are cleared first and the base cleanup runs last.
 * This screen's layout reuses several ids that the search-results layout also binds, such as the
 * back button, close button, header and bottom bar. Each layout must therefore provide those ids
 * with matching view classes.
 */
package com.zenmetec.eMenu.ui.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zenmetec.eMenu.R;

public class FragmentSearch_ViewBinding extends FragmentRightSideBase_ViewBinding {
  private FragmentSearch target;

  @UiThread
  public FragmentSearch_ViewBinding(FragmentSearch target, View source) {
    // The base binding has to look up its own views on the same source before the fragment's own
    // fields are assigned.
    super(target, source);

    this.target = target;

    // Each lookup throws, naming the field in its message, if the id is absent or the view's class
    // differs from the one given. A layout change that drops or retypes one of these views makes
    // binding fail as soon as the fragment is inflated.
    target.mEdtSearchText = Utils.findRequiredViewAsType(source, R.id.edtSearchText, "field 'mEdtSearchText'", EditText.class);
    target.mRcTags = Utils.findRequiredViewAsType(source, R.id.rc_list_tag, "field 'mRcTags'", RecyclerView.class);
    target.mBtnDiscover = Utils.findRequiredViewAsType(source, R.id.btnDiscover, "field 'mBtnDiscover'", ImageView.class);
    target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'mBtnBack'", ImageView.class);
    target.mBtnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'mBtnClose'", ImageView.class);
    target.rlTopHeaderBackground = Utils.findRequiredViewAsType(source, R.id.rl_top_header, "field 'rlTopHeaderBackground'", RelativeLayout.class);
    target.mTxvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_label, "field 'mTxvTopTitle'", TextView.class);
    target.lnHeaderBackground = Utils.findRequiredViewAsType(source, R.id.ln_search_header_background_view, "field 'lnHeaderBackground'", LinearLayout.class);
    target.mTvSearchHeaderTitle = Utils.findRequiredViewAsType(source, R.id.search_header_title, "field 'mTvSearchHeaderTitle'", TextView.class);
    target.lnBottomView = Utils.findRequiredViewAsType(source, R.id.ln_bottom_view, "field 'lnBottomView'", LinearLayout.class);
    target.mTxvBack = Utils.findRequiredViewAsType(source, R.id.txv_back_title, "field 'mTxvBack'", TextView.class);
    target.mTxvDiscover = Utils.findRequiredViewAsType(source, R.id.txv_discover, "field 'mTxvDiscover'", TextView.class);
    target.fragmentSearch = Utils.findRequiredViewAsType(source, R.id.fragment_search, "field 'fragmentSearch'", LinearLayout.class);
    // This is a separate id from btnDiscover above, so the layout must contain both image views.
    target.btnDiscoverTop = Utils.findRequiredViewAsType(source, R.id.btnDiscoverTop, "field 'btnDiscoverTop'", ImageView.class);
    target.lnBack = Utils.findRequiredViewAsType(source, R.id.ln_back, "field 'lnBack'", LinearLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FragmentSearch target = this.target;
    // Because target is cleared straight after this check, the clearing below runs at most once
    // per binding object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtSearchText = null;
    target.mRcTags = null;
    target.mBtnDiscover = null;
    target.mBtnBack = null;
    target.mBtnClose = null;
    target.rlTopHeaderBackground = null;
    target.mTxvTopTitle = null;
    target.lnHeaderBackground = null;
    target.mTvSearchHeaderTitle = null;
    target.lnBottomView = null;
    target.mTxvBack = null;
    target.mTxvDiscover = null;
    target.fragmentSearch = null;
    target.btnDiscoverTop = null;
    target.lnBack = null;
    target.rlBottom = null;

    // Inherited fields are cleared after this class's own fields.
    super.unbind();
  }
}
