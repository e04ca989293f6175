/*
 * Shows a payment dialog for one bill and waits for it to be paid by QR code. When the view is
 * built, it parses the stored bill JSON, renders the bill's HTML, encodes a JSON payload
 * (merchant, table, sale, order, device, amount) into a QR bitmap and starts a countdown. One of
 * two events ends the wait: a QRCODE_PAYMENT broadcast switches the panel to a success state, and
 * the countdown ending switches it to a failure state with Retry. The fields amount, salesRefNo
 * and flagDone are shared between the parse step, both outcome handlers, the Done button and the
 * server calls that send the email and close the table. The bill string must be set before the
 * view is created, and the receiver's register/unregister calls follow the fragment lifecycle.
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
import android.text.Html;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.common.Constants;
import com.zenmetec.eMenu.dataanalytics.Connection;
import com.zenmetec.eMenu.listener.ResultListener;
import com.zenmetec.eMenu.model.BillInfo;
import com.zenmetec.eMenu.singleton.OrderData;
import com.zenmetec.eMenu.ui.activity.MainActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click handler for the cancel and done buttons, and as the ResultListener handed to
 * every Connection it starts, so server replies come back through callback with the request code
 * that was passed in.
 */
public class FragmentPaymentQRCode extends DialogFragment implements View.OnClickListener, ResultListener {

    /**
     * Passed to the encoder as both width and height of the requested QR matrix.
     */
    public static final int QRcodeWidth = 350;
    private static final String TAG = "FragmentPaymentQRCode";
    @BindView(R.id.totalAmountPaid)
    TextView totalAmountPaid;
    @BindView(R.id.paymentComplete)
    LinearLayout paymentComplete;
    @BindView(R.id.paymentProcess)
    LinearLayout paymentProcess;

    @BindView(R.id.paymentStatusTitle)
    TextView paymentStatusTitle;
    @BindView(R.id.amountPaid)
    TextView amountPaid;
    @BindView(R.id.btn_cancel)
    ImageView cancelButton;
    @BindView(R.id.btn_done)
    ImageView doneButton;
    @BindView(R.id.imageView)
    ImageView qrCodeImage;
    @BindView(R.id.imageStatus)
    ImageView imageStatus;
    @BindView(R.id.tv_total_bill)
    TextView totalBillTV;
    @BindView(R.id.billInfo)
    WebView billInfoTV;
    @BindView(R.id.tv_table_no)
    TextView tableNoTV;
    @BindView(R.id.tv_pax)
    TextView paxTV;
    @BindView(R.id.tv_date)
    TextView billDateTV;
    @BindView(R.id.emailAddress)
    EditText emailAddress;
    @BindView(R.id.doneTV)
    TextView doneTV;
    @BindView(R.id.bottom1)
    RelativeLayout bottom1;
    @BindView(R.id.bottom2)
    RelativeLayout bottom2;
    @BindView(R.id.enterEmail)
    TextView enterEmail;
    @BindView(R.id.timer)
    TextView timerDisplay;
    private String merchantId;
    private String tableNo;
    private String generatedTime;
    private String billInfoString;
    private String salesRefNo;
    private String orderId;
    private Timer timer;
    private BillInfo billInfo;
    /**
     * Shown until onCreateView replaces it with the parsed total, or with "0" when parsing fails.
     */
    private String amount = "0";
    private BroadcastReceiver broadCastQRCodePayment;
    private CountDownTimer countDownTimer;
    /**
     * Cleared by both the success broadcast and the timeout.
     */
    private boolean flagCloseTable = true;
    /**
     * Stays true until the countdown finishes; after that, onClick treats the Done button as Retry
     * and only dismisses the dialog.
     */
    private boolean flagDone = true;
    private Bitmap bitmap;

    public void setTextBillInfo(BillInfo billInfo) {
        this.billInfo = billInfo;
    }

    /**
     * Raw bill JSON; onCreateView parses it and sendEmail embeds it, so it has to be set before
     * the dialog is shown.
     */
    public void setTextBillInfoString(String billInfoString) {
        this.billInfoString = billInfoString;
    }

