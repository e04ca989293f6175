/*
 * Sends a PIN change: the setters fill the new PIN and device serial, and validate marks the
 * request as needing auth once GlobalSettings is initialised, runs prepareRequest, posts both
 * fields as a JSON body through the Retrofit PinService and reports to the listener through a
 * CredentialsCallback. That callback and the local failure path both use code 25004.
 */
package com.cyvenia.mintegrate.sdk.validations;

import com.cyvenia.mintegrate.core.utils.GlobalSettings;
import com.cyvenia.mintegrate.sdk.utils.ErrorFactory;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.mime.TypedString;

/**
 * Sets the user's new PIN after activation; the device serial carries the activation token.
 */
public class PinChangeRequest extends ApiRequest {

    private String newPin;
    private String deviceSerial;

    public PinChangeRequest() {
        super(GlobalSettings.getReceiptEmail(), "/authentication/v1/pin");
    }

    public void setNewPin(String newPin) {
        this.newPin = newPin;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public void validate(final PinChangeListener listener) {
        if (GlobalSettings.isInitialised()) {
            requiresAuth = true;
        }
        prepareRequest();
        RetrofitServices.PinService service = getAdapter().create(RetrofitServices.PinService.class);
        JSONObject payload = new JSONObject();
        try {
            // A field never set is null, and JSONObject.put with a null value drops the key, so
            // the body is then sent without it.
            payload.put("newPin", newPin);
            payload.put("deviceSerial", deviceSerial);
        } catch (JSONException e) {
            listener.onFailed(ErrorFactory.createErrorHolder(e.getMessage(), 0, 25004));
            return;
        }
        service.updatePin(new TypedString(payload.toString()), new CredentialsCallback(listener, 25004));
    }

    public interface PinChangeListener extends CredentialsRequest.CredentialsListener {
    }
}
