/*
 * Builds a payment request from the intent extras and hands it to the payment SDK. It then drives
 * the returned Session: next() starts it, and each listener callback updates the status text. The
 * receipt buttons resume it, with or without an email. On completion the session is closed and a
 * server request closes the table, and callback with request code 202 moves on or shows the
 * back-to-menu button. SDK exceptions, SDK errors and declined transactions all go through
 * showFailure.
 */
package com.zenmetec.eMenu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvenia.mintegrate.core.Session;
import com.cyvenia.mintegrate.core.exceptions.MintegrateError;
import com.cyvenia.mintegrate.core.exceptions.MintegrateException;
import com.cyvenia.mintegrate.core.models.ApplicationSelectionItem;
import com.cyvenia.mintegrate.core.requests.CardDetectionModeController;
import com.cyvenia.mintegrate.core.requests.SendReceiptRequest;
import com.cyvenia.mintegrate.core.requests.SubmitPaymentRequest;
import com.cyvenia.mintegrate.core.responses.BaseResponse;
import com.cyvenia.mintegrate.core.responses.SubmitPaymentResponse;
import com.cyvenia.mintegrate.sdk.Mintegrate;
import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.dataanalytics.Connection;
import com.zenmetec.eMenu.listener.ResultListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The card payment of the bill handed on by FragmentMintPayment (extras authtoken, amount and
 * salesRefNo): the payment SDK runs it with the paired card reader and each step it reports is
 * shown; once paid and the receipt chosen, the table is closed and the next customer's phone
 * screen follows.
 */
