/*
 * Runs card payments and a refund through Mintegrate's public calls. The Bluetooth device is
 * shadowed by StandInBluetoothDevice, and static flags on ReaderStandIn switch the reader's
 * behaviour. Setup pairs the reader and initialises the SDK; teardown closes everything. A job
 * starts on next, and each step that waits on the app is answered with next or nextWithParamater.
 */
package com.cyvenia.mintegrate.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.cyvenia.mintegrate.core.Session;
import com.cyvenia.mintegrate.core.exceptions.MintegrateError;
import com.cyvenia.mintegrate.core.requests.SendReceiptRequest;
import com.cyvenia.mintegrate.core.requests.SubmitPaymentRequest;
import com.cyvenia.mintegrate.core.requests.SubmitRefundRequest;
import com.cyvenia.mintegrate.core.responses.GetTransactionDetailsResponse;
import com.cyvenia.mintegrate.core.responses.SubmitPaymentResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


import devices.ReaderStandIn;
import devices.StandInBluetoothDevice;

/**
 * Card payments as the app makes them: the stand-in reader with a chip card, the offline client
 * for the payment server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StandInBluetoothDevice.class)
public class MintegratePaymentJobsTest {

    private Activity activity;
    /**
     * Each test's first job reports to this Caller; a second job in the same test gets a new
     * Caller, since await returns at once for a name already recorded.
     */
    private final Caller caller = new Caller();

    @Before
    public void setUp() {
        activity = Caller.initialiseWithPairedReader();
    }

    @After
    public void tearDown() {
        Caller.closeSdk();
    }

    private Session pay() throws Exception {
        return payWith(caller);
    }

    private Session payWith(Caller caller) throws Exception {
        SubmitPaymentRequest request = new SubmitPaymentRequest();
        // The same auth token the other job tests use.
        request.setAuthToken("1111111111");
        request.setAmount("12.50");
        Session session = Mintegrate.submitPayment(request, caller, activity);
        session.next();
        return session;
    }

    @Test
    public void chipPaymentIsAuthorisedOnlineAndCompletes() throws Exception {
        Session session = pay();

        // Each await returns as soon as that callback is recorded, so these lines check that each
        // arrived, not their order.
        caller.await("onReaderConnected");
        caller.await("onPrepareToWaitForCard");
        SubmitPaymentResponse removeCard = (SubmitPaymentResponse) caller.await("onWaitForRemoveCard");
        // The amount "12.50" comes back as "1250", in minor units.
        assertEquals("1250", removeCard.getTransactionAmount());
        SubmitPaymentResponse receipt = (SubmitPaymentResponse) caller.await("onWaitForSendReceipt");
        assertEquals(SubmitPaymentResponse.Status.APPROVED, receipt.getTransactionStatus());
        assertEquals(SubmitPaymentResponse.CARD_SCHEMES.VISA, receipt.getCardScheme());

        // the receipt goes by email
        SendReceiptRequest email = new SendReceiptRequest();
        email.setEmail("guest@example.com");
        // Answering the receipt step with a SendReceiptRequest carrying an email moves the payment
        // on to completion.
        session.nextWithParamater(email);
        SubmitPaymentResponse done = (SubmitPaymentResponse) caller.await("onCompletion");
        assertEquals("12314123", done.getTransactionRequestID());
        session.close();
    }

    @Test
    public void aCardThatDeclinesAndACardPulledOutEndThePayment() throws Exception {
        // ReaderStandIn's flags are static; setup's reset clears them, and the test switches
        // declines off itself before the second payment.
        ReaderStandIn.declines = true;
        Session session = pay();
        assertEquals(MintegrateError.ERROR_SUBMIT_PAYMENT_REFUND_CARD_NOT_SUPPORTED, caller.awaitError());
        session.close();

        ReaderStandIn.declines = false;
        ReaderStandIn.removedEarly = true;
        Caller second = new Caller();
        session = payWith(second);
        assertEquals(MintegrateError.ERROR_SUBMIT_PAYMENT_REFUND_CARD_REMOVED, second.awaitError());
        session.close();
    }

    @Test
    public void userCancelWhileWaitingForTheCardIsReported() throws Exception {
        ReaderStandIn.noCard = true;
        Session session = pay();
        caller.await("onPrepareToWaitForCard");

        // Cancelling while the reader waits for a card, with noCard set, ends the payment with the
        // user-cancelled error.
        session.cancel();

        assertEquals(MintegrateError.ERROR_SUBMIT_PAYMENT_REFUND_USER_CANCELLED, caller.awaitError());
        session.close();
    }

    @Test
    public void goingToBackgroundAndForegroundReachTheRunningPayment() throws Exception {
        // in the background while the card is awaited, the payment is abandoned
        ReaderStandIn.noCard = true;
        Session session = pay();
        caller.await("onPrepareToWaitForCard");
        // Going to the background while the card is awaited ends the payment with error 10001.
        Mintegrate.handleGoingToBackground();
        assertEquals(10001, caller.awaitError());
        // Back in the foreground before the next payment starts.
        Mintegrate.handleGoingToForeground();
        session.close();

        // in the background once approved, back in the foreground it goes on to the receipt
        ReaderStandIn.noCard = false;
        ReaderStandIn.cardLeftIn = true;
        Caller second = new Caller();
        session = payWith(second);
        // With cardLeftIn, the background and foreground calls come after onWaitForRemoveCard, and
        // the payment must still reach the receipt with no error.
        second.await("onWaitForRemoveCard");
        Mintegrate.handleGoingToBackground();
        Mintegrate.handleGoingToForeground();
        SubmitPaymentResponse receipt = (SubmitPaymentResponse) second.await("onWaitForSendReceipt");
        assertEquals(SubmitPaymentResponse.Status.APPROVED, receipt.getTransactionStatus());
        assertFalse(second.calls().contains("onError"));
        session.close();
    }

    @Test
    public void refundWithTheMerchantSignatureIsAuthorisedAndCompletes() throws Exception {
        SubmitRefundRequest request = new SubmitRefundRequest();
        request.setAuthToken("1111111111");
        request.setRefundableAmount("5.00");
        request.setRefundSourceTransactionRequestId("4961");
        Session session = Mintegrate.submitRefund(request, caller, activity);
        session.next();

        GetTransactionDetailsResponse original = (GetTransactionDetailsResponse) caller.await("onWaitForMerchantSignature");
        assertEquals("055941", original.getInvoiceNumber());
        // The merchant signature goes in as a string; after it the refund is authorised and
        // reaches the receipt step.
        session.nextWithParamater("bWVyY2hhbnQgc2lnbmF0dXJl");

        SubmitPaymentResponse receipt = (SubmitPaymentResponse) caller.await("onWaitForSendReceipt");
        assertTrue(receipt.isRefund());
        assertEquals(SubmitPaymentResponse.Status.APPROVED, receipt.getTransactionStatus());
        // A plain next, with no receipt request, still leads to onCompletion.
        session.next();
        caller.await("onCompletion");
        session.close();
    }
}
