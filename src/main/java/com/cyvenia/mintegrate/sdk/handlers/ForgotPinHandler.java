/*
 * Runs the forgot-PIN flow in two server steps. deliver starts an access check with the action
 * "FORGOT_PIN" for the app's package. When that check returns 200, ForgotPinValidationCallback
 * calls requestPinReset, which sends the reset for the request's muid and reports the result
 * through ForgotPinAuthCallback. callback, session and validator are package-visible so those
 * callbacks can reach them.
 */
package com.cyvenia.mintegrate.sdk.handlers;

import android.app.Activity;

import com.cyvenia.mintegrate.core.Session;
import com.cyvenia.mintegrate.core.exceptions.MintegrateException;
import com.cyvenia.mintegrate.core.handlers.RequestController;
import com.cyvenia.mintegrate.core.requests.ForgotPINRequest;
import com.cyvenia.mintegrate.core.requests.RequestBase;
import com.cyvenia.mintegrate.core.responses.BaseResponse;
import com.cyvenia.mintegrate.sdk.validations.ForgotPinApiRequest;
import com.cyvenia.mintegrate.sdk.validations.ValidationRequest;

public class ForgotPinHandler implements RequestController {
    RequestBase.Callback callback;
    Session session;
    ValidationRequest validator;

    private Activity activity;
    private ForgotPINRequest request;
    private String logTag = "ForgotPINHandler";

    public ForgotPinHandler(RequestBase request, RequestBase.Callback callback, Session session, Activity context) throws MintegrateException {
        this.session = session;
        // The request must be a ForgotPINRequest, or this cast throws ClassCastException.
        this.request = (ForgotPINRequest) request;
        this.callback = callback;

        this.activity = context;

        // The fields are already set when this throws; a null activity, request or callback raises
        // MintegrateException, while the session is not checked.
        execute(context, request, callback);
    }

    @Override
    public void close() {

    }

    @Override
    public void deliver(Object data) {
        // The delivered data is ignored, and each call replaces validator, so only the newest
        // check can be cancelled.
        startPinValidation();
    }

    @Override
    public void start() {
        // start, cancel and finish all just cancel any check still in flight.
        cancelValidation();
    }

    @Override
    public void cancel() {
        cancelValidation();
    }

    @Override
    public void execute(Object... args) throws MintegrateException {
        for (Object arg : args) {
            if (arg == null) {
                throw new MintegrateException("Object passed to Mintegrate SDK is null");
            }
        }
    }

    @Override
    public void finish() {
        cancelValidation();
    }

    private void cancelValidation() {
        if (validator != null) {
            validator.cancel();
            // Clearing the field makes repeated cancel calls do nothing.
            validator = null;
        }
    }

    private void startPinValidation() {
        validator = new ValidationRequest(activity.getPackageName(), "FORGOT_PIN");
        validator.validate(new ForgotPinValidationCallback(this));
    }

    final void requestPinReset() {
        ForgotPinApiRequest authRequest = new ForgotPinApiRequest();
        // The response stays empty; it is what the caller receives once the reset succeeds.
        BaseResponse response = new BaseResponse();

        authRequest.setMuid(request.getMuid());

        authRequest.send(new ForgotPinAuthCallback(this, response));
    }
}
