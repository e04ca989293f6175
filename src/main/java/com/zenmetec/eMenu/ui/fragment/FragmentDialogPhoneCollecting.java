/*
 * Shows a modal dialog with the current table number and order total, collects a phone number, and
 * asks a presenter to send an SMS payment link for the current sale. onCreateView inflates the
 * layout and binds the views. onViewCreated then fills them from OrderData and EmenuApp, wires the
 * two clickable views, creates the presenter and applies styles, in that order. On a successful
 * send, a finalized table just closes the dialog; otherwise it opens the SMS sending dialog
 * against the same target fragment. A failed send shows a message. On dismissal the target
 * fragment gets a result, except after the hand-off to the SMS sending dialog.
 */
package com.zenmetec.eMenu.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavo.cssparserlib.style.IMTCSSStyleUtils;
import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.common.CommonUtil;
import com.zenmetec.eMenu.model.SMSPaymentLinkResult;
import com.zenmetec.eMenu.presenter.ISMSPaymentPresenter;
import com.zenmetec.eMenu.presenter.impl.SMSPaymentPresenter;
import com.zenmetec.eMenu.singleton.OrderData;
import com.zenmetec.eMenu.style.IMTCSSStyle;
import com.zenmetec.eMenu.ui.view.ISMSPaymentView;

/**
 * Callers must set a target fragment before showing this dialog, because onDismiss and
 * goToSMSSendingForm both read getTargetFragment().
 */
public class FragmentDialogPhoneCollecting extends DialogFragment implements View.OnClickListener {

    @BindView(R.id.table_no_background)
    RelativeLayout rlTableNoBackground;
    @BindView(R.id.tvPhoneCollectingTableNoLabel)
    TextView mTableNoLabel;
    @BindView(R.id.tvPhoneCollectingTableNoValue)
    TextView mTableNoValue;
    @BindView(R.id.total_bill_background)
    RelativeLayout rlTotalBillBackground;
    @BindView(R.id.tvPhoneCollectingTotalBillLabel)
    TextView mTotalBillLabel;
    @BindView(R.id.tvPhoneCollectingTotalBillValue)
    TextView mTotalBillValue;
    @BindView(R.id.tvPhoneCollectingInstruction1)
    TextView mInstruction1;
    @BindView(R.id.tvPhoneCollectingInstruction2)
    TextView mInstruction2;
    @BindView(R.id.tvPhoneCollectingAreaCode)
    TextView mAreaCode;
    @BindView(R.id.tvPhoneCollectingNote)
    TextView mNote;
    @BindView(R.id.imvPhoneCollectingClose)
    ImageView mClose;
    @BindView(R.id.edtPhoneCollectingPhoneNumber)
    EditText mPhoneNumber;
    @BindView(R.id.lnImvPhoneCollectingClose)
    LinearLayout lnImvPhoneCollectingClose;
    @BindView(R.id.btnPhoneCollectingSMSPaymentLink)
    Button mSMSPaymentLink;
    public static final int DISPLAY_PHONE_COLLECTING_DIALOG = 1408;

    /**
     * Created in initPresenter during onViewCreated, so sendSMSPaymentLink depends on the view
     * having been created first.
     */
    private ISMSPaymentPresenter mSMSPaymentPresenter;
    /**
     * Set only in goToSMSSendingForm, just before dismissing, and never cleared; onDismiss checks
     * it so the target fragment is not sent a result when the SMS sending dialog takes over.
     */
    private boolean isGoneToSMSSendingPage;

    public FragmentDialogPhoneCollecting() {
        // Empty constructor is required for DialogFragment
        // Make sure not to add arguments to the constructor
        // Use `newInstance` instead as shown below
    }

    /**
     * Stores the title in the arguments bundle under the key "title"; the phone number is passed
     * separately through setPhoneNo.
     */
    public static FragmentDialogPhoneCollecting newInstance(String title) {
        FragmentDialogPhoneCollecting frag = new FragmentDialogPhoneCollecting();
        Bundle args = new Bundle();
        args.putString("title", title);
        frag.setArguments(args);
        return frag;
    }

    /**
     * Optional prefill for the phone field, read once in loadDataInfoOnView, so it must be set
     * before the view is created to appear in the field.
     */
    private String mPhoneNo;

