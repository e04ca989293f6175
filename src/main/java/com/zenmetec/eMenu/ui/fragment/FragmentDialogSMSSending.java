/*
 * Drives a screen with three panels: the sending panel (table number, total, phone number and
 * countdown), then either the success panel or the failed panel. onViewCreated reads the table and
 * sale numbers once, builds the presenter and starts a CountDownTimer whose ticks both refresh the
 * clock and trigger status checks. Presenter callbacks switch the panels. mCountDownTimer doubles
 * as the "still waiting" flag: paid, failed, expiry and back all stop and null it, and status
 * replies arriving after that are ignored. mResultCode carries the outcome to onDismiss.
 */
package com.zenmetec.eMenu.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavo.cssparserlib.style.IMTCSSStyleUtils;
import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.model.SMSPaymentLinkResult;
import com.zenmetec.eMenu.presenter.ISMSPaymentPresenter;
import com.zenmetec.eMenu.presenter.impl.SMSPaymentPresenter;
import com.zenmetec.eMenu.singleton.OrderData;
import com.zenmetec.eMenu.style.IMTCSSStyle;
import com.zenmetec.eMenu.ui.view.ISMSPaymentView;

import java.util.Locale;

/**
 * Shown once the SMS payment link has been sent: it counts down the time the link is valid and
 * asks the server for the payment status at the configured interval. A paid link shows the amount
 * paid and then tells the target FragmentPayment to close the table (SHOULD_CLOSE_TABLE); back, an
 * expired link or a failed payment tell it to restart its timers (START_TIMER_CHECKING_TABLE_STATUS).
 */
public class FragmentDialogSMSSending extends DialogFragment implements View.OnClickListener {
    private static final String TAG = "SMSSending";

    /**
     * Payment status values of the check_payment_status reply; anything else is still pending.
     */
    private static final int PAYMENT_STATUS_PAID = 1;
    private static final int PAYMENT_STATUS_FAILED = 2;

    @BindView(R.id.ln_sms_sending)
    LinearLayout mLnSending;
    @BindView(R.id.rl_sms_table_no_background)
    RelativeLayout rlTableNoBackground;
    @BindView(R.id.tv_sms_table_no_label)
    TextView mTableNoLabel;
    @BindView(R.id.tv_sms_table_no_value)
    TextView mTableNoValue;
    @BindView(R.id.rl_sms_total_bill_background)
    RelativeLayout rlTotalBillBackground;
    @BindView(R.id.tv_sms_total_bill_label)
    TextView mTotalBillLabel;
    @BindView(R.id.tv_sms_total_bill_value)
    TextView mTotalBillValue;
    @BindView(R.id.tv_sms_sending_title)
    TextView mTitle;
    @BindView(R.id.tv_sms_instruction1)
    TextView mInstruction1;
    @BindView(R.id.tv_sms_phone_no)
    TextView mPhoneNoView;
    @BindView(R.id.tv_sms_instruction2)
    TextView mInstruction2;
    @BindView(R.id.tv_sms_time_count_down)
    TextView mTimeCountDown;
    @BindView(R.id.tv_sms_instruction3)
    TextView mInstruction3;
    @BindView(R.id.btn_sms_back)
    Button mBtnBack;
    @BindView(R.id.ln_sms_success)
    LinearLayout mLnSuccess;
    @BindView(R.id.tv_sms_success_title)
    TextView mSuccessTitle;
    @BindView(R.id.tv_sms_amount_paid_label)
    TextView mAmountPaidLabel;
    @BindView(R.id.tv_sms_amount_paid_value)
    TextView mAmountPaidValue;
    @BindView(R.id.tv_sms_result)
    TextView mResult;
    @BindView(R.id.btn_sms_result)
    Button mBtnResult;
    @BindView(R.id.ln_sms_failed)
    LinearLayout mLnFailed;
    @BindView(R.id.tv_sms_failed_title)
    TextView mFailedTitle;
    @BindView(R.id.btn_sms_failed_result)
    Button mBtnFailedResult;

    /**
     * Created in initPresenter before the countdown starts, because the timer's callbacks call it.
     */
    private ISMSPaymentPresenter mSMSPaymentPresenter;
    /**
     * Non-null only while the link is still awaited; stopCountDown nulls it.
     */
    private CountDownTimer mCountDownTimer;
    private String mPhoneNo;
    /**
     * Captured once in onViewCreated and sent with every status check and cancel, so all of these
     * calls name the same sale.
     */
    private String mTableNo;
    private String mSaleNo;
    /**
     * Set only by the back button. It lets the cancel callbacks tell the user's withdrawal, which
     * closes the dialog, from the cancel onFinish makes, which leaves the failed panel showing.
     */
    private boolean mIsGoingBack;
    /**
     * What onDismiss reports to the target fragment.
     */
    private int mResultCode = FragmentPayment.START_TIMER_CHECKING_TABLE_STATUS;

