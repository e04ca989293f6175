/*
 * Shows a customer's bill in a WebView and offers buttons to go back, give feedback, pay, or ask
 * staff for the bill, each shown or hidden by app-wide merchant flags. The bill arrives through
 * three setters, as a string, an object and an amount, before the view is created. The string is
 * rendered here, and all three are handed on to whichever payment dialog opens. Paying opens a QR
 * code dialog, a kiosk dialog or the FragmentPayment screen; the last may wait for a
 * recommendation popup whose close broadcast is caught by a receiver that is live between onResume
 * and onPause. Asking for the bill goes through RequestBillDataServicePresenter, whose success or
 * failure callbacks dismiss the loading view and show a message.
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
import android.webkit.WebSettings;
import android.webkit.WebView;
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
import com.zenmetec.eMenu.model.Dish;
import com.zenmetec.eMenu.model.response.OrderResponse;
import com.zenmetec.eMenu.presenter.IRequestBillServicePresenter;
import com.zenmetec.eMenu.presenter.impl.OrderDataServicePresenter;
import com.zenmetec.eMenu.presenter.impl.RequestBillDataServicePresenter;
import com.zenmetec.eMenu.singleton.BizRecommendationSet;
import com.zenmetec.eMenu.style.IMTCSSStyle;
import com.zenmetec.eMenu.ui.activity.MainActivity;
import com.zenmetec.eMenu.ui.view.IOrderDataServiceView;
import com.zenmetec.eMenu.ui.view.IRequestBillView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * this class display the bill order with its content
 * */

public class FragmentViewBill extends FragmentRightSideBase implements View.OnClickListener, ResultListener, IOrderDataServiceView, IRequestBillView {
    /*
        paras:
        bill_info: string of bill content
        billInfoObject: bill content as object
        billAmout: total bill price
    *
    * */

    String bill_info; //formated order string
    /**
     * Handed, with bill_info and billAmout, to the QR code and kiosk payment dialogs when pay is
     * clicked.
     */
    BillInfo billInfoObject; //formated order object
    String billAmout; //total Bill Amount
    final String mimeType = "text/html";
    final String encoding = "UTF-8";
    /**
     * Replaced by a new receiver on every onResume and unregistered in onPause, so it refers to
     * the receiver currently registered.
     */
    private BroadcastReceiver mBroadcastReceiver;
    /**
     * Created in onCreate; it sends orders for printBill and reports back through
     * onSendOrderSuccess and onSendOrderError.
     */
    private OrderDataServicePresenter mOrderDataServicePresenter;
    /**
     * Rebuilt on each ask-bill click in requestBill; its results arrive in onRequestBillSuccess
     * and onRequestBillFail.
     */
    private IRequestBillServicePresenter requestBillServicePresenter;
    @BindView(R.id.img_cart)
    ImageView ivShoppingCart;
    @BindView(R.id.img_search)
    ImageView ivSearch;
    @BindView(R.id.view_bill)
    ImageView ivViewBill;
    @BindView(R.id.btnBack)
    ImageView ivBtnBack;
    @BindView(R.id.btnFeedBack)
    ImageView ivBtnFeedBack;
    @BindView(R.id.btnPayBill)
    ImageView ivBtnPayBill;
    @BindView(R.id.btnAskBill)
    ImageView ivBtnAskBill;
    /**
     * Renders bill_info, which is loaded as data in onViewCreated rather than fetched from a URL.
     */
    @BindView(R.id.tv_bill_info)
    WebView tvBillInfo;
    /**
     * Starts at -1 and is then set in the constructor; onCreateView falls back to the base class
     * view only when it is not positive.
     */
    private int mLayoutId = -1;

    /**
     * Wraps the ask-bill button and its label, so hiding it in defineListener removes both at
     * once.
     */
    @BindView(R.id.linAskBill)
    LinearLayout mLinAskBill;

    @BindView(R.id.rl_top_header)
    RelativeLayout rlTopHeaderBackground;
    @BindView(R.id.tv_top_label)
    TextView mTxvTopTitle;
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
    @BindView(R.id.tv_ask_bill_title)
    TextView mTvAskBillTitle;

