/*
 * Shows a member login dialog that signs a customer in by mobile number and PIN or by email and
 * password, and also sends forgot-PIN and forgot-password requests. onCreateView and onViewCreated
 * bind the views, lay out the mobile form, and wire the listeners and the presenters. mType is
 * shared state: the radio group sets it, and it decides which form is shown, which fields are
 * validated and which message a reply produces. A login request goes to the customer presenter.
 * Its success callback stores the customer, asks the favourite presenter for that customer's
 * dishes, starts a logout timer and closes the dialog. Either favourites callback then refills the
 * app's favourites list and returns LOGGED_IN to the target fragment.
 */
package com.zenmetec.eMenu.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavo.cssparserlib.style.IMTCSSStyleUtils;
import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.common.CommonUtil;
import com.zenmetec.eMenu.model.CommonResultData;
import com.zenmetec.eMenu.model.Customer;
import com.zenmetec.eMenu.model.CustomerResultData;
import com.zenmetec.eMenu.model.Dish;
import com.zenmetec.eMenu.presenter.ICustomerServicePresenter;
import com.zenmetec.eMenu.presenter.IFavouritePresenter;
import com.zenmetec.eMenu.presenter.impl.CustomerServicePresenter;
import com.zenmetec.eMenu.presenter.impl.FavouritePresenter;
import com.zenmetec.eMenu.style.IMTCSSStyle;
import com.zenmetec.eMenu.ui.activity.MainActivity;
import com.zenmetec.eMenu.ui.view.IFavouriteDishListView;
import com.zenmetec.eMenu.ui.view.ILoginView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Login dialog with two account types, mobile number with PIN or email with password. It reports
 * to the target fragment through onActivityResult with the code from setmRequestCode: LOGGED_IN
 * once the favourites fetch has ended, CANCEL_LOG_IN when closed.
 */
