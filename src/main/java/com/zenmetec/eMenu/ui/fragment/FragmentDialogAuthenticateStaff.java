/*
 * Dialog that asks staff for a PIN and, optionally, a number of pax. newInstance stores hasPax in
 * the arguments; onCreateView reads it back and inflates the matching layout, then onViewCreated
 * builds the presenter, wires the two click targets and applies styles. Next checks the network
 * and the pax count, shows a loading view and hands the PIN to the presenter; results come back
 * through onAuthenticateStaffSuccess or onAuthenticateStaffError. In stock mode, set by
 * stockInOut, success only notifies the OnEventListener, which must be set beforehand; otherwise
 * the host activity is told what to do next.
 */
package com.zenmetec.eMenu.ui.fragment;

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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavo.cssparserlib.style.IMTCSSStyleUtils;
import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.common.CommonUtil;
import com.zenmetec.eMenu.common.NetworkUtil;
import com.zenmetec.eMenu.listener.OnEventListener;
import com.zenmetec.eMenu.presenter.IStaffServicePresenter;
import com.zenmetec.eMenu.presenter.impl.StaffServicePresenter;
import com.zenmetec.eMenu.style.IMTCSSStyle;
import com.zenmetec.eMenu.ui.activity.MainActivity;
import com.zenmetec.eMenu.ui.activity.TableManagementActivity;
import com.zenmetec.eMenu.ui.view.IStaffServiceView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FragmentDialogAuthenticateStaff extends DialogFragment implements
        View.OnClickListener, IStaffServiceView {

    @BindView(R.id.titleView)
    TextView mTitleView;
    @BindView(R.id.descriptionView)
    TextView mDescriptionView;
    @BindView(R.id.password)
    EditText mPassword;
    @BindView(R.id.btnNext)
    TextView mBtnNext;
    @BindView(R.id.btnClose)
    ImageView mBtnClose;
    @BindView(R.id.llDetailItemClose)
    LinearLayout mLlClose;
    @BindView(R.id.llNext)
    LinearLayout mllNext;

    /**
     * Exists only in the pax layout and stays null otherwise, so each use sits behind a hasPax
     * check.
     */
    private EditText mTxtNumberOfPax;

    private IStaffServicePresenter mStaffServicePresenter;

    /**
     * Read from the arguments in getExtraValues; it picks the layout, the style set, the first
     * focused field and whether a pax count is checked and passed to the host.
     */
    private boolean hasPax;

    /**
     * Called without a null check on a stock-mode success.
     */
    OnEventListener mOnEventListener;
    /**
     * When true, an accepted PIN only notifies mOnEventListener; when false, it stores the staff
     * id and drives the host activity.
     */
    private boolean isStock = false;

    public FragmentDialogAuthenticateStaff() {

    }

    public void stockInOut(boolean isStock) {
        this.isStock = isStock;
    }

    public void setOnEventListener(OnEventListener listener) {
        mOnEventListener = listener;
    }

    /**
     * The flags go through setArguments so they survive the system recreating the fragment;
     * getExtraValues reads hasPax back.
     */
    public static FragmentDialogAuthenticateStaff newInstance(String title, boolean hasPax) {
        FragmentDialogAuthenticateStaff frag = new FragmentDialogAuthenticateStaff();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putBoolean("hasPax", hasPax);
        frag.setArguments(args);
        return frag;
    }

    /*Log*/
    protected final Logger LOG = LoggerFactory.getLogger(getClass());

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Must run first, because hasPax decides which layout is inflated below.
        getExtraValues();
        View view = null;
        if (hasPax) {
            view = inflater.inflate(R.layout.activity_authenticated_staff_with_pax, container);
            mTxtNumberOfPax = (EditText) view.findViewById(R.id.txtNumberOfPax);
        } else {
            view = inflater.inflate(R.layout.activity_authenticated_staff, container);
        }
        ButterKnife.bind(this, view);
        // The title bar is removed here because a window feature has to be requested before the
        // dialog's content is installed.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Taps outside the dialog leave it open.
        getDialog().setCanceledOnTouchOutside(false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter exists before the click listeners are attached in loadView, so Next never
        // reaches a null presenter.
        initPresenter();
        loadView();
        // The pax style set also styles mTxtNumberOfPax, which is null in the other layout.
        if (hasPax) {
            applyStyleWithPax();
        } else {
            applyStyle();
        }
        handleToAutoFocusPassword();
    }

    @Override
    public void onResume() {
        super.onResume();
        //fix height, width follow size of screen
        ViewGroup.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = getResources().getDimensionPixelSize(R.dimen.open_custom_table_dialog_width);
        params.height = getResources().getDimensionPixelSize(R.dimen.open_custom_table_dialog_height);
        getDialog().getWindow().setAttributes((android.view.WindowManager.LayoutParams) params);
    }

    private void handleToAutoFocusPassword() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Focus goes to the pax field when it is shown, otherwise to the PIN field, and the soft
        // keyboard is then forced visible.
        if (hasPax) {
            mTxtNumberOfPax.requestFocus();
        } else {
            mPassword.requestFocus();
        }
        // Show soft keyboard automatically
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnNext:
                // Continues only when this returns true; the pax field is then checked before any
                // request.
                if (NetworkUtil.showInternetConnectionErrorIfnoInternet(getActivity())) {
                    String numberOfPax = "";
                    String errorMessage = "";
                    if (hasPax) {
                        numberOfPax = mTxtNumberOfPax.getText().toString().trim();
                        // A null result means the trimmed count is accepted; any other value is
                        // the message shown, and no request is sent.
                        errorMessage = CommonUtil.isErrorNumberOfPax(numberOfPax, getContext());
                        if (errorMessage != null) {
                            Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    authenticateStaff();
                }
                break;
            // The close target is the surrounding layout, not the btnClose image.
            case R.id.llDetailItemClose:
                LOG.info("Click on Close button");
                dismiss();
                break;
        }
    }

    @Override
    public void onAuthenticateStaffSuccess(int staffId) {
        if (isStock) {
            mOnEventListener.onEvent("result");
            // isAdded guards getContext, which would be null once the dialog is detached.
            if (isAdded()) EmenuApp.dismissLoadingView(getContext());
            dismiss();
        } else {
            if (isAdded()) EmenuApp.dismissLoadingView(getContext());
            EmenuApp.setStaffId(staffId);
            // In any other host, the loading view is hidden and the staff id stored, but the
            // dialog stays open.
            if (getActivity() instanceof TableManagementActivity) {
                // The count is the same trimmed text that passed the check in onClick; e.g. " 4 "
                // becomes 4 for selectATable and "4" for setPax.
                if (hasPax) {
                    ((TableManagementActivity) getActivity()).selectATable(Integer.valueOf(mTxtNumberOfPax.getText().toString().trim()));
                    EmenuApp.setPax(mTxtNumberOfPax.getText().toString().trim());
                } else {
                    ((TableManagementActivity) getActivity()).openCustomTableForm();
                }

                dismiss();
            } else if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).doOutOfTable();
                dismiss();
            }
        }
    }

    @Override
    public void onAuthenticateStaffError(String error) {
        // Every failure is logged; when attached, the user sees the same wrong-PIN message
        // whatever the cause.
        LOG.error(error);
        if (isAdded()) {
            EmenuApp.dismissLoadingView(getContext());
            Toast.makeText(getContext(), "Incorrent PIN. Please try again", Toast.LENGTH_SHORT).show();
        }
    }

    private void loadView() {
        mTitleView.setTypeface(CommonUtil.getTypeFace(getActivity(), "medium"));
        mDescriptionView.setTypeface(CommonUtil.getTypeFace(getActivity(), "regular"));
        mBtnNext.setTypeface(CommonUtil.getTypeFace(getActivity(), "medium"));

        // These two views match the ids handled in onClick.
        mLlClose.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
    }


    private void initPresenter() {
        // The presenter keeps this fragment as its view; subscribeCallbacks runs right after
        // construction and before any authenticate request.
        mStaffServicePresenter = new StaffServicePresenter(this);
        mStaffServicePresenter.subscribeCallbacks();
    }

    /**
     * Authenticate password a valid staff
     */
    private void authenticateStaff() {
        // The loading view opened here is closed in both result callbacks.
        if (isAdded()) EmenuApp.showLoadingView(getString(R.string.loading_data), getActivity());
        // The PIN is sent exactly as typed, without trimming.
        String password = mPassword.getText().toString();
        mStaffServicePresenter.authenticateStaff(password);
    }

    /**
     * True only for a non-blank PIN that isNumeric accepts on the untrimmed text; e.g. "1234"
     * passes and "   " fails.
     */
    private boolean isValidPasswordField() {
        if (mPassword.getText().toString().trim().isEmpty()) return false;
        if (CommonUtil.isNumeric(mPassword.getText().toString())) return true;
        return false;
    }

    private void getExtraValues() {
        Bundle bundle = getArguments();
        // With no arguments, e.g. when built with the public constructor instead of newInstance,
        // no pax count is asked for.
        if (bundle == null) {
            hasPax = false;
        } else {
            hasPax = (boolean) bundle.getBoolean("hasPax");
        }
    }

    private void applyStyle() {
        // Styles the four PIN-layout views from the app-wide style map, each under its own key.
        IMTCSSStyleUtils imtcssStyleUtilsStaff = new IMTCSSStyleUtils(getActivity());
        imtcssStyleUtilsStaff.applyStyle(mTitleView, IMTCSSStyle.AuthenticateTitleView.toString(), EmenuApp.getInstance().getStyleMap());
        imtcssStyleUtilsStaff.applyStyle(mDescriptionView, IMTCSSStyle.AuthenticateDescriptionView.toString(), EmenuApp.getInstance().getStyleMap());
        imtcssStyleUtilsStaff.applyStyle(mPassword, IMTCSSStyle.AuthenticatePasswordBox.toString(), EmenuApp.getInstance().getStyleMap());
        imtcssStyleUtilsStaff.applyStyle(mBtnNext, IMTCSSStyle.AuthenticateNextButton.toString(), EmenuApp.getInstance().getStyleMap());
    }

    private void applyStyleWithPax() {
        IMTCSSStyleUtils imtcssStyleUtilsStaff = new IMTCSSStyleUtils(getActivity());
        imtcssStyleUtilsStaff.applyStyle(mTitleView, IMTCSSStyle.AuthenticateTitleView.toString(), EmenuApp.getInstance().getStyleMap());
        imtcssStyleUtilsStaff.applyStyle(mDescriptionView, IMTCSSStyle.AuthenticateDescriptionView.toString(), EmenuApp.getInstance().getStyleMap());
        imtcssStyleUtilsStaff.applyStyle(mPassword, IMTCSSStyle.AuthenticatePasswordBox.toString(), EmenuApp.getInstance().getStyleMap());
        // The only difference from applyStyle: the pax field gets its own style key.
        imtcssStyleUtilsStaff.applyStyle(mTxtNumberOfPax, IMTCSSStyle.AuthenticateNumberOfPaxView.toString(), EmenuApp.getInstance().getStyleMap());
        imtcssStyleUtilsStaff.applyStyle(mBtnNext, IMTCSSStyle.AuthenticateNextButton.toString(), EmenuApp.getInstance().getStyleMap());
    }
}
