/*
 * Starts a forgot PIN request: the request, its callback, the session and the activity go to
 * TypeRegistry under the ForgotPinRequestTask marker, and the resulting controller is returned.
 */
package com.cyvenia.mintegrate.core.handlers;

import android.app.Activity;

import com.cyvenia.mintegrate.core.Session;
import com.cyvenia.mintegrate.core.TypeRegistry;
import com.cyvenia.mintegrate.core.exceptions.MintegrateException;
import com.cyvenia.mintegrate.core.requests.ForgotPINRequest;
import com.cyvenia.mintegrate.core.requests.RequestBase;

public class ForgotPinRequestLauncher {
    public static RequestController launch(ForgotPINRequest req,
                                           RequestBase.Callback origin, Session session, Activity context) throws MintegrateException {

        // Because req is typed as ForgotPINRequest, callers cannot send another request kind under
        // this marker without a compile error.
        return TypeRegistry.<ForgotPinRequestTask, RequestController>create(
                ForgotPinRequestTask.class, req, origin, session, context);
    }
}