    /**
     * Initial for value and set layout id
     */
    public FragmentViewBill(){
        // Sets the layout used by onCreateView; with a positive id here, the base class layout
        // branch is not taken.
        mLayoutId = R.layout.fragment_view_bill;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, so there is one presenter per fragment instance rather than one per
        // created view.
        mOrderDataServicePresenter = new OrderDataServicePresenter(this);
        mOrderDataServicePresenter.subscribeCallbacks();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view;
        if (mLayoutId <= 0) {
            view = super.onCreateView(inflater, container, savedInstanceState);
        } else {
            // Inflating with a null parent leaves the view unattached and does not resolve the
            // root's layout_ attributes against container; the fragment manager attaches it
            // afterwards.
            view = inflater.inflate(mLayoutId, null);
        }
        // Binds every @BindView field to this view; all later code that touches those fields
        // depends on this having run first.
        ButterKnife.bind(this, view);

        //Apply Font
        Typeface typeface2 = Typeface.createFromAsset(getActivity().getAssets(), "font/Courier.ttf"); //Get Type Font

        return view;
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EmenuApp.setIsUpdate(0);
        tvTopTitle.setText(R.string.lbl_view_bill);
        CommonUtil.setImageForImageView(ivShoppingCart,
                "android_order_cart_photo",
                R.drawable.ic_shopping_cart_selected,
                getContext());

        //load bill infor html text
        WebSettings webSettings = tvBillInfo.getSettings();

        // bill_info is whatever setBillInfo stored before this point; it is logged and loaded only
        // here, so later setBillInfo calls do not change the display.
        Log.d("FragmentViewBill", "Bill Info : " + bill_info);
        //load html string
        tvBillInfo.getSettings().setJavaScriptEnabled(true);
        // Uses an empty base URL and history URL; the type and encoding are passed as literals
        // here, not taken from the mimeType and encoding fields.
        tvBillInfo.loadDataWithBaseURL("", bill_info, "text/plain", "UTF-8", "");

        //set text size so that phone dont need to zoom in to view bill
        webSettings.setTextZoom(150);

        // Wires the four buttons and applies the pay, feedback and ask-bill flags to their
        // visibility.
        defineListener();

        // Only a MainActivity host has a reorder popup timer to stop; other hosts skip this step.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).stopTimerReOrderPopup();
        }

        applyTheme();

        //set background image for bottom button

        CommonUtil.setImageForImageView(ivBtnBack, "android_back_icon",
                R.drawable.ic_back,
                getContext());

        CommonUtil.setImageForImageView(ivBtnFeedBack, "android_feedback_icon",
                R.drawable.ic_feedback,
                getContext());


        CommonUtil.setImageForImageView(ivShoppingCart, "android_inactive_order_cart",
                R.drawable.ic_shopping_cart_4,
                getContext());

        CommonUtil.setImageForImageView(ivViewBill, "android_view_bill_icon",
                R.drawable.ic_view_bill_inactive_5,
                getContext());

        //resize icons for devices whose screen height is neither 768 nor 1200
        if (CommonUtil.height(getActivity()) != 768 && CommonUtil.height(getActivity()) != 1200) {
            // dpToPx scales 50 dp by screen density and rounds, e.g. 100 px at density 2.0 or 75
            // px at 1.5.
            ivBtnBack.getLayoutParams().width = dpToPx(50);
            ivBtnBack.getLayoutParams().height = dpToPx(50);
            ivBtnFeedBack.getLayoutParams().width = dpToPx(50);
            ivBtnFeedBack.getLayoutParams().height = dpToPx(50);
            ivBtnPayBill.getLayoutParams().width = dpToPx(50);
            ivBtnPayBill.getLayoutParams().height = dpToPx(50);
            ivBtnAskBill.getLayoutParams().width = dpToPx(50);
            ivBtnAskBill.getLayoutParams().height = dpToPx(50);
            // setTextSize with a single float uses scaled pixels, so this is 18 sp.
            mTxvTopTitle.setTextSize(18);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause means the close-recommendation broadcast
        // can only open the payment page while the fragment is resumed.
        registerBroadcastReceiver();
    }

    /**
     * Unregister the receiver when the fragment pauses
     */
    @Override
    public void onPause() {
        // onPause only follows onResume, so the receiver created there is still registered when
        // this runs, before the base onPause.
        unregisterBroadcastReceiver();
        super.onPause();
    }

    /**
     * Set bill info string
     * @param bill_info
     */
    public void setBillInfo(String bill_info) {
        // Must be called before onViewCreated, which is the only place the string is loaded into
        // the WebView; it is also passed on to the payment dialogs at click time.
        this.bill_info = bill_info;
    }

    /**
     * Set bill info for object type
     * @param billInfoObject
     */
    public void setBillInfoObject(BillInfo billInfoObject) {
        this.billInfoObject = billInfoObject;
    }

    /**
     * Set bill amount
     * @param billAmount
     */
    public void setBillAmount(String billAmount) {
        this.billAmout = billAmount;
    }

