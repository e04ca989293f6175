/*
 * Shows a bill that the caller hands over as JSON text, with back, feedback and pay buttons whose
 * visibility follows app-wide flags. The setters must run before the view is created, because
 * onViewCreated reads bill_info and onClick later forwards all three stored values. Tapping pay
 * either sends a request through Connection and opens the QR payment dialog, or goes to the
 * payment page after a recommendation check. A receiver registered in onResume and removed in
 * onPause turns the close-recommendation broadcast into that same navigation. Its lifetime is tied
 * to the fragment being resumed.
 */
package com.zenmetec.eMenu.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.zenmetec.eMenu.dataanalytics.Connection;
import com.zenmetec.eMenu.listener.ResultListener;
import com.zenmetec.eMenu.model.BillInfo;
import com.zenmetec.eMenu.singleton.BizRecommendationSet;
import com.zenmetec.eMenu.style.IMTCSSStyle;
import com.zenmetec.eMenu.ui.activity.MainActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentViewBillAPI extends FragmentRightSideBase implements View.OnClickListener,ResultListener {
    //region Field
    private int mLayoutId = -1;
    /**
     * Raw bill JSON from setBillInfo. onViewCreated shows it unchanged and also parses it, and the
     * QR dialog receives it as a string.
     */
    String bill_info;
    /**
     * Amount from setBillAmount. It is used only when handing over to the QR payment dialog.
     */
    String billAmout;
    @BindView(R.id.tv_bill_info)
    TextView tvBillInfo;
    /**
     * Parsed bill from setBillInfoObject. It is passed through to the QR payment dialog and is not
     * read anywhere else here.
     */
    BillInfo billInfoObject;
    @BindView(R.id.btnBack)
    ImageView ivBtnBack;
    @BindView(R.id.btnFeedBack)
    ImageView ivBtnFeedBack;
    @BindView(R.id.btnPayBill)
    ImageView ivBtnPayBill;
    @BindView(R.id.ln_top_subTitle)
    LinearLayout lnTopSubTitle;
    @BindView(R.id.tv_top_sub_title)
    TextView mTxvTopSubTitle;
    @BindView(R.id.ln_bottom_view)
    LinearLayout lnBottomView;
    @BindView(R.id.tv_back_title)
    TextView mTvBackTitle;
    @BindView(R.id.tv_feedback_title)
    TextView mTvFeedbackTitle;
    @BindView(R.id.tv_pay_bill_title)
    TextView mTvPayBillTitle;
    @BindView(R.id.rl_top_header)
    RelativeLayout rlTopHeaderBackground;
    @BindView(R.id.tv_top_label)
    TextView mTxvTopTitle;
    @BindView(R.id.img_cart)
    ImageView ivShoppingCart;
    @BindView(R.id.img_search)
    ImageView ivSearch;
    @BindView(R.id.view_bill)
    ImageView ivViewBill;
    /**
     * Replaced by a new instance on every onResume, so unregistering always removes the receiver
     * registered most recently.
     */
    private BroadcastReceiver mBroadcastReceiver;
    //endregion

    //region Constructor
    public FragmentViewBillAPI() {
        mLayoutId = R.layout.fragment_view_bill;
    }
    //endregion

    //region Lifecycle methods
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        if (mLayoutId <= 0) {
            view = super.onCreateView(inflater, container, savedInstanceState);
        }
        else {
            // The layout is inflated without a parent, so the fragment manager attaches the
            // returned view to the container itself.
            view = inflater.inflate(mLayoutId, null);
        }
        // Binding has to happen before any annotated field is touched. The font step below and
        // everything in onViewCreated depend on these views being non-null.
        ButterKnife.bind(this, view);

        //Load font
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "font/Courier.ttf");
        // A monospaced face keeps characters equal in width, so column-aligned text in the bill
        // lines up.
        tvBillInfo.setTypeface(font);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvTopTitle.setText(R.string.lbl_view_bill);
        //region Check if set image data URI
        CommonUtil.setImageForImageView(ivShoppingCart, "android_order_cart_photo", R.drawable.ic_shopping_cart_selected, getContext());
        //endregion
        tvBillInfo.setText(bill_info);
        // These default to empty, so whatever parsing step fails leaves the remaining values as
        // empty strings.
        String billSummary = "";
        String taxSummary = "";
        String totalQuantity = "";
        try {
            // A null bill is replaced by an empty string, which JSONObject rejects with
            // JSONException. That is caught below, so all three values stay empty. Keys are read
            // in order, so if "billTaxSummary" is missing, billSummary keeps its value while
            // taxSummary and totalQuantity stay empty.
            JSONObject json = new JSONObject(bill_info != null ? bill_info : "");
            billSummary = json.getString("billSummary");
            json.getString("totalTax");
            taxSummary = json.getString("billTaxSummary");
            totalQuantity = json.getString("totalQuantity");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String billTemplateHTML = "<p style=\"text-align: center;\">Sample Payment<br />* Demo only * Not for Resale *</p>\n<p style=\"text-align: center;\">Example Street Sampletown</p>\n<p style=\"text-align: center;\">ABN 00 000 000 000<br />Phone (00) 0000 0000</p>\n<p style=\"text-align: center;\">TABLE:" + EmenuApp.getLastTable().getTable_no() + "</p>\n<p style=\"text-align: justify;\">PAX:6 &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp;OP:POS &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp;POS<br style=\"text-align: center;\" />POS Title:GF &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp;POS:POS001<br style=\"text-align: justify;\" />Rcpt#:A160000000000456 &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp;25/08/2017: 00:00</p>\n<p style=\"text-align: left;\">----------------------------------------------------------------<br style=\"text-align: left;\" />&nbsp; &nbsp; 1 Grilled Farm Fresh Chicken &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp;$10.90 <br style=\"text-align: left;\" />----------------------------------------------------------------<br style=\"text-align: left;\" />&nbsp; &nbsp; &nbsp; &nbsp; &nbsp; SUBTOTAL &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp;" + EmenuApp.getCurrencyType() + billSummary + " <br style=\"text-align: left;\" />&nbsp; &nbsp; &nbsp; &nbsp; &nbsp; 0%GST<br style=\"text-align: left;\" />---------------------------------------------------------------- &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp;TOTAL &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; " + EmenuApp.getCurrencyType() + taxSummary + "<br style=\"text-align: left;\" />&nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; Total Item : 1 &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; Total Qty:" + totalQuantity + "<br style=\"text-align: left;\" />====================================</p>\n<p style=\"text-align: left;\">&nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp;PreSettlement Bill</p>\n<p style=\"text-align: center;\">&nbsp;</p>\n<p>&nbsp;</p>";
        // Runs after binding so that the buttons and titles exist when listeners and visibility
        // are applied.
        defineListener();
        // The reorder-popup timer is stopped only when the host is MainActivity. Any other host
        // skips this step.
        if (getActivity() instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) getActivity();
            mainActivity.stopTimerReOrderPopup();
        }
        applyTheme();
        CommonUtil.setImageForImageView(ivBtnBack, "android_back_icon", R.drawable.ic_back, getContext());
        CommonUtil.setImageForImageView(ivBtnFeedBack, "android_feedback_icon", R.drawable.ic_feedback, getContext());
        CommonUtil.setImageForImageView(ivShoppingCart, "android_inactive_order_cart", R.drawable.ic_shopping_cart_4, getContext());
        CommonUtil.setImageForImageView(ivViewBill, "android_view_bill_icon", R.drawable.ic_view_bill_inactive_5, getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration lives in onResume, paired with onPause, so the close-recommendation
        // broadcast is handled only while this fragment is resumed.
        registerBroadcastReceiver();
    }

    @Override
    public void onPause() {
        // Unregisters the receiver from the last onResume before the base class pauses.
        unregisterBroadcastReceiver();
        super.onPause();
    }
    //endregion

    //region Public methods
    public void setBillInfo(String billInfo) {
        // Must be called before the view is created, since onViewCreated reads this value right
        // away.
        bill_info = billInfo;
    }

    public void setBillInfoObject(BillInfo billInfoObject) {
        this.billInfoObject = billInfoObject;
    }

    public void setBillAmount(String billAmount) {
        billAmout = billAmount;
    }

    //endregion

    //region Private methods
    private void defineListener(){
        // One click handler, this fragment, serves all three buttons, and onClick dispatches by
        // view id. Each button and its title are shown or hidden together. Both states are set
        // explicitly, so the layout's default visibility never decides the result.
        ivBtnBack.setOnClickListener(this);
        ivBtnFeedBack.setOnClickListener(this);
        ivBtnPayBill.setOnClickListener(this);
        if (!EmenuApp.getPayBill()) {
            ivBtnPayBill.setVisibility(View.GONE);
            mTvPayBillTitle.setVisibility(View.GONE);
        }
        else {
            ivBtnPayBill.setVisibility(View.VISIBLE);
            mTvPayBillTitle.setVisibility(View.VISIBLE);
        }
        if (!EmenuApp.getIsFeedback()) {
            ivBtnFeedBack.setVisibility(View.GONE);
            mTvFeedbackTitle.setVisibility(View.GONE);
        }
        else {
            ivBtnFeedBack.setVisibility(View.VISIBLE);
            mTvFeedbackTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the three button ids are handled. Clicks from any other view fall through with no
        // effect.
        switch (view.getId()) {
            case R.id.btnBack:
                // Pops only when the back stack has an entry. Otherwise the back button does
                // nothing.
                if (getFragmentManager() != null && getFragmentManager().getBackStackEntryCount() > 0) {
                    getFragmentManager().popBackStack();
                }
                break;
            case R.id.btnFeedBack:
                FragmentFeedBackDialog fragmentFeedBackDialog = FragmentFeedBackDialog.newInstance();
                // A non-cancelable DialogFragment ignores the back key and outside touches, so it
                // closes only through its own controls.
                fragmentFeedBackDialog.setCancelable(false);
                fragmentFeedBackDialog.show(getActivity().getSupportFragmentManager(), "fragmentFeedBackDialog");
                break;
            case R.id.btnPayBill:
                //region Check Pay Bill button
                //if pay by QR Code is active, pay by QR Code
                if(EmenuApp.getIsQRCode()){
                    JSONObject jsonParam = new JSONObject();
                    //region Get last update as year-month-day
                    Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR);
                    // Calendar.MONTH is zero-based, so January reads 0 and becomes 1. Values are
                    // not zero-padded, so a single-digit month or day appears as one digit, for
                    // example "-3-".
                    int month = calendar.get(Calendar.MONTH) + 1;
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    try {
                        jsonParam.put("customer_id", 0);
                        jsonParam.put("merchant_id", EmenuApp.getMerchantKey());
                        jsonParam.put("operating_system", "Android");
                        jsonParam.put("firebase_token", EmenuApp.getFCMToken());
                        jsonParam.put("table_no", EmenuApp.getLastTable().getTable_no());
                        jsonParam.put("last_update", year + "-" + month + "-" + day);
                        // When the stored id is empty, the phone id is read here, sent, and saved
                        // through setDeviceId so later requests use the stored value. Each
                        // getDeviceId call here performs its own lookup.
                        if (EmenuApp.getStoredDeviceId().equals("")) {
                            Log.d("FragmentViewBill", " device_id empty " + getDeviceId(getActivity()));
                            jsonParam.put("device_id", getDeviceId(getActivity()));
                            EmenuApp.setDeviceId(getDeviceId(getActivity()));
                        } else {
                            Log.d("FragmentViewBill", " device_id is not empty " + EmenuApp.getStoredDeviceId());
                            jsonParam.put("device_id", EmenuApp.getStoredDeviceId());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    //endregion

                    Log.d("FragmentViewBill", jsonParam.toString());
                    //region Send request to server
                    Connection connection = new Connection(getActivity(), this, jsonParam.toString(), "json", 21);
                    connection.execute();
                    //endregion
                    FragmentPaymentQRCode fragmentPayBillQRCode = new FragmentPaymentQRCode();
                    fragmentPayBillQRCode.setTextBillInfo(billInfoObject);
                    fragmentPayBillQRCode.setTextBillInfoString(bill_info);
                    fragmentPayBillQRCode.setTextAmount(billAmout);
                    fragmentPayBillQRCode.setCancelable(false);
                    fragmentPayBillQRCode.show(getActivity().getSupportFragmentManager(), "fragmentPaymentQRCode");
                }//if it is not kiosk mode, go through the payment page
                else if (!EmenuApp.getIsKiosK()) {
                    payPillOnClick();
                }
                //endregion
                break;
        }
    }

    /**
     * Returns the telephony device id, or Build.SERIAL when that is null. The context must be able
     * to supply TELEPHONY_SERVICE.
     */
    public String getDeviceId(Context context){
        TelephonyManager telephonyManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));

        /*
         * getDeviceId() returns the unique device ID.
         * For example,the IMEI for GSM and the MEID or ESN for CDMA phones.
         */
        String deviceId = telephonyManager.getDeviceId();
        if (deviceId != null) {
            return deviceId;
        }
        else {
            // Fall back to the hardware serial number
            final String androidId;
            androidId = Build.SERIAL;
            return androidId;
        }
    }

    private void registerBroadcastReceiver() {
        // The action is checked again inside onReceive, so only the close-recommendation action
        // leads to goToPaymentPage.
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if(intent.getAction().equals("com.zenmetec.eMenu.CLOSE_RECOMMENDATION_SET_PAGE")){
                    goToPaymentPage();
                }
            }
        };
        getActivity().registerReceiver(mBroadcastReceiver, new IntentFilter("com.zenmetec.eMenu.CLOSE_RECOMMENDATION_SET_PAGE"));
    }

    private void unregisterBroadcastReceiver() {
        // Removes the receiver registered in the matching onResume.
        getActivity().unregisterReceiver(mBroadcastReceiver);
    }

    private void payPillOnClick() {
        // Both calls use the same code, 21400. If activatePopupView returns true, no navigation
        // happens here. The payment page is reached later through the broadcast receiver. In every
        // other case it opens at once.
        if (BizRecommendationSet.getInstance().activateRecommendationSets(21400)) {
            if(!BizRecommendationSet.getInstance().activatePopupView(21400)){
                goToPaymentPage();
            }
        } else {
            goToPaymentPage();
        }
    }

    private void goToPaymentPage() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentPayment fragmentPayment = new FragmentPayment();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Replaces whatever is in the right-side container with a new payment fragment. Adding the
        // transaction to the back stack lets a back press return to this bill view.
        fragmentTransaction.replace(R.id.rightFragment, fragmentPayment, "Payment_Fragment");
        fragmentTransaction.addToBackStack("ViewBill_Fragment");
        fragmentTransaction.commit();
    }

    private void applyTheme() {
        // Each view is styled from the app's style map, using the name of an IMTCSSStyle constant
        // as its key. Each call touches only its own view, so the order of the calls does not
        // matter.
        IMTCSSStyleUtils styleUtils = new IMTCSSStyleUtils(getContext());
        styleUtils.applyStyle(rlTopHeaderBackground, IMTCSSStyle.RightTopBannerBackground.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(mTxvTopTitle, IMTCSSStyle.RightTopTitle.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(lnTopSubTitle, IMTCSSStyle.BillTopSubBackground.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(mTxvTopSubTitle, IMTCSSStyle.BillTopSubTitle.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(lnBottomView, IMTCSSStyle.BillBottomBackground.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(mTvBackTitle, IMTCSSStyle.BillBackTitle.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(mTvFeedbackTitle, IMTCSSStyle.BillFeedbackTitle.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(mTvPayBillTitle, IMTCSSStyle.BillPayBillTitle.toString(), EmenuApp.getInstance().getStyleMap());
    }
    //endregion

    @Override
    public void callback(int requestCode, String response, ArrayList<HashMap<String, String>> parseJSON) {

    }
}
