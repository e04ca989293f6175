/*
 * Starts a refund submission: the request, its callback, the session and the activity go to
 * TypeRegistry under the SubmitRefundTask marker, and the resulting controller is returned.
 */
package com.cyvenia.mintegrate.core.handlers;

import android.app.Activity;

import com.cyvenia.mintegrate.core.Session;
import com.cyvenia.mintegrate.core.TypeRegistry;
import com.cyvenia.mintegrate.core.exceptions.MintegrateException;
import com.cyvenia.mintegrate.core.requests.RequestBase;
import com.cyvenia.mintegrate.core.requests.SubmitRefundRequest;

public class SubmitRefundLauncher {
    public static RequestController launch(SubmitRefundRequest req,
                                           RequestBase.Callback origin, Session session, Activity context) throws MintegrateException {

        // Because req is typed as SubmitRefundRequest, callers cannot send another request kind
        // under this marker without a compile error.
        return TypeRegistry.<SubmitRefundTask, RequestController>create(
                SubmitRefundTask.class, req, origin, session, context);
    }
}
