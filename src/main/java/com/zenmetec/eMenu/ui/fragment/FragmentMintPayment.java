/*
 * Shows a bill as a dialog and takes the customer through payment. onCreate sets up the payment
 * SDK with the stored API and secret keys. onCreateView reads the bill from the JSON string and
 * the BillInfo set by the setters, renders the bill HTML, starts a ten-minute countdown and logs
 * in to obtain an auth token. A broadcast receiver, registered in onResume and unregistered in
 * onPause, switches the dialog to its success screen; if the countdown ends first, the dialog
 * switches to its failure screen instead. Done closes the table over the network, and the result
 * arrives in callback.
 */
package com.zenmetec.eMenu.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvenia.mintegrate.core.Session;
import com.cyvenia.mintegrate.core.exceptions.MintegrateError;
import com.cyvenia.mintegrate.core.exceptions.MintegrateException;
import com.cyvenia.mintegrate.core.requests.RequestBase;
import com.cyvenia.mintegrate.core.requests.SubmitLoginRequest;
import com.cyvenia.mintegrate.core.responses.BaseResponse;
import com.cyvenia.mintegrate.core.responses.LoginResponse;
import com.cyvenia.mintegrate.sdk.Mintegrate;
import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.common.Constants;
import com.zenmetec.eMenu.dataanalytics.Connection;
import com.zenmetec.eMenu.listener.ResultListener;
import com.zenmetec.eMenu.model.BillInfo;
import com.zenmetec.eMenu.ui.activity.InputPhoneNumberActivity;
import com.zenmetec.eMenu.ui.activity.MainActivity;
import com.zenmetec.eMenu.ui.activity.PaymentActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ResultListener so that Connection requests report back through callback, and
 * RequestBase.LoginCallback so that the SDK login reports through onCompletion, onError and the
 * wait methods.
 */
public class FragmentMintPayment extends DialogFragment implements View.OnClickListener, ResultListener, RequestBase.LoginCallback {

    private static final String TAG = "FragmentMintPayment";

    public static final int QRcodeWidth = 350;
    /**
     * Comes from setTextAmount, then from the JSON total and then from BillInfo, each one
     * overwriting the last; the final value is sent to PaymentActivity.
     */
    private String amount;
    /**
     * Stays null until onCompletion stores it after a successful login, so a card tap before then
     * passes a null extra.
     */
    private String authToken;
    private BillInfo billInfo;
    private String billInfoString;
    private String apikey;
    private String secretkey;
    private String tableNo;
    private String salesRefNo;
    private String generatedTime;
    private String merchantId;
    private Bitmap bitmap;
    private CountDownTimer countDownTimer;
    /**
     * Is true until the first success broadcast or the timeout, so only one of the two screen
     * switches takes effect.
     */
    private boolean flagCloseTable = true;
    private boolean flagDone = true;
    private ProcessDialogFragment processDialogFragment;
    /**
     * Holds the login session from submitLogin; onCompletion, onError and closeSession close it.
     */
    private Session session;
    private Timer timer;
    /**
     * A new receiver is created on every onResume, and this field is the instance that onPause
     * unregisters.
     */
    private BroadcastReceiver broadCastQRCodePayment;

    private LinearLayout linearLayoutMintPayment;