public class FragmentDialogMemberLogin extends DialogFragment
        implements View.OnClickListener, ILoginView, IFavouriteDishListView {
    /**
     * These are sent as the resultCode argument of the target fragment's onActivityResult. The
     * requestCode argument is always mRequestCode, so a caller that hosts several dialogs should
     * set a distinct value through setmRequestCode.
     */
    public static final int CANCEL_LOG_IN = 3043;
    public static final int LOGGED_IN = 3042;
    public static final int DISPLAY_LOGIN_DIALOG = 3401;

    /**
     * Created in initPresenter. The click listeners only use it once the user presses a button,
     * which is after onViewCreated has run.
     */
    private ICustomerServicePresenter loginServicePresenter;
    private IFavouritePresenter favouritePresenter;
    @BindView(R.id.txtmemberloginheader)
    TextView txtHeader;
    @BindView(R.id.txtmemberlogindescription)
    TextView txtDescription;
    @BindView(R.id.btnmemberloginforgot)
    TextView txtForgotPass;
    @BindView(R.id.txvMemberLoginAreaCode)
    TextView mTxvMemberLoginAreaCode;
    @BindView(R.id.btnmemberloginlogin)
    Button btnLogin;
    @BindView(R.id.btnmemberlogincreateaccount)
    Button btnCreate;
    @BindView(R.id.txtmemberloginaccount)
    EditText txtAccount;
    @BindView(R.id.edtMemberLoginEmail)
    EditText mEdtMemberLoginEmail;
    @BindView(R.id.txtmemberloginpassword)
    EditText txtPassword;
    @BindView(R.id.radiomemberloginemail)
    RadioButton radioEmail;
    @BindView(R.id.radiomemberloginmobile)
    RadioButton radioMobile;
    @BindView(R.id.radio_login_type)
    RadioGroup radioGroup;
    @BindView(R.id.llMemberLoginClose)
    LinearLayout btnClose;
    @BindView(R.id.llMemberLoginClearInputText)
    LinearLayout mLlMemberLoginClearInputText;
    @BindView(R.id.llMemberLoginClearInputEmailText)
    LinearLayout mLlMemberLoginClearInputEmailText;
    @BindView(R.id.rlMemberLoginInputPhoneNumber)
    RelativeLayout mRlMemberLoginInputPhoneNumberForm;
    @BindView(R.id.rlMemberLoginInputEmail)
    RelativeLayout mRlMemberLoginInputEmailForm;

    private int mType = 0; //0: Account by mobile phone - 1: Account by email
    /**
     * Defaults to 0, so callers that never call setmRequestCode receive requestCode 0 in
     * onActivityResult.
     */
    private int mRequestCode = 0;

    /**
     * Values match the comment on mType. Any other value makes initDefaultString change nothing,
     * and the login and forgot handlers then take their email branch.
     */
    private final int MOBILE_TYPE = 0;
    private final int EMAIL_TYPE = 1;

    /**
     * Stores the title under the argument key "title"; the view code shown here does not read it.
     */
    public static FragmentDialogMemberLogin newInstance(String title) {
        FragmentDialogMemberLogin frag = new FragmentDialogMemberLogin();
        Bundle args = new Bundle();
        args.putString("title", title);
        frag.setArguments(args);
        return frag;
    }

    /**
     * DialogFragment needs a public no-argument constructor so the framework can recreate it, for
     * example after a configuration change.
     */
    public FragmentDialogMemberLogin() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind fills every @BindView field from this inflated view, so all later init
        // methods depend on this call.
        View view = inflater.inflate(R.layout.fragment_dialog_member_login, container);
        ButterKnife.bind(this, view);
        // Window.requestFeature must come before the dialog's content is set, so the no-title
        // request belongs here and not in onViewCreated.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        // Resetting to mobile here means each newly created view opens on the phone form, whatever
        // type was chosen before.
        mType = MOBILE_TYPE;
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // initDefaultString depends on mType, which onCreateView has just set. applyTheme runs
        // last, so any typeface or colour it sets replaces what initFont set on the same views.
        initDefaultString();
        initFont();
        initPresenter();
        initListener();
        applyTheme();
    }

    @Override
    public void onClick(View view) {

    }

    private void initDefaultString() {
        // Switching type always empties the password. In the mobile branch the typed number is
        // kept, while the email branch clears the email field.
        if (mType == MOBILE_TYPE) {
            mRlMemberLoginInputPhoneNumberForm.setVisibility(View.VISIBLE);
            mRlMemberLoginInputEmailForm.setVisibility(View.GONE);

            String areaCode = EmenuApp.getRegionCode();
            mTxvMemberLoginAreaCode.setText(areaCode);
            String defaultPinText = getString(R.string.txt_member_login_password_default_mobile);
            String forgotText = getString(R.string.txt_member_login_forgot_pin);
            txtPassword.setText("");
            txtPassword.setHint(defaultPinText);
            txtForgotPass.setText(forgotText);
            txtAccount.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            txtAccount.setInputType(InputType.TYPE_CLASS_NUMBER);
            // TYPE_NUMBER_VARIATION_PASSWORD masks the digits but keeps a numeric keypad for the
            // PIN.
            txtPassword.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            txtAccount.requestFocus();
        } else if (mType == EMAIL_TYPE) {
            mRlMemberLoginInputPhoneNumberForm.setVisibility(View.GONE);
            mRlMemberLoginInputEmailForm.setVisibility(View.VISIBLE);

            String defaultAccountText = getString(R.string.txt_member_login_account_default_Email);
            String defaultPasswordText = getString(R.string.txt_member_login_password_default_Email);
            String forgotText = getString(R.string.txt_member_login_forgot_password);
            mEdtMemberLoginEmail.setText("");
            mEdtMemberLoginEmail.setHint(defaultAccountText);
            txtPassword.setText("");
            txtPassword.setHint(defaultPasswordText);
            txtForgotPass.setText(forgotText);
            mEdtMemberLoginEmail.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            mEdtMemberLoginEmail.requestFocus();
            mEdtMemberLoginEmail.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            txtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    private void initFont() {
        // createFromAsset loads the font again on each call and needs these files under the app's
        // assets/font folder.
        Typeface fontMedium = Typeface.createFromAsset(getActivity().getAssets(), "font/Roboto-Medium.ttf");
        Typeface fontRegular = Typeface.createFromAsset(getActivity().getAssets(), "font/Roboto-Regular.ttf");
        txtHeader.setTypeface(fontMedium);
        txtDescription.setTypeface(fontRegular);
        btnLogin.setTypeface(fontMedium);
        btnCreate.setTypeface(fontMedium);
        txtForgotPass.setTypeface(fontMedium);
        txtAccount.setTypeface(fontRegular);
        txtPassword.setTypeface(fontRegular);
        radioEmail.setTypeface(fontMedium);
        radioMobile.setTypeface(fontMedium);
    }

    private void initListener() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Only the two radio ids are handled. Each of them updates mType and then rebuilds
                // the form with initDefaultString.
                switch (i) {
                    case R.id.radiomemberloginemail:
                        mType = EMAIL_TYPE;
                        initDefaultString();
                        break;
                    case R.id.radiomemberloginmobile:
                        mType = MOBILE_TYPE;
                        initDefaultString();
                        break;
                }
            }
        });

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number field holds only the local digits. The stored region code is put in
                // front, so with "+1" and "5550100" the value checked and sent is "+15550100".
                String phoneNumberText = txtAccount.getText().toString();// getting current text if exist

                String regionCode = EmenuApp.getRegionCode();
                String phoneNumber = regionCode + phoneNumberText;

                String password = txtPassword.getText().toString();

                // Each branch checks the account first and then the PIN or password, and shows one
                // notice for the first check that fails. The loading view is shown only when both
                // checks pass; onLoginSuccess or onLoginFail dismisses it.
                if (mType == MOBILE_TYPE) {
                    if (CommonUtil.isPhoneNumber(phoneNumber)) {
                        if(CommonUtil.isCustomerPinValid(password)){
                            EmenuApp.showLoadingView(getString(R.string.please_wait),getContext());
                            loginServicePresenter.authenticateCustomerMobile(phoneNumber, password);
                        }else{
                            EmenuApp.showEmenuNotifyMessage(getString(R.string.member_login_pin_invalid));
                        }
                    } else {
                        EmenuApp.showEmenuNotifyMessage(getString(R.string.phone_collecting_invalid_phone_no));
                    }
                } else {
                    String mail = mEdtMemberLoginEmail.getText().toString();
                    if (CommonUtil.isEmailValid(mail)) {
                        if(CommonUtil.isCustomerPasswordValid(password)){
                            EmenuApp.showLoadingView(getString(R.string.please_wait),getContext());
                            loginServicePresenter.authenticateCustomer(mail, password);
                        }else{
                            EmenuApp.showEmenuNotifyMessage(getString(R.string.member_login_password_invalid));
                        }

                    } else {
                        EmenuApp.showEmenuNotifyMessage(getString(R.string.mail_collecting_invalid_mail_format));
                    }
                }
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before the target is told. Without a target fragment the
                // cancel goes unreported.
                getDialog().dismiss();
                if (getTargetFragment() != null) {
                    Intent intent = new Intent();
                    getTargetFragment().onActivityResult(mRequestCode, CANCEL_LOG_IN, intent);
                }
            }
        });
        btnCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This dialog closes first, and the create-member dialog is then shown through the
                // activity's fragment manager. Its requestCode is 0, not mRequestCode.
                getDialog().dismiss();
                FragmentDialogCreateMember fragmentDialogCreateMember;
                // In mobile mode the trimmed local digits, without the region code, are passed on
                // to pre-fill the new account form.
                if (radioMobile.isChecked()) {
                    fragmentDialogCreateMember = FragmentDialogCreateMember.newInstance("Create Member", txtAccount.getText().toString().trim());
                } else {
                    fragmentDialogCreateMember = FragmentDialogCreateMember.newInstance("Create Member");
                }
                fragmentDialogCreateMember.setTargetFragment(getTargetFragment(), 0);
                fragmentDialogCreateMember.setCancelable(false);
                fragmentDialogCreateMember.show(getActivity().getSupportFragmentManager(), "fragment_create_member_account");
            }
        });

        mLlMemberLoginClearInputEmailText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mEdtMemberLoginEmail.setText("");
            }
        });

        mLlMemberLoginClearInputText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txtAccount.setText("");
            }
        });

        txtForgotPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mType == MOBILE_TYPE) {
                    String mobile = txtAccount.getText().toString();
                    String regionCode = mTxvMemberLoginAreaCode.getText().toString();
                    // This path uses the area code shown on screen, not EmenuApp.getRegionCode(),
                    // and validates the bare local digits. With "+1" and "5550100" the request
                    // carries "15550100", which has no plus sign, unlike the login number.
                    if (CommonUtil.isPhoneNumber(mobile) && mobile.trim().length() > 0 && regionCode.trim().length() > 0) {
                        EmenuApp.showLoadingView(getString(R.string.please_wait), getContext());
                        // clear + sign in region code
                        String phoneNumber = regionCode.replace("+", "") + mobile;
                        loginServicePresenter.forgotPin(phoneNumber);
                    } else {
                        EmenuApp.showEmenuNotifyMessage(getString(R.string.phone_collecting_invalid_phone_no));
                    }
                } else {
                    // The email branch needs a valid, non-blank address before it shows the
                    // loading view and calls forgotPassword.
                    String email = mEdtMemberLoginEmail.getText().toString();
                    if (CommonUtil.isEmailValid(email) && email.trim().length() > 0) {
                        EmenuApp.showLoadingView(getString(R.string.please_wait), getContext());
                        loginServicePresenter.forgotPassword(email);
                    } else {
                        EmenuApp.showEmenuNotifyMessage(getString(R.string.mail_collecting_invalid_mail_format));
                    }
                }
            }
        });
    }

    /**
     * Logs the customer out automatically after EmenuApp.getTimeoutViewingFavorite() minutes. Each
     * successful login creates a new single-thread scheduler that is never shut down. A timer from
     * an earlier login finds another customer logged in and leaves that session alone.
     */
    private void createScheduleExecutorService() {
        // The schedule call returns at once, so the login flow continues while the timer runs on
        // the scheduler's own thread.
        ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
        // This is captured when the timer is created, right after setUser in onLoginSuccess. If
        // the login result was negative the captured value may be null, and then the null check in
        // run() keeps the timer from logging anyone out.
        final Customer loggedInCustomer = EmenuApp.getInstance().getCustomer();

        scheduler.schedule(new Runnable() {
            public void run() {
                // The logout broadcast is sent only if the customer of this login is still
                // logged in when the timer fires.
                Customer customerNeedToReMove = EmenuApp.getInstance().getCustomer();
                // The customers are compared by reference, so the timer acts only while the very
                // object set at this login is still the current user.
                if (customerNeedToReMove != null && customerNeedToReMove == loggedInCustomer) {
                    EmenuApp.getInstance().setUser(null);
                    broadcastIntentForUpdateLoginStatus(EmenuApp.getInstance());
                }
            }
        }, EmenuApp.getTimeoutViewingFavorite(), TimeUnit.MINUTES);
    }

    /**
     * Announces a login state change with the action string
     * "com.zenmetec.eMenu.UPDATE_LOGIN_STATUS". Receivers must register for this exact action.
     */
    private void broadcastIntentForUpdateLoginStatus(Context context) {
        Intent intent = new Intent();
        intent.setAction("com.zenmetec.eMenu.UPDATE_LOGIN_STATUS");
        // The broadcast goes out from the application context passed in by the timer, so it does
        // not depend on this dialog still being attached.
        context.sendBroadcast(intent);
    }


    @Override
    public void onLoginSuccess(CustomerResultData customerResultData) {
        EmenuApp.dismissLoadingView(getContext());
        Customer mCustomer = null;
        // When isResult() is false no user is stored and no favourites are requested. No LOGGED_IN
        // result is then sent, yet the dialog still closes and a timer is still started.
        if (customerResultData.isResult()) {
            mCustomer = customerResultData.getData();
            EmenuApp.getInstance().setUser(mCustomer);
        }

        // Load the favourite dishes of the customer
        if (mCustomer != null) {
            favouritePresenter.getFavouriteListDish(mCustomer.getId());
        }
        ((MainActivity) getActivity()).updateStatusLogin();

        createScheduleExecutorService();

        // The dialog closes before the favourites reply arrives. The result reaches the target
        // later, from onGetFavouriteDishSuccess.
        getDialog().dismiss();
    }

    @Override
    public void onLoginFail(String message) {
        EmenuApp.dismissLoadingView(getContext());
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    public int getmRequestCode() {
        return mRequestCode;
    }

    public void setmRequestCode(int mRequestCode) {
        this.mRequestCode = mRequestCode;
    }

    @Override
    public void onForgotPinPassSuccess(CommonResultData commonResultData) {
        EmenuApp.dismissLoadingView(getContext());
        // The message follows the current mType, so it reflects the form on screen when the reply
        // arrives.
        if (mType == MOBILE_TYPE) {
            EmenuApp.showEmenuNotifyMessage(getActivity().getResources().getString(R.string.text_forgot_pin_success));
        } else {
            EmenuApp.showEmenuNotifyMessage(getActivity().getResources().getString(R.string.text_forgot_password_success));
        }
    }

    @Override
    public void onForgotPinPassFail(String message) {
        EmenuApp.dismissLoadingView(getContext());
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    private void initPresenter() {
        loginServicePresenter = new CustomerServicePresenter(this);
        // Both presenters are given this fragment as their view, and their callbacks are
        // subscribed before any listener exists that could start a request.
        loginServicePresenter.subscribeCallbacks();

        favouritePresenter = new FavouritePresenter(this);
        favouritePresenter.subscribeCallbacks();
    }

    private void applyTheme() {
        IMTCSSStyleUtils utils = new IMTCSSStyleUtils(getContext());
        // Each view is styled with its own key from the app's shared style map, and the two radio
        // buttons share one key.
        utils.applyStyle(txtHeader, IMTCSSStyle.MemberLoginHeader.toString(), EmenuApp.getInstance().getStyleMap());
        utils.applyStyle(txtDescription, IMTCSSStyle.MemberLoginDescription.toString(), EmenuApp.getInstance().getStyleMap());
        utils.applyStyle(mTxvMemberLoginAreaCode, IMTCSSStyle.MemberLoginAccount.toString(), EmenuApp.getInstance().getStyleMap());
        utils.applyStyle(txtAccount, IMTCSSStyle.MemberLoginAccount.toString(), EmenuApp.getInstance().getStyleMap());
        utils.applyStyle(txtPassword, IMTCSSStyle.MemberLoginPassword.toString(), EmenuApp.getInstance().getStyleMap());
        utils.applyStyle(btnLogin, IMTCSSStyle.MemberLoginButtonlogin.toString(), EmenuApp.getInstance().getStyleMap());
        utils.applyStyle(btnCreate, IMTCSSStyle.MemberLoginButtonCreateAccount.toString(), EmenuApp.getInstance().getStyleMap());
        utils.applyStyle(txtForgotPass, IMTCSSStyle.MemberLoginButtonForgotPin.toString(), EmenuApp.getInstance().getStyleMap());
        utils.applyStyle(txtForgotPass, IMTCSSStyle.MemberLoginButtonForgotPin.toString(), EmenuApp.getInstance().getStyleMap());
        utils.applyStyle(radioMobile, IMTCSSStyle.RadioButtonSelection.toString(), EmenuApp.getInstance().getStyleMap());
        utils.applyStyle(radioEmail, IMTCSSStyle.RadioButtonSelection.toString(), EmenuApp.getInstance().getStyleMap());

        // Each call passes a name key together with the staff-next drawable resource for the
        // button background.
        CommonUtil.setImageForButton(btnLogin, "android_user_login_background_photo", R.drawable.authenticate_staff_next_background, getContext());
        CommonUtil.setImageForButton(btnCreate, "android_create_user_background_photo", R.drawable.authenticate_staff_next_background, getContext());
    }

    @Override
    public void onGetFavouriteDishSuccess(List<Dish> listDish) {
        // A new list replaces the old one, so favourites from an earlier customer never remain. A
        // null list leaves it empty.
        EmenuApp.getInstance().setFavouriteLst(new ArrayList<Dish>());
        if (listDish != null) {
            EmenuApp.getInstance().getFavouriteLst().addAll(listDish);
        }
        // LOGGED_IN goes to the caller from here, also after a failed favourites fetch.
        if (getTargetFragment() != null) {
            Intent intent = new Intent();
            getTargetFragment().onActivityResult(mRequestCode, LOGGED_IN, intent);
        }
    }

    @Override
    public void onGetFavouritelDishFail(String errorMessage) {
        // The login itself went through: the error is shown and the caller is told LOGGED_IN,
        // with no favourites.
        EmenuApp.showEmenuNotifyMessage(errorMessage);
        onGetFavouriteDishSuccess(null);
    }
}
