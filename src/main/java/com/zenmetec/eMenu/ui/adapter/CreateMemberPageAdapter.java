/*
 * Runs a ten-page sign-up and login flow in a ViewPager inside a Dialog. The sign-up steps collect
 * a mobile number, a verify code, a four-digit PIN, an email, a name and terms consent. When the
 * server reports that the phone or email already exists, the flow branches to PIN or password
 * login instead. instantiateItem inflates the layout for a position, stores its widgets in shared
 * fields and wires its click handlers. Handlers check input locally and call the presenter, whose
 * results return through the ICustomerView callbacks; these set currentView and call changePage.
 * Each page that is built overwrites the shared widget fields.
 */
package com.zenmetec.eMenu.ui.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rallavo.cssparserlib.style.IMTCSSStyleUtils;
import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.common.CommonUtil;
import com.zenmetec.eMenu.model.CommonResultData;
import com.zenmetec.eMenu.model.Customer;
import com.zenmetec.eMenu.model.CustomerResultData;
import com.zenmetec.eMenu.presenter.ICustomerServicePresenter;
import com.zenmetec.eMenu.presenter.impl.CustomerServicePresenter;
import com.zenmetec.eMenu.style.IMTCSSStyle;
import com.zenmetec.eMenu.ui.activity.MainActivity;
import com.zenmetec.eMenu.ui.view.ICustomerView;

/**
 * Acts as both the pager adapter and the view that the presenter reports to. One instance
 * therefore holds the whole flow's state: the entered values, the current step and the resend
 * timer.
 */
public class CreateMemberPageAdapter extends PagerAdapter implements ICustomerView {

    /**
     * Page positions in the pager. getCount returns 10, so positions 0 to 9 map one to one onto
     * these constants. Positions 0 to 5 are the sign-up steps shown by the step bars, 6 and 7 are
     * the login branches, and 8 and 9 are pages reached from the terms link and from the close
     * icons.
     */
    public static final int INPUT_MOBILE_NUMBER = 0;
    public static final int INPUT_VERIFY_CODE = 1;
    public static final int INPUT_CREATE_PIN = 2;
    public static final int INPUT_EMAIL = 3;
    public static final int INPUT_NAME = 4;
    public static final int TERM_CONDITION_PAGE = 5; //Term condition form
    public static final int LOGIN_MOBILE = 6; // If mobile is existed on database
    public static final int LOGIN_EMAIL = 7;
    /**
     * Reached only from the first link on the terms page. Its close button returns to
     * TERM_CONDITION_PAGE, and initHeader lights all five step bars for it.
     */
    public static final int TERM_CONDITION_CONTENT_PAGE = 8;
    /**
     * Exit confirmation page: proceeding dismisses the dialog, and cancelling returns to the page
     * stored in currentView.
     */
    public static final int END_PROCESS = 9;
    /**
     * Created by initPresenter with this adapter passed in as its view. Every server request in
     * the flow goes through it, and the results come back to the callback methods below.
     */
    private ICustomerServicePresenter mCreateMemberPreseneter;
    /**
     * Must match the page constants 0 to 9. initView's default case returns null, so any position
     * beyond 9 would have no view to add.
     */
    private int NUM_ITEMS = 10;

    //Step 0 : Input mobile layout
    EditText txtPhoneNumber;
    /**
     * Shared by every page that has a command button, and reassigned each time such a page is
     * built. Callbacks that enable or disable it therefore act on the button of the page that was
     * built most recently.
     */
    Button btnCommand;
    TextView btnResendCode;
    ImageView btnClose;
    TextView btnCancelProcess;
    TextView btnEndProcess;

    //Headers of step
    TextView bgheader1;
    /**
     * Together with bgheader1, these form the five-bar step indicator on each page that goes
     * through initViewInStepDefine. initHeader colours them according to the position.
     */
    TextView bgheader2;
    TextView bgheader3;
    TextView bgheader4;
    TextView bgheader5;

    /*Elements to set themes*/
    TextView mTvCreateMemberHeaderTitle;
    TextView mTvCreateMemberDescription;
    TextView mTvVerifyCodeHeaderTitle;
    TextView mTvVerifyCodeDescriptionTitle;
    TextView mTvVerifyCodeTBSQ;
    TextView mTvInputPinHeader;
    TextView mTvInputPinDescription;
    TextView mTvInputEmailHeader;
    TextView mTvInputEmailDescription;
    TextView mTvInputNameHeader;
    TextView mTvInputNameDescription;
    TextView mTvTermHeader;
    TextView mTvTermDescription;
    TextView mTvTermDetail1;
    TextView mTvTermDetail2;
    TextView mTvTermDetailLink1;
    TextView mTvTermDetailLink2;

    //Step 1
    EditText mCodeInput1;
    /**
     * Code boxes of the verify page, found in initHeader when position 1 is built.
     */
    EditText mCodeInput2;
    EditText mCodeInput3;
    EditText mCodeInput4;

    //Step 2
    EditText mTempPinInput1;
    /**
     * PIN boxes of the create-PIN page, found in initHeader when position 2 is built.
     */
    EditText mTempPinInput2;
    EditText mTempPinInput3;
    EditText mTempPinInput4;

    //Step 3
    EditText txtEmail;
    //Step 4
    EditText txtName;
    //Step 5
    CheckBox mCkAgreeTC;
    CheckBox mCkAgreeTS;
    RelativeLayout mRlTCCheckboxAgreeTC;
    RelativeLayout mRlTCCheckboxAgreeTS;
    /**
     * The step the flow last moved to; it starts at 0. Moving to the exit page leaves it
     * unchanged, so cancelling there returns to the step the user closed from. initHeader also
     * reads it to decide which four boxes mPinInput1 to 4 point at.
     */
    private int currentView;
    private LayoutInflater inflater;
    /**
     * Set from the container in instantiateItem. changePage and hideKeyboard depend on it, so they
     * only work once a page has been built.
     */
    private ViewPager mViewPager;
    //Step 1, step 6
    EditText mPinInput1, mPinInput2, mPinInput3, mPinInput4;

    TextView txtLoginpinDescription;
    TextView mTvLoginMobileHeader;
    TextView mTvLoginPasswordHeader;
    TextView textForgotPin;

    /**
     * The region code followed by the typed number, built in inputMobileAction and sent with every
     * later phone request. createUserAction rewrites it with its spaces encoded.
     */
    String mPhoneNumber;
    /**
     * Four-character PIN joined from the boxes. It is either chosen on the create-PIN page or
     * typed on the PIN login page.
     */
    String mPin;
    /**
     * Either typed on the name page, or taken from the server's first name when a phone or email
     * already exists, for the greeting on the login pages.
     */
    String mName;
    /**
     * Typed on the email page. It is also the login id used on the password login page.
     */
    String mEmail;

    //Step 7
    EditText txtLoginPassword;
    TextView txtLoginPasswordDescription;
    TextView textForgotPassword;

    private Context mContext;

