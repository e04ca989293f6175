/*
 * Binds the views of TableManagementActivity's layout to the activity's fields and later releases
 * them. A constructor looks up each view by resource id under a root view and writes it into the
 * matching activity field. unbind later sets every one of those fields back to null. The binding
 * keeps the activity in target between the two calls, and unbind may run only once per binding,
 * because a second call finds target null and throws.
 */
package com.zenmetec.eMenu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmetec.eMenu.R;

public class TableManagementActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; the constructor sets it and unbind clears it, and
     * unbind uses null here to detect a repeated call.
     */
    private TableManagementActivity target;

    @UiThread
    public TableManagementActivity_ViewBinding(TableManagementActivity target) {
        // Uses the window's decor view as the search root, so every id below may sit anywhere in
        // the activity's window; the content view must already be set, or the lookups find nothing
        // and throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TableManagementActivity_ViewBinding(TableManagementActivity target, View source) {
        // Stored before the lookups so that unbind can reach the same activity later.
        this.target = target;

        // Each lookup finds the view by id under source, checks it against the given class and
        // assigns it; a missing view or a view of another type makes the call throw, with the
        // quoted field text in the message, so layout ids and view types must match these lines.
        target.mRestaurantNameTextView = Utils.findRequiredViewAsType(source, R.id.restaurantNameTextView, "field 'mRestaurantNameTextView'", TextView.class);
        target.mInstructionTextView = Utils.findRequiredViewAsType(source, R.id.instructionTextView, "field 'mInstructionTextView'", TextView.class);
        target.mSectionListRecyclerView = Utils.findRequiredViewAsType(source, R.id.sectionListRecyclerView, "field 'mSectionListRecyclerView'", RecyclerView.class);
        target.mTableListRecyclerView = Utils.findRequiredViewAsType(source, R.id.tableListRecyclerView, "field 'mTableListRecyclerView'", RecyclerView.class);
        target.mLlnMenu = Utils.findRequiredViewAsType(source, R.id.llnMenu, "field 'mLlnMenu'", LinearLayout.class);
        // This field is bound to R.id.llViewOnly while its neighbours use lln ids, so a layout
        // change must keep that exact id.
        target.mLlnViewOnly = Utils.findRequiredViewAsType(source, R.id.llViewOnly, "field 'mLlnViewOnly'", LinearLayout.class);
        target.mLlnSection = Utils.findRequiredViewAsType(source, R.id.llnSection, "field 'mLlnSection'", LinearLayout.class);
        target.mLlnSettings = Utils.findRequiredViewAsType(source, R.id.llnSettings, "field 'mLlnSettings'", LinearLayout.class);
        target.mLlnSubMenu = Utils.findRequiredViewAsType(source, R.id.llnSubMenu, "field 'mLlnSubMenu'", LinearLayout.class);
        target.mLlnSubViewOnly = Utils.findRequiredViewAsType(source, R.id.llnSubViewOnly, "field 'mLlnSubViewOnly'", LinearLayout.class);
        target.mLlnSubSection = Utils.findRequiredViewAsType(source, R.id.llnSubSection, "field 'mLlnSubSection'", LinearLayout.class);
        target.mLlnSubSettings = Utils.findRequiredViewAsType(source, R.id.llnSubSettings, "field 'mLlnSubSettings'", LinearLayout.class);
        target.mLlnSubAddCustom = Utils.findRequiredViewAsType(source, R.id.llnSubAddCustom, "field 'mLlnSubAddCustom'", LinearLayout.class);
        // The buttons are typed as ImageView, so the layout may declare them as any ImageView
        // subclass and still pass the type check.
        target.mBtnMenu = Utils.findRequiredViewAsType(source, R.id.btnMenu, "field 'mBtnMenu'", ImageView.class);
        target.mBtnViewOnly = Utils.findRequiredViewAsType(source, R.id.btnViewOnly, "field 'mBtnViewOnly'", ImageView.class);
        target.mBtnSection = Utils.findRequiredViewAsType(source, R.id.btnSection, "field 'mBtnSection'", ImageView.class);
        target.mBtnAddCustomTable = Utils.findRequiredViewAsType(source, R.id.btnAddCustomTable, "field 'mBtnAddCustomTable'", ImageView.class);
        target.mBtnRefresh = Utils.findRequiredViewAsType(source, R.id.btnRefresh, "field 'mBtnRefresh'", ImageView.class);
        target.mBtnSettings = Utils.findRequiredViewAsType(source, R.id.btnSettings, "field 'mBtnSettings'", ImageView.class);
        target.mRestaurantTitleView = Utils.findRequiredViewAsType(source, R.id.restaurantTitleView, "field 'mRestaurantTitleView'", RelativeLayout.class);
        target.mTvMenuTitle = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'mTvMenuTitle'", TextView.class);
        target.mTvViewOnlyTitle = Utils.findRequiredViewAsType(source, R.id.tv_view_only, "field 'mTvViewOnlyTitle'", TextView.class);
        target.mTvSectionTitle = Utils.findRequiredViewAsType(source, R.id.tv_section, "field 'mTvSectionTitle'", TextView.class);
        target.mTvSettingTitle = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'mTvSettingTitle'", TextView.class);
        target.mTvAddCustomTitle = Utils.findRequiredViewAsType(source, R.id.tv_add_custom, "field 'mTvAddCustomTitle'", TextView.class);
        target.mTvVersionBuildNumber = Utils.findRequiredViewAsType(source, R.id.tvVersionBuildNumber, "field 'mTvVersionBuildNumber'", TextView.class);
        // The bottom and header containers use snake_case ids, and the same presence and type
        // check applies to them.
        target.relativeLayoutParentBottom = Utils.findRequiredViewAsType(source, R.id.rl_parent_bottom, "field 'relativeLayoutParentBottom'", RelativeLayout.class);
        target.linearLayoutBottom = Utils.findRequiredViewAsType(source, R.id.ln_bottom, "field 'linearLayoutBottom'", LinearLayout.class);
        target.relativeLayoutSubParentBottom = Utils.findRequiredViewAsType(source, R.id.rl_subparent_bottom, "field 'relativeLayoutSubParentBottom'", RelativeLayout.class);
        target.linearLayoutHeadTableManagement = Utils.findRequiredViewAsType(source, R.id.ll_head_table_management, "field 'linearLayoutHeadTableManagement'", LinearLayout.class);
        target.linearLayoutTitleTableManagement = Utils.findRequiredViewAsType(source, R.id.ll_title_table_management, "field 'linearLayoutTitleTableManagement'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target to a local and clears the field before nulling the views, so a second
        // unbind sees null and throws instead of running again.
        TableManagementActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each field set in the constructor, in the same order, so the activity keeps no
        // references to these views after unbinding; a field added to the constructor needs a
        // matching line here.
        target.mRestaurantNameTextView = null;
        target.mInstructionTextView = null;
        target.mSectionListRecyclerView = null;
        target.mTableListRecyclerView = null;
        target.mLlnMenu = null;
        target.mLlnViewOnly = null;
        target.mLlnSection = null;
        target.mLlnSettings = null;
        target.mLlnSubMenu = null;
        target.mLlnSubViewOnly = null;
        target.mLlnSubSection = null;
        target.mLlnSubSettings = null;
        target.mLlnSubAddCustom = null;
        target.mBtnMenu = null;
        target.mBtnViewOnly = null;
        target.mBtnSection = null;
        target.mBtnAddCustomTable = null;
        target.mBtnRefresh = null;
        target.mBtnSettings = null;
        target.mRestaurantTitleView = null;
        target.mTvMenuTitle = null;
        target.mTvViewOnlyTitle = null;
        target.mTvSectionTitle = null;
        target.mTvSettingTitle = null;
        target.mTvAddCustomTitle = null;
        target.mTvVersionBuildNumber = null;
        target.relativeLayoutParentBottom = null;
        target.linearLayoutBottom = null;
        target.relativeLayoutSubParentBottom = null;
        target.linearLayoutHeadTableManagement = null;
        target.linearLayoutTitleTableManagement = null;
    }
}