    /**
     * A value set here is replaced in onCreateView unless the bill's data array is empty.
     */
    public void setTextAmount(String amount) {
        this.amount = amount;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the view exists; onPause unregisters it and nulls the field, and
        // onResume registers it again only when the field is null.
        registerQRCodecastReceiver();
        // Only dismissed inside TextToImageEncode once a bitmap is built, or by the cancel
        // confirmation.
        EmenuApp.showLoadingView(getString(R.string.loading), getContext());
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_payment_qr_code, null);
        ButterKnife.bind(this, view);
        String data = "";
        // The top-level "data" value is itself a JSON array string, and each element is a JSON
        // object string, so both levels are parsed again from strings.
        try {
            JSONObject temp = new JSONObject(billInfoString);
            String billInfoData = temp.getString("data");
            JSONArray mainArray = new JSONArray(billInfoData);
            Log.d(TAG, " data ViewBill " + billInfoData);
            // Every pass overwrites the same fields, so the last element wins; for elements [a,
            // b], b's HTML, total, sale_no and order_id are used.
            for (int i = 0; i < mainArray.length(); i++) {
                String branchMainArray = mainArray.getString(i);
                JSONObject singleBillInfo = new JSONObject(branchMainArray);
                data = singleBillInfo.getString("requestBill");
                // getDouble followed by String.valueOf always yields a decimal form, e.g. a total
                // of 12 becomes "12.0".
                amount = String.valueOf(singleBillInfo.getDouble("total"));
                salesRefNo = singleBillInfo.getString("sale_no");
                orderId = singleBillInfo.getString("order_id");
            }
        } catch (Exception e) {
            amount = "0";
        }
        billInfoTV.getSettings().setJavaScriptEnabled(true);
        // Renders the requestBill HTML of the chosen element with JavaScript enabled; data stays
        // empty when parsing failed, so the page is blank.
        billInfoTV.loadDataWithBaseURL("", data, "text/html", "UTF-8", "");

        BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.qrcode_dummy);
        merchantId = EmenuApp.getMerchantKey();
        // Reads table, merchant and pax from application state, so a last table must already be
        // selected.
        tableNo = EmenuApp.getLastTable().getTable_no();
        tableNoTV.setText(tableNo);
        paxTV.setText(EmenuApp.getPax());
        billDateTV.setText(getDate());
        amount.replace(" ", "");
        totalBillTV.setText(amount);
        /**
         * Payload encoded in the QR code.
         */
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("MerchantId", merchantId);
            jsonObject.put("TableNo", tableNo);
            jsonObject.put("SalesNo", salesRefNo);
            jsonObject.put("OrderId", orderId);
            jsonObject.put("GenerateDateTime", generatedTime);
            jsonObject.put("deviceSerialNo", EmenuApp.getStoredDeviceId());
            // Strips every space, e.g. "1 250.0" is sent as "1250.0".
            jsonObject.put("TotalAmount", amount.replace(" ",""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject firebase = new JSONObject();
        try {
            firebase.put("customer_id", 1);
            firebase.put("merchant_id", merchantId);
            firebase.put("operating_system", "Android");
            firebase.put("firebase_token", EmenuApp.getFCMToken());
            firebase.put("table_no", tableNo);
            firebase.put("last_update", "2017-08-13");
            firebase.put("device_id", "sam09838827738");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // If the encoder rejects its arguments, TextToImageEncode returns null and the image view
        // is cleared; a WriterException is only printed and leaves the loading view up.
        try {
            bitmap = TextToImageEncode(jsonObject.toString());
            qrCodeImage.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // The configured timeout is in minutes, so 5 becomes 300 seconds and the first tick shows
        // "TIME : 00:05:00".
        reverseTimer(EmenuApp.getTimeOutQRCode() * 60, timerDisplay);//qr code time out.
        cancelButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    /**
     * Encodes the text into a QR BitMatrix and copies it row by row into an int array at index y *
     * width + x. Set modules get the black_two colour and unset ones get white. Returns null when
     * the encoder throws IllegalArgumentException; a WriterException propagates to the caller.
     */
    Bitmap TextToImageEncode(String Value) throws WriterException {
        BitMatrix bitMatrix;
        try {
            bitMatrix = new MultiFormatWriter().encode(
                    Value,
                    BarcodeFormat.QR_CODE,
                    QRcodeWidth, QRcodeWidth, null
            );

        } catch (IllegalArgumentException Illegalargumentexception) {
            return null;
        }
        int bitMatrixWidth = bitMatrix.getWidth();
        int bitMatrixHeight = bitMatrix.getHeight();
        int[] pixels = new int[bitMatrixWidth * bitMatrixHeight];
        for (int y = 0; y < bitMatrixHeight; y++) {
            int offset = y * bitMatrixWidth;
            for (int x = 0; x < bitMatrixWidth; x++) {
                pixels[offset + x] = bitMatrix.get(x, y) ?
                        getResources().getColor(R.color.black_two) : getResources().getColor(R.color.color_white);
            }

        }
        Bitmap bitmap = Bitmap.createBitmap(bitMatrixWidth, bitMatrixHeight, Bitmap.Config.ARGB_4444);
        // setPixels reads rows of the pixels array 350 entries apart, starting at offset 0.
        bitmap.setPixels(pixels, 0, 350, 0, 0, bitMatrixWidth, bitMatrixHeight);
        EmenuApp.dismissLoadingView(getContext());
        return bitmap;
    }


    @Override
    public void onClick(View view) {
        // Before the timeout, Done clears the order, emails the receipt, closes the table and
        // returns home; loadHomeFragment also dismisses. The email and table requests run
        // asynchronously, so the dialog can be gone before they reply.
        switch (view.getId()) {
            case R.id.btn_cancel:
                showMessageExit();
                break;
            case R.id.btn_done:
                if (flagDone) {
                    OrderData.getInstance().clearAllOrderItems();

                    sendEmail();
                    closeTable();
                    loadHomeFragment();
                } else {
                    // After a timeout the same button reads Retry, and it only closes this dialog.
                    dismiss();
                }
                break;
        }
    }


    /**
     * Counts down in one-second ticks and prints hours, minutes and seconds zero-padded; 3725000
     * ms left gives 3725 s, which becomes 1 h, 2 min, 5 s and "TIME : 01:02:05". It stores the
     * timer so the success broadcast and the cancel dialog can stop it.
     */
    public void reverseTimer(int Seconds, final TextView tv) {


        countDownTimer = new CountDownTimer(Seconds * 1000, 1000) {

            public void onTick(long millisUntilFinished) {
                int seconds = (int) (millisUntilFinished / 1000);
                int hours = seconds / 3600;
                int minutes = seconds % 3600 / 60;
                seconds = seconds % 60;

                tv.setText("TIME : " + String.format("%02d", hours)
                        + ":" + String.format("%02d", minutes)
                        + ":" + String.format("%02d", seconds));
            }

            // Switches the panel to the failure state, shows the amount as outstanding, hides the
            // email entry and turns Done into Retry by clearing flagDone; any exception is only
            // logged.
            public void onFinish() {
                try {
                    paymentProcess.setVisibility(View.GONE);
                    paymentComplete.setVisibility(View.VISIBLE);
                    paymentStatusTitle.setText("Payment UnSuccessful!");
                    paymentStatusTitle.setTextColor(Color.RED);

                    Bitmap bitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.ic_warning);
                    imageStatus.setImageBitmap(bitmap);

                    amountPaid.setText("Outstanding Amount");
                    totalAmountPaid.setText(amount);
                    totalAmountPaid.setTextColor(Color.RED);

                    Bitmap bitmap2 = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.ic_retry);
                    doneButton.setImageBitmap(bitmap2);

                    emailAddress.setVisibility(View.INVISIBLE);
                    enterEmail.setVisibility(View.INVISIBLE);
                    doneTV.setText("Retry");
                    bottom1.setVisibility(View.GONE);
                    bottom2.setVisibility(View.VISIBLE);
                    flagCloseTable = false;
                    flagDone = false;
                } catch (Exception e) {
                    Log.d(TAG, " errro on finish ");
                }
            }

        }.start();

    }


    /**
     * Builds a payment-status request for the current sale and sends it with tag "check" and code
     * 22; callback does not act on code 22. The date is year, zero-based month and day joined by
     * hyphens without padding.
     */
    private void checkPayment() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("customer_id", 0);
            jsonObject.put("merchant_id", EmenuApp.getMerchantKey());
            jsonObject.put("operating_system", "Android");
            jsonObject.put("firebase_token", EmenuApp.getFCMToken());
            jsonObject.put("table_no", EmenuApp.getLastTable().getTable_no());
            jsonObject.put("last_update", year + "-" + month + "-" + day);

            // When no device id is stored, it is read from the device, sent and saved, so later
            // requests reuse the stored value.
            if (EmenuApp.getStoredDeviceId().equals("")) {
                Log.d("FragmentViewBill", " device_id empty " + getDeviceId(getActivity()));
                jsonObject.put("device_id", getDeviceId(getActivity()));
                EmenuApp.setDeviceId(getDeviceId(getActivity()));
            } else {
                Log.d("FragmentViewBill", " device_id is not empty " + EmenuApp.getStoredDeviceId());
                jsonObject.put("device_id", EmenuApp.getStoredDeviceId());
            }
            jsonObject.put("sales_no", salesRefNo);
            Log.d(TAG, "check status payment " + jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new Connection(getActivity(), FragmentPaymentQRCode.this, jsonObject.toString(), "check", 22).execute();
    }

    /**
     * Returns the telephony device id, or the build serial when that id is null.
     */
    public String getDeviceId(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String device_id = tm.getDeviceId();
        if (device_id != null) {
            return device_id;
        }
        return Build.SERIAL;
    }


    //timer
    private void updateDisplay() {
        // Runs a Timer task at once and then every 1000 ms that writes the wall-clock time
        // unpadded, e.g. 9:5:7.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minutes = calendar.get(Calendar.MINUTE);
                int second = calendar.get(Calendar.SECOND);
                timerDisplay.setText(hour + ":" + minutes + ":" + second);
            }
        }, 0, 1000);
    }


    /**
     * OK cancels the countdown, so onFinish cannot redraw a dismissed dialog, then closes the
     * dialog, the loading view and the message; Cancel only closes the message.
     */
    public void showMessageExit() {
        EmenuApp.showEmenuMessage(getActivity(), getString(R.string.cancel_payment), getString(R.string.cancel_payment_confirming), getString(R.string.ok_action_text), getString(R.string.cancel_action_text), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                dismiss();
                EmenuApp.dismissLoadingView(getContext());
                EmenuApp.dismissEmenuMessage(getActivity());
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EmenuApp.dismissEmenuMessage(getActivity());
            }
        });
    }

    /**
     * OK closes the message and this dialog; Cancel only closes the message.
     */
    public void showMessageTimeUp() {
        EmenuApp.showEmenuMessage(getActivity(), getString(R.string.alert_timeup), getString(R.string.retry_confirming), getString(R.string.ok_action_text), getString(R.string.cancel_action_text), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EmenuApp.dismissEmenuMessage(getActivity());
                FragmentPaymentQRCode.this.dismiss();
            }
        }, new View.OnClickListener() {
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
        EmenuApp.showEmenuMessage(getActivity(), getString(R.string.payment_status), getString(R.string.payment_complete), getString(R.string.ok_action_text), getString(R.string.cancel_action_text), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EmenuApp.dismissEmenuMessage(getActivity());
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EmenuApp.dismissEmenuMessage(getActivity());
            }
        });
    }

    private void unregisterQRCodecastReceiver() {
        getActivity().unregisterReceiver(broadCastQRCodePayment);
        // Nulling the field is how onResume knows that a new registration is needed.
        broadCastQRCodePayment = null;
    }

    private void registerQRCodecastReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zenmetec.eMenu.QRCODE_PAYMENT");
        broadCastQRCodePayment = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.d(TAG, " broadCastQRCodePayment ");
                // Stopping the countdown first keeps onFinish from replacing the success state
                // with the failure state.
                countDownTimer.cancel();
                paymentProcess.setVisibility(View.GONE);
                paymentComplete.setVisibility(View.VISIBLE);
                totalAmountPaid.setText(amount);
                totalAmountPaid.setTextColor(Color.GREEN);
                paymentStatusTitle.setText("Payment Successful!");
                paymentStatusTitle.setTextColor(Color.GREEN);
                // Shows the email field so a receipt address can be typed; flagDone stays true, so
                // Done then runs the full close-out sequence.
                emailAddress.setVisibility(View.VISIBLE);
                enterEmail.setVisibility(View.VISIBLE);

                if (getActivity() != null) {
                    try {
                        Bitmap bitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.ic_check);
                        doneButton.setImageBitmap(bitmap);
                        imageStatus.setImageBitmap(bitmap);
                    } catch (Exception e) {
                        Log.d(TAG, "Error bitmap Check " + e.toString());
                        // After logging, the exception is rethrown out of onReceive.
                        throw e;
                    }
                }
                doneTV.setText("Done");
                bottom1.setVisibility(View.INVISIBLE);
                bottom2.setVisibility(View.VISIBLE);
                flagCloseTable = false;
            }
        };
        // Only broadcasts from senders that hold the permission named in Constants reach this
        // receiver.
        getActivity().registerReceiver(broadCastQRCodePayment, intentFilter, Constants.QRCODE_PAYMENT_PERMISSION, null);
    }

    /**
     * Sends merchant key, sale number and table as form fields with tag "closeTable"; the reply
     * comes back to callback under code 202.
     */
    private void closeTable() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("merchant_key", EmenuApp.getMerchantKey());
        hashMap.put("sale_no", salesRefNo);
        hashMap.put("table_no", EmenuApp.getLastTable().getTable_no());

        new Connection(getActivity(), FragmentPaymentQRCode.this, hashMap, "closeTable", 202).execute();
    }

    /**
     * Builds the mail request JSON by string concatenation. JSONObject.quote turns the typed
     * address and the bill text into valid JSON string literals, escaping quotes and newlines.
     * Html.fromHtml turns the raw bill JSON into styled text, and string concatenation keeps only
     * its plain characters. It is sent with tag "emailSend" and code 203.
     */
    private void sendEmail() {
        String email = "{\n" +
                "  \"personalizations\": [\n" +
                "    {\n" +
                "      \"to\": [\n" +
                "        {\n" +
                "          \"email\": " + JSONObject.quote(emailAddress.getText().toString()) + ",\n" +
                "          \"name\": \"Jordan Lee\"\n" +
                "        }\n" +
                "      ]\n" +
                "    }\n" +
                "  ],\n" +
                "  \"from\": {\n" +
                "    \"email\": \"receipts@mailer.example\",\n" +
                "    \"name\": \"Sample Dining Co\"\n" +
                "  },\n" +
                "  \"template_id\": \"YOUR_TEMPLATE_ID\",\n" +
                "  \"content\": [\n" +
                "    {\n" +
                "      \"type\": \"text/html\",\n" +
                "      \"value\": " + JSONObject.quote("<html>" + Html.fromHtml(billInfoString) + "</html>") + "\n" +
                "    }\n" +
                "  ]\n" +
                "}";
        Log.d(TAG, " email body " + email);

        new Connection(getActivity(), FragmentPaymentQRCode.this, email, "emailSend", 203).execute();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume so the receiver is live only while the fragment is resumed.
        unregisterQRCodecastReceiver();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (broadCastQRCodePayment == null) {
            registerQRCodecastReceiver();
        }
    }

    @Override
    public void callback(int statusCode, String message, ArrayList<HashMap<String, String>> header) {
        // Dispatches on the request code given to Connection; only 202 from closeTable is
        // inspected, and replies to 22 and 203 fall through.
        switch (statusCode) {
            case 202:
                if (message.equals("true")) {

                }
                break;
        }
    }

    /**
     * Reuses the fragment tagged "Home_Fragment" if one exists, otherwise creates one. It hands
     * that fragment to the host and then replaces the rightFragment container with it. The cast
     * needs the host to be MainActivity, and the dialog is dismissed after the commit.
     */
    public void loadHomeFragment() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentRightContent fragmentRight = (FragmentRightContent) fragmentManager.findFragmentByTag("Home_Fragment");
        if (fragmentRight == null) {
            fragmentRight = new FragmentRightContent();
        }
        ((MainActivity) getActivity()).setRightFragment(fragmentRight);

        FragmentTransaction showFragment = fragmentManager
                .beginTransaction();
        showFragment.replace(R.id.rightFragment, fragmentRight,
                "Home_Fragment");
        showFragment.commit();
        dismiss();
    }


    /**
     * Formats as "day Mon year hour:minute" without padding; Calendar.HOUR is the 12-hour field,
     * so 14:05 prints as "2:5".
     */
    private String getDate() {

        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int hour = cal.get(Calendar.HOUR);
        int minute = cal.get(Calendar.MINUTE);
        return day + " " + getMonthName(month) + " " + year + " " + hour + ":" + minute;
    }


    /**
     * Takes Calendar's zero-based month, so 0 gives "Jan" and 11 gives "Dec"; any other value
     * returns an empty string.
     */
    public String getMonthName(int monthNum) {
        String monthName = "";
        switch (monthNum + 1) {
            case 1:
                monthName = "Jan";
                break;
            case 2:
                monthName = "Feb";
                break;
            case 3:
                monthName = "Mar";
                break;
            case 4:
                monthName = "Apr";
                break;
            case 5:
                monthName = "May";
                break;
            case 6:
                monthName = "Jun";
                break;
            case 7:
                monthName = "Jul";
                break;
            case 8:
                monthName = "Aug";
                break;
            case 9:
                monthName = "Sep";
                break;
            case 10:
                monthName = "Oct";
                break;
            case 11:
                monthName = "Nov";
                break;
            case 12:
                monthName = "Dec";
                break;

        }
        return monthName;
    }

}
