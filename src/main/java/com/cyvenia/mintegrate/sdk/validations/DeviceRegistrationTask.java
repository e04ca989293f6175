/*
 * The constructor takes all three values. execute, also reached through register, builds the
 * adapter, posts the values as JSON and passes the reply to the listener as it came. No response
 * code is parsed here, so checking a null body or an error status is left to the listener. A
 * payload that cannot be built reports code 20001 instead.
 */
package com.cyvenia.mintegrate.sdk.validations;

import com.cyvenia.mintegrate.core.responses.DeviceRegisterResponse;
import com.cyvenia.mintegrate.core.utils.GlobalSettings;
import com.cyvenia.mintegrate.sdk.utils.ErrorFactory;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedString;

/**
 * Registers a card reader with the payment server. Every reply reaches onSuccess, whose status
 * the caller checks; only a transport failure reaches onError.
 */
public class DeviceRegistrationTask extends ApiRequest {

    private String authToken;
    private String serialNumber;
    private String deviceName;

    public DeviceRegistrationTask(String authToken, String serialNumber, String deviceName) {
        super(GlobalSettings.getBaseUrl(), "/devices/register");
        this.authToken = authToken;
        this.serialNumber = serialNumber;
        this.deviceName = deviceName;
    }

    public void register(DeviceRegisterListener listener) {
        execute(listener);
    }

    public void execute(final DeviceRegisterListener listener) {
        // initialised is only ever set here, never cleared, and prepare reads it, so once the SDK
        // is initialised this request and any later execute on it use the MockClient.
        if (GlobalSettings.isInitialised()) initialised = true;
        prepare();
        RetrofitServices.DeviceRegisterService api = getRestAdapter().create(RetrofitServices.DeviceRegisterService.class);
        JSONObject payload = new JSONObject();
        try {
            payload.put("authToken", authToken);
            payload.put("serialNumber", serialNumber);
            payload.put("deviceName", deviceName);
        } catch (JSONException e) {
            listener.onError(ErrorFactory.createErrorHolder(e.getMessage(), 0, 20001));
            return;
        }
        api.registerDevice(new TypedString(payload.toString()), new Callback<DeviceRegisterResponse>() {
            @Override
            public void success(DeviceRegisterResponse deviceRegisterResponse, Response response) {
                listener.onSuccess(deviceRegisterResponse);
            }

            @Override
            public void failure(RetrofitError error) {
                // Reports status 0 and a code from the RetrofitError; the fixed text is used when
                // there is no cause.
                String msg = error.getCause() != null ? error.getCause().getMessage() : "Registration Network Failure";
                listener.onError(ErrorFactory.createErrorHolder(msg, 0, ErrorFactory.mapRetrofitError(error)));
            }
        });
    }

    /**
     * Adds no methods to the package-level DeviceRegisterListener; execute accepts only this
     * nested type.
     */
    public interface DeviceRegisterListener extends com.cyvenia.mintegrate.sdk.validations.DeviceRegisterListener {
    }
}
