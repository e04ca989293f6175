/*
 * Runs a logout in two asynchronous steps. deliver asks ValidationRequest to check the "LOGOUT"
 * transaction for this app's package. On a 200 reply, LogoutValidationCallback calls
 * startAuthentication, which sends the request's auth token through AuthTokenService.
 * LogoutAuthCallback then clears authTask. Both start and cancel cancel an authentication still in
 * flight.
 */
package com.cyvenia.mintegrate.sdk.handlers;

import android.app.Activity;

import com.cyvenia.mintegrate.core.exceptions.MintegrateException;
import com.cyvenia.mintegrate.core.handlers.RequestController;
import com.cyvenia.mintegrate.core.requests.RequestBase;
import com.cyvenia.mintegrate.core.requests.SubmitLogoutRequest;
import com.cyvenia.mintegrate.sdk.validations.AuthTokenService;
import com.cyvenia.mintegrate.sdk.validations.ValidationRequest;

public class LogoutHandler implements RequestController {

    private SubmitLogoutRequest request;
    /**
     * Package-visible so LogoutAuthCallback can null it. It is non-null only while an
     * authentication is pending.
     */
    AuthTokenService authTask;
    private Activity activity;

    /**
     * The cast throws ClassCastException for any request that is not a SubmitLogoutRequest.
     */
    public LogoutHandler(RequestBase request, Activity activity) throws MintegrateException {

        this.request = (SubmitLogoutRequest) request;
        this.activity = activity;
        execute(activity, request);
    }

    @Override
    public void deliver(Object state) {

        // The argument is ignored. Every call starts a new validation.
        sendRequest("LOGOUT");
    }

    @Override
    public void start() {

        if (authTask != null) {
            authTask.cancel();
            authTask = null;
        }
    }

    @Override
    public void finish() {

    }

    @Override
    public void close() {

    }

    @Override
    public void execute(Object... params) throws MintegrateException {



    }

    @Override
    public void cancel() {

        if (authTask != null) {
            authTask.cancel();
            authTask = null;
        }
    }

    private void sendRequest(String transactionName) {

        ValidationRequest request = new ValidationRequest(activity.getPackageName(), transactionName);
        request.validate(new LogoutValidationCallback(this));
    }

    /**
     * Replaces authTask without cancelling any previous one. The token comes from the request
     * given to the constructor.
     */
    final void startAuthentication() {

        authTask = new AuthTokenService();
        authTask.setAuthToken(request.getAuthToken());
        authTask.authenticate(new LogoutAuthCallback(this));
    }
}
