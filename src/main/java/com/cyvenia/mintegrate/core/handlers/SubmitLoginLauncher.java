/*
 * Starts a login submission: the request, its callback, the session and the activity go to
 * TypeRegistry under the SubmitLoginTask marker, and the resulting controller is returned.
 */
package com.cyvenia.mintegrate.core.handlers;

import android.app.Activity;

import com.cyvenia.mintegrate.core.Session;
import com.cyvenia.mintegrate.core.TypeRegistry;
import com.cyvenia.mintegrate.core.exceptions.MintegrateException;
import com.cyvenia.mintegrate.core.requests.RequestBase;
import com.cyvenia.mintegrate.core.requests.SubmitLoginRequest;

public class SubmitLoginLauncher {
    public static RequestController launch(SubmitLoginRequest req,
                                           RequestBase.Callback origin, Session session, Activity context) throws MintegrateException {

        // Because req is typed as SubmitLoginRequest, callers cannot send another request kind
        // under this marker without a compile error.
        return TypeRegistry.<SubmitLoginTask, RequestController>create(
                SubmitLoginTask.class, req, origin, session, context);
    }
}
