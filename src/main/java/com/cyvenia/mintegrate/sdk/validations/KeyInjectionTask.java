/*
 * The constructor swaps in a Gson converter with a custom KeyInjectionResponse deserializer before
 * any adapter exists, so every build uses it. inject builds the adapter, posts the four files as
 * JSON and hands the reply to a KeyInjectionResponseHandler that receives this task and the
 * listener. retryCount counts the posts made by this instance.
 */
package com.cyvenia.mintegrate.sdk.validations;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.cyvenia.mintegrate.core.utils.GlobalSettings;
import com.cyvenia.mintegrate.sdk.deserializers.KeyInjectionResponseDeserializer;
import com.cyvenia.mintegrate.sdk.dto.KeyInjectionResponse;
import com.cyvenia.mintegrate.sdk.utils.ErrorFactory;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.converter.GsonConverter;
import retrofit.mime.TypedString;

/**
 * Remote key injection: posts the four files read from the reader to the RKI server, which
 * answers with the key files to load into it.
 */
public class KeyInjectionTask extends ApiRequest {
    public static final String TAG = KeyInjectionTask.class.getSimpleName();

    /**
     * Package-private so the KeyInjectionRequest subclass can fill them; a null file is left out
     * of the JSON body.
     */
    String prodSignCertificate;
    String suggestedIksn;
    String tempKeyloadCertificate;
    String terminalCertificate;
    /**
     * Exposed through the getter and setter, so the response handler, which holds this task, can
     * read or reset the count.
     */
    private int retryCount = 0;

    public KeyInjectionTask() {
        super(GlobalSettings.getLicenseKey(), "/injection/injectKeys/v2");
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(KeyInjectionResponse.class, new KeyInjectionResponseDeserializer())
                .create();
        converter = new GsonConverter(gson);
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void inject(com.cyvenia.mintegrate.sdk.validations.KeyInjectionListener listener) {
        if (GlobalSettings.isInitialised()) initialised = true;
        prepare();
        RetrofitServices.KeyInjectionService api = getRestAdapter().create(RetrofitServices.KeyInjectionService.class);
        JSONObject payload = new JSONObject();
        try {
            payload.put("prodSignCrt", prodSignCertificate);
            payload.put("suggestedIksn", suggestedIksn);
            payload.put("tempKeyloadCrt", tempKeyloadCertificate);
            payload.put("terminalCrt", terminalCertificate);
        } catch (JSONException e) {
            // A payload failure reports code 45006 and returns before retryCount is raised, so it
            // does not count as an attempt.
            listener.onError(ErrorFactory.createErrorHolder(e.getMessage(), 0, 45006));
            return;
        }
        retryCount++;
        api.injectKeys(new TypedString(payload.toString()), new KeyInjectionResponseHandler(this, listener));
    }

    public interface KeyInjectionListener extends com.cyvenia.mintegrate.sdk.validations.KeyInjectionListener {
    }
}
