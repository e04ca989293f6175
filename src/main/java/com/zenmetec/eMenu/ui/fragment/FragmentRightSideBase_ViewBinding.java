/*
 * Wires the shared header views of FragmentRightSideBase, such as the top title, cart, search,
 * bill, logout, badge, table/pax labels and battery indicator, and releases them. The constructor
 * resolves each view from a source view by resource id into a field of the target. unbind() throws
 * if called twice and otherwise nulls every field it set. Subclass bindings call this constructor
 * before binding their own views and call unbind() last.
 */
package com.zenmetec.eMenu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmetec.eMenu.R;

public class FragmentRightSideBase_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; null after unbind(), which is how a repeated unbind is detected.
   */
  private FragmentRightSideBase target;

  @UiThread
  public FragmentRightSideBase_ViewBinding(FragmentRightSideBase target, View source) {
    this.target = target;

    // Missing or wrongly typed views raise an exception that names the field, so the fragment's
    // layout must contain all of these ids.
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_label, "field 'tvTopTitle'", TextView.class);
    target.ivShoppingCart = Utils.findRequiredViewAsType(source, R.id.img_cart, "field 'ivShoppingCart'", ImageView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'ivSearch'", ImageView.class);
    target.ivViewBill = Utils.findRequiredViewAsType(source, R.id.view_bill, "field 'ivViewBill'", ImageView.class);
    target.ivLogOut = Utils.findRequiredViewAsType(source, R.id.imageview_logout, "field 'ivLogOut'", ImageView.class);
    target.ivBadget = Utils.findRequiredViewAsType(source, R.id.badget, "field 'ivBadget'", ImageView.class);
    target.lnSendOrder = Utils.findRequiredViewAsType(source, R.id.ln_send_order, "field 'lnSendOrder'", LinearLayout.class);
    target.rlTopHeader = Utils.findRequiredViewAsType(source, R.id.rl_top_header, "field 'rlTopHeader'", RelativeLayout.class);
    target.llHeaderText = Utils.findRequiredViewAsType(source, R.id.llHeaderView, "field 'llHeaderText'", LinearLayout.class);
    // valuePax and valueTable hold values, while titlePax and titleTable hold the matching labels,
    // all inside llTablePax.
    target.valuePax = Utils.findRequiredViewAsType(source, R.id.valuePax, "field 'valuePax'", TextView.class);
    target.valueTable = Utils.findRequiredViewAsType(source, R.id.valueTable, "field 'valueTable'", TextView.class);
    target.titleTable = Utils.findRequiredViewAsType(source, R.id.titleTable, "field 'titleTable'", TextView.class);
    target.titlePax = Utils.findRequiredViewAsType(source, R.id.titlePax, "field 'titlePax'", TextView.class);
    target.llTablePax = Utils.findRequiredViewAsType(source, R.id.llTablePax, "field 'llTablePax'", LinearLayout.class);
    target.relBattery = Utils.findRequiredViewAsType(source, R.id.linBattery, "field 'relBattery'", RelativeLayout.class);
    target.imgBattery = Utils.findRequiredViewAsType(source, R.id.img_battery, "field 'imgBattery'", ImageView.class);
    target.tvBattery = Utils.findRequiredViewAsType(source, R.id.tvBattery, "field 'tvBattery'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentRightSideBase target = this.target;
    // Guard against a second unbind() on the same instance; the exception leaves the fragment's
    // fields untouched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopTitle = null;
    target.ivShoppingCart = null;
    target.ivSearch = null;
    target.ivViewBill = null;
    target.ivLogOut = null;
    target.ivBadget = null;
    target.lnSendOrder = null;
    target.rlTopHeader = null;
    target.llHeaderText = null;
    target.valuePax = null;
    target.valueTable = null;
    target.titleTable = null;
    target.titlePax = null;
    target.llTablePax = null;
    target.relBattery = null;
    target.imgBattery = null;
    target.tvBattery = null;
  }
}