public class PaymentActivity extends FragmentActivity implements SubmitPaymentRequest.onEventListenerChipnPin,
        ResultListener, View.OnClickListener {

    private static final String TAG = "PaymentActivity";

    /**
     * The sale reference that closeTable sends with the table number.
     */
    private String mSalesRefNo;
    /**
     * Set by submitPayment. The receipt buttons resume it, so they are only meant for use after
     * onWaitForSendReceipt has shown the panel.
     */
    private Session mSession;

    private TextView mTvAmount;
    private TextView mTvStatus;
    private TextView mTvReaderMessage;
    private View mLlReceipt;
    private EditText mEdtReceiptEmail;
    private TextView mBtnBackToMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_payment);
        mTvAmount = (TextView) findViewById(R.id.tvPaymentAmount);
        mTvStatus = (TextView) findViewById(R.id.tvPaymentStatus);
        mTvReaderMessage = (TextView) findViewById(R.id.tvPaymentReaderMessage);
        mLlReceipt = findViewById(R.id.llPaymentReceipt);
        mEdtReceiptEmail = (EditText) findViewById(R.id.edtPaymentReceiptEmail);
        mBtnBackToMenu = (TextView) findViewById(R.id.btnPaymentBackToMenu);
        findViewById(R.id.btnPaymentSendReceipt).setOnClickListener(this);
        findViewById(R.id.btnPaymentNoReceipt).setOnClickListener(this);
        mBtnBackToMenu.setOnClickListener(this);

        // The amount extra is required: it is shown as given and cleaned for the request below.
        String amount = getIntent().getStringExtra("amount");
        mSalesRefNo = getIntent().getStringExtra("salesRefNo");
        mTvAmount.setText(getString(R.string.payment_amount, amount));

        SubmitPaymentRequest request = new SubmitPaymentRequest();
        // The cleaned amount keeps only digits and dots, so "$ 1,200.00" becomes "1200.00" and
        // commas and spaces are dropped.
        request.setAuthToken(getIntent().getStringExtra("authtoken"));
        // The bill's total comes with its currency ("$ 6.50"); the SDK takes the number alone.
        request.setAmount(amount.replaceAll("[^0-9.]", ""));
        try {
            // A null session is not started. next() moves a session to its first step, and its
            // progress comes back through the listener methods below.
            mSession = Mintegrate.submitPayment(request, this, this);
            if (mSession != null) {
                mSession.next();
            }
        } catch (MintegrateException e) {
            Log.d(TAG, e.getMessage());
            showFailure(e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnPaymentSendReceipt:
                // The email is passed as typed. The panel is hidden before the session resumes, so
                // the receipt choice can't be made twice.
                SendReceiptRequest receipt = new SendReceiptRequest();
                receipt.setEmail(mEdtReceiptEmail.getText().toString().trim());
                mLlReceipt.setVisibility(View.GONE);
                mSession.nextWithParamater(receipt);
                break;
            case R.id.btnPaymentNoReceipt:
                mLlReceipt.setVisibility(View.GONE);
                mSession.next();
                break;
            case R.id.btnPaymentBackToMenu:
                // Back to the menu without flags; finishing leaves no payment screen on the stack.
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
        }
    }

    @Override
    public void onWaitForReaderConnection(Session session) {
        mTvStatus.setText(R.string.payment_connecting_reader);
    }

    @Override
    public void onReaderConnected(Session session) {
        mTvStatus.setText(R.string.payment_reader_connected);
    }

    @Override
    public void onUpdatingReader(String readerSN, float percentComplete) {
        // The percentage is truncated for the message, so 42.7 shows as 42.
        mTvStatus.setText(getString(R.string.payment_updating_reader, (int) percentComplete));
    }

    @Override
    public void onReaderStatusMessageReceived(String message) {
        mTvReaderMessage.setText(message);
    }

    @Override
    public void onPrepareToWaitForCard(Session session, CardDetectionModeController cardDetectionModeController) {
        mTvStatus.setText(R.string.payment_insert_card);
    }

    @Override
    public void onCardApplicationSelection(Session session, ArrayList<ApplicationSelectionItem> items) {
        // The first application offered by the card is picked at once, so the customer is never
        // asked to choose.
        session.nextWithParamater(items.get(0));
    }

    @Override
    public void onPaymentProgress(Session session) {
        mTvStatus.setText(R.string.payment_authorising);
    }

    @Override
    public void onWaitForRemoveCard(Session session, SubmitPaymentResponse response) {
        mTvStatus.setText(R.string.payment_remove_card);
    }

    @Override
    public void onWaitForSignature(Session session, SubmitPaymentResponse response) {
    }

    @Override
    public void onWaitForSignatureVerification(Session session) {
    }

    @Override
    public void onWaitForSendReceipt(Session session, SubmitPaymentResponse response) {
        // Only an approved transaction reaches the receipt choice. Any other status closes the
        // session and shows the decline message.
        if (response.getTransactionStatus() != SubmitPaymentResponse.Status.APPROVED) {
            session.close();
            showFailure(getString(R.string.payment_declined));
            return;
        }
        mTvStatus.setText(R.string.payment_receipt_choice);
        mLlReceipt.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCompletion(Session session, BaseResponse response) {
        // The session is closed before the table is. The loading view stays up until callback
        // receives the server's reply.
        session.close();
        mTvStatus.setText(R.string.payment_complete);
        EmenuApp.showLoadingView(getString(R.string.loading), this);
        closeTable();
    }

    @Override
    public void onError(Session session, MintegrateError.Error e) {
        if (session != null) {
            session.close();
        }
        showFailure(e.getMessage());
    }

    /**
     * Leaves the message on screen, with the back-to-menu button as the way out.
     */
    private void showFailure(String message) {
        mTvStatus.setText(message);
        mLlReceipt.setVisibility(View.GONE);
        mBtnBackToMenu.setVisibility(View.VISIBLE);
    }

    /**
     * The table number comes from the last table held by the app. The request goes out as
     * closeTable with code 202, which callback matches.
     */
    private void closeTable() {
        HashMap<String, String> pairs = new HashMap<>();
        pairs.put("merchant_key", EmenuApp.getMerchantKey());
        pairs.put("sale_no", mSalesRefNo);
        pairs.put("table_no", EmenuApp.getLastTable().getTable_no());
        Connection con = new Connection(this, this, pairs, "closeTable", 202);
        con.execute();
    }

    @Override
    public void callback(int requestCode, String result, ArrayList<HashMap<String, String>> arrayListResult) {
        // Other request codes are ignored. Only the exact string "true" counts as success;
        // anything else, null included, keeps the customer here with the back button shown.
        if (requestCode == 202) {
            EmenuApp.dismissLoadingView(this);
            if ("true".equals(result)) {
                startActivity(new Intent(this, InputPhoneNumberActivity.class));
                finish();
            } else {
                mBtnBackToMenu.setVisibility(View.VISIBLE);
            }
        }
    }
}
