/*
 * Tests how a request launcher finds and builds its handler. TypeRegistry maps a task marker class
 * to a handler class. The launcher constructs that handler from the request, callback, session and
 * activity and returns it as a RequestController. Lookup or construction failures surface as
 * MintegrateException. Setup registers the configure pair, and the callback stores the session it
 * completes with, so the test can compare it.
 */
package com.cyvenia.mintegrate.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;

import com.cyvenia.mintegrate.core.exceptions.MintegrateError;
import com.cyvenia.mintegrate.core.exceptions.MintegrateException;
import com.cyvenia.mintegrate.core.handlers.ConfigureRequestLauncher;
import com.cyvenia.mintegrate.core.handlers.ConfigureRequestTask;
import com.cyvenia.mintegrate.core.handlers.RequestController;
import com.cyvenia.mintegrate.core.handlers.TransactionsLauncher;
import com.cyvenia.mintegrate.core.requests.ConfigureRequest;
import com.cyvenia.mintegrate.core.requests.GetTransactionsRequest;
import com.cyvenia.mintegrate.core.requests.RequestBase;
import com.cyvenia.mintegrate.core.responses.BaseResponse;
import com.cyvenia.mintegrate.sdk.handlers.ConfigureHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TypeRegistryTest {

    private Activity activity;
    private final Session session = new DefaultSession();
    /**
     * Set only by the callback's onCompletion; stays null until a handler delivers.
     */
    private Session completedSession;

    private final RequestBase.Callback callback = new RequestBase.Callback() {
        @Override
        public void onError(Session s, MintegrateError.Error error) {
        }

        @Override
        public void onCompletion(Session s, BaseResponse response) {
            completedSession = s;
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // as Mintegrate's static block registers it
        TypeRegistry.register(ConfigureRequestTask.class, ConfigureHandler.class);
    }

    @Test
    public void launcherGetsTheRegisteredHandlerBuiltFromItsArguments() throws MintegrateException {
        RequestController controller = ConfigureRequestLauncher.launch(new ConfigureRequest(), callback, session, activity);

        assertTrue(controller instanceof ConfigureHandler);
        // Delivering a null response still completes through the callback, which must hand back
        // the same session the launcher was given.
        controller.deliver(null);
        assertSame(session, completedSession);
    }

    @Test
    public void unknownMarkerAndFailingConstructorAreReportedAsMintegrateException() {
        try {
            // TransactionsTask has no registration here, so the lookup throws.
            TransactionsLauncher.launch(new GetTransactionsRequest(), callback, session, activity);
            fail("no handler is registered for TransactionsTask");
        } catch (MintegrateException expected) {
        }
        try {
            // A null callback makes the handler's constructor throw, and the launcher reports it
            // with this message.
            ConfigureRequestLauncher.launch(new ConfigureRequest(), null, session, activity);
            fail("the handler rejects a null callback");
        } catch (MintegrateException e) {
            assertEquals("Object passed to Mintegrate SDK is null", e.getMessage());
        }
    }
}
