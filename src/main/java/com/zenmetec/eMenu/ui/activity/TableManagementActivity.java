/*
 * Table selection for staff. onCreate binds the views, builds the presenters, fills and styles the
 * screen, then asks for the sections. The section list arrives in getMenuHeaderDataSuccess, which
 * selects the first section; sectionOnClick then loads that section's tables from the local
 * database into a four-column grid. A table tap or the add-custom button opens the staff dialog,
 * which calls back selectATable or openCustomTableForm. The refresh button fetches tables from the
 * server and saves them through the EMenuDataPresenter singleton; saving reloads the current
 * section. Every way out stores KEY_VIEW_MODE in shared preferences first: true for view-only,
 * false when a table is chosen or created.
 */
package com.zenmetec.eMenu.ui.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavo.cssparserlib.style.IMTCSSStyleUtils;
import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.common.CommonUtil;
import com.zenmetec.eMenu.common.Constants;
import com.zenmetec.eMenu.database.TableDynamicUI;
import com.zenmetec.eMenu.model.Menu_header;
import com.zenmetec.eMenu.model.TableData;
import com.zenmetec.eMenu.model.TableRestaurant;
import com.zenmetec.eMenu.presenter.IEMenuDataPresenter;
import com.zenmetec.eMenu.presenter.IMenuHeaderPresenter;
import com.zenmetec.eMenu.presenter.ITableRestaurantPresenter;
import com.zenmetec.eMenu.presenter.ITableRestaurantServicePresenter;
import com.zenmetec.eMenu.presenter.impl.EMenuDataPresenter;
import com.zenmetec.eMenu.presenter.impl.MenuHeaderPresenter;
import com.zenmetec.eMenu.presenter.impl.TableRestaurantPresenter;
import com.zenmetec.eMenu.presenter.impl.TableRestaurantServicePresenter;
import com.zenmetec.eMenu.style.IMTCSSStyle;
import com.zenmetec.eMenu.ui.adapter.SectionAdapter;
import com.zenmetec.eMenu.ui.adapter.TableRestaurantAdapter;
import com.zenmetec.eMenu.ui.fragment.FragmentDialogAuthenticateStaff;
import com.zenmetec.eMenu.ui.fragment.FragmentDialogMasterPassword;
import com.zenmetec.eMenu.ui.fragment.FragmentDialogMenuSelection;
import com.zenmetec.eMenu.ui.fragment.FragmentDialogOpenCustomTable;
import com.zenmetec.eMenu.ui.view.IEMenuDataView;
import com.zenmetec.eMenu.ui.view.IMenuHeaderView;
import com.zenmetec.eMenu.ui.view.ITableRestaurantLocalView;
import com.zenmetec.eMenu.ui.view.TableRestaurantServiceView;

import java.util.List;

/**
 * Staff screen: the sections of the restaurant and the tables of the chosen one. A tapped table
 * asks for the staff PIN and the number of guests, then opens the menu for it; the bottom bar
 * chooses the menu, opens the menu without a table (view only), adds a custom table, refreshes the
 * tables from the server and opens the settings behind the master password.
 */