    /**
     * Set on click listener for buttons and show or hide them
     * according to the merchant settings
     */
    private void defineListener() {
        //set listener
        ivBtnBack.setOnClickListener(this);
        ivBtnFeedBack.setOnClickListener(this);
        ivBtnPayBill.setOnClickListener(this);
        ivBtnAskBill.setOnClickListener(this);

        //check allow merchant to pay bill or not
        if (!EmenuApp.getPayBill()) {
            ivBtnPayBill.setVisibility(View.GONE);
            mTvPayBillTitle.setVisibility(View.GONE);
        } else {
            ivBtnPayBill.setVisibility(View.VISIBLE);
            mTvPayBillTitle.setVisibility(View.VISIBLE);
        }

        //check allow merchant to receive feedback from customer or not
        if (!EmenuApp.getIsFeedback()) {
            ivBtnFeedBack.setVisibility(View.GONE);
            mTvFeedbackTitle.setVisibility(View.GONE);
        } else {
            ivBtnFeedBack.setVisibility(View.VISIBLE);
            mTvFeedbackTitle.setVisibility(View.VISIBLE);
        }

        //check allow merchant to send bill to pos channel or not
        if(EmenuApp.getAskForBill()){
            mLinAskBill.setVisibility(View.VISIBLE);
        }
        else{
            mLinAskBill.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                // Does nothing when the manager is null (fragment detached) or there is no back
                // stack entry to return to; goToPaymentPage adds such an entry for its own screen.
                if (getFragmentManager() != null && getFragmentManager().getBackStackEntryCount() > 0) {
                    getFragmentManager().popBackStack();
                }
                break;
            case R.id.btnFeedBack:
                // Made non-cancelable, so the feedback dialog cannot be closed by tapping outside
                // it or pressing back.
                FragmentFeedBackDialog fbdialog = FragmentFeedBackDialog.newInstance();
                fbdialog.setCancelable(false);
                fbdialog.show(getActivity().getSupportFragmentManager(),
                        "fragmentFeedBackDialog");
                break;
            case R.id.btnPayBill:
                // The branches are exclusive: QR code mode takes priority over kiosk mode, kiosk
                // mode pays by card, and only the default mode goes through the recommendation-set
                // check before payment.
                if(EmenuApp.getIsQRCode()){
                    //Send send status for QR Code
                    JSONObject jsonObject = new JSONObject();
                    // Only the date part is sent; with MONTH 2 and DAY_OF_MONTH 5 the value
                    // becomes year-3-5, with no zero padding.
                    Calendar startTime = Calendar.getInstance();
                    int mYear = startTime.get(Calendar.YEAR);
                    int mMonth = startTime.get(Calendar.MONTH);
                    int mDay = startTime.get(Calendar.DAY_OF_MONTH);
                    try {
                        jsonObject.put("customer_id", 0);
                        jsonObject.put("merchant_id", EmenuApp.getMerchantKey());
                        jsonObject.put("operating_system", "Android");
                        jsonObject.put("firebase_token", EmenuApp.getFCMToken());
                        jsonObject.put("table_no", EmenuApp.getLastTable().getTable_no());
                        // Calendar.MONTH is zero-based
                        jsonObject.put("last_update", mYear + "-" + (mMonth + 1) + "-" + mDay);
                        //check device id is empty or not
                        if (EmenuApp.getStoredDeviceId().equals("")) {
                            // When no id is stored yet, it is read from the device and saved, so
                            // later requests reuse the stored value instead of reading the device
                            // again.
                            Log.d("FragmentViewBill", " device_id empty " + getDeviceId(getActivity()));
                            jsonObject.put("device_id", getDeviceId(getActivity()));
                            EmenuApp.setDeviceId(getDeviceId(getActivity()));
                        } else {
                            Log.d("FragmentViewBill", " device_id is not empty " + EmenuApp.getStoredDeviceId());
                            jsonObject.put("device_id", EmenuApp.getStoredDeviceId());
                        }
                    } catch (JSONException e) {
                        // A JSON failure is only printed; the request below still goes out with
                        // whatever fields were put before the failure.
                        e.printStackTrace();
                    }
                    Log.d("FragmentViewBill", jsonObject.toString());
                    // The fragment is passed as the result listener, and its callback ignores the
                    // response; the dialog below is shown right after execute, without waiting for
                    // the request.
                    Connection mConnection = new Connection(getActivity(), this, jsonObject.toString(), "json", 21 );
                    mConnection.execute();
                    FragmentPaymentQRCode qrCodeDialog = new FragmentPaymentQRCode();
                    // The dialog gets the same three bill values set on this fragment; any setter
                    // that was never called leaves its field null.
                    qrCodeDialog.setTextBillInfo(billInfoObject);
                    qrCodeDialog.setTextBillInfoString(bill_info);
                    qrCodeDialog.setTextAmount(billAmout);
                    qrCodeDialog.setCancelable(false);
                    qrCodeDialog.show(getActivity().getSupportFragmentManager(),
                            "fragmentPaymentQRCode");
                }
                else if(EmenuApp.getIsKiosK()){
                    // Unlike the QR code path, no Connection request is sent before this dialog is
                    // shown.
                    FragmentMintPayment mintPaymentDialog = new FragmentMintPayment();
                    mintPaymentDialog.setTextBillInfo(billInfoObject);
                    mintPaymentDialog.setTextBillInfoString(bill_info);
                    mintPaymentDialog.setTextAmount(billAmout);
                    mintPaymentDialog.setCancelable(false);
                    mintPaymentDialog.show(getActivity().getSupportFragmentManager(), "fragmentMintPayment");
                }
                else {
                    payPillOnClick();
                }
                break;

            case R.id.btnAskBill:
                if (isAdded()) {
                    // The loading view is closed again in onRequestBillSuccess or
                    // onRequestBillFail; requestBill still runs when the fragment is not added,
                    // just without a loading view.
                    EmenuApp.showLoadingView("Asking for Bill. Please wait...", getContext());
                }
                requestBill();
                break;
        }
    }

