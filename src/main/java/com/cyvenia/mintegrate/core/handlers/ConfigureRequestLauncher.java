/*
 * Starts a configure request: the request, its callback, the session and the activity go to
 * TypeRegistry under the ConfigureRequestTask marker, and the resulting controller is returned.
 */
package com.cyvenia.mintegrate.core.handlers;

import android.app.Activity;

import com.cyvenia.mintegrate.core.Session;
import com.cyvenia.mintegrate.core.TypeRegistry;
import com.cyvenia.mintegrate.core.exceptions.MintegrateException;
import com.cyvenia.mintegrate.core.requests.ConfigureRequest;
import com.cyvenia.mintegrate.core.requests.RequestBase;

public class ConfigureRequestLauncher {
    public static RequestController launch(ConfigureRequest req,
                                           RequestBase.Callback origin, Session session, Activity context) throws MintegrateException {

        // Because req is typed as ConfigureRequest, callers cannot send another request kind under
        // this marker without a compile error.
        return TypeRegistry.<ConfigureRequestTask, RequestController>create(
                ConfigureRequestTask.class, req, origin, session, context);
    }
}