public class TableManagementActivity extends FragmentActivity implements View.OnClickListener,
        IMenuHeaderView, ITableRestaurantLocalView, IEMenuDataView,
        TableRestaurantServiceView.ITableRestaurantListServiceView,
        SectionAdapter.SectionAdapterCallback, TableRestaurantAdapter.TableRestaurantAdapterCallback {

    private static final String TAG = "TableManagementActivity";
    private static final String TAG_MASTER_PASSWORD = "TAG_MASTER_PASSWORD";
    /**
     * Grid columns; tables fill rows left to right, so 10 tables take three rows of 4, 4 and 2.
     */
    private static final int TABLE_COLUMNS = 4;

    @BindView(R.id.restaurantNameTextView)
    TextView mRestaurantNameTextView;
    @BindView(R.id.instructionTextView)
    TextView mInstructionTextView;
    @BindView(R.id.sectionListRecyclerView)
    RecyclerView mSectionListRecyclerView;
    @BindView(R.id.tableListRecyclerView)
    RecyclerView mTableListRecyclerView;
    @BindView(R.id.llnMenu)
    LinearLayout mLlnMenu;
    @BindView(R.id.llViewOnly)
    LinearLayout mLlnViewOnly;
    @BindView(R.id.llnSection)
    LinearLayout mLlnSection;
    @BindView(R.id.llnSettings)
    LinearLayout mLlnSettings;
    @BindView(R.id.llnSubMenu)
    LinearLayout mLlnSubMenu;
    @BindView(R.id.llnSubViewOnly)
    LinearLayout mLlnSubViewOnly;
    @BindView(R.id.llnSubSection)
    LinearLayout mLlnSubSection;
    @BindView(R.id.llnSubSettings)
    LinearLayout mLlnSubSettings;
    @BindView(R.id.llnSubAddCustom)
    LinearLayout mLlnSubAddCustom;
    @BindView(R.id.btnMenu)
    ImageView mBtnMenu;
    @BindView(R.id.btnViewOnly)
    ImageView mBtnViewOnly;
    @BindView(R.id.btnSection)
    ImageView mBtnSection;
    @BindView(R.id.btnAddCustomTable)
    ImageView mBtnAddCustomTable;
    @BindView(R.id.btnRefresh)
    ImageView mBtnRefresh;
    @BindView(R.id.btnSettings)
    ImageView mBtnSettings;
    @BindView(R.id.restaurantTitleView)
    RelativeLayout mRestaurantTitleView;
    @BindView(R.id.tv_menu)
    TextView mTvMenuTitle;
    @BindView(R.id.tv_view_only)
    TextView mTvViewOnlyTitle;
    @BindView(R.id.tv_section)
    TextView mTvSectionTitle;
    @BindView(R.id.tv_setting)
    TextView mTvSettingTitle;
    @BindView(R.id.tv_add_custom)
    TextView mTvAddCustomTitle;
    @BindView(R.id.tvVersionBuildNumber)
    TextView mTvVersionBuildNumber;
    @BindView(R.id.rl_parent_bottom)
    RelativeLayout relativeLayoutParentBottom;
    @BindView(R.id.ln_bottom)
    LinearLayout linearLayoutBottom;
    @BindView(R.id.rl_subparent_bottom)
    RelativeLayout relativeLayoutSubParentBottom;
    @BindView(R.id.ll_head_table_management)
    LinearLayout linearLayoutHeadTableManagement;
    @BindView(R.id.ll_title_table_management)
    LinearLayout linearLayoutTitleTableManagement;

    /**
     * Created in initPresenter. eMenuDataPresenter is the same singleton SplashActivity uses and
     * is bound to this view only when a refresh reply arrives.
     */
    private IMenuHeaderPresenter menuHeaderPresenter;
    private ITableRestaurantPresenter tableRestaurantPresenter;
    private ITableRestaurantServicePresenter tableRestaurantServicePresenter;
    private IEMenuDataPresenter eMenuDataPresenter;

    private SectionAdapter mSectionAdapter;
    private TableRestaurantAdapter mTableRestaurantAdapter;
    /**
     * The list given to the section adapter, so a position from sectionOnClick indexes it
     * directly.
     */
    private List<Menu_header> mMenuHeaders;
    /**
     * Null until a section is chosen; it stays null when there are no sections.
     */
    private Menu_header mSelectedSection;
    /**
     * The table tapped most recently; null if none has been tapped.
     */
    private TableRestaurant mSelectedTable;

    public TableManagementActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_table_management);
        // Must run before loadView and applyStyle, which use the bound views.
        ButterKnife.bind(this);
        ((EmenuApp) getApplication()).defineCSSParser();
        initPresenter();
        loadView();
        // Runs after the CSS parser is defined and the views are bound.
        applyStyle();
        // Asked for last because its callback fills the section list and calls the table
        // presenter, both of which are ready by now.
        menuHeaderPresenter.getAllMenuHeader();
    }

    private void initPresenter() {
        menuHeaderPresenter = new MenuHeaderPresenter(this);
        // Results of each presenter come back to this activity once it is bound and subscribed.
        menuHeaderPresenter.bindingView(this);
        menuHeaderPresenter.subscribeCallbacks();

        tableRestaurantPresenter = new TableRestaurantPresenter(this);
        tableRestaurantPresenter.bindingView(this);
        tableRestaurantPresenter.subscribeCallbacks();

        tableRestaurantServicePresenter = new TableRestaurantServicePresenter(this);
        tableRestaurantServicePresenter.subscribeCallbacks();

        // Not bound here. onTableRestaurantServiceSuccess binds it just before saving.
        eMenuDataPresenter = EMenuDataPresenter.getInstance(getApplication());
    }

    private void loadView() {
        mRestaurantNameTextView.setText(EmenuApp.getRestaurant_name());
        mRestaurantNameTextView.setTypeface(CommonUtil.getTypeFace(this, "medium"));
        mInstructionTextView.setText(getString(R.string.table_management_instruction));
        mInstructionTextView.setTypeface(CommonUtil.getTypeFace(this, "regular"));
        try {
            // Looks up this app's own package to show its version name and code in the
            // table_management_version text.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            mTvVersionBuildNumber.setText(getString(R.string.table_management_version,
                    packageInfo.versionName, packageInfo.versionCode));
        } catch (PackageManager.NameNotFoundException e) {
            // Concatenation turns a null message into "null ", so Log.e never receives null; the
            // version text keeps its layout value.
            Log.e(TAG, e.getMessage() + " ");
        }

        mSectionListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mTableListRecyclerView.setLayoutManager(new GridLayoutManager(this, TABLE_COLUMNS));

        // All six buttons share onClick, which tells them apart by view id.
        mBtnMenu.setOnClickListener(this);
        mBtnViewOnly.setOnClickListener(this);
        mBtnSection.setOnClickListener(this);
        mBtnAddCustomTable.setOnClickListener(this);
        mBtnRefresh.setOnClickListener(this);
        mBtnSettings.setOnClickListener(this);
    }

    private void applyStyle() {
        IMTCSSStyleUtils imtcssStyleUtils = new IMTCSSStyleUtils(this);
        imtcssStyleUtils.applyStyle(mRestaurantTitleView, IMTCSSStyle.TableRestaurantTitleView.toString(), EmenuApp.getInstance().getStyleMap());
        imtcssStyleUtils.applyStyle(mRestaurantNameTextView, IMTCSSStyle.TableRestaurantNameTextView.toString(), EmenuApp.getInstance().getStyleMap());
        imtcssStyleUtils.applyStyle(mInstructionTextView, IMTCSSStyle.TableInstructionTextView.toString(), EmenuApp.getInstance().getStyleMap());
        imtcssStyleUtils.applyStyle(mTvMenuTitle, IMTCSSStyle.TableMenuTitle.toString(), EmenuApp.getInstance().getStyleMap());
        imtcssStyleUtils.applyStyle(mTvViewOnlyTitle, IMTCSSStyle.TableViewOnlyTitle.toString(), EmenuApp.getInstance().getStyleMap());
        imtcssStyleUtils.applyStyle(mTvSectionTitle, IMTCSSStyle.TableSectionTitle.toString(), EmenuApp.getInstance().getStyleMap());
        imtcssStyleUtils.applyStyle(mTvSettingTitle, IMTCSSStyle.TableSittingTitle.toString(), EmenuApp.getInstance().getStyleMap());
        imtcssStyleUtils.applyStyle(mTvAddCustomTitle, IMTCSSStyle.TableAddCustomTitle.toString(), EmenuApp.getInstance().getStyleMap());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnMenu:
                FragmentDialogMenuSelection.newInstance().show(getSupportFragmentManager(), Constants.TAG_OPEN_MENU_CATEGORY);
                break;
            case R.id.btnViewOnly:
                // View-only: the mode is stored as true and the screen is left without choosing a
                // table.
                setViewMode(true);
                showHomeOrIntroductionPage();
                break;
            case R.id.btnSection:
                // Toggles the section list: VISIBLE becomes GONE, and any other state becomes
                // VISIBLE.
                mSectionListRecyclerView.setVisibility(mSectionListRecyclerView.getVisibility() == View.VISIBLE
                        ? View.GONE : View.VISIBLE);
                break;
            case R.id.btnAddCustomTable:
                // hasPax false means no guest count is asked; the dialog then calls
                // openCustomTableForm.
                openAuthenticateStaffPage(getString(R.string.table_management_custom_table), false);
                break;
            case R.id.btnRefresh:
                // The loading view stays up until onTableRestaurantServiceFail,
                // onSaveEmenuTableDataSuccess or onSaveEmenuTableDataFail dismisses it.
                EmenuApp.showLoadingView(getString(R.string.loading_data), this);
                tableRestaurantServicePresenter.getTableListForRefresh(false);
                break;
            case R.id.btnSettings:
                // Unlike the splash screen's, this dialog can be cancelled.
                FragmentDialogMasterPassword fragment = new FragmentDialogMasterPassword();
                fragment.show(getSupportFragmentManager(), TAG_MASTER_PASSWORD);
                break;
            default:
                break;
        }
    }

    private void openAuthenticateStaffPage(String title, boolean hasPax) {
        FragmentDialogAuthenticateStaff fragment = FragmentDialogAuthenticateStaff.newInstance(title, hasPax);
        // Not cancelable, so only the dialog's own controls close it.
        fragment.setCancelable(false);
        fragment.show(getSupportFragmentManager(), Constants.TAG_OPEN_AUTHENTICATE_STAFF);
    }

    private void setViewMode(boolean viewMode) {
        // apply() writes to disk in the background but updates the in-memory preferences at once,
        // so reads after it in this process see the new value.
        EmenuApp.getSharedPreferences().edit().putBoolean(Constants.KEY_VIEW_MODE, viewMode).apply();
    }

    @Override
    public void getMenuHeaderDataSuccess(List<Menu_header> menuHeaderList) {
        mMenuHeaders = menuHeaderList;
        // A new section adapter each time headers arrive.
        mSectionAdapter = new SectionAdapter(this, menuHeaderList);
        mSectionAdapter.setSectionAdapterCallback(this);
        mSectionListRecyclerView.setAdapter(mSectionAdapter);
        // The first section is opened automatically: with three sections, position 0 loads its
        // tables. An empty list shows no tables and leaves mSelectedSection null.
        if (!menuHeaderList.isEmpty()) {
            sectionOnClick(0);
        }
    }

    @Override
    public void sectionOnClick(int position) {
        mSelectedSection = mMenuHeaders.get(position);
        // Tables come back in onTableRestaurantGetLocalSuccess.
        tableRestaurantPresenter.getTableListInLocalWithSection(mSelectedSection.getMenu_header_id());
    }

    @Override
    public void onTableRestaurantGetLocalSuccess(List<TableRestaurant> tableRestaurantList) {
        // The adapter is made once; later lists, from a section change or a refresh, replace its
        // data.
        if (mTableRestaurantAdapter == null) {
            mTableRestaurantAdapter = new TableRestaurantAdapter(this, tableRestaurantList, this);
            mTableListRecyclerView.setAdapter(mTableRestaurantAdapter);
        } else {
            mTableRestaurantAdapter.updateData(tableRestaurantList);
        }
    }

    @Override
    public void tableOnClick(TableRestaurant tableRestaurant) {
        mSelectedTable = tableRestaurant;
        // The table number becomes the dialog title; hasPax true also asks for the guest count
        // before selectATable is called.
        openAuthenticateStaffPage(tableRestaurant.getTable_no(), true);
    }

    /**
     * Called by the staff dialog once the PIN and the number of guests are accepted.
     */
    public void selectATable(int pax) {
        // tableOnClick sets mSelectedTable before this dialog opens, so it is set on this path.
        // The guest count is stored on the table before it becomes the last table.
        mSelectedTable.setPax(pax);
        EmenuApp.setLastTable(mSelectedTable);
        setViewMode(false);
        showHomeOrIntroductionPage();
    }

    /**
     * Called by the staff dialog once the PIN is accepted for a new custom table.
     */
    public void openCustomTableForm() {
        // Without a chosen section the form gets section id 0; without a tapped table it gets a
        // null root table name.
        int sectionId = mSelectedSection == null ? 0 : mSelectedSection.getMenu_header_id();
        String rootTableName = mSelectedTable == null ? null : mSelectedTable.getTable_no();
        setViewMode(false);
        FragmentDialogOpenCustomTable fragment = FragmentDialogOpenCustomTable.newInstance(
                getString(R.string.table_management_custom_table), sectionId, rootTableName);
        fragment.setCancelable(false);
        fragment.show(getSupportFragmentManager(), Constants.TAG_OPEN_CUSTOM_TABLE);
    }

    /**
     * The introduction banners come first when the master data has them; the menu otherwise.
     */
    public void showHomeOrIntroductionPage() {
        TableDynamicUI tableDynamicUI = new TableDynamicUI(((EmenuApp) getApplication()).getDatabase());
        // The banner images are read from the local database that the splash sync filled.
        if (!tableDynamicUI.getDiscoverBannerImages().isEmpty()) {
            NewIntroductionActivity.show(this);
        } else {
            startActivity(new Intent(this, MainActivity.class));
            overridePendingTransition(R.animator.enter, R.animator.exit);
        }
        // Both branches finish this activity, so Back does not come back to table selection.
        finish();
    }

    @Override
    public void onTableRestaurantServiceSuccess(TableData tableData) {
        // Bound and subscribed before saving, so the save results come back to this activity.
        eMenuDataPresenter.BindingView(this);
        eMenuDataPresenter.subscribeCallbacks();
        eMenuDataPresenter.saveTableRestaurants(tableData.getTableRestaurants());
    }

    @Override
    public void onTableRestaurantServiceFail(String code) {
        // Ends the refresh started by the refresh button; the failure code is shown as is.
        EmenuApp.dismissLoadingView(this);
        Toast.makeText(this, code, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSaveEmenuTableDataSuccess() {
        EmenuApp.dismissLoadingView(this);
        // Reloads the current section so the grid shows the saved tables; with no section chosen
        // nothing is reloaded.
        if (mSelectedSection != null) {
            tableRestaurantPresenter.getTableListInLocalWithSection(mSelectedSection.getMenu_header_id());
        }
    }

    @Override
    public void onSaveEmenuTableDataFail(String error) {
        // Ends the refresh started by the refresh button; the save error is shown as is.
        EmenuApp.dismissLoadingView(this);
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    /**
     * Master-data saving is not started from this screen, so these callbacks do nothing.
     */
    @Override
    public void onSaveEmenuDataSuccess() {
    }

    @Override
    public void onSaveEmenuDataFail() {
    }
}