    /**
     * print the bill by sending the given dishes as an order
     * @param list
     */
    private void printBill(List<Dish> list) {
        // Sends the dishes for the last table with the flag true, zero amounts, an empty string
        // and null; success comes back through onSendOrderSuccess, which dismisses the loading
        // view.
        mOrderDataServicePresenter.sendOrder(EmenuApp.getLastTable(),list,true,0.0,0,"",null);
    }

    /**
     * Returns the TelephonyManager device id, or Build.SERIAL when that id is null.
     */
    public String getDeviceId(Context context) {
        final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        final String tmDevice;
        tmDevice = tm.getDeviceId();

        if (null != tmDevice) {
            return tmDevice;
        }
        return Build.SERIAL;
    }

    /**
     * register broad cast when go to view bill
     */
    private void registerBroadcastReceiver() {
        // A fresh receiver is created each time, so the instance in the field is the one passed to
        // registerReceiver below.
        mBroadcastReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

                // The intent filter already limits delivery to this action; the check repeats it
                // before opening the payment page.
                if (intent.getAction().equals(
                        "com.zenmetec.eMenu.CLOSE_RECOMMENDATION_SET_PAGE")) {

                    //GO TO PAYMENT PAGE
                    goToPaymentPage();
                }
            }
        };
        getActivity()
                .registerReceiver(
                        mBroadcastReceiver,
                        new IntentFilter("com.zenmetec.eMenu.CLOSE_RECOMMENDATION_SET_PAGE"));
    }

    /**
     * Unregister broad cast
     */
    private void unregisterBroadcastReceiver() {
        // Uses the same instance registered in onResume; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        getActivity().unregisterReceiver(mBroadcastReceiver);
    }

    /**
     * check has recommendation set to show or not
     */
    private void payPillOnClick() {
        // If sets are active and activatePopupView returns true, a popup is showing and payment
        // opens later from the close broadcast caught by the receiver; if no popup is shown, or no
        // set is active, payment opens at once.
        if (BizRecommendationSet.getInstance().activateRecommendationSets(21400)) {// show the recommendation set popup if there is one
            if (!BizRecommendationSet.getInstance().activatePopupView(21400)) {
                goToPaymentPage();
            }
        } else {
            goToPaymentPage();
        }
    }

    /**
     * Start FragmentPayment
     */
    private void goToPaymentPage() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentPayment paymentFragment = new FragmentPayment();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Replaces whatever occupies rightFragment, this fragment included, and tags the new
        // fragment so it can be found by that tag.
        fragmentTransaction.replace(R.id.rightFragment, paymentFragment, "Payment_Fragment");
        // Adding to the back stack lets the back button, and btnBack's popBackStack, restore this
        // bill view.
        fragmentTransaction.addToBackStack("ViewBill_Fragment");
        fragmentTransaction.commit();
    }

    @Override
    public void callback(int statusCode, String response, ArrayList<HashMap<String, String>> mDoublyLinkedList) {
    }


    @Override
    public void onSendOrderSuccess() {
        if (isAdded()) {
            // Dismisses the loading view only while attached, since getContext returns null after
            // the fragment is detached.
            EmenuApp.dismissLoadingView(getContext());
        }
    }

    @Override
    public void onSendOrderError(String msg, OrderResponse orderResponse) {

    }

    public int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        int px = Math.round(dp * density);
        return px;
    }

    @Override
    public void onGetConfirmedOrdersSuccess() {

    }

    @Override
    public void onGetConfirmedOrderError(String errorMsg) {

    }

    @Override
    public void onRequestBillSuccess(String message) {
        // Closes the loading view shown by the ask-bill click before the result message appears.
        if (isAdded()) {
            EmenuApp.dismissLoadingView(getContext());
        }
        // The OK button dismisses the message only while the activity exists and the fragment is
        // attached; any exception thrown while dismissing is swallowed.
        EmenuApp.showEmenuMessage(
                getActivity(),
                getString(R.string.request_bill),
                message,
                getString(R.string.ok_action_text),
                null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (getActivity() != null) {
                            // Dismiss Emenu Message
                            try {
                                if (isAdded()) {
                                    EmenuApp.dismissEmenuMessage(getActivity());
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                },
                null);    }

    @Override
    public void onRequestBillFail(String errMsg) {
        if (isAdded()) {
            EmenuApp.dismissLoadingView(getContext());
        }
        // Same dialog as on success, but it shows the error text, and its OK button checks only
        // that the activity exists before dismissing.
        EmenuApp.showEmenuMessage(
                getActivity(),
                getString(R.string.request_bill),
                errMsg,
                getString(R.string.ok_action_text),
                null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getActivity() != null) {

                            // Dismiss Emenu Message
                            try {
                                EmenuApp.dismissEmenuMessage(getActivity());
                            } catch (Exception e) {
                            }
                        }
                    }
                },
                null);
    }

    /**
     * request bill from customer to send to pos and print at pos
     */
    private void requestBill() {
        // Instantiate for server
        requestBillServicePresenter = new RequestBillDataServicePresenter(this);

        // Table number and menu header id both come from the last table, and getMenu_header_id
        // must be non-null for toString to succeed.
        String tableId = EmenuApp.getLastTable().getTable_no();
        String menuHeaderId = EmenuApp.getLastTable().getMenu_header_id().toString();
        // The merchant key is sent as the node id of the request.
        String nodeId = EmenuApp.getMerchantKey();

        //send request bill to the server to confirm
        requestBillServicePresenter.requestBill(tableId, menuHeaderId, nodeId, null );
    }

    /**
     * apply theme for top banner, background, text color...etc from theme.css
     */
    private void applyTheme() {

        // Each call below styles one bound view with the entry named by an IMTCSSStyle key, looked
        // up in the app-wide style map.
        IMTCSSStyleUtils iMTCSSStyleUtils = new IMTCSSStyleUtils(getContext());

        iMTCSSStyleUtils.applyStyle(rlTopHeaderBackground, IMTCSSStyle.RightTopBannerBackground.toString(), EmenuApp.getInstance().getStyleMap());
        iMTCSSStyleUtils.applyStyle(mTxvTopTitle, IMTCSSStyle.RightTopTitle.toString(), EmenuApp.getInstance().getStyleMap());
        iMTCSSStyleUtils.applyStyle(lnTopSubTitle, IMTCSSStyle.BillTopSubBackground.toString(), EmenuApp.getInstance().getStyleMap());
        iMTCSSStyleUtils.applyStyle(mTxvTopSubTitle, IMTCSSStyle.BillTopSubTitle.toString(), EmenuApp.getInstance().getStyleMap());
        iMTCSSStyleUtils.applyStyle(lnBottomView, IMTCSSStyle.BillBottomBackground.toString(), EmenuApp.getInstance().getStyleMap());
        iMTCSSStyleUtils.applyStyle(mTvBackTitle, IMTCSSStyle.BillBackTitle.toString(), EmenuApp.getInstance().getStyleMap());
        iMTCSSStyleUtils.applyStyle(mTvFeedbackTitle, IMTCSSStyle.BillFeedbackTitle.toString(), EmenuApp.getInstance().getStyleMap());
        iMTCSSStyleUtils.applyStyle(mTvPayBillTitle, IMTCSSStyle.BillPayBillTitle.toString(), EmenuApp.getInstance().getStyleMap());
        // The ask-bill label is styled with the pay-bill title entry, so both labels share one
        // look.
        iMTCSSStyleUtils.applyStyle(mTvAskBillTitle, IMTCSSStyle.BillPayBillTitle.toString(), EmenuApp.getInstance().getStyleMap());
    }
}
