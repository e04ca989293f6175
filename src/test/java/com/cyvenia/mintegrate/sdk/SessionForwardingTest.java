/*
 * Registers one Session with SessionRegistry, filling five forwarder slots that all wrap the same
 * recording RequestController. Each Session call therefore shows up in calls as the controller
 * method its slot invokes. After close() the registry reports inactive and further calls reach no
 * controller.
 */
package com.cyvenia.mintegrate.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.cyvenia.mintegrate.core.Session;
import com.cyvenia.mintegrate.core.SessionRegistry;
import com.cyvenia.mintegrate.core.handlers.RequestController;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SessionForwardingTest {

    /**
     * Records the controller methods in the order they are called. deliver adds its argument, so a
     * null is recorded as "deliver:null".
     */
    private final List<String> calls = new ArrayList<>();

    private final RequestController controller = new RequestController() {
        @Override public void start() { calls.add("start"); }
        @Override public void deliver(Object data) { calls.add("deliver:" + data); }
        @Override public void execute(Object... parameters) { calls.add("execute"); }
        @Override public void cancel() { calls.add("cancel"); }
        @Override public void close() { calls.add("close"); }
        @Override public void finish() { calls.add("finish"); }
    };

    @After
    public void tearDown() {
        SessionRegistry.reset();
    }

    private Session register() {
        // Every forwarder wraps the same controller, so only the method each forwarder calls tells
        // them apart in calls.
        Session session = SessionRegistry.getInstance();
        // the slots in the order Mintegrate.runRequest fills them
        SessionRegistry.register(session,
                new ResultForwarder(controller),
                new StartForwarder(controller),
                new CompleteForwarder(controller),
                new PauseForwarder(controller),
                new ResumeForwarder(controller));
        return session;
    }

    @Test
    public void sessionCallsReachTheWiredControllerMethods() {
        Session session = register();

        session.next();
        session.nextWithParamater("1234");
        session.cancel();
        // the deprecated call gets the slot register fills from its last argument
        session.cancelReuqest();
        session.close();

        // Traced in order: next() gives deliver:null, nextWithParamater("1234") gives
        // deliver:1234, cancel() gives start, cancelReuqest() gives finish and close() gives
        // cancel.
        assertEquals(java.util.Arrays.asList("deliver:null", "deliver:1234", "start", "finish", "cancel"), calls);
        assertFalse(SessionRegistry.isActive());

        // a closed session has no callbacks left
        session.next();
        // The count stays at five, so the next() after close adds nothing.
        assertEquals(5, calls.size());
    }
}
