/*
 * Runs the account jobs through Mintegrate's public calls, each answered without a real server. A
 * job returns a Session, next starts it, and Caller waits for the callback. Setup initialises the
 * SDK and sets keys. Teardown clears the session registry and the initialised flag, so each test
 * starts with no open session.
 */
package com.cyvenia.mintegrate.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.cyvenia.mintegrate.core.Session;
import com.cyvenia.mintegrate.core.SessionRegistry;
import com.cyvenia.mintegrate.core.requests.ConfigureRequest;
import com.cyvenia.mintegrate.core.requests.ForgotPINRequest;
import com.cyvenia.mintegrate.core.requests.SubmitLoginRequest;
import com.cyvenia.mintegrate.core.requests.SubmitLogoutRequest;
import com.cyvenia.mintegrate.core.responses.LoginResponse;
import com.cyvenia.mintegrate.core.utils.GlobalSettings;
import com.cyvenia.mintegrate.core.utils.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Login, logout, forgot PIN and configure, as the app calls them, answered by the offline client.
 */
@RunWith(RobolectricTestRunner.class)
public class MintegrateAccountJobsTest {

    private Activity activity;
    private final Caller caller = new Caller();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Mintegrate.initialise(activity);
        Mintegrate.setApiKeyClientSecretKey("api-key", "client-secret");
    }

    @After
    public void tearDown() {
        SessionRegistry.reset();
        GlobalSettings.setInitialised(false);
    }

    private static SubmitLoginRequest login() {
        SubmitLoginRequest request = new SubmitLoginRequest();
        request.setUserID("merchant@example.com");
        request.setUserPin("1234");
        return request;
    }

    @Test
    public void loginCompletesWithTheAuthTokenAndOneSessionAtATime() throws Exception {
        Session session = Mintegrate.submitLogin(login(), caller, activity);
        // Nothing runs until next is called on the returned session.
        session.next();

        LoginResponse response = (LoginResponse) caller.await("onCompletion");
        // The token in the response starts with 1111111111, the token the other job tests pass.
        assertTrue(response.getAuthToken().startsWith("1111111111"));
        assertEquals("merchant@example.com", response.getUserID());
        // the user settings came with it
        assertEquals("authorizedPrinterModels", response.getUserSettings().get(2).getProperty());

        // a second call while this session is open
        Caller second = new Caller();
        // While the first session is open, a second login returns no session and reports error
        // 70001 to its own Caller.
        assertNull(Mintegrate.submitLogin(login(), second, activity));
        assertEquals(70001, second.awaitError());

        // Closing the first session lets the next login return a session again.
        session.close();
        assertTrue(Mintegrate.submitLogin(login(), new Caller(), activity) != null);
    }

    @Test
    public void logoutEndsTheServerSession() throws Exception {
        // The serial is set first so the test can watch it being cleared.
        GlobalSettings.setDeviceSerial("1111111111");
        SubmitLogoutRequest request = new SubmitLogoutRequest();
        request.setAuthToken("1111111111");

        // Logout takes no callback, so the test polls the main looper until the device serial is
        // empty, for up to twenty seconds.
        Mintegrate.submitLogout(request, activity);

        long end = System.currentTimeMillis() + 20000;
        while (!"".equals(GlobalSettings.getDeviceSerial()) && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("", GlobalSettings.getDeviceSerial());
    }

    @Test
    public void forgotPinCompletes() throws Exception {
        ForgotPINRequest request = new ForgotPINRequest();
        request.setMuid("merchant@example.com");

        // ForgotPin uses the same session flow; completion is all that is checked.
        Session session = Mintegrate.ForgotPin(request, caller, activity);
        session.next();

        caller.await("onCompletion");
        session.close();
    }

    @Test
    public void configureKeepsTheSignatureSettings() throws Exception {
        ConfigureRequest request = new ConfigureRequest();
        request.setSignatureVerficationPIN("4321");
        request.setEnableSignatureVerification(true);

        Session session = Mintegrate.configureRequest(request, caller, activity);
        session.next();

        caller.await("onCompletion");
        // Configure stores the PIN and the signature-verification flag in shared preferences for
        // this activity.
        assertEquals("4321", SharedPreferencesUtil.getPin(activity));
        assertTrue(SharedPreferencesUtil.getSignatureStatus(activity));
        session.close();
    }
}
