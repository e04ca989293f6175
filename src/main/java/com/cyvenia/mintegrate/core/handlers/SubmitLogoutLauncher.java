/*
 * Starts a logout request by passing only the SubmitLogoutRequest and the activity to TypeRegistry
 * under the LogoutRequestTask marker.
 */
package com.cyvenia.mintegrate.core.handlers;

import android.app.Activity;

import com.cyvenia.mintegrate.core.TypeRegistry;
import com.cyvenia.mintegrate.core.exceptions.MintegrateException;
import com.cyvenia.mintegrate.core.requests.SubmitLogoutRequest;

public class SubmitLogoutLauncher {
    public static RequestController launch(SubmitLogoutRequest req, Activity context) throws MintegrateException {

        // Unlike every other launcher here, no callback or session is passed.
        return TypeRegistry.<LogoutRequestTask, RequestController>create(
        		LogoutRequestTask.class, req, context);
    }
}