    /**
     * ButterKnife fills these views in onCreateView, so they are null before that call.
     */
    @BindView(R.id.bottom1) RelativeLayout bottom1;
    @BindView(R.id.bottom2) RelativeLayout bottom2;
    @BindView(R.id.btn_cancel) ImageView cancelButton;
    @BindView(R.id.btn_done) ImageView doneButton;
    @BindView(R.id.doneTV) TextView doneTV;
    @BindView(R.id.emailAddress) EditText emailAddress;
    @BindView(R.id.enterEmail) TextView enterEmail;
    @BindView(R.id.imageStatus) ImageView imageStatus;
    @BindView(R.id.ll_payment_cashpayment) LinearLayout llPaymentCash;
    @BindView(R.id.ll_payment_mintpayment) LinearLayout llPaymentMintPayment;
    @BindView(R.id.ll_payment_paypal) LinearLayout llPaymentPayPal;
    @BindView(R.id.ll_payments) LinearLayout llPayments;
    @BindView(R.id.mintPayment_card) ImageView mintPaymentCard;
    @BindView(R.id.mintPayment_cash) ImageView mintPaymentCash;
    @BindView(R.id.mintPayment_paypal) ImageView mintPaymentPayPal;
    @BindView(R.id.paymentComplete) LinearLayout paymentComplete;
    @BindView(R.id.paymentProcess) LinearLayout paymentProcess;
    @BindView(R.id.paymentStatusTitle) TextView paymentStatusTitle;
    @BindView(R.id.tv_pax) TextView paxTV;
    @BindView(R.id.amountPaid) TextView amountPaid;
    @BindView(R.id.imageView) ImageView qrCodeImage;
    @BindView(R.id.timer) TextView timerDisplay;
    @BindView(R.id.totalAmountPaid) TextView totalAmountPaid;
    @BindView(R.id.tv_table_no) TextView tableNoTV;
    @BindView(R.id.tv_date) TextView billDateTV;
    @BindView(R.id.tv_total_bill) TextView totalBillTV;
    @BindView(R.id.webView) WebView webView;

