/*
 * A dialog that asks for a master password and, when the entry matches, opens the settings screen
 * in place of the host activity. The hasPax argument set by newInstance is read in onCreateView.
 * It decides which layout is inflated, which styling method runs and which field takes focus, so
 * it must be read before any of those steps. Views are bound by ButterKnife after inflation, and
 * clicks are routed through onClick by view id.
 */
package com.zenmetec.eMenu.ui.fragment;

import android.content.Intent;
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
import com.zenmetec.eMenu.presenter.IStaffServicePresenter;
import com.zenmetec.eMenu.style.IMTCSSStyle;
import com.zenmetec.eMenu.ui.activity.SettingActivity;
import com.zenmetec.eMenu.ui.activity.SplashActivity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FragmentDialogMasterPassword extends DialogFragment implements View.OnClickListener {

    /**
     * Uses the runtime class, so a subclass logs under its own name.
     */
    protected final Logger LOG = LoggerFactory.getLogger(this.getClass());

    private IStaffServicePresenter mStaffServicePresenter;
    /**
     * Read from the arguments in onCreateView; true selects the layout that has a number-of-pax
     * field.
     */
    private boolean hasPax;
    /**
     * Looked up by hand rather than bound, and stays null when hasPax is false, so each use is
     * guarded by that flag.
     */
    private EditText mTxtNumberOfPax;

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
     * Creates a master password dialog with the given title and pax flag as arguments.
     */
    public static FragmentDialogMasterPassword newInstance(String tableNo, boolean hasPax) {
        FragmentDialogMasterPassword myFragment = new FragmentDialogMasterPassword();

        Bundle args = new Bundle();
        args.putString("title", tableNo);
        args.putBoolean("hasPax", hasPax);
        // Arguments survive fragment re-creation, which is why the flags are passed here rather
        // than set on fields.
        myFragment.setArguments(args);

        return myFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run first because hasPax chooses the layout below.
        getExtraValues();

        View view;
        if (hasPax) {
            view = inflater.inflate(R.layout.activity_authenticated_staff_with_pax, container);
            // The pax field is not one of the ButterKnife bindings, so it is found directly in the
            // inflated view.
            mTxtNumberOfPax = (EditText) view.findViewById(R.id.txtNumberOfPax);
        } else {
            view = inflater.inflate(R.layout.activity_authenticated_staff, container);
        }
        // Fills every @BindView field from the inflated view; those fields are null before this
        // call.
        ButterKnife.bind(this, view);

        // The title-less feature must be requested before the dialog gets its content, and a
        // DialogFragment sets that content only after onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Outside taps do not dismiss the dialog; leaving goes through the close control in
        // onClick, which also lets a splash host close itself.
        getDialog().setCanceledOnTouchOutside(false);

        mDescriptionView.setText(getActivity().getResources().getString(R.string.authenticate_master_password));
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Sets fonts and registers the click listeners before any styling is applied.
        loadView();
        //apply style from css
        if (hasPax) {
            // The pax variant also styles mTxtNumberOfPax, which exists only with the pax layout.
            applyStyleWithPax();
        } else {
            applyStyle();
        }
        handleToAutoFocusPassword();
    }

    @Override
    public void onResume() {
        super.onResume();
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // Set the width and height
        params.width = getResources().getDimensionPixelSize(R.dimen.open_custom_table_dialog_width);
        params.height = getResources().getDimensionPixelSize(R.dimen.open_custom_table_dialog_height);
        // Set the layout parameters
        getDialog().getWindow().setAttributes((WindowManager.LayoutParams) params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Focus goes to the first input of whichever layout was inflated.
        if (hasPax) {
            mTxtNumberOfPax.requestFocus();
        } else {
            mPassword.requestFocus();
        }
        // Keeps the soft keyboard shown so typing can start at once.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnNext: {
                String password = mPassword.getText().toString();
                // The entered text is compared exactly with a fixed literal; nothing is trimmed,
                // so a trailing space fails the match.
                if (password.equals("1234")) {
                    Intent intent = new Intent(getActivity(), SettingActivity.class);
                    startActivity(intent);
                    // Finishing the host means Back from the settings screen does not return to
                    // this dialog.
                    getActivity().finish();
                } else {
                    // On a wrong entry the dialog stays open with the typed text kept, so the user
                    // can retry.
                    Toast.makeText(getActivity(), "" + getString(R.string.authenticate_staff_password_invalid), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.llDetailItemClose: {
                LOG.info("Click on Close button");
                // Dismisses first, then lets a SplashActivity host close itself; any other host
                // stays open.
                dismiss();
                if (getActivity() instanceof SplashActivity) {
                    ((SplashActivity) getActivity()).closeActivity();
                }

                break;
            }
        }
    }


    private void loadView() {
        mTitleView.setTypeface(CommonUtil.getTypeFace(getActivity(), "medium"));
        mDescriptionView.setTypeface(CommonUtil.getTypeFace(getActivity(), "regular"));
        mBtnNext.setTypeface(CommonUtil.getTypeFace(getActivity(), "medium"));

        // Only these two views get this listener, and onClick matches their ids btnNext and
        // llDetailItemClose.
        mLlClose.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
    }

    private void authenticateStaff() {

        EmenuApp.showLoadingView(getString(R.string.loading_data), getActivity());
        String password = mPassword.getText().toString();
        mStaffServicePresenter.authenticateStaff(password);
    }

    private void handleToAutoFocusPassword() {
    }

    private boolean isValidPasswordField() {
        return false;
    }

    private void getExtraValues() {

        Bundle bundle = getArguments();
        // With no arguments, as when the fragment is built without newInstance, the plain layout
        // is used; a missing key also yields false.
        if (bundle == null)
            hasPax = false;
        else
            hasPax = bundle.getBoolean("hasPax");

    }

    private void applyStyle() {

        // Creates a new utility on each call; each view is matched to its style key from
        // IMTCSSStyle and looked up in the app-wide style map.
        IMTCSSStyleUtils imtcssStyleUtils = new IMTCSSStyleUtils(this.getActivity());

        imtcssStyleUtils.applyStyle(this.mTitleView, IMTCSSStyle.AuthenticateTitleView.toString(),
                EmenuApp.getInstance().getStyleMap());
        imtcssStyleUtils.applyStyle(this.mDescriptionView, IMTCSSStyle.AuthenticateDescriptionView.toString(),
                EmenuApp.getInstance().getStyleMap());
        imtcssStyleUtils.applyStyle(this.mPassword, IMTCSSStyle.AuthenticatePasswordBox.toString(),
                EmenuApp.getInstance().getStyleMap());
        imtcssStyleUtils.applyStyle(this.mBtnNext, IMTCSSStyle.AuthenticateNextButton.toString(),
                EmenuApp.getInstance().getStyleMap());
    }

    private void applyStyleWithPax() {

        IMTCSSStyleUtils imtcssStyleUtils = new IMTCSSStyleUtils(this.getActivity());

        imtcssStyleUtils.applyStyle(this.mTitleView, IMTCSSStyle.AuthenticateTitleView.toString(),
                EmenuApp.getInstance().getStyleMap());
        imtcssStyleUtils.applyStyle(this.mDescriptionView, IMTCSSStyle.AuthenticateDescriptionView.toString(),
                EmenuApp.getInstance().getStyleMap());
        imtcssStyleUtils.applyStyle(this.mPassword, IMTCSSStyle.AuthenticatePasswordBox.toString(),
                EmenuApp.getInstance().getStyleMap());
        // Same as applyStyle plus the pax field; calling this without the pax layout would pass
        // null here.
        imtcssStyleUtils.applyStyle(this.mTxtNumberOfPax, IMTCSSStyle.AuthenticateNumberOfPaxView.toString(),
                EmenuApp.getInstance().getStyleMap());
        imtcssStyleUtils.applyStyle(this.mBtnNext, IMTCSSStyle.AuthenticateNextButton.toString(),
                EmenuApp.getInstance().getStyleMap());
    }
}