    public void setPhoneNo(String phoneNo) {
        this.mPhoneNo = phoneNo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout and binds every annotated field before any other step touches the
        // views.
        View rootView = inflater.inflate(R.layout.fragment_dialog_phone_collecting, container);
        ButterKnife.bind(this, rootView);
        // Window.requestFeature has to run before the dialog's content is set, which is why the
        // title bar is removed here and not later in the lifecycle.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Touches outside the dialog do not dismiss it, so closing goes through the close view or
        // a send result.
        getDialog().setCanceledOnTouchOutside(false);
        CommonUtil.setImageForImageView(mClose, "android_close_photo", R.drawable.btn_close_white, getContext());
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All four steps need the bound views; the presenter exists before any click can reach
        // sendSMSPaymentLink, because clicks arrive later on the main thread.
        loadDataInfoOnView();
        initOnClickListener();
        initPresenter();
        applyTheme();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Size the dialog from the dimension resources
        ViewGroup.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = getResources().getDimensionPixelSize(R.dimen.phone_collecting_main_contain_width);
        params.height = getResources().getDimensionPixelSize(R.dimen.phone_collecting_main_contain_height);

        // getAttributes already returns WindowManager.LayoutParams, so the cast back is valid, and
        // setAttributes is what makes the new size take effect; this runs again on every resume.
        getDialog().getWindow().setAttributes((WindowManager.LayoutParams) params);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Any dismissal other than the hand-off to the SMS sending dialog reports result code 1406
        // with null data to the target fragment's onActivityResult.
        if (!isGoneToSMSSendingPage) {
            getTargetFragment().onActivityResult(getTargetRequestCode(), 1406, null);
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the close container and the send button are registered with this listener in
        // initOnClickListener; any other id does nothing.
        switch (id) {
            case R.id.lnImvPhoneCollectingClose:
                closeAction();
                break;
            case R.id.btnPhoneCollectingSMSPaymentLink:
                sendSMSPaymentLink();
                break;
        }
    }

    /**
     * Table number comes from EmenuApp's last table, the total from the OrderData singleton, and
     * the area code from the app's region code; the phone field keeps its layout content unless
     * mPhoneNo was set.
     */
    private void loadDataInfoOnView() {
        OrderData data = OrderData.getInstance();

        mTableNoValue.setText(EmenuApp.getLastTable().getTable_no());
        mTotalBillValue.setText(data.getTotalAmountWithUnit());
        mAreaCode.setText(EmenuApp.getRegionCode());
        if (mPhoneNo != null) {
            mPhoneNumber.setText(mPhoneNo);
        }
    }

    private void closeAction() {
        dismiss();
    }

    private void broadcastIntent() {

    }

    private void sendSMSPaymentLink() {
        // Only the typed part is checked by CommonUtil.isPhoneNumber; the area code is a read-only
        // TextView filled from EmenuApp.getRegionCode().
        if (CommonUtil.isPhoneNumber(mPhoneNumber.getText().toString()) && mAreaCode.getText().toString() != null) {
            // The loading view shown here is dismissed by whichever of onSendSuccess or
            // onSendFailed the presenter calls.
            EmenuApp.showLoadingView(getString(R.string.loading_data), getContext());
            // The area code text is followed directly by the typed text with no separator, so "+1"
            // and "5550100" give "+15550100".
            String fullPhoneNumber = mAreaCode.getText().toString() + mPhoneNumber.getText().toString();
            // The sale number is read from OrderData at send time, not when the dialog opened.
            mSMSPaymentPresenter.sendSMSPaymentLink(fullPhoneNumber, OrderData.getInstance().getSaleNo());
        } else {
            // Invalid input leaves this dialog open and shows a message whose OK button only
            // dismisses that message.
            EmenuApp.showEmenuMessage(getActivity(), null,
                    getString(R.string.phone_collecting_invalid_phone_no),
                    getString(R.string.ok_action_text), null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EmenuApp.dismissEmenuMessage(getActivity());
                        }
                    }, null);
        }
    }

    private void initOnClickListener() {
        lnImvPhoneCollectingClose.setOnClickListener(this);
        mSMSPaymentLink.setOnClickListener(this);
    }

    private void initPresenter() {
        mSMSPaymentPresenter = new SMSPaymentPresenter();

        // Both callbacks first dismiss the loading view started in sendSMSPaymentLink.
        mSMSPaymentPresenter.setSendSMSPaymentLinkCallback(new ISMSPaymentView.SendSMSPaymentLinkCallback() {
            @Override
            public void onSendSuccess(SMSPaymentLinkResult result) {
                EmenuApp.dismissLoadingView(getContext());
                // A null result, or one whose table is not finalized, takes the SMS sending path
                // below.
                boolean isTableFinalized = false;
                if (result != null && result.isTableFinalized()) {
                    isTableFinalized = result.isTableFinalized();
                }

                if (isTableFinalized) {
                    handleTableFinalized();
                } else {
                    // Only the sign matters here: a countdown of 2 gives 120 and proceeds, while 0
                    // or less shows the expiration-time message and keeps this dialog open.
                    int timePeriod = EmenuApp.getSMSSendingTimeCountDown() * 60;
                    if (timePeriod > 0) {
                        goToSMSSendingForm();
                        // If the target is not a FragmentPayment, this is the call that closes the
                        // dialog; the flag stays false, so onDismiss still reports 1406.
                        closeAction();
                    } else {
                        EmenuApp.showEmenuMessage(getActivity(), getString(R.string.alert_title),
                                getString(R.string.phone_collecting_expiration_time_invalid),
                                getString(R.string.ok_action_text), null, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        EmenuApp.dismissEmenuMessage(getActivity());
                                    }
                                }, null);
                    }
                }
            }

            @Override
            public void onSendFailed(String desc) {
                EmenuApp.dismissLoadingView(getContext());
                // The presenter's description text is shown unchanged under the error title.
                EmenuApp.showEmenuMessage(getActivity(), getString(R.string.error_title), desc,
                        getString(R.string.ok_action_text), null, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EmenuApp.dismissEmenuMessage(getActivity());
                            }
                        }, null);
            }
        });
    }

    private void goToSMSSendingForm() {
        // The hand-off needs the target to be a FragmentPayment; the new dialog gets that same
        // fragment as its target with request code 1405, so later results still reach it.
        Fragment targetFragment = getTargetFragment();
        if (targetFragment instanceof FragmentPayment) {
            // Set before closeAction so that onDismiss sees it and skips result 1406.
            isGoneToSMSSendingPage = true;
            FragmentPayment fragmentPayment = (FragmentPayment) targetFragment;
            FragmentDialogSMSSending smsSending = FragmentDialogSMSSending.newInstance("Some Title");
            // Passes only the typed text, without the area code that was used for the send.
            smsSending.setPhoneNo(mPhoneNumber.getText().toString());
            smsSending.setTargetFragment(fragmentPayment, 1405);
            smsSending.show(getActivity().getSupportFragmentManager(), "fragment_sms_sending");

            closeAction();
        } else {
            Log.e("PhoneCollecting", "Cannot get target fragment");
        }
    }

    /**
     * A finalized table only closes the dialog, and because the flag is false, onDismiss reports
     * 1406 to the target fragment.
     */
    private void handleTableFinalized() {
        closeAction();
    }

    /**
     * Each bound view is styled with the string form of an IMTCSSStyle constant looked up in the
     * app's style map; mClose and lnImvPhoneCollectingClose are not styled here.
     */
    private void applyTheme() {
        IMTCSSStyleUtils mIMTCSSStyleUtils;
        mIMTCSSStyleUtils = new IMTCSSStyleUtils(getContext());
        mIMTCSSStyleUtils.applyStyle(rlTableNoBackground, IMTCSSStyle.PhoneCollectingTableNoBackgroundView.toString(), EmenuApp.getInstance().getStyleMap());
        mIMTCSSStyleUtils.applyStyle(mTableNoLabel, IMTCSSStyle.PhoneCollectingTableNoTitle.toString(), EmenuApp.getInstance().getStyleMap());
        mIMTCSSStyleUtils.applyStyle(mTableNoValue, IMTCSSStyle.PhoneCollectingTableNoValue.toString(), EmenuApp.getInstance().getStyleMap());
        mIMTCSSStyleUtils.applyStyle(rlTotalBillBackground, IMTCSSStyle.PhoneCollectingTotalBillBackgroundView.toString(), EmenuApp.getInstance().getStyleMap());
        mIMTCSSStyleUtils.applyStyle(mTotalBillLabel, IMTCSSStyle.PhoneCollectingTotalBillTitle.toString(), EmenuApp.getInstance().getStyleMap());
        mIMTCSSStyleUtils.applyStyle(mTotalBillValue, IMTCSSStyle.PhoneCollectingTotalBillValue.toString(), EmenuApp.getInstance().getStyleMap());
        mIMTCSSStyleUtils.applyStyle(mInstruction1, IMTCSSStyle.PhoneCollectingInstruction1.toString(), EmenuApp.getInstance().getStyleMap());
        mIMTCSSStyleUtils.applyStyle(mInstruction2, IMTCSSStyle.PhoneCollectingInstruction2.toString(), EmenuApp.getInstance().getStyleMap());
        mIMTCSSStyleUtils.applyStyle(mAreaCode, IMTCSSStyle.PhoneCollectingAreaCode.toString(), EmenuApp.getInstance().getStyleMap());
        mIMTCSSStyleUtils.applyStyle(mPhoneNumber, IMTCSSStyle.PhoneCollectingPhoneNumber.toString(), EmenuApp.getInstance().getStyleMap());
        mIMTCSSStyleUtils.applyStyle(mSMSPaymentLink, IMTCSSStyle.PhoneCollectingButtonSMSPaymentLink.toString(), EmenuApp.getInstance().getStyleMap());
        mIMTCSSStyleUtils.applyStyle(mNote, IMTCSSStyle.PhoneCollectingNote.toString(), EmenuApp.getInstance().getStyleMap());
    }
}