    Dialog mDialog;
    /**
     * Optional number from the three-argument constructor, placed in the mobile box when page 0 is
     * built. inputMobileAction prefixes the region code to whatever the box holds.
     */
    private String mPhone;
    /**
     * Resend countdown started by startTimeForRequestCode. It is cancelled when the code is
     * accepted or when a step page's close icon is pressed.
     */
    private CountDownTimer mCountDownTimer;

    TextView mTxvMemberLoginAreaCode;

    TextView mTxtCounter;

    /*Element from childview term condition content*/
    TextView mTxvTermConditionContent;
    //--Header
    TextView mTxvTermConditionContentHeader;
    //-- Button close
    LinearLayout mBtnTermConditionContentClose;

    /**
     * Read by both inputMobileAction and onValidateCustomerPhoneSuccess. Once it is true, a phone
     * result only clears the loading state, so a resend keeps the user on the code page. It is set
     * only when the number is new and is never reset.
     */
    boolean isResend = false;

    TextView mTvEndProcessHeader;
    TextView mTvEndProcessDescription;

    /**
     * Leaves mPhone null. The presenter is created here, before any page exists.
     */
    public CreateMemberPageAdapter(Context context, Dialog dialog) {
        this.mContext = context;
        this.mDialog = dialog;
        initPresenter();
    }

    /**
     * Same as the two-argument form, but also prefills the mobile box with phone.
     */
    public CreateMemberPageAdapter(Context context, Dialog dialog, String phone) {
        this.mContext = context;
        this.mDialog = dialog;
        initPresenter();
        this.mPhone = phone;
    }

    private void initPresenter() {
        mCreateMemberPreseneter = new CustomerServicePresenter(this);
        mCreateMemberPreseneter.subscribeCallbacks();
    }

    @Override
    public int getCount() {
        return NUM_ITEMS;
    }