    /**
     * These setters must be called before the view is created, because onCreateView reads the
     * values they store.
     */
    public void setTextBillInfo(BillInfo billInfo) { this.billInfo = billInfo; }
    public void setTextBillInfoString(String billInfoString) {this.billInfoString = billInfoString; }
    public  void setTextAmount(String amount) { this.amount = amount; }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK must be initialised and given its keys here, because submitLogin in onCreateView
        // depends on it.
        Mintegrate.initialise(getActivity());
        apikey = EmenuApp.getAPIkey();
        secretkey = EmenuApp.getSecretKey();
        Log.d(TAG, " apikey and secretkey loaded");
        Mintegrate.setApiKeyClientSecretKey(apikey, secretkey);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_dialog_mint_payment, null);
        ButterKnife.bind(this, view);

        Log.d(TAG, "billInfoString" + billInfoString);
        String requestBill = "";


        // The fields are read in order, so a missing requestBill skips the rest. Example: total
        // 12.5 becomes "12.5", and total 10 becomes "10.0". Any failure is swallowed and
        // requestBill stays "", so the web view shows an empty page.
        try {
            JSONObject jsonObject = new JSONObject(billInfoString);
            requestBill = jsonObject.getString("requestBill");
            amount = String.valueOf(jsonObject.getDouble("total"));
            salesRefNo = jsonObject.getString("orderNo");

        } catch (Exception e) {
        }

        Log.d(TAG, "billInfoString" + billInfoString);

        webView.getSettings().setJavaScriptEnabled(true);
        // Renders the bill HTML straight from the string with an empty base URL, with JavaScript
        // enabled.
        webView.loadDataWithBaseURL("", requestBill, "text/html", "UTF-8", "");

        BitmapFactory.decodeResource(getActivity().getResources(), android.R.drawable.ic_dialog_dialer);

        merchantId = EmenuApp.getMerchantKey();



        // When BillInfo was set, its table, sale number, time and total take the place of the
        // values parsed from the JSON.
        if (billInfo != null) {
            tableNo = billInfo.getTable_no();
            salesRefNo = billInfo.getSale_no();
            generatedTime = billInfo.getOrder_created_data();
            amount = billInfo.getTotal_amount();
            tableNoTV.setText(tableNo);
            paxTV.setText(EmenuApp.getPax());
            billDateTV.setText(getDate());
            String totalAmount1 = amount.replace(" ", "");
            totalBillTV.setText(amount);


            // Builds a payment payload with spaces removed from the total, so "1 200.00" becomes
            // "1200.00". Here it is only logged.
            JSONObject object = new JSONObject();
            try {
                object.put("MerchantId", merchantId);
                object.put("TableNo", tableNo);
                object.put("SalesRefNo", salesRefNo);
                object.put("GenerateDateTime", generatedTime);
                object.put("deviceSerialNo", EmenuApp.getStoredDeviceId());
                object.put("TotalAmount", amount.replace(" ", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Log.d(TAG, "Object Json here" + object);
            Log.d(TAG, "Total Amount " + amount);
            Log.d(TAG, "Total Amount1 " + totalAmount1);

        }

        // Gives the customer 600 seconds, which the display shows as 00:10:00 counting down.
        reverseTimer(600, timerDisplay);


        cancelButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        mintPaymentPayPal.setOnClickListener(this);
        mintPaymentCard.setOnClickListener(this);
        mintPaymentCash.setOnClickListener(this);


        // Login to get auth Token
        submitLogin();

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                showMessageExit();
                break;
            case R.id.mintPayment_paypal:
                mintPaymentPayPal();
                break;
            case R.id.mintPayment_card:
                mintPaymintPaymentment();
                break;
            case R.id.mintPayment_cash:
                mintPaymentCash();
                break;
            // Both flag states show the loading view and close the table, so Done and Close act
            // the same.
            case R.id.btn_done:
                if (flagDone) {
                    EmenuApp.showLoadingView(getString(R.string.loading), getContext());
                    closeTable();
                } else {
                    EmenuApp.showLoadingView(getString(R.string.loading), getContext());
                    closeTable();
                }
                break;
        }
    }


    /**
     * Ticks once a second for Seconds seconds and writes the time left as hours, minutes and
     * seconds. onFinish shows the failure screen.
     */
    public void reverseTimer(int Seconds, final TextView tv) {

        countDownTimer = new CountDownTimer(Seconds * 1000, 1000) {

            public void onTick(long millisUntilFinished) {
                // Worked example: 3,725,000 ms gives 3725 s, hours 1, tempMint 125, minutes 2 and
                // seconds 5, shown as "TIME : 01:02:05".
                int seconds = (int) (millisUntilFinished / 1000);
                int hours = seconds / (60 * 60);
                int tempMint = (seconds - (hours * 60 * 60));
                int minutes = tempMint / 60;
                seconds = tempMint - (minutes * 60);

                tv.setText("TIME : " + String.format("%02d", hours) + ":" + String.format("%02d", minutes) + ":" + String.format("%02d", seconds));
            }

            public void onFinish() {
                // getActivity() is null once the fragment is detached, and billInfo may be null.
                // The catch absorbs either exception, so the timer callback does not crash.
                try {
                    paymentProcess.setVisibility(View.GONE);
                    paymentComplete.setVisibility(View.VISIBLE);
                    paymentStatusTitle.setText("Payment UnSuccessful!");
                    paymentStatusTitle.setTextColor(Color.RED);
                    Bitmap map = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.ic_warning);
                    imageStatus.setImageBitmap(map);
                    amountPaid.setText("Outstanding Amount");
                    // Shows the unpaid total from BillInfo rather than the amount field.
                    totalAmountPaid.setText(billInfo.getTotal_amount());
                    totalAmountPaid.setTextColor(Color.RED);
                    Bitmap map1 = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable. ic_retry);
                    doneButton.setImageBitmap(map1);
                    emailAddress.setVisibility(View.INVISIBLE);
                    enterEmail.setVisibility(View.INVISIBLE);
                    doneTV.setText("Close");
                    bottom1.setVisibility(View.GONE);
                    bottom2.setVisibility(View.VISIBLE);
                    // Clearing both flags makes the payment receiver ignore any later broadcast.
                    flagCloseTable = false;
                    flagDone = false;
                    countDownTimer.cancel();
                } catch (Exception e) {
                    Log.d(TAG, " errro on finish ");
                }


            }

        }.start();

    }


    /**
     * Builds a status-check body for the current sale and sends it through Connection with action
     * "check" and request code 22.
     */
    private void checkPayment() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        JSONObject object = new JSONObject();
        try {
            object.put("customer_id", 0);
            object.put("merchant_id", EmenuApp.getMerchantKey());
            object.put("operating_system", "Android");
            object.put("firebase_token", EmenuApp.getFCMToken());
            object.put("table_no", EmenuApp.getLastTable().getTable_no());
            // Calendar.MONTH counts from zero, so this part of the date is as Calendar returns it.
            object.put("last_update", year + "-" + month + "-" + day);

            // When no device id is stored yet, it computes one, sends it and stores it, so later
            // calls reuse the stored value.
            if (EmenuApp.getStoredDeviceId().equals("")) {
                Log.d("FragmentViewBill", " device_id empty " + getDeviceId(getActivity()));
                object.put("device_id", getDeviceId(getActivity()));
                EmenuApp.setDeviceId(getDeviceId(getActivity()));
            } else {
                Log.d("FragmentViewBill", " device_id is not empty " + EmenuApp.getStoredDeviceId());
                object.put("device_id", EmenuApp.getStoredDeviceId());
            }

            object.put("sales_no", salesRefNo);
            Log.d(TAG, "check status payment " + object.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Connection con = new Connection(getActivity(), this, object.toString(), "check", 22);
        con.execute();
    }


    /**
     * Uses the telephony device id when one is available. On devices where it returns null, it
     * falls back to the build serial number. Reading the telephony id needs the phone-state
     * permission.
     */
    public String getDeviceId(Context context) {
        final TelephonyManager mTelephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imei = mTelephony.getDeviceId(); //*** use for mobiles
        if (imei != null) {
            return imei;
        } else {
            return android.os.Build.SERIAL; //*** use for tablets
        }
    }

    /**
     * OK dismisses this dialog, any loading view and the message itself; Cancel closes only the
     * message and leaves the payment running.
     */
    public void showMessageExit() {
        EmenuApp.showEmenuMessage(getActivity(),
                getString(R.string.cancel_payment),
                getString(R.string.cancel_payment_confirming),
                getString(R.string.ok_action_text),
                getString(R.string.cancel_action_text),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FragmentMintPayment.this.dismiss();
                        EmenuApp.dismissLoadingView(getContext());
                        EmenuApp.dismissEmenuMessage(getActivity());
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EmenuApp.dismissEmenuMessage(getActivity());
                    }
                });
    }

    /**
     * OK closes the message and this dialog, and Cancel closes only the message.
     */
    public void showMessageTimeUp() {
        EmenuApp.showEmenuMessage(getActivity(),
                getString(R.string.alert_timeup),
                getString(R.string.retry_confirming),
                getString(R.string.ok_action_text),
                getString(R.string.cancel_action_text),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EmenuApp.dismissEmenuMessage(getActivity());
                        FragmentMintPayment.this.dismiss();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EmenuApp.dismissEmenuMessage(getActivity());
                    }
                });
    }

    /**
     * Both buttons only close the message.
     */
    public void showMessagePaymentStatus() {
        EmenuApp.showEmenuMessage(getActivity(),
                getString(R.string.payment_status),
                getString(R.string.payment_complete),
                getString(R.string.ok_action_text),
                getString(R.string.cancel_action_text),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EmenuApp.dismissEmenuMessage(getActivity());
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EmenuApp.dismissEmenuMessage(getActivity());
                    }
                });
    }

    // unregistter broadcast
    private void unregisterQRCodecastReceiver() {
        // Must pair with a registration made in onResume; unregistering a receiver that is not
        // registered throws.
        getActivity().unregisterReceiver(broadCastQRCodePayment);
    }

    private void registerQRCodecastReceiver() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zenmetec.eMenu.QRCODE_PAYMENT");
        // Builds the receiver for the QRCODE_PAYMENT action and registers it with the activity.
        // The filter and receiver must be registered with the activity before any broadcast
        // arrives, and unregisterQRCodecastReceiver must be called with the same receiver instance.
        broadCastQRCodePayment = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, Intent intent) {
                // Acts only on the first broadcast, and only if the timer has not finished. It
                // stops the countdown so onFinish cannot show the failure screen afterwards.
                if (flagCloseTable) {
                    countDownTimer.cancel();
                    paymentProcess.setVisibility(View.GONE);
                    paymentComplete.setVisibility(View.VISIBLE);
                    totalAmountPaid.setText(billInfo.getTotal_amount());
                    totalAmountPaid.setTextColor(Color.GREEN);
                    paymentStatusTitle.setText("Payment Successful!");
                    paymentStatusTitle.setTextColor(Color.GREEN);
                    emailAddress.setVisibility(View.VISIBLE);
                    enterEmail.setVisibility(View.VISIBLE);

                    if(getActivity() != null) {
                        try {

                            Bitmap map1 = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.ic_check);
                            doneButton.setImageBitmap(map1);
                            imageStatus.setImageBitmap(map1);
                        } catch (Exception e) {
                           Log.d(TAG, "Error bitmap Check " +e.toString());
                           // Logs the decoding error and then rethrows it, so it leaves onReceive.
                           throw e;
                        }
                    }

                    doneTV.setText("Done");
                    bottom1.setVisibility(View.GONE);
                    bottom2.setVisibility(View.VISIBLE);
                    // Blocks repeated broadcasts from redoing the success screen.
                    flagCloseTable = false;
                }
            }
        };
        // With a receiver permission, only senders that hold Constants.QRCODE_PAYMENT_PERMISSION
        // can deliver this action.
        getActivity().registerReceiver(broadCastQRCodePayment, intentFilter, Constants.QRCODE_PAYMENT_PERMISSION, null);
    }

    /**
     * Sends the merchant key, the sale number and the last table number. Request code 202 is the
     * one callback reacts to.
     */
    private void closeTable() {
        HashMap<String, String> pairs = new HashMap<>();
        pairs.put("merchant_key", EmenuApp.getMerchantKey());
        pairs.put("sale_no", salesRefNo);
        // The table number comes from the app's last table, not from BillInfo.
        pairs.put("table_no", EmenuApp.getLastTable().getTable_no());
        Connection con = new Connection(getActivity(), this, pairs, "closeTable", 202);
        con.execute();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here and registering in onResume keeps exactly one receiver active while
        // the dialog is visible.
        unregisterQRCodecastReceiver();
    }

    @Override
    public void onResume() {
        super.onResume();
        registerQRCodecastReceiver();
    }

    @Override
    public void callback(int requestCode, String result, ArrayList<HashMap<String, String>> arrayListResult) {
        // Only a 202 reply equal to "true" moves on: it hides the loading view, opens the
        // phone-number screen and finishes the host activity. Any other reply leaves the loading
        // view shown.
        if (requestCode == 202) {
            if (result.equals("true")) {
                EmenuApp.dismissLoadingView(getContext());
                startActivity(new Intent(getActivity(), InputPhoneNumberActivity.class));
                getActivity().finish();
            }
        }
    }

    /**
     * Reuses the fragment tagged "Home_Fragment" or creates one, puts it in the right-hand
     * container and dismisses this dialog. The cast means the host must be a MainActivity.
     */
    public void loadHomeFragment() {
        FragmentManager manager = getActivity().getSupportFragmentManager();
        FragmentRightContent fragment = (FragmentRightContent) manager.findFragmentByTag("Home_Fragment");
        if (fragment == null) {
            fragment = new FragmentRightContent();
        }

        ((MainActivity) getActivity()).setRightFragment(fragment);
        FragmentTransaction ft = manager.beginTransaction();
        ft.replace(R.id.rightFragment, fragment, "Home_Fragment");
        ft.commit();
        dismiss();
    }

    /**
     * These login stages are given no handling, so the session stays open and no message is shown.
     */
    @Override
    public void onWaitForTerms(Session session) {

    }

    @Override
    public void onCompletion(Session session, BaseResponse baseResponse) {
        // Closes the session once the token is received. The cast assumes a login request always
        // completes with a LoginResponse.
        session.close();
        LoginResponse loginResponse = (LoginResponse) baseResponse;
        authToken = loginResponse.getAuthToken();
    }

    @Override
    public void onWaitForUserActivation(Session session) {
    }

    @Override
    public void onWaitForChangePIN(Session session) {

    }

    @Override
    public void onError(Session session, MintegrateError.Error e) {
        int errorCode = e.getCode();
        // Any error closes the session except codes 25007 and 25004, which keep it open. A toast
        // shows the error message in every case.
        boolean isCloseSession = true;

        switch (errorCode) {
            case 25007:
            case 25004:
                isCloseSession = false;
                break;
        }

        if (isCloseSession)
            closeSession();

        Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
    }

    /**
     * Formats the date as day, short month name, year, then hour:minute. The hour uses the 12-hour
     * Calendar.HOUR field and the minute has no padding, so seven minutes shows as "7".
     */
    private String getDate() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR);
        int minute = calendar.get(Calendar.MINUTE);

        return day + " " + getMonthName(month) + " " + year + " " + hour + ":" + minute;


    }

    /**
     * Starts the SDK login with the stored user and PIN, and session.next() moves it forward. The
     * outcome arrives on this fragment's LoginCallback methods, while exceptions are only logged
     * or ignored.
     */
    private void submitLogin() {
        try {
            String user = EmenuApp.getUserName();
            String password = EmenuApp.getPassword();
            Log.d(TAG, " user " + user);

            SubmitLoginRequest request = new SubmitLoginRequest();
            request.setUserID(user);
            request.setUserPin(password);

            session = Mintegrate.submitLogin(request, this, getActivity());
            session.next();
        } catch (MintegrateException e) {
            Log.d(TAG, e.getMessage());
        } catch (Exception e) {

        }
    }

    /**
     * Passes the token, the amount and the sale number to PaymentActivity, closes the login
     * session and finishes the host activity. String.valueOf turns a null sale number into "null".
     */
    private void mintPaymintPaymentment() {
        Intent intent = new Intent(getActivity(), PaymentActivity.class);
        intent.putExtra("authtoken", authToken);
        intent.putExtra("amount", amount);
        intent.putExtra("salesRefNo", String.valueOf(salesRefNo));
        startActivity(intent);
        closeSession();
        if(getActivity() !=  null) {
            getActivity().finish();
        }
    }

    /**
     * Hides the list of payment options and shows the PayPal panel.
     */
    private void mintPaymentPayPal() {
        llPayments.setVisibility(View.GONE);
        llPaymentPayPal.setVisibility(View.VISIBLE);
        llPaymentPayPal = (LinearLayout) View.inflate(getContext(), R.layout.fragment_payment_paypal, null);
    }

    /**
     * Hides the option list and shows the card-payment panel.
     */
    private void mintPaymentMintPayment() {
        llPayments.setVisibility(View.GONE);
        llPaymentMintPayment.setVisibility(View.VISIBLE);
        llPaymentMintPayment = (LinearLayout) View.inflate(getContext(), R.layout.fragment_payment_mintpayment, null);
    }

    /**
     * Hides the option list and shows the cash panel.
     */
    private void mintPaymentCash() {
        llPayments.setVisibility(View.GONE);
        llPaymentCash.setVisibility(View.VISIBLE);
        llPaymentCash = (LinearLayout) View.inflate(getContext(), R.layout.fragment_payment_cash, null);
    }

    /**
     * The null check covers the case where submitLogin threw before a session was created.
     */
    private void closeSession() {
        if (session != null)
            session.close();
    }

    /**
     * Takes the zero-based month from Calendar, so 0 gives "Jan" and 11 gives "Dec". Any value
     * outside 0 to 11 returns an empty string.
     */
    public String getMonthName(int strMonth) {

        switch (strMonth + 1) {
            case 1:
                return "Jan";
            case 2:
                return "Feb";
            case 3:
                return "Mar";
            case 4:
                return "Apr";
            case 5:
                return "May";
            case 6:
                return "Jun";
            case 7:
                return "Jul";
            case 8:
                return "Aug";
            case 9:
                return "Sep";
            case 10:
                return "Oct";
            case 11:
                return "Nov";
            case 12:
                return "Dec";
        }
        return "";
    }

}
