/*
 * validate sets the auth flag when the SDK is initialised and builds the adapter from the global
 * initialised setting. It then posts userId and pin as JSON through CredentialsCallback, with
 * error code 25000. Both setters must run before validate, and a null value drops its key from the
 * body.
 */
package com.cyvenia.mintegrate.sdk.validations;

import com.cyvenia.mintegrate.core.utils.GlobalSettings;
import com.cyvenia.mintegrate.sdk.dto.AuthenticationResponse;
import com.cyvenia.mintegrate.sdk.dto.ErrorHolder;
import com.cyvenia.mintegrate.sdk.utils.ErrorFactory;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.mime.TypedString;

/**
 * Logs the user in: posts the user id and PIN to the auth server, which answers with the auth
 * token.
 */
public class CredentialsRequest extends ApiRequest {

    private String userId;
    private String userPin;

    public CredentialsRequest() {
        // The host is taken from GlobalSettings.getReceiptEmail() when the request is created, so
        // a later change needs setCurrentHost.
        super(GlobalSettings.getReceiptEmail(), "/authentication/v1/authTokens");
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserPin(String userPin) {
        this.userPin = userPin;
    }

    public void validate(final CredentialsListener listener) {
        if (GlobalSettings.isInitialised()) {
            // requiresAuth is read when the adapter is built, so it has to be set before
            // prepareRequest for the signed headers to be added.
            requiresAuth = true;
        }
        prepareRequest();
        RetrofitServices.AuthTokensService service = getAdapter().create(RetrofitServices.AuthTokensService.class);
        JSONObject payload = new JSONObject();
        try {
            payload.put("userId", userId);
            payload.put("pin", userPin);
        } catch (JSONException e) {
            listener.onFailed(ErrorFactory.createErrorHolder(e.getMessage(), 0, 25000));
            return;
        }
        service.requestAuthTokens(new TypedString(payload.toString()), new CredentialsCallback(listener, 25000));
    }

    public interface CredentialsListener {
        void onAuthenticated(AuthenticationResponse response);
        void onFailed(ErrorHolder errorHolder);
    }
}