    /**
     * Every page layout's root must be a LinearLayout; otherwise the cast here and the one in
     * destroyItem throw ClassCastException.
     */
    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == (LinearLayout) o;
    }

    /**
     * Called by ViewPager for each page it needs. Because the pager builds neighbouring pages too,
     * the shared fields can be overwritten by a page that is not yet shown.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // The inflater is fetched on each call and kept in a field, because initView reads it from
        // there.
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // initView fills the shared widget fields for this position as a side effect, and wires
        // the handlers before the view is attached.
        View view = initView(position, container);
        (( ViewPager) container).addView(view);

        // The container is stored so that later handlers can switch pages. The returned view is
        // also the key that isViewFromObject compares against.
        mViewPager = (ViewPager) container;
        return view;

    }

    /**
     * Finds the parts shared by the step pages: the five step bars, the command button and, on
     * every page except the terms content page, the close icon. initHeader then colours the bars
     * and, for positions 1 and 2, picks up the four input boxes.
     */
    private void initViewInStepDefine(View view, int position) {
        bgheader1 = (TextView)view.findViewById(R.id.bg_header_step1);
        bgheader2 = (TextView)view.findViewById(R.id.bg_header_step2);
        bgheader3 = (TextView)view.findViewById(R.id.bg_header_step3);
        bgheader4 = (TextView)view.findViewById(R.id.bg_header_step4);
        bgheader5 = (TextView)view.findViewById(R.id.bg_header_step5);

        btnCommand =(Button)view.findViewById(R.id.btn_create_member_command);

        if (position != TERM_CONDITION_CONTENT_PAGE) {
            btnClose = (ImageView) view.findViewById(R.id.btn_create_member_close);
        }

        initHeader(position, view);
    }

    /**
     * Builds the page for a position and stores its widgets in the shared fields. The step pages 0
     * to 5 and page 8 share initViewInStepDefine and initListenerInStepDefine. The login pages 6
     * and 7 and the exit page 9 wire their own buttons. Each case ends by applying the theme,
     * which has to come after the widgets are found because the styling reads the same fields. Any
     * other position returns null.
     */
    private View initView(int position, ViewGroup container) {
        View view = null;
        switch (position) {
            case INPUT_MOBILE_NUMBER:
                view = inflater.inflate(R.layout.childview_input_mobile_create_member, container, false);

                mTxvMemberLoginAreaCode = (TextView)view.findViewById(R.id.txvMemberLoginAreaCode);
                txtPhoneNumber = (EditText)view.findViewById(R.id.create_member_mobile);
                mTvCreateMemberHeaderTitle = (TextView)view.findViewById(R.id.header_title);
                mTvCreateMemberDescription = (TextView)view.findViewById(R.id.create_member_desciption);
                txtPhoneNumber.setBackgroundColor(EmenuApp.getInstance().getResources().getColor(android.R.color.transparent));
                // Fills in the number passed to the three-argument constructor. The region code
                // goes in its own label and is added back in inputMobileAction.
                txtPhoneNumber.setText(mPhone);

                //Set regionCode for phone number
                String regionCode = EmenuApp.getRegionCode();
                mTxvMemberLoginAreaCode.setText(regionCode);
                // initViewInStepDefine must run before initListenerInStepDefine, because the
                // listener setup uses the btnCommand and btnClose found there. Styling runs last
                // so that btnCommand still holds this page's button.
                initViewInStepDefine(view, position);
                initListenerInStepDefine(position);

                //Apply theme and style
                applyThemeCreateMemberInputMobile(mContext);

                break;

            case INPUT_VERIFY_CODE:
                view = inflater.inflate(R.layout.childview_input_verify_code_create_member, container, false);
                mTvVerifyCodeHeaderTitle = view.findViewById(R.id.verify_code_header);
                mTvVerifyCodeDescriptionTitle = view.findViewById(R.id.verify_code_description);
                mTvVerifyCodeTBSQ = view.findViewById(R.id.verify_code_tbsq);
                btnResendCode = (TextView)view.findViewById(R.id.resend_verify_code);
                // initViewInStepDefine looks this button up again just after, and both lookups use
                // the same id.
                btnCommand = (Button)view.findViewById(R.id.btn_create_member_command);

                // Counter label that takes the place of the resend link while
                // startTimeForRequestCode counts down.
                mTxtCounter = view.findViewById(R.id.txt_counter_down);

                initViewInStepDefine(view, position);
                initListenerInStepDefine(position);

                // Restarts the countdown, then sends the phone again. Once a new number has
                // brought the flow here, isResend is true, so inputMobileAction takes its path
                // without the format check.
                btnResendCode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startTimeForRequestCode();
                        inputMobileAction();
                    }
                });

                // Styles mCodeInput1 to 4, which initHeader found inside initViewInStepDefine
                // above, so this call must stay after it.
                applyThemeVerifyCode(mContext);

                break;

            case INPUT_CREATE_PIN:
                view = inflater.inflate(R.layout.childview_input_pin_create_member, container, false);
                mTvInputPinHeader = view.findViewById(R.id.input_pin_header);
                mTvInputPinDescription = view.findViewById(R.id.input_pin_description);
                initViewInStepDefine(view, position);

                initListenerInStepDefine(position);

                // Styles mTempPinInput1 to 4, which initHeader found inside initViewInStepDefine,
                // so this call must follow it.
                applyThemeInputPin(mContext);
                break;

            case INPUT_EMAIL:
                view = inflater.inflate(R.layout.childview_input_email_create_member, container, false);
                txtEmail = (EditText)view.findViewById(R.id.create_user_email);
                mTvInputEmailHeader = view.findViewById(R.id.input_email_header);
                mTvInputEmailDescription = view.findViewById(R.id.input_email_description);
                initViewInStepDefine(view, position);

                initListenerInStepDefine(position);

                applyThemeInputEmail(mContext);
                break;

            case INPUT_NAME:
                view = inflater.inflate(R.layout.childview_intput_name_create_member, container, false);
                txtName = (EditText)view.findViewById(R.id.create_user_name);
                mTvInputNameHeader = view.findViewById(R.id.input_name_header);
                mTvInputNameDescription = view.findViewById(R.id.input_name_description);

                initViewInStepDefine(view, position);

                initListenerInStepDefine(position);

                applyThemeInputName(mContext);
                break;

            case TERM_CONDITION_PAGE:
                view = inflater.inflate(R.layout.childview_term_conditions_create_member, container, false);
                mTvTermHeader = view.findViewById(R.id.term_header);
                mTvTermDescription = view.findViewById(R.id.term_description);
                mTvTermDetail1 = view.findViewById(R.id.checkbox_textpart1);
                mTvTermDetail2 = view.findViewById(R.id.checkbox_textpart2);
                // The two link texts of the terms page. initListenerInStepDefine wires only the
                // first one, which opens the terms content page.
                mTvTermDetailLink1 = view.findViewById(R.id.textView8);
                mTvTermDetailLink2 = view.findViewById(R.id.textView9);
                mRlTCCheckboxAgreeTC = (RelativeLayout)view.findViewById(R.id.rlTCCheckboxAgreeTC);
                mRlTCCheckboxAgreeTS = (RelativeLayout)view.findViewById(R.id.rlTCCheckboxAgreeTS);
                mCkAgreeTC = (CheckBox)view.findViewById(R.id.ckAgreeTC);
                mCkAgreeTS = (CheckBox)view.findViewById(R.id.ckAgreeTS);
                initViewInStepDefine(view, position);

                initListenerInStepDefine(position);

                applyThemeTerm(mContext);

                break;
            case LOGIN_MOBILE:
                // PIN login page for a phone the server already knows. It skips
                // initViewInStepDefine, so no step bars are coloured, and it sets up its own
                // close, login and forgot-PIN handlers.
                view = inflater.inflate(R.layout.childview_login_mobile_create_member, container, false);

                btnClose = (ImageView)view.findViewById(R.id.btn_create_member_close);
                // The shared mPinInput fields now point at this page's boxes, which the login
                // click and the auto-focus watchers below read.
                mPinInput1 = (EditText) view.findViewById(R.id.password1);
                mPinInput2 = (EditText) view.findViewById(R.id.password2);
                mPinInput3 = (EditText) view.findViewById(R.id.password3);
                mPinInput4 = (EditText) view.findViewById(R.id.password4);
                // Unlike the close handler on the step pages, this one does not cancel the resend
                // timer.
                btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideKeyboard();
                        changePage(END_PROCESS);
                    }
                });

                btnCommand = (Button)view.findViewById(R.id.btn_create_member_command);
                btnCommand.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Login sends mPhoneNumber from inputMobileAction together with the joined
                        // PIN. Unlike the create-PIN step, there is no length check here.
                        mPin = mPinInput1.getText().toString() + mPinInput2.getText().toString() + mPinInput3.getText().toString() + mPinInput4.getText().toString();
                        EmenuApp.showLoadingView(mContext.getString(R.string.please_wait), mContext);
                        mCreateMemberPreseneter.authenticateCustomerMobile(mPhoneNumber, mPin);
                    }
                });

                // Adds the box-to-box focus watchers to the boxes just stored in mPinInput1 to 4.
                handleToAutoFocusPassword();
                txtLoginpinDescription = (TextView) view.findViewById(R.id.childview_login_pin_description);
                // mName is read only once, when the page is inflated.
                // onValidateCustomerPhoneSuccess sets it before calling changePage, so a page
                // built by that jump greets the user with it.
                txtLoginpinDescription.setText(mContext.getString(R.string.childview_input_pin_description, mName));
                textForgotPin = (TextView) view.findViewById(R.id.forgot_pin_create_member);
                textForgotPin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EmenuApp.showLoadingView(mContext.getString(R.string.please_wait), mContext);
                        // Sends mPhoneNumber. onForgotPinPassSuccess only clears the loading
                        // state, so no confirmation is shown on success.
                        mCreateMemberPreseneter.forgotPin(mPhoneNumber);
                    }
                });
                mTvLoginMobileHeader  = view.findViewById(R.id.childview_login_pin_header);

                applyThemeLoginMobile(mContext);
                break;

            case LOGIN_EMAIL:
                // Password login page for an email the server already knows, shown after
                // onValidateCustomerEmailSuccess. Like page 6, it wires its own handlers and
                // colours no step bars.
                view = inflater.inflate(R.layout.childview_login_email_create_member, container, false);

                btnClose = (ImageView)view.findViewById(R.id.btn_create_member_close);
                btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideKeyboard();
                        changePage(END_PROCESS);
                    }
                });

                btnCommand = (Button)view.findViewById(R.id.btn_create_member_command);

                txtLoginPassword = (EditText)view.findViewById(R.id.login_password_create_memeber);

                btnCommand.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EmenuApp.showLoadingView(mContext.getString(R.string.please_wait), mContext);
                        // Sends the stored mEmail with the typed password. The result arrives in
                        // onLoginSuccess or onLoginFail.
                        mCreateMemberPreseneter.authenticateCustomer(mEmail, txtLoginPassword.getText().toString());


                    }
                });

                txtLoginPasswordDescription = (TextView)view.findViewById(R.id.childview_login_password_description);
                // Greets the user with mName, which onValidateCustomerEmailSuccess sets from the
                // server before moving here.
                txtLoginPasswordDescription.setText(mContext.getString(R.string.childview_input_password_description, mName));

                textForgotPassword = (TextView) view.findViewById(R.id.forgot_password_create_member);
                textForgotPassword.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EmenuApp.showLoadingView(mContext.getString(R.string.please_wait), mContext);
                        mCreateMemberPreseneter.forgotPassword(mEmail);
                    }
                });
                mTvLoginPasswordHeader = view.findViewById(R.id.childview_login_password_header);

                applyThemeLoginPassword(mContext);
                break;

            case TERM_CONDITION_CONTENT_PAGE:
                // Full terms text, opened from the terms page link. initListenerInStepDefine wires
                // its close button back to the terms page, and initHeader lights all five bars for
                // it.
                view = inflater.inflate(R.layout.childview_showing_term_condition_content, container, false);

                /*Get elements of childview term condition content and handle events*/
                mTxvTermConditionContent = (TextView)view.findViewById(R.id.txvTermConditionContent);

                //-- Header
                mTxvTermConditionContentHeader = (TextView)view.findViewById(R.id.txvTermConditionContentHeader);
                //-- Button close
                mBtnTermConditionContentClose = (LinearLayout) view.findViewById(R.id.btn_create_member_term_condition_content_close);

                initViewInStepDefine(view, position);

                initListenerInStepDefine(position);

                applyThemeTermConditionContent(mContext);
                break;
            case END_PROCESS:
                // Exit confirmation page, reached from every close icon.
                view = inflater.inflate(R.layout.child_view_end_process_create_member, container, false);
                btnEndProcess = (TextView)view.findViewById(R.id.btn_end_create_member_process);
                btnEndProcess.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismisses the dialog without making any request to the presenter.
                        mDialog.dismiss();
                    }
                });

                btnCancelProcess = (TextView)view.findViewById(R.id.btn_cancel_create_member_process);
                btnCancelProcess.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // currentView is not changed when moving to this page, so this returns to
                        // the step the user closed from.
                        changePage(currentView);
                    }
                });

                mTvEndProcessHeader = view.findViewById(R.id.create_member_end_header);
                mTvEndProcessDescription = view.findViewById(R.id.create_member_end_description);

                applyThemeEndProcess(mContext);
                break;
            default:
                break;

        }

        return view;
    }

    /**
     * Wires a step page's command button to that step's action; on the terms content page it wires
     * the close button back to the terms page instead. It reads btnCommand, btnClose and the terms
     * widgets, so initView must already have found them for this same position.
     */
    private void initListenerInStepDefine(int position) {
        if (position != TERM_CONDITION_CONTENT_PAGE) {
            switch (position) {
                case INPUT_MOBILE_NUMBER:
                    btnCommand.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            inputMobileAction();
                        }
                    });
                    break;

                case INPUT_VERIFY_CODE:
                    btnCommand.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            inputVerifyCodeAction();
                        }
                    });
                    break;

                case INPUT_CREATE_PIN:
                    btnCommand.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            intputPinAction();
                        }
                    });
                    break;

                case INPUT_EMAIL:
                    btnCommand.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            inputEmailAction();
                        }
                    });
                    break;

                case INPUT_NAME:
                    btnCommand.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            inputNameAction();
                        }
                    });
                    break;

                case TERM_CONDITION_PAGE:

                    // Tapping either row toggles its checkbox, so termConditionsAction sees a row
                    // tap the same as a tick.
                    mRlTCCheckboxAgreeTC.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mCkAgreeTC.setChecked(!mCkAgreeTC.isChecked());
                        }
                    });

                    mRlTCCheckboxAgreeTS.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mCkAgreeTS.setChecked(!mCkAgreeTS.isChecked());
                        }
                    });

                    // Moves to page 8 and records that page in currentView.
                    mTvTermDetailLink1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openTermConditionContentPage();
                        }
                    });

                    btnCommand.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            termConditionsAction();
                        }
                    });
                    break;

                default:
                    break;
            }
        } else {
            mBtnTermConditionContentClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeTermConditionContentPage();
                }
            });
        }

        // Runs for every position passed in. On the terms content page, initViewInStepDefine does
        // not look up btnClose, so this attaches the listener to the close icon stored by the page
        // built before it.
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                changePage(END_PROCESS);

                // Stops the resend countdown. The cancel button on the exit page does not restart
                // it.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
            }
        });
    }

    /**
     * Uses the window token of the pager child at index currentView. If no child sits at that
     * index, the keyboard stays open.
     */
    private void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            View view = mViewPager.getChildAt(currentView);
            if (view != null) {
                inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Needs mViewPager, so it only works after instantiateItem has run. setCurrentItem makes the
     * pager build the target page and its neighbours if they do not exist yet, and that is when
     * initView runs for them.
     */
    private void changePage(int position) {
        (( ViewPager) mViewPager).setCurrentItem(position);
    }

    private void showKeyboard(EditText mEditText) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInputFromWindow(mEditText.getWindowToken(), InputMethodManager.SHOW_FORCED, 0);
        }
    }

    /**
     * Records the terms page in currentView, so that cancelling on the exit page later returns
     * there.
     */
    private void closeTermConditionContentPage() {
        currentView = TERM_CONDITION_PAGE;
        changePage(currentView);
    }

    /**
     * Records the content page in currentView before moving, for the same cancel behaviour.
     */
    private void openTermConditionContentPage() {
        currentView = TERM_CONDITION_CONTENT_PAGE;
        changePage(currentView);
    }

    /**
     * Resets all five step bars to the normal colour, then lights the first n of them. Positions 0
     * and 1 light one bar, 2 lights two, 3 lights three, 4 lights four, and 5 and 8 light all
     * five. For example, position 3 leaves bars 4 and 5 in the normal colour. It also finds the
     * four input boxes of pages 1 and 2.
     */
    private void initHeader(int position, View view) {
        int primary = ContextCompat.getColor(mContext, R.color.emenu_rusty_orange);
        int normal = ContextCompat.getColor(mContext, R.color.selected_category);
        bgheader1.setBackgroundColor(normal);
        bgheader2.setBackgroundColor(normal);
        bgheader3.setBackgroundColor(normal);
        bgheader4.setBackgroundColor(normal);
        bgheader5.setBackgroundColor(normal);

        // 8 is TERM_CONDITION_CONTENT_PAGE, which gets every bar lit in the else branch.
        if (position != 8) {
            switch (position) {
                case 0:
                    bgheader1.setBackgroundColor(primary);
                    break;
                case 1:
                    bgheader1.setBackgroundColor(primary);

                    // The verify and create-PIN layouts use the same ids, password1 to password4,
                    // so which fields receive the boxes depends only on position.
                    mCodeInput1 = (EditText) view.findViewById(R.id.password1);
                    mCodeInput2 = (EditText) view.findViewById(R.id.password2);
                    mCodeInput3 = (EditText) view.findViewById(R.id.password3);
                    mCodeInput4 = (EditText) view.findViewById(R.id.password4);

                    break;
                case 2:
                    bgheader1.setBackgroundColor(primary);
                    bgheader2.setBackgroundColor(primary);

                    mTempPinInput1 = (EditText) view.findViewById(R.id.password1);
                    mTempPinInput2 = (EditText) view.findViewById(R.id.password2);
                    mTempPinInput3 = (EditText) view.findViewById(R.id.password3);
                    mTempPinInput4 = (EditText) view.findViewById(R.id.password4);
                    break;
                case 3:
                    bgheader1.setBackgroundColor(primary);
                    bgheader2.setBackgroundColor(primary);
                    bgheader3.setBackgroundColor(primary);

                    break;

                case 4:
                    bgheader1.setBackgroundColor(primary);
                    bgheader2.setBackgroundColor(primary);
                    bgheader3.setBackgroundColor(primary);
                    bgheader4.setBackgroundColor(primary);
                    break;

                case 5:
                    bgheader1.setBackgroundColor(primary);
                    bgheader2.setBackgroundColor(primary);
                    bgheader3.setBackgroundColor(primary);
                    bgheader4.setBackgroundColor(primary);
                    bgheader5.setBackgroundColor(primary);
                    break;
                default:
                    break;
            }
        } else {
            bgheader1.setBackgroundColor(primary);
            bgheader2.setBackgroundColor(primary);
            bgheader3.setBackgroundColor(primary);
            bgheader4.setBackgroundColor(primary);
            bgheader5.setBackgroundColor(primary);
        }

       //Handle to back previous step if user had inputted and move back of that step
        if (currentView == 1 || 2 == currentView) {
            // This runs while the neighbouring page is built. With currentView 1, building
            // position 2 gives currentStep 1 and points mPinInput at page 1's code boxes. With
            // currentView 2, building position 3 gives currentStep 2 and points them at page 2's
            // PIN boxes. This keeps inputVerifyCodeAction and intputPinAction reading the page
            // being shown.
            int currentStep = position - 1;

            if (1 == currentStep) {
                if (mCodeInput1 != null) {
                    //Update input code
                    mPinInput1 = mCodeInput1;
                    mPinInput2 = mCodeInput2;
                    mPinInput3 = mCodeInput3;
                    mPinInput4 = mCodeInput4;

                    handleToAutoFocusPassword();
                }
            }

            if (2 == currentStep) {
                if (mTempPinInput1 != null) {
                    //Update input code
                    mPinInput1 = mTempPinInput1;
                    mPinInput2 = mTempPinInput2;
                    mPinInput3 = mTempPinInput3;
                    mPinInput4 = mTempPinInput4;

                    handleToAutoFocusPassword();
                }
            }

        }

    }

    /*Step1*/
    private void inputMobileAction() {

        // mPhoneNumber becomes the region code followed by the typed digits. That whole string is
        // what isPhoneNumber checks and what the presenter receives.
        mPhoneNumber = txtPhoneNumber.getText().toString();
        mPhoneNumber = EmenuApp.getRegionCode() + mPhoneNumber;

        // The first attempt is format-checked and moves the flow on success. Once the code page
        // is reached, isResend is set, and later calls send without checking and only show a
        // "sent" notice.
        if (!isResend) {
            if (CommonUtil.isPhoneNumber(mPhoneNumber)) {
                EmenuApp.showLoadingView(mContext.getString(R.string.please_wait), mContext);
                mCreateMemberPreseneter.validateCustomerPhone(mPhoneNumber);
                // The button stays disabled until a phone callback re-enables it, so a second tap
                // cannot send again before the result arrives.
                btnCommand.setEnabled(false);
            } else {
                EmenuApp.showEmenuNotifyMessage(mContext.getString(R.string.phone_collecting_invalid_phone_no));
            }
        } else {
            // The "sent" notice appears right away, before the server answers. A later failure
            // still arrives in onValidateCustomerPhoneFail as a toast.
            EmenuApp.showLoadingView(mContext.getString(R.string.please_wait), mContext);
            mCreateMemberPreseneter.validateCustomerPhone(mPhoneNumber);
            EmenuApp.showEmenuNotifyMessage(mContext.getString(R.string.create_member_account_notify_phone_number_sent));
        }


    }

    /*Step2*/
    private void inputVerifyCodeAction() {
        // Joins the four boxes that mPinInput1 to 4 currently point at, which initHeader aims at
        // the code boxes. Only the joined length is checked: "1", "2", "", "4" joins to "124",
        // which has length 3 and is refused with a toast.
        String pin = mPinInput1.getText().toString() + mPinInput2.getText().toString() + mPinInput3.getText().toString() + mPinInput4.getText().toString();
        if (pin.toString().length() == 4) {
            EmenuApp.showLoadingView(mContext.getString(R.string.please_wait), mContext);
            btnCommand.setEnabled(false);
            // onValidateCustomerCodeSuccess decides whether the code was right.
            mCreateMemberPreseneter.validateCustomerCode(mPhoneNumber, pin);

        } else {
            Toast.makeText(mContext, mContext.getString(R.string.create_member_account_invalid_code), Toast.LENGTH_SHORT).show();
        }
    }

    /*Step3*/
    private void intputPinAction() {
        // Stores the PIN without a server call; the PIN is only sent later, in createUserAction.
        // Exactly four characters in total are required before the flow moves on.
        mPin = mPinInput1.getText().toString() + mPinInput2.getText().toString() + mPinInput3.getText().toString() + mPinInput4.getText().toString();

        if (mPin.toString().length() == 4) {
            // Page 3 is the email step. currentView is set before the move so that cancelling on
            // the exit page returns here.
            currentView = 3;
            changePage(currentView);

        } else {
            Toast.makeText(mContext, mContext.getString(R.string.create_member_account_invalid_pin), Toast.LENGTH_SHORT).show();
        }
    }

    /*Step4*/
    private void inputEmailAction() {
        // A well-formed email is checked on the server. onValidateCustomerEmailSuccess then sends
        // an existing email to password login (page 7) and a new one to the name page (page 4).
        mEmail = txtEmail.getText().toString();

        if (CommonUtil.isEmailValid(mEmail)) {
            EmenuApp.showLoadingView(mContext.getString(R.string.please_wait), mContext);
            btnCommand.setEnabled(false);
            mCreateMemberPreseneter.validateCustomerEmail(mEmail);
        } else {
            EmenuApp.showEmenuNotifyMessage(mContext.getString(R.string.mail_collecting_invalid_mail_format));
        }

    }

    /*Step5*/
    private void inputNameAction() {
        // Accepts names of 1 to 49 characters; an empty name and a name of 50 or more characters
        // each get their own toast. Spaces count toward the length, so a name of only spaces
        // passes here and is trimmed later in createUserAction.
        mName = txtName.getText().toString();
        if (mName.toString().length() <= 0 || mName.toString().length() >= 50) {
            if (mName.toString().length() == 0) {
                Toast.makeText(mContext, mContext.getString(R.string.create_member_account_invalid_empty_namme), Toast.LENGTH_LONG).show();

            } else {
                Toast.makeText(mContext, mContext.getString(R.string.create_member_account_invalid_name_greater_than_50), Toast.LENGTH_SHORT).show();
            }
        } else {
            // Casts mContext to Activity, so the adapter must be built with an Activity context.
            // The keyboard is hidden before moving to the terms page (page 5).
            InputMethodManager imm = (InputMethodManager) ((Activity) mContext).getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(txtName.getWindowToken(), 0);
            currentView = 5;
            changePage(currentView);
        }

    }

    /*Step6*/
    private void termConditionsAction() {
        // Both checkboxes must be ticked before the account request is sent. Leaving either one
        // unticked gives the same toast.
        if (mCkAgreeTC.isChecked() && mCkAgreeTS.isChecked()) {
            createUserAction();
        } else {
            Toast.makeText(mContext, mContext.getString(R.string.create_member_account_invalid_term_condition), Toast.LENGTH_LONG).show();
        }
    }

    /*Step7*/
    private void createUserAction() {
        // Trims each value and replaces inner spaces with %20; for example, a name of "Ann Lee "
        // becomes "Ann%20Lee". The fields themselves are overwritten, so the login that follows
        // account creation sends the encoded phone and PIN. All four values must be non-null,
        // which the earlier steps ensure by setting them before the terms page.
        mPhoneNumber = mPhoneNumber.trim().replace(" ", "%20");
        mPin = mPin.trim().replace(" ", "%20");
        mName = mName.trim().replace(" ", "%20");
        mEmail = mEmail.trim().replace(" ", "%20");
        EmenuApp.showLoadingView(mContext.getString(R.string.please_wait), mContext);
        btnCommand.setEnabled(false);
        mCreateMemberPreseneter.createCustomerAccountWithMobile(mPhoneNumber, mPin, mName, mEmail);
    }

    /**
     * Removes the page view. Its widget fields are not cleared and keep pointing at the removed
     * views until the page is built again.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        (( ViewPager) container).removeView((LinearLayout) object);
    }

    /**
     * Handles the phone check for both the first send and any resends, but only the first send
     * moves the pager. An existing phone goes to PIN login (page 6) with the server's first name.
     * A new phone goes to the verify page (page 1), with the countdown started and isResend set.
     */
    @Override
    public void onValidateCustomerPhoneSuccess(CustomerResultData customerResultData) {
        btnCommand.setEnabled(true);
        EmenuApp.dismissLoadingView(mContext);
        btnCommand.setEnabled(true);

        if (!isResend) {
            if (customerResultData.getData().getIs_existed()) {
                currentView = 6;
                mName = customerResultData.getData().getFirst_name();
                changePage(currentView);
            } else {
                // currentView must be set before changePage, because building page 2 during the
                // move reads it in initHeader to point mPinInput at the code boxes.
                currentView = 1;
                // Uses the resend link and counter found when page 1 was built, so page 1 must
                // already be inflated as the neighbour of page 0.
                startTimeForRequestCode();
                isResend = true;

                changePage(currentView);
            }
        }


    }

    /**
     * Re-enables the command button and shows the server's message, leaving the flow on the same
     * page.
     */
    @Override
    public void onValidateCustomerPhoneFail(String message) {
        EmenuApp.dismissLoadingView(mContext);
        btnCommand.setEnabled(true);
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The server's is_existed flag is read as "code accepted". True moves to create-PIN (page 2)
     * and stops the countdown; false keeps the user on the code page with a wrong-code toast.
     */
    @Override
    public void onValidateCustomerCodeSuccess(CustomerResultData customerResultData) {
        btnCommand.setEnabled(true);
        EmenuApp.dismissLoadingView(mContext);
        if (customerResultData.getData().getIs_existed()) {
            // Set before changePage so that initHeader, while building page 3, points mPinInput at
            // page 2's boxes.
            currentView = INPUT_CREATE_PIN;
            changePage(currentView);

            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
        } else {
            Toast.makeText(mContext, mContext.getString(R.string.create_member_account_wrong_code), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onValidateCustomerCodeFail(String message) {
        btnCommand.setEnabled(true);
        EmenuApp.dismissLoadingView(mContext);
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onValidateCustomerEmailSuccess(CustomerResultData customerResultData) {
        btnCommand.setEnabled(true);
        EmenuApp.dismissLoadingView(mContext);
        if (customerResultData.getData().getIs_existed()) {
            // mName is set before the move so that page 7 greets the user with it.
            currentView = 7;
            mName = customerResultData.getData().getFirst_name();
            changePage(currentView);
        } else {
            currentView = 4;
            changePage(currentView);
        }

    }

    @Override
    public void onValidateCustomerEmailFail(String message) {
        btnCommand.setEnabled(true);
        EmenuApp.dismissLoadingView(mContext);
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * After a successful create, this logs in straight away with the same encoded phone and PIN,
     * so onLoginSuccess closes the dialog. If is_success is false, the server's message is shown
     * and the user stays on the terms page.
     */
    @Override
    public void onCreateCustomerAccountWithMobileSuccess(CustomerResultData customerResultData) {
        btnCommand.setEnabled(true);
        EmenuApp.dismissLoadingView(mContext);
        if (customerResultData.getData().getIs_success()) {
            btnCommand.setEnabled(false);
            mCreateMemberPreseneter.authenticateCustomerMobile(mPhoneNumber, mPin);
        } else {
            EmenuApp.dismissLoadingView(mContext);
            Toast.makeText(mContext, customerResultData.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Re-enables the button so the user can try creating the account again from the terms page.
     */
    @Override
    public void onCreateCustomerAccountWithMobileFail(String message) {
        btnCommand.setEnabled(true);
        EmenuApp.dismissLoadingView(mContext);
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Stores the customer only when isResult is true, but refreshes MainActivity's login state and
     * dismisses the dialog in either case. mContext must be a MainActivity for the cast to
     * succeed. Unlike most other callbacks, this one checks btnCommand for null, as onLoginFail
     * does.
     */
    @Override
    public void onLoginSuccess(CustomerResultData customerResultData) {
        EmenuApp.dismissLoadingView(mContext);
        if (btnCommand != null) {
            btnCommand.setEnabled(true);
        }
        if (customerResultData.isResult()) {
            Customer customer = customerResultData.getData();
            EmenuApp.getInstance().setUser(customer);
        }
        ((MainActivity)(mContext)).updateStatusLogin();

        mDialog.dismiss();

    }

    /**
     * Shows the server message and leaves the user on the login page to try again.
     */
    @Override
    public void onLoginFail(String message) {
        if (btnCommand != null) {
            btnCommand.setEnabled(true);
        }
        EmenuApp.dismissLoadingView(mContext);
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Only clears the loading state; no message tells the user the request succeeded.
     */
    @Override
    public void onForgotPinPassSuccess(CommonResultData commonResultData) {
        btnCommand.setEnabled(true);
        EmenuApp.dismissLoadingView(mContext);
    }

    /**
     * Shows the server message; the user stays on the login page.
     */
    @Override
    public void onForgotPinPassFail(String message) {
        btnCommand.setEnabled(true);
        EmenuApp.dismissLoadingView(mContext);
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }


    /**
     * Adds focus-moving watchers to whichever four boxes mPinInput1 to 4 point at when it is
     * called. Typing one character moves focus forward, and emptying a box moves focus back to the
     * previous box with the cursor at the end. Box 1 never moves back and box 4 never moves
     * forward. The watchers stay on those views even after the fields are pointed elsewhere.
     */
    private void handleToAutoFocusPassword() {
        mPinInput1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Moves on only when the box holds exactly one character, so a box holding two
                // characters keeps focus.
                if (editable.length() == 1) {
                    mPinInput2.requestFocus();
                }
            }
        });

        mPinInput2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() == 1) {
                    mPinInput3.requestFocus();
                } else if (editable.length() == 0) {
                    mPinInput1.requestFocus();
                    // Puts the cursor after box 1's text, so the next delete removes its
                    // character.
                    mPinInput1.setSelection(mPinInput1.getText().toString().length());
                }
            }
        });

        mPinInput3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() == 1) {
                    mPinInput4.requestFocus();
                } else if (editable.length() == 0) {
                    mPinInput2.requestFocus();
                    mPinInput2.setSelection(mPinInput2.getText().toString().length());
                }
            }
        });

        mPinInput4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() == 0) {
                    mPinInput3.requestFocus();
                    mPinInput3.setSelection(mPinInput3.getText().toString().length());
                }
            }
        });
    }

    /*Apply style and theme*/
    private void applyThemeCreateMemberInputMobile(Context context) {
        // Each applyTheme method styles one page's widgets with named entries from the app-wide
        // style map. These methods read the shared fields, so they must run after that page's
        // widgets are found. btnCommand is styled as this page's button because initView calls
        // them right after finding it.
        IMTCSSStyleUtils cssUtils = new IMTCSSStyleUtils(context);

        cssUtils.applyStyle(mTvCreateMemberHeaderTitle, IMTCSSStyle.CreateMemberInputMobileHeaderTitle.toString(), EmenuApp.getInstance().getStyleMap());
        cssUtils.applyStyle(mTvCreateMemberDescription, IMTCSSStyle.CreateMemberInputMobileDescription.toString(), EmenuApp.getInstance().getStyleMap());
        cssUtils.applyStyle(txtPhoneNumber, IMTCSSStyle.CreateMemberInputMobileInputMobile.toString(), EmenuApp.getInstance().getStyleMap());
        cssUtils.applyStyle(btnCommand, IMTCSSStyle.CreateMemberInputMobileButtonNext.toString(), EmenuApp.getInstance().getStyleMap());
    }

    /**
     * mCodeInput1 to 4 must already be set by initHeader when this runs.
     */
    private void applyThemeVerifyCode(Context context) {
        IMTCSSStyleUtils cssUtils = new IMTCSSStyleUtils(context);
        cssUtils.applyStyle(mTvVerifyCodeHeaderTitle, IMTCSSStyle.CreateMemberVerifyCodeHeaderTitle.toString(), EmenuApp.getInstance().getStyleMap());
        cssUtils.applyStyle(mTvVerifyCodeDescriptionTitle, IMTCSSStyle.CreateMemberVerifyCodeDescription.toString(), EmenuApp.getInstance().getStyleMap());
        cssUtils.applyStyle(mTvVerifyCodeTBSQ, IMTCSSStyle.CreateMemberVerifyCodeTBSQ.toString(), EmenuApp.getInstance().getStyleMap());
        cssUtils.applyStyle(btnCommand, IMTCSSStyle.CreateMemberVerifyCodeButtonVerifyCode.toString(), EmenuApp.getInstance().getStyleMap());

        cssUtils.applyStyle(mCodeInput1, IMTCSSStyle.CreateMemberVerifyCodeInputCode.toString(), EmenuApp.getInstance().getStyleMap());
        cssUtils.applyStyle(mCodeInput2, IMTCSSStyle.CreateMemberVerifyCodeInputCode.toString(), EmenuApp.getInstance().getStyleMap());
        cssUtils.applyStyle(mCodeInput3, IMTCSSStyle.CreateMemberVerifyCodeInputCode.toString(), EmenuApp.getInstance().getStyleMap());
        cssUtils.applyStyle(mCodeInput4, IMTCSSStyle.CreateMemberVerifyCodeInputCode.toString(), EmenuApp.getInstance().getStyleMap());

        cssUtils.applyStyle(btnResendCode, IMTCSSStyle.CreateMemberVerifyCodeRequestNewCode.toString(), EmenuApp.getInstance().getStyleMap());

    }

    private void applyThemeInputPin(Context context) {
        IMTCSSStyleUtils cssUtils = new IMTCSSStyleUtils(context);
        cssUtils.applyStyle(mTvInputPinHeader, IMTCSSStyle.CreateMemberInputPinHeaderTitle.toString(), EmenuApp.getInstance().getStyleMap());
        cssUtils.applyStyle(mTvInputPinDescription, IMTCSSStyle.CreateMemberInputPinDescription.toString(), EmenuApp.getInstance().getStyleMap());
        cssUtils.applyStyle(btnCommand, IMTCSSStyle.CreateMemberInputPinButtonNext.toString(), EmenuApp.getInstance().getStyleMap());
        cssUtils.applyStyle(mTempPinInput1, IMTCSSStyle.CreateMemberInputPinInputPin.toString(), EmenuApp.getInstance().getStyleMap());
        cssUtils.applyStyle(mTempPinInput2, IMTCSSStyle.CreateMemberInputPinInputPin.toString(), EmenuApp.getInstance().getStyleMap());
        cssUtils.applyStyle(mTempPinInput3, IMTCSSStyle.CreateMemberInputPinInputPin.toString(), EmenuApp.getInstance().getStyleMap());
        cssUtils.applyStyle(mTempPinInput4, IMTCSSStyle.CreateMemberInputPinInputPin.toString(), EmenuApp.getInstance().getStyleMap());
    }

    private void applyThemeInputEmail(Context context) {
        IMTCSSStyleUtils cssUtils = new IMTCSSStyleUtils(context);
        cssUtils.applyStyle(mTvInputEmailHeader, IMTCSSStyle.CreateMemberInputEmailHeaderTitle.toString(), EmenuApp.getInstance().getStyleMap());
        cssUtils.applyStyle(mTvInputEmailDescription, IMTCSSStyle.CreateMemberInputEmailDescription.toString(), EmenuApp.getInstance().getStyleMap());
        cssUtils.applyStyle(btnCommand, IMTCSSStyle.CreateMemberInputEmailButtonNext.toString(), EmenuApp.getInstance().getStyleMap());
        cssUtils.applyStyle(txtEmail, IMTCSSStyle.CreateMemberInputEmailInputEmail.toString(), EmenuApp.getInstance().getStyleMap());

    }

    private void applyThemeInputName(Context context) {
        IMTCSSStyleUtils cssUtils = new IMTCSSStyleUtils(context);
        cssUtils.applyStyle(mTvInputNameHeader, IMTCSSStyle.CreateMemberInputNameHeaderTitle.toString(), EmenuApp.getInstance().getStyleMap());
        cssUtils.applyStyle(mTvInputNameDescription, IMTCSSStyle.CreateMemberInputNameDescription.toString(), EmenuApp.getInstance().getStyleMap());
        cssUtils.applyStyle(btnCommand, IMTCSSStyle.CreateMemberInputNameButtonNext.toString(), EmenuApp.getInstance().getStyleMap());
        cssUtils.applyStyle(txtName, IMTCSSStyle.CreateMemberInputNameInputName.toString(), EmenuApp.getInstance().getStyleMap());
    }

    private void applyThemeTerm(Context context) {
        IMTCSSStyleUtils cssUtils = new IMTCSSStyleUtils(context);
        cssUtils.applyStyle(mTvTermHeader, IMTCSSStyle.CreateMemberTermConditionHeaderTitle.toString(), EmenuApp.getInstance().getStyleMap());
        cssUtils.applyStyle(mTvTermDescription, IMTCSSStyle.CreateMemberTermConditionDescription.toString(), EmenuApp.getInstance().getStyleMap());
        cssUtils.applyStyle(mTvTermDetail1, IMTCSSStyle.CreateMemberTermConditionDetail.toString(), EmenuApp.getInstance().getStyleMap());
        cssUtils.applyStyle(mTvTermDetail2, IMTCSSStyle.CreateMemberTermConditionDetail.toString(), EmenuApp.getInstance().getStyleMap());
        cssUtils.applyStyle(mTvTermDetailLink1, IMTCSSStyle.CreateMemberTermConditionDetailLink.toString(), EmenuApp.getInstance().getStyleMap());
        cssUtils.applyStyle(mTvTermDetailLink2, IMTCSSStyle.CreateMemberTermConditionDetailLink.toString(), EmenuApp.getInstance().getStyleMap());
        cssUtils.applyStyle(btnCommand, IMTCSSStyle.CreateMemberTermConditionButtonCreateAccount.toString(), EmenuApp.getInstance().getStyleMap());
    }

    /**
     * mPinInput1 to 4 hold page 6's boxes here, because initView stored them just before this
     * call.
     */
    private void applyThemeLoginMobile(Context context) {
        IMTCSSStyleUtils cssUtils = new IMTCSSStyleUtils(context);
        cssUtils.applyStyle(mTvLoginMobileHeader, IMTCSSStyle.CreateMemberLoginMobileHeaderTitle.toString(), EmenuApp.getInstance().getStyleMap());
        cssUtils.applyStyle(txtLoginpinDescription, IMTCSSStyle.CreateMemberLoginMobileDescription.toString(), EmenuApp.getInstance().getStyleMap());
        cssUtils.applyStyle(btnCommand, IMTCSSStyle.CreateMemberLoginMobileButtonLogin.toString(), EmenuApp.getInstance().getStyleMap());
        cssUtils.applyStyle(textForgotPin, IMTCSSStyle.CreateMemberLoginMobileButtonForgotPin.toString(), EmenuApp.getInstance().getStyleMap());
        cssUtils.applyStyle(mPinInput1, IMTCSSStyle.CreateMemberLoginMobileInputPin.toString(), EmenuApp.getInstance().getStyleMap());
        cssUtils.applyStyle(mPinInput2, IMTCSSStyle.CreateMemberLoginMobileInputPin.toString(), EmenuApp.getInstance().getStyleMap());
        cssUtils.applyStyle(mPinInput3, IMTCSSStyle.CreateMemberLoginMobileInputPin.toString(), EmenuApp.getInstance().getStyleMap());
        cssUtils.applyStyle(mPinInput4, IMTCSSStyle.CreateMemberLoginMobileInputPin.toString(), EmenuApp.getInstance().getStyleMap());
    }

    private void applyThemeLoginPassword(Context context) {
        IMTCSSStyleUtils cssUtils = new IMTCSSStyleUtils(context);
        cssUtils.applyStyle(mTvLoginPasswordHeader, IMTCSSStyle.CreateMemberLoginPasswordHeaderTitle.toString(), EmenuApp.getInstance().getStyleMap());
        cssUtils.applyStyle(txtLoginPasswordDescription, IMTCSSStyle.CreateMemberLoginPasswordDescription.toString(), EmenuApp.getInstance().getStyleMap());
        cssUtils.applyStyle(txtLoginPassword, IMTCSSStyle.CreateMemberLoginPasswordInputPassword.toString(), EmenuApp.getInstance().getStyleMap());
        cssUtils.applyStyle(btnCommand, IMTCSSStyle.CreateMemberLoginPasswordButtonLogin.toString(), EmenuApp.getInstance().getStyleMap());
        cssUtils.applyStyle(textForgotPassword, IMTCSSStyle.CreateMemberLoginPasswordForgotPassword.toString(), EmenuApp.getInstance().getStyleMap());
    }

    private void applyThemeEndProcess(Context context) {
        IMTCSSStyleUtils cssUtils = new IMTCSSStyleUtils(context);
        cssUtils.applyStyle(mTvEndProcessHeader, IMTCSSStyle.CreateMemberEndProcessHeaderTitle.toString(), EmenuApp.getInstance().getStyleMap());
        cssUtils.applyStyle(mTvEndProcessDescription, IMTCSSStyle.CreateMemberEndProcessDescription.toString(), EmenuApp.getInstance().getStyleMap());
        cssUtils.applyStyle(btnEndProcess, IMTCSSStyle.CreateMemberEndProcessButtonProceed.toString(), EmenuApp.getInstance().getStyleMap());
        cssUtils.applyStyle(btnCancelProcess, IMTCSSStyle.CreateMemberEndProcessButtonCancel.toString(), EmenuApp.getInstance().getStyleMap());
    }

    private void applyThemeTermConditionContent(Context context) {
        IMTCSSStyleUtils cssUtils = new IMTCSSStyleUtils(context);
        cssUtils.applyStyle(mTxvTermConditionContentHeader, IMTCSSStyle.CreateMemberTermConditionContentHeaderTitle.toString(), EmenuApp.getInstance().getStyleMap());
        cssUtils.applyStyle(mTxvTermConditionContent, IMTCSSStyle.CreateMemberTermConditionContentDescription.toString(), EmenuApp.getInstance().getStyleMap());
    }

    /**
     * Hides the resend link and shows a counter for EmenuApp.getTimerResend() milliseconds,
     * ticking once per second; onFinish brings the link back. Each call replaces mCountDownTimer
     * with a new timer.
     */
    private void startTimeForRequestCode() {
        btnResendCode.setEnabled(false);
        btnResendCode.setVisibility(View.GONE);
        mTxtCounter.setVisibility(View.VISIBLE);
        long millisInFuture = EmenuApp.getTimerResend();
        long countDownInterval = 1000;
        mCountDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division shows whole seconds left, so 59,400 ms remaining displays 59.
                mTxtCounter.setText(Long.toString(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                btnResendCode.setEnabled(true);
                btnResendCode.setVisibility(View.VISIBLE);
                mTxtCounter.setVisibility(View.GONE);
                mCountDownTimer.cancel();
            }
        }.start();
    }
}