    /**
     * Android needs the empty public constructor to recreate the fragment; callers build it
     * through newInstance.
     */
    public FragmentDialogSMSSending() {
    }

    public static FragmentDialogSMSSending newInstance(String title) {
        FragmentDialogSMSSending frag = new FragmentDialogSMSSending();
        Bundle args = new Bundle();
        args.putString("title", title);
        frag.setArguments(args);
        return frag;
    }

    /**
     * The local number the link was sent to, without the area code.
     */
    public void setPhoneNo(String phoneNo) {
        this.mPhoneNo = phoneNo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_dialog_sms_sending, container);
        ButterKnife.bind(this, rootView);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTableNo = EmenuApp.getLastTable().getTable_no();
        mSaleNo = OrderData.getInstance().getSaleNo();

        mTableNoValue.setText(mTableNo);
        mTotalBillValue.setText(OrderData.getInstance().getTotalAmountWithUnit());
        // With no phone number set, only the region code is shown.
        mPhoneNoView.setText(EmenuApp.getRegionCode() + (mPhoneNo != null ? mPhoneNo : ""));

        mBtnBack.setOnClickListener(this);
        mBtnResult.setOnClickListener(this);
        mBtnFailedResult.setOnClickListener(this);

        // Must run before startCountDown, since the timer's tick and finish callbacks call the
        // presenter.
        initPresenter();
        applyTheme();
        // The setting is in minutes; for example, 5 gives 300 seconds.
        startCountDown(EmenuApp.getSMSSendingTimeCountDown() * 60);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume to size the window. The cast holds because a Window's attributes
        // are WindowManager.LayoutParams.
        ViewGroup.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = getResources().getDimensionPixelSize(R.dimen.phone_collecting_main_contain_width);
        params.height = getResources().getDimensionPixelSize(R.dimen.phone_collecting_main_contain_height);
        getDialog().getWindow().setAttributes((WindowManager.LayoutParams) params);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Stopping first keeps ticks and status checks from running after the dialog is gone.
        stopCountDown();
        if (getTargetFragment() != null) {
            // Only reaches a fragment set with setTargetFragment. No Intent is passed, so the
            // result code is the whole answer.
            getTargetFragment().onActivityResult(getTargetRequestCode(), mResultCode, null);
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sms_back:
                // Back withdraws the link before leaving, so it cannot be paid any more.
                stopCountDown();
                mIsGoingBack = true;
                EmenuApp.showLoadingView(getString(R.string.loading_data), getContext());
                // The loading view stays up until either cancel callback closes it together with
                // the dialog.
                mSMSPaymentPresenter.cancelSMSPayment(mTableNo, mSaleNo);
                break;
            case R.id.btn_sms_result:
            case R.id.btn_sms_failed_result:
                // onDismiss then reports mResultCode: SHOULD_CLOSE_TABLE after success, the
                // restart code after failure.
                dismiss();
                break;
        }
    }

    private void initPresenter() {
        mSMSPaymentPresenter = new SMSPaymentPresenter();
        mSMSPaymentPresenter.setCheckPaymentStatusCallback(new ISMSPaymentView.CheckPaymentStatusCallback() {
            @Override
            public void onSuccess(SMSPaymentLinkResult result) {
                // A null timer means the wait has ended (paid, failed, expired or back), so a
                // reply that arrives late cannot switch panels again.
                if (result == null || mCountDownTimer == null) {
                    return;
                }
                if (result.getPaymentStatus() == PAYMENT_STATUS_PAID) {
                    showPaid();
                } else if (result.getPaymentStatus() == PAYMENT_STATUS_FAILED) {
                    // Prefers the server's message and falls back to the generic failure title.
                    showFailed(result.getMessage() != null ? result.getMessage() : getString(R.string.sms_payment_failed_title));
                }
            }

            @Override
            public void onError(String error) {
                // A failed check is tried again at the next interval.
                Log.e(TAG, "Check payment status failed: " + error);
            }
        });
        mSMSPaymentPresenter.setCancelSMSPaymentCallback(new ISMSPaymentView.CancelSMSPaymentCallback() {
            @Override
            public void onSuccess(SMSPaymentLinkResult result) {
                // The cancel issued by onFinish also lands here. With mIsGoingBack false, the
                // failed panel stays until its button is pressed.
                if (mIsGoingBack) {
                    EmenuApp.dismissLoadingView(getContext());
                    dismiss();
                }
            }

            @Override
            public void onError(String error) {
                Log.e(TAG, "Cancel SMS payment failed: " + error);
                // Back still closes the dialog even when the cancel request fails.
                if (mIsGoingBack) {
                    EmenuApp.dismissLoadingView(getContext());
                    dismiss();
                }
            }
        });
    }

    /**
     * Counts the link's validity down by the second and checks the payment status every
     * interval (seconds) of the master data; when time is up the link is withdrawn.
     */
    private void startCountDown(final int seconds) {
        final int interval = EmenuApp.getIntervalCheckPaymentSuccess();
        showTimeLeft(seconds);
        // Ticks once a second; onFinish comes after seconds * 1000 ms.
        mCountDownTimer = new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up so the clock shows whole seconds remaining. For example, 299,400 ms
                // gives 300 and 298,999 ms gives 299, so the first tick shows the full time.
                int secondsLeft = (int) ((millisUntilFinished + 999) / 1000);
                showTimeLeft(secondsLeft);
                int elapsed = seconds - secondsLeft;
                // With 300 seconds and an interval of 10, checks fire at 290, 280 and so on
                // seconds left. elapsed > 0 skips the first tick, and an interval of 0 or less
                // turns checking off.
                if (interval > 0 && elapsed > 0 && elapsed % interval == 0) {
                    mSMSPaymentPresenter.checkPaymentStatus(mTableNo, mSaleNo);
                }
            }

            @Override
            public void onFinish() {
                // The last tick may not land on zero, so the clock is set to 00:00 here.
                showTimeLeft(0);
                // Expiry withdraws the link and shows the failed panel. mResultCode keeps the
                // restart code, so dismissing makes the target restart its timers.
                mSMSPaymentPresenter.cancelSMSPayment(mTableNo, mSaleNo);
                showFailed(getString(R.string.phone_collecting_expiration_time_invalid));
            }
        };
        mCountDownTimer.start();
    }

    private void stopCountDown() {
        // Once the timer is null, further calls do nothing; several paths call this more than
        // once.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    private void showTimeLeft(int seconds) {
        // For example, 125 seconds shows "02:05". Locale.US keeps ASCII digits whatever the device
        // locale is.
        mTimeCountDown.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
    }

    private void showPaid() {
        stopCountDown();
        // The only place mResultCode changes, so only a paid link makes onDismiss ask the target
        // to close the table.
        mResultCode = FragmentPayment.SHOULD_CLOSE_TABLE;
        // The amount paid comes from the local order total, not from the server reply.
        mAmountPaidValue.setText(OrderData.getInstance().getTotalAmountWithUnit());
        mLnSending.setVisibility(View.GONE);
        mLnSuccess.setVisibility(View.VISIBLE);
    }

    private void showFailed(String message) {
        // mResultCode is left unchanged, so dismissing after a failure asks the target to restart
        // its timers.
        stopCountDown();
        mFailedTitle.setText(message);
        mLnSending.setVisibility(View.GONE);
        mLnFailed.setVisibility(View.VISIBLE);
    }

    private void applyTheme() {
        IMTCSSStyleUtils styleUtils = new IMTCSSStyleUtils(getContext());
        // Each view is styled by using the enum constant's name as the key into the app-wide style
        // map.
        styleUtils.applyStyle(rlTableNoBackground, IMTCSSStyle.SMSPaymentSendingTableNoBackgroundView.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(mTableNoLabel, IMTCSSStyle.SMSPaymentSendingTableNoTitle.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(mTableNoValue, IMTCSSStyle.SMSPaymentSendingTableNoValue.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(rlTotalBillBackground, IMTCSSStyle.SMSPaymentSendingTotalBillBackgroundView.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(mTotalBillLabel, IMTCSSStyle.SMSPaymentSendingTotalBillTitle.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(mTotalBillValue, IMTCSSStyle.SMSPaymentSendingTotalBillValue.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(mTitle, IMTCSSStyle.SMSPaymentSendingTitle.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(mInstruction1, IMTCSSStyle.SMSPaymentSendingInstruction1.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(mPhoneNoView, IMTCSSStyle.SMSPaymentSendingPhoneNo.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(mInstruction2, IMTCSSStyle.SMSPaymentSendingInstruction2.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(mTimeCountDown, IMTCSSStyle.SMSPaymentSendingTimeCountDown.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(mInstruction3, IMTCSSStyle.SMSPaymentSendingInstruction3.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(mBtnBack, IMTCSSStyle.SMSPaymentSendingButtonBack.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(mSuccessTitle, IMTCSSStyle.SMSPaymentSuccessTitle.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(mAmountPaidLabel, IMTCSSStyle.SMSPaymentAmountPaidTitle.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(mAmountPaidValue, IMTCSSStyle.SMSPaymentAmountPaidValue.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(mResult, IMTCSSStyle.SMSPaymentResult.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(mFailedTitle, IMTCSSStyle.SMSPaymentFailedTitle.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(mBtnFailedResult, IMTCSSStyle.SMSPaymentFailedButtonResult.toString(), EmenuApp.getInstance().getStyleMap());
    }
}
