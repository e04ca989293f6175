/*
 * Collects a custom table name and a guest count (pax), checks them, and asks the table service
 * presenter to open that table under the root table and section given in the arguments.
 * onViewCreated sets fonts and listeners, creates and subscribes the presenter, reads the
 * arguments and applies styles, in that order. Next validates the name, then the pax, shows a
 * blocking progress HUD and calls the presenter. The presenter answers through
 * onTableRestaurantServiceSuccess or onTableRestaurantServiceFail, and both close the HUD. On
 * success a TableRestaurant is built from the entered fields and stored with the pax in EmenuApp,
 * the host activity is told to move on, and the dialog closes.
 */
package com.zenmetec.eMenu.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavo.cssparserlib.style.IMTCSSStyleUtils;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.common.CommonUtil;
import com.zenmetec.eMenu.model.TableData;
import com.zenmetec.eMenu.model.TableRestaurant;
import com.zenmetec.eMenu.presenter.ITableRestaurantServicePresenter;
import com.zenmetec.eMenu.presenter.impl.TableRestaurantServicePresenter;
import com.zenmetec.eMenu.style.IMTCSSStyle;
import com.zenmetec.eMenu.ui.activity.TableManagementActivity;
import com.zenmetec.eMenu.ui.view.TableRestaurantServiceView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FragmentDialogOpenCustomTable extends DialogFragment
        implements View.OnClickListener, TableRestaurantServiceView.ITableRestaurantListServiceView {
    @BindView(R.id.titleView)
    TextView mTitleView;
    @BindView(R.id.descriptionView)
    TextView mDescriptionView;
    @BindView(R.id.txtCustomTableName)
    EditText mTxtCustomTableName;
    @BindView(R.id.txtNumberOfPax)
    EditText mTxtNumberOfPax;
    @BindView(R.id.btnNext)
    TextView mBtnNext;
    @BindView(R.id.btnClose)
    ImageView mBtnClose;

    public static final int OPEN_CUSTOM_TABLE_DIALOG = 1413;
    /**
     * The name is counted after trimming, so 1 to 10 characters pass. "Patio 12" (8) is accepted
     * and "Terrace-A12" (11) is rejected.
     */
    public static final int MAX_LENGTH_OF_TABLE_NAME = 10;

    private ITableRestaurantServicePresenter tableRestaurantServicePresenter;
    protected final Logger LOG = LoggerFactory.getLogger(getClass());
    /**
     * Holds at most one spinner; showLoadingView replaces it and both presenter callbacks dismiss
     * it.
     */
    private KProgressHUD mProgressHUD;
    /**
     * Filled from the arguments by getExtraValues and sent with every openCustomTable request,
     * along with mSectionId.
     */
    private String mRootTableNo;
    private int mSectionId;

    /**
     * The keys written here must match those read in getExtraValues.
     */
    public static FragmentDialogOpenCustomTable newInstance(String title, int sectionId, String rootTableName) {
        FragmentDialogOpenCustomTable frag = new FragmentDialogOpenCustomTable();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("rootTableName", rootTableName);
        args.putInt("sectionId", sectionId);
        frag.setArguments(args);
        return frag;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_open_custom_table, container);
        ButterKnife.bind(this, view);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadView();
        // The presenter must exist and the arguments must be read before Next can be clicked,
        // because openCustomTable uses both.
        initPresenter();
        getExtraValues();
        applyTheme();
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        android.view.WindowManager.LayoutParams params = window.getAttributes();
        // Set the width and height
        params.width = getResources().getDimensionPixelSize(R.dimen.open_custom_table_dialog_width);
        params.height = getResources().getDimensionPixelSize(R.dimen.open_custom_table_dialog_height);
        window.setAttributes((android.view.WindowManager.LayoutParams) params);
    }

    /**
     * Runs once the dialog's view exists; it focuses the name field and asks for a visible soft
     * keyboard so the user can type straight away.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mTxtCustomTableName.requestFocus();
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnClose:
                LOG.info("Click on Close button");
                // Reports RESULT_CANCELED to the host activity before closing, so the activity can
                // tell a cancel apart from an opened table.
                getActivity().setResult(Activity.RESULT_CANCELED, null);
                dismiss();
                break;

            case R.id.btnNext:
                // A null result means the pax is acceptable. The name is checked first, so an
                // empty name with pax "abc" shows only the name message.
                String paxError = CommonUtil.isErrorNumberOfPax(mTxtNumberOfPax.getText().toString().trim(), getContext());
                if (!isValidCustomTableName()) {
                    Toast.makeText(getActivity(), getActivity().getString(R.string.open_custom_table_name_invalid),
                            Toast.LENGTH_SHORT).show();

                } else if (paxError != null) {
                    Toast.makeText(getActivity(), paxError, Toast.LENGTH_SHORT).show();

                } else {
                    openCustomTable();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onTableRestaurantServiceSuccess(TableData tableData) {
        TableRestaurant table = new TableRestaurant();
        dismissLoadingView();
        // Reads the pax fields again at callback time. The table number and display name take the
        // untrimmed name text, while the validity check used the trimmed one.
        table.setPax(Integer.parseInt(mTxtNumberOfPax.getText().toString().trim()));
        table.setTable_no(mTxtCustomTableName.getText().toString());
        table.setTable_no_display(mTxtCustomTableName.getText().toString());
        // Sequence, table id, elapsed time, status and version key are filled with zero or empty
        // values; only pax, name and section come from this dialog.
        table.setSequence(0);
        table.setMenu_header_id(mSectionId);
        table.setElapsed_time("");
        table.setIs_deleted(false);
        table.setTable_id(0);
        table.setTable_status("");
        table.setVersion_key("");
        EmenuApp.setLastTable(table);
        EmenuApp.setPax(mTxtNumberOfPax.getText().toString().trim());
        // Only a TableManagementActivity host is told to show the next page; any other host just
        // sees the dialog close.
        if (getActivity() instanceof TableManagementActivity) {
            ((TableManagementActivity)getActivity()).showHomeOrIntroductionPage();
        }
        dismiss();
    }

    @Override
    public void onTableRestaurantServiceFail(String errorMsg) {
        // On failure the HUD closes but the dialog stays open with the user's input, so Next can
        // be tried again.
        dismissLoadingView();
        Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
    }

    private void loadView() {
        mTitleView.setTypeface(CommonUtil.getTypeFace(getActivity(),"medium"));
        mDescriptionView.setTypeface(CommonUtil.getTypeFace(getActivity(), "regular"));
        mTxtCustomTableName.setTypeface(CommonUtil.getTypeFace(getActivity(), "regular"));
        mTxtNumberOfPax.setTypeface(CommonUtil.getTypeFace(getActivity(), "regular"));
        mBtnNext.setTypeface(CommonUtil.getTypeFace(getActivity(), "medium"));
        mBtnClose.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
    }

    /**
     * Callbacks are subscribed right after the presenter is created, so its replies reach this
     * view.
     */
    private void initPresenter() {
        tableRestaurantServicePresenter = new TableRestaurantServicePresenter(this);
        tableRestaurantServicePresenter.subscribeCallbacks();
    }

    /**
     * Example: "  A1  " trims to "A1" and passes; a name of only spaces trims to empty and fails.
     */
    private boolean isValidCustomTableName() {
        String str = mTxtCustomTableName.getText().toString().trim();
        if ((str.isEmpty()) || (str.length() > MAX_LENGTH_OF_TABLE_NAME)) return false;
        return true;
    }

    /**
     * Asks the presenter to open the custom table
     */

    private void openCustomTable() {
        showLoadingView(getString(R.string.loading_data));
        tableRestaurantServicePresenter.openCustomTable(
                mTxtCustomTableName.getText().toString(),
                mRootTableNo,
                mSectionId,
                mTxtNumberOfPax.getText().toString(),
                EmenuApp.getStaffId());
    }
    /**
     * Without arguments, or for missing keys, the root table defaults to "1" and the section to 0.
     */
    private void getExtraValues() {
        Bundle data = getArguments();
        if (data == null) {
            mRootTableNo = "1";
            mSectionId = 0;
        } else {
            mRootTableNo = data.getString("rootTableName", "1");
            mSectionId = data.getInt("sectionId", 0);
        }
    }

    /**
     * An existing HUD is dismissed before a new one is created, so spinners never stack. The new
     * one cannot be cancelled by the user and dims the screen by half.
     */
    private void showLoadingView(String loadingText) {
        if (mProgressHUD != null) {
            dismissLoadingView();
            mProgressHUD = null;
        }
        mProgressHUD = KProgressHUD.create(getActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(loadingText)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .setCancellable(false)
                .show();
    }

    /**
     * Expects mProgressHUD to have been set by showLoadingView.
     */
    private void dismissLoadingView() {
        mProgressHUD.dismiss();
    }

    /**
     * Runs last in onViewCreated, after loadView has set typefaces. Each field and button is
     * styled from the app's style map by its customise-table style name.
     */
    private void applyTheme() {

        IMTCSSStyleUtils iMTCSSStyleUtils = new IMTCSSStyleUtils(getActivity());
        //Title
        iMTCSSStyleUtils.applyStyle(mTitleView, IMTCSSStyle.CustomiseTableTitleView.toString(), EmenuApp.getInstance().getStyleMap());
        //Description
        iMTCSSStyleUtils.applyStyle(mDescriptionView, IMTCSSStyle.CustomiseTableDescriptionView.toString(), EmenuApp.getInstance().getStyleMap());
        //Table Name Box
        iMTCSSStyleUtils.applyStyle(mTxtCustomTableName, IMTCSSStyle.CustomiseTableNameBox.toString(), EmenuApp.getInstance().getStyleMap());
        //Number of Pax Box
        iMTCSSStyleUtils.applyStyle(mTxtNumberOfPax, IMTCSSStyle.CustomiseTableNumberPaxBox.toString(), EmenuApp.getInstance().getStyleMap());
        //Next button
        iMTCSSStyleUtils.applyStyle(mBtnNext, IMTCSSStyle.CustomiseTableNextButton.toString(), EmenuApp.getInstance().getStyleMap());
    }

}
