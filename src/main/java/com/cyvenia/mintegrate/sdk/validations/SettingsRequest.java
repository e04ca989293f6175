/*
 * Fetches user settings for an auth token from the settings path of the callback URL. The reply is
 * decoded into SessionSettings by a Gson converter that registers
 * UserSettingsResponseDeserializer. fetch builds the adapter and service on each call, counts the
 * attempt, and passes results to SettingsCallback, which can call fetch again to retry.
 */
package com.cyvenia.mintegrate.sdk.validations;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.cyvenia.mintegrate.core.utils.GlobalSettings;
import com.cyvenia.mintegrate.sdk.deserializers.UserSettingsResponseDeserializer;
import com.cyvenia.mintegrate.sdk.dto.ErrorHolder;
import com.cyvenia.mintegrate.sdk.session.SessionSettings;

import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.converter.GsonConverter;

public class SettingsRequest extends ApiRequest {

    private String authToken;
    int retryCount = 0;

    public SettingsRequest(String authToken) {
        super(GlobalSettings.getCallbackUrl(), "/settings/v1/user");

        this.authToken = authToken;

        Gson gson = new GsonBuilder()
                .registerTypeAdapter(SessionSettings.class, new UserSettingsResponseDeserializer())
                .create();

        // Assigned in the constructor, so it is already in place whenever fetch runs setupAdapter.
        converter = new GsonConverter(gson);
    }

    public void fetch(final SettingsListener listener) {
        if (GlobalSettings.isInitialised()) {
            offlineMode = true;
        }
        setupAdapter();

        RetrofitServices.UserSettingsService service = getRestAdapter().create(RetrofitServices.UserSettingsService.class);

        Map<String, String> queries = new HashMap<>();

        queries.put("authToken", authToken);

        // Make the request
        retryCount ++;
        // retryCount has just been raised. SettingsCallback compares it with 2, which caps one
        // sequence at three fetches.
        Callback<SessionSettings> cb = new SettingsCallback(this, listener);
        service.getUserSettings(queries, cb);
    }

    public interface SettingsListener {
        void onSuccess(SessionSettings sessionSettings);
        void onError(ErrorHolder error);
    }
}
