/*
 * Fills the ten view fields of FragmentLeftMenu from its inflated layout and nulls the same ten
 * fields on unbind. Adding a view means editing both the constructor and unbind.
 */
package com.zenmetec.eMenu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.ui.custom.leftmenu.MultiLevelListView;

/**
 * Binds the category list, the logo, profile and cover photos and the login/logout views of
 * FragmentLeftMenu, and clears them again on unbind.
 */
public class FragmentLeftMenu_ViewBinding implements Unbinder {
  private FragmentLeftMenu target;

  /**
   * Must run on the main thread. Each lookup throws an IllegalStateException naming the quoted
   * field if its id is absent or holds a view of another type.
   */
  @UiThread
  public FragmentLeftMenu_ViewBinding(FragmentLeftMenu target, View source) {
    this.target = target;

    // The category list is bound as a MultiLevelListView, so the layout must declare that class
    // for this id.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", MultiLevelListView.class);
    target.imvArrowDown = Utils.findRequiredViewAsType(source, R.id.iv_arrowdown_fragmentleftmenu, "field 'imvArrowDown'", ImageView.class);
    target.requiresLogin = Utils.findRequiredViewAsType(source, R.id.ln_require_login, "field 'requiresLogin'", LinearLayout.class);
    target.backgroundLeftMenu = Utils.findRequiredViewAsType(source, R.id.backgroundLeftMenu, "field 'backgroundLeftMenu'", LinearLayout.class);
    target.requiresLoginLayout = Utils.findRequiredViewAsType(source, R.id.containerRequiresLogin, "field 'requiresLoginLayout'", LinearLayout.class);
    target.zenmetecLogo = Utils.findRequiredViewAsType(source, R.id.zenmetecLogo, "field 'zenmetecLogo'", ImageView.class);
    target.imvProfilePhoto = Utils.findRequiredViewAsType(source, R.id.imv_profile_photo, "field 'imvProfilePhoto'", ImageView.class);
    // The imv_cover_photo id is bound as a LinearLayout, so the layout must declare it as one.
    target.lnCoverPhoto = Utils.findRequiredViewAsType(source, R.id.imv_cover_photo, "field 'lnCoverPhoto'", LinearLayout.class);
    target.empty_linear = Utils.findRequiredViewAsType(source, R.id.empty_linear, "field 'empty_linear'", LinearLayout.class);
    target.logOut = Utils.findRequiredViewAsType(source, R.id.ll_logout, "field 'logOut'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling the reference before the fields are cleared makes a second unbind throw instead of
    // running twice.
    FragmentLeftMenu target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.imvArrowDown = null;
    target.requiresLogin = null;
    target.backgroundLeftMenu = null;
    target.requiresLoginLayout = null;
    target.zenmetecLogo = null;
    target.imvProfilePhoto = null;
    target.lnCoverPhoto = null;
    target.empty_linear = null;
    target.logOut = null;
  }
}
