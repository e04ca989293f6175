/*
 * Calls the SDK's request classes directly, without Mintegrate's sessions, and waits for their
 * listeners. With GlobalSettings marked initialised the requests are answered by the offline
 * client; the last test clears that flag so that real HTTP reaches local ports instead. Each
 * listener writes its success or error into one AtomicReference, and await idles the main looper
 * until it is filled. tearDown clears the initialised flag and the host settings the tests write,
 * so no host reaches the next test.
 */
package com.cyvenia.mintegrate.sdk.validations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.cyvenia.mintegrate.core.requests.GetTransactionsRequest;
import com.cyvenia.mintegrate.core.responses.ValidationResponse;
import com.cyvenia.mintegrate.core.utils.GlobalSettings;
import com.cyvenia.mintegrate.sdk.dto.AccountDetails;
import com.cyvenia.mintegrate.sdk.dto.ErrorHolder;
import com.cyvenia.mintegrate.sdk.dto.OnlineAuthResponse;
import com.cyvenia.mintegrate.sdk.dto.TransactionTokenResponse;
import com.cyvenia.mintegrate.sdk.dto.TransactionsResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The SDK's server calls as the initialised app makes them, answered by its offline MockClient.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineRequestsTest {

    @Before
    public void setUp() {
        // what Mintegrate.initialise and setApiKeyClientSecretKey leave behind
        GlobalSettings.setInitialised(true);
        GlobalSettings.setApiKey("api-key");
        GlobalSettings.setClientSecret("client-secret");
    }

    @After
    public void tearDown() {
        GlobalSettings.setInitialised(false);
        GlobalSettings.setBaseUrl(null);
        GlobalSettings.setCallbackUrl(null);
        GlobalSettings.setReceiptEmail(null);
    }

    /** Idles the main looper until the reply, delivered there, has arrived. */
    private static <T> T await(AtomicReference<T> reply) throws InterruptedException {
        // Up to 15 s in 20 ms steps; replies are posted to the main looper, which Robolectric only
        // runs when it is idled.
        long end = System.currentTimeMillis() + 15000;
        while (reply.get() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails with "no reply" if neither listener method ran in time.
        assertNotNull("no reply", reply.get());
        return reply.get();
    }

    @Test
    public void validationStoresServiceUrlsThatLaterRequestsUse() throws InterruptedException {
        final AtomicReference<Object> validated = new AtomicReference<>();
        new ValidationRequest(RuntimeEnvironment.getApplication().getPackageName(), "GET_TRANS_HISTORY")
                .validate(new ValidationRequest.ValidationListener() {
                    @Override
                    public void onSuccess(ValidationResponse validationResponse) {
                        validated.set(validationResponse);
                    }

                    @Override
                    public void onError(ErrorHolder error) {
                        validated.set(error);
                    }
                });
        assertEquals(ValidationResponse.class, await(validated).getClass());
        // Validation stores each service URL in its own GlobalSettings field; these assertions pin
        // which URL lands in which getter.
        assertEquals("https://secure-test.payments.example/pos", GlobalSettings.getBaseUrl());
        assertEquals("https://auth-test.payments.example", GlobalSettings.getReceiptEmail());
        assertEquals("https://api-test.payments.example", GlobalSettings.getCallbackUrl());
        assertEquals("https://tms-test.payments.example", GlobalSettings.getRegion());
        assertEquals("https://rki-test.payments.example", GlobalSettings.getLicenseKey());

        // the history request takes its host from what validation stored
        GetTransactionsRequest request = new GetTransactionsRequest();
        request.setAuthToken("token");
        final AtomicReference<Object> history = new AtomicReference<>();
        new TransactionHistoryRequest(request).execute(new TransactionHistoryRequest.TransactionHistoryListener() {
            @Override
            public void onSuccess(TransactionsResponse response) {
                history.set(response);
            }

            @Override
            public void onError(ErrorHolder errorHolder) {
                history.set(errorHolder);
            }
        });
        // An ErrorHolder here instead would fail the cast.
        TransactionsResponse transactions = (TransactionsResponse) await(history);
        // The offline reply holds ten transactions with a total of "5573".
        assertEquals(10, transactions.getTransactionList().size());
        assertEquals("5573", transactions.getTotal());
    }

    @Test
    public void paymentReplyCodesMapToTheSdkErrorsTheCallbackReports() throws InterruptedException {
        // Set directly here in place of a validation call.
        GlobalSettings.setBaseUrl("https://secure-test.payments.example/pos");
        final AtomicReference<Object> reply = new AtomicReference<>();
        PaymentRequest.PaymentListener listener = new PaymentRequest.PaymentListener() {
            @Override
            public void onSuccess(OnlineAuthResponse response) {
                reply.set(response);
            }

            @Override
            public void onError(ErrorHolder error) {
                reply.set(error);
            }
        };
        PaymentRequest payment = new PaymentRequest(false);
        payment.setTransactionAmount("1000");
        // Submits an amount of 1000 and waits for the offline approval.
        payment.submitTransaction(listener);
        OnlineAuthResponse approved = (OnlineAuthResponse) await(reply);
        assertEquals("C001018a023030", approved.getData());

        // The callback is fed replies directly, without the network; reply.get() is read straight
        // after each call, so the listener must run on this thread.
        OnlineAuthCallback callback = new OnlineAuthCallback(payment, listener);
        // Response code 1002 maps to external error 10012, while the internal code and the message
        // pass through unchanged.
        callback.success(new Gson().fromJson("{\"responseCode\":\"1002\",\"errorMessage\":\"not original card\"}", OnlineAuthResponse.class), null);
        ErrorHolder mapped = (ErrorHolder) reply.get();
        assertEquals(10012, mapped.getExternalError());
        assertEquals(1002, mapped.getInternalError());
        assertEquals("not original card", mapped.getInternalErrorMessage());

        // A code such as 4242 ends as 10013.
        callback.success(new Gson().fromJson("{\"responseCode\":\"4242\"}", OnlineAuthResponse.class), null);
        assertEquals(10013, ((ErrorHolder) reply.get()).getExternalError());
    }

    @Test
    public void theSecondGenerationCryptogramUpdateReportsTheServersReply() throws InterruptedException {
        GlobalSettings.setBaseUrl("https://secure-test.payments.example/pos");
        final AtomicReference<Object> reply = new AtomicReference<>();
        UpdateTransactionInfoRequest update = new UpdateTransactionInfoRequest();
        update.setTransactionReference("12314123");
        update.setEmvData("9F2608C0A1B2C3D4E5F607");
        update.execute(new UpdateTransactionInfoRequest.UpdateTransactionInfoListener() {
            @Override public void onSuccess(AccountDetails response) { reply.set(response); }
            @Override public void onError(ErrorHolder errorHolder) { reply.set(errorHolder); }
        });
        // AccountDetails is the type this listener gets on success.
        assertEquals(AccountDetails.class, await(reply).getClass());
    }

    @Test
    public void anEmptyReplyBodyReachesTheAuthAndTokenListenersAsAnError() {
        final AtomicReference<Object> reply = new AtomicReference<>();
        new OnlineAuthCallback(new PaymentRequest(false), new PaymentRequest.PaymentListener() {
            @Override public void onSuccess(OnlineAuthResponse response) { reply.set(response); }
            @Override public void onError(ErrorHolder error) { reply.set(error); }
        }).success(null, null);
        // getAndSet clears the reference, so if the token callback below never called its listener
        // the next read would be null and fail, instead of finding this error.
        assertEquals(10013, ((ErrorHolder) reply.getAndSet(null)).getExternalError());

        new TransactionTokenCallback(new TransactionTokenRequest(), new TransactionTokenRequest.TransactionTokenListener() {
            @Override public void onError(ErrorHolder error) { reply.set(error); }
            @Override public void onSuccess(TransactionTokenResponse response) { reply.set(response); }
        }).success(null, null);
        // The token callback reports a null body as 10001, where the auth callback reports 10013.
        assertEquals(10001, ((ErrorHolder) reply.get()).getExternalError());
    }

    @Test
    public void transportFailuresBecomeNetworkOrHttpErrors() throws Exception {
        // the online client, pointed at this machine
        GlobalSettings.setInitialised(false);
        // Port 0 lets the system pick a free port; closing it leaves a port with no listener, so
        // the connection is refused and maps to 70003.
        ServerSocket closed = new ServerSocket(0);
        int closedPort = closed.getLocalPort();
        closed.close();
        assertEquals(70003, tokenError("http://127.0.0.1:" + closedPort).getExternalError());

        // A one-shot server that answers the first request with 500 and an empty body, which maps
        // to 70004.
        final ServerSocket server = new ServerSocket(0);
        Thread serving = new Thread(new Runnable() {
            @Override
            public void run() {
                try (Socket socket = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                    String line;
                    // Reads the request headers up to the blank line before answering, so the
                    // client has finished sending.
                    while ((line = in.readLine()) != null && !line.isEmpty()) {
                    }
                    OutputStream out = socket.getOutputStream();
                    out.write("HTTP/1.1 500 Server Error\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes("UTF-8"));
                    out.flush();
                } catch (Exception ignored) {
                }
            }
        });
        serving.start();
        try {
            assertEquals(70004, tokenError("http://127.0.0.1:" + server.getLocalPort()).getExternalError());
        } finally {
            // Closing in finally also ends accept if the client never connected, letting the
            // serving thread finish.
            server.close();
        }
    }

    private ErrorHolder tokenError(String authHost) throws InterruptedException {
        // The token request takes its host from this setting, as the two transport cases rely on.
        GlobalSettings.setReceiptEmail(authHost);
        final AtomicReference<Object> reply = new AtomicReference<>();
        TransactionTokenRequest request = new TransactionTokenRequest();
        request.setToken("token");
        request.execute(new TransactionTokenRequest.TransactionTokenListener() {
            @Override
            public void onError(ErrorHolder errorHolder) {
                reply.set(errorHolder);
            }

            @Override
            public void onSuccess(TransactionTokenResponse response) {
                reply.set(response);
            }
        });
        // A successful reply instead of an error would fail here with a ClassCastException.
        return (ErrorHolder) await(reply);
    }
}
