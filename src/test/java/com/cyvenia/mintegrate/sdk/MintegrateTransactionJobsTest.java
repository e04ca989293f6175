/*
 * Runs the transaction-history, transaction-details and resend-receipt jobs through Mintegrate's
 * public calls, each answered without a real server. Setup initialises the SDK with keys, and
 * teardown clears the session registry and the initialised flag. Each job returns a Session that
 * starts on next and ends with onCompletion or onError on the Caller.
 */
package com.cyvenia.mintegrate.sdk;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.cyvenia.mintegrate.core.Session;
import com.cyvenia.mintegrate.core.SessionRegistry;
import com.cyvenia.mintegrate.core.requests.GetTransactionDetailsRequest;
import com.cyvenia.mintegrate.core.requests.GetTransactionsRequest;
import com.cyvenia.mintegrate.core.requests.SendReceiptRequest;
import com.cyvenia.mintegrate.core.responses.GetTransactionDetailsResponse;
import com.cyvenia.mintegrate.core.responses.GetTransactionsResponse;
import com.cyvenia.mintegrate.core.utils.GlobalSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Transaction history and details, and sending a receipt, as the app calls them, answered by the
 * offline client.
 */
@RunWith(RobolectricTestRunner.class)
public class MintegrateTransactionJobsTest {

    private Activity activity;
    private final Caller caller = new Caller();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Mintegrate.initialise(activity);
        // Keys are set after initialise, as in the other job tests.
        Mintegrate.setApiKeyClientSecretKey("api-key", "client-secret");
    }

    @After
    public void tearDown() {
        SessionRegistry.reset();
        GlobalSettings.setInitialised(false);
    }

    @Test
    public void historyListsTheTransactions() throws Exception {
        GetTransactionsRequest request = new GetTransactionsRequest();
        request.setAuthToken("1111111111");
        // Ten records with latest set gives exactly ten summaries, the first with id 4961.
        request.setNumberofRecords(10);
        request.setLatest(true);

        Session session = Mintegrate.getTransactions(request, caller, activity);
        session.next();

        GetTransactionsResponse response = (GetTransactionsResponse) caller.await("onCompletion");
        assertEquals(10, response.getTransactionSummaries().size());
        assertEquals("4961", response.getTransactionSummaries().get(0).getTransactionRequestId());
        session.close();
    }

    @Test
    public void detailsOfOneTransactionAndTheErrorWithoutAnId() throws Exception {
        GetTransactionDetailsRequest request = new GetTransactionDetailsRequest();
        request.setAuthToken("1111111111");
        GetTransactionsResponse.TransactionSummary summary = new GetTransactionsResponse.TransactionSummary();
        summary.setTransactionRequestId("4961");
        // The transaction id reaches the details request through a summary object.
        request.setTransactionSummary(summary);

        Session session = Mintegrate.getTransactionDetails(request, caller, activity);
        session.next();

        GetTransactionDetailsResponse response = (GetTransactionDetailsResponse) caller.await("onCompletion");
        // The PAN comes back masked, with only its last four digits shown.
        assertEquals("************8436", response.getMaskedPAN());
        assertEquals("055941", response.getInvoiceNumber());
        session.close();

        // With no summary set, the details job reports error 30000 instead of completing.
        GetTransactionDetailsRequest withoutId = new GetTransactionDetailsRequest();
        withoutId.setAuthToken("1111111111");
        // A new Caller, so the error is checked against a record holding only the second job's
        // callbacks.
        Caller second = new Caller();
        session = Mintegrate.getTransactionDetails(withoutId, second, activity);
        session.next();
        assertEquals(30000, second.awaitError());
        session.close();
    }

    @Test
    public void receiptIsSent() throws Exception {
        SendReceiptRequest request = new SendReceiptRequest();
        request.setAuthToken("1111111111");
        request.setTransactionRequestId("4961");
        request.setEmail("guest@example.com");

        Session session = Mintegrate.resendReceipt(request, caller, activity);
        session.next();

        caller.await("onCompletion");
        // Exactly one callback, onCompletion, with no step that waits on the app in between.
        assertEquals(1, caller.calls().size());
        session.close();
    }
}
