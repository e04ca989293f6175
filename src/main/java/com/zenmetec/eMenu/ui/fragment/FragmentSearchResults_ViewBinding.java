/*
 * Connects the search-results fragment to its inflated layout. The constructor looks up twelve
 * views in the source view and stores each one in a field of the fragment. unbind clears those
 * fields again. The base binding runs first in the constructor, so the fields the fragment
 * inherits are bound before these ones. unbind works in the reverse order: it clears these fields,
 * then hands off to the base.
 */
package com.zenmetec.eMenu.ui.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zenmetec.eMenu.R;

public class FragmentSearchResults_ViewBinding extends FragmentRightSideBase_ViewBinding {
  private FragmentSearchResults target;

  @UiThread
  public FragmentSearchResults_ViewBinding(FragmentSearchResults target, View source) {
    // This has to come before the lookups below, so the base class binds its own fields from the
    // same source view.
    super(target, source);

    this.target = target;

    // If the id is missing from the layout, or the view there is not of the requested class, the
    // lookup throws an exception that names the field. Layout edits must keep every id and type
    // used here.
    target.mRcSearchedItems = Utils.findRequiredViewAsType(source, R.id.rc_list_result_items, "field 'mRcSearchedItems'", RecyclerView.class);
    target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'mBtnBack'", ImageView.class);
    target.mBtnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'mBtnClose'", ImageView.class);
    target.closeSearchPage = Utils.findRequiredViewAsType(source, R.id.closeSearchPage, "field 'closeSearchPage'", RelativeLayout.class);
    target.rlTopHeaderBackground = Utils.findRequiredViewAsType(source, R.id.rl_top_header, "field 'rlTopHeaderBackground'", RelativeLayout.class);
    target.mTxvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_label, "field 'mTxvTopTitle'", TextView.class);
    target.mTxvKey = Utils.findRequiredViewAsType(source, R.id.discover_results_key, "field 'mTxvKey'", TextView.class);
    target.lnHeaderBackground = Utils.findRequiredViewAsType(source, R.id.ln_search_header_background_view, "field 'lnHeaderBackground'", LinearLayout.class);
    target.mTvSearchHeaderTitle = Utils.findRequiredViewAsType(source, R.id.search_header_title, "field 'mTvSearchHeaderTitle'", TextView.class);
    target.lnBottomView = Utils.findRequiredViewAsType(source, R.id.ln_bottom_view, "field 'lnBottomView'", LinearLayout.class);
    target.mTvBackTitle = Utils.findRequiredViewAsType(source, R.id.txv_back_title, "field 'mTvBackTitle'", TextView.class);
    target.searchResultBackground = Utils.findRequiredViewAsType(source, R.id.searchResultBackground, "field 'searchResultBackground'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FragmentSearchResults target = this.target;
    // Setting target to null just after this check means a second unbind on the same binding
    // throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcSearchedItems = null;
    target.mBtnBack = null;
    target.mBtnClose = null;
    target.closeSearchPage = null;
    target.rlTopHeaderBackground = null;
    target.mTxvTopTitle = null;
    target.mTxvKey = null;
    target.lnHeaderBackground = null;
    target.mTvSearchHeaderTitle = null;
    target.lnBottomView = null;
    target.mTvBackTitle = null;
    target.searchResultBackground = null;

    // Base fields are released last, the reverse of the order the constructor bound them in.
    super.unbind();
  }
}
