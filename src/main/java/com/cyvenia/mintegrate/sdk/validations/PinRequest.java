/*
 * Posts the PIN and device serial as a JSON body to the activation endpoint: validate marks the
 * request as needing auth once GlobalSettings is initialised, runs prepareRequest, builds the body
 * from the two fields set beforehand and sends it through the Retrofit ActivationService. The
 * listener hears back through an AuthenticationCallback, or through onError if the body cannot be
 * built; both use code 25007.
 */
package com.cyvenia.mintegrate.sdk.validations;

import com.cyvenia.mintegrate.core.utils.GlobalSettings;
import com.cyvenia.mintegrate.sdk.utils.ErrorFactory;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.mime.TypedString;

/**
 * Activates the user with the current PIN; the device serial carries the token of the login.
 */
public class PinRequest extends ApiRequest {

    private String pin;
    private String deviceSerial;

    public PinRequest() {
        super(GlobalSettings.getReceiptEmail(), "/authentication/v1/activation");
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public void validate(final AuthenticationListener listener) {
        if (GlobalSettings.isInitialised()) {
            requiresAuth = true;
        }
        prepareRequest();
        RetrofitServices.ActivationService service = getAdapter().create(RetrofitServices.ActivationService.class);
        JSONObject payload = new JSONObject();
        try {
            payload.put("pin", pin);
            payload.put("deviceSerial", deviceSerial);
        } catch (JSONException e) {
            listener.onError(ErrorFactory.createErrorHolder(e.getMessage(), 0, 25007));
            // Returns before the service call, so a JSON failure produces only the onError report.
            return;
        }
        service.activate(new TypedString(payload.toString()), new AuthenticationCallback(listener, 25007));
    }

    /**
     * Shares its simple name with the package-level AuthenticationListener, which it would shadow,
     * so the parent is named in full; validate takes this nested type.
     */
    public interface AuthenticationListener extends com.cyvenia.mintegrate.sdk.validations.AuthenticationListener {
    }
}
