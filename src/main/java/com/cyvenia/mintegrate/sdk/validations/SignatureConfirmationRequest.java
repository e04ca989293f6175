/*
 * Submits a captured signature for a transaction to the signature confirmation path of the base
 * URL. Callers set the token, image, device IP and reference through setters, then call submit.
 * submit builds a JSON body with a fixed device description and location, counts the attempt, and
 * hands the outcome to SignatureConfirmationCallback, which may call submit again to retry.
 */
package com.cyvenia.mintegrate.sdk.validations;

import com.cyvenia.mintegrate.core.utils.GlobalSettings;
import com.cyvenia.mintegrate.sdk.dto.ErrorHolder;
import com.cyvenia.mintegrate.sdk.dto.OnlineAuthResponse;
import com.cyvenia.mintegrate.sdk.utils.ErrorFactory;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.mime.TypedString;

public class SignatureConfirmationRequest extends ApiRequest {

	protected static final String TAG = "F";

	private String authToken;
	private String signatureImage;
	private String deviceIp;
	private String transactionRequestId;
	private String transactionReference;
	private RetrofitServices.SignatureConfirmationService service;
	/**
	 * Raised by each submit whose body was built; the callback compares it with 2 and resets it.
	 */
	int retryCount = 0;

	public SignatureConfirmationRequest() {
		super(GlobalSettings.getBaseUrl(), "/payments/signatureConfirmation");
	}

	public void setSignatureImage(String signatureImage) {
		this.signatureImage = signatureImage;
	}

	public void setTransactionRequestId(String transactionRequestId) {
		this.transactionRequestId = transactionRequestId;
	}

	public void setDeviceIp(String deviceIp) {
		this.deviceIp = deviceIp;
	}

	public void setTransactionReference(String transactionReference) {
		this.transactionReference = transactionReference;
	}

	public String getAuthToken() {
		return authToken;
	}

	public void setAuthToken(String authToken) {
		this.authToken = authToken;
	}

	public void submit(final SignatureListener listener) {
        if (GlobalSettings.isInitialised()) {
            offlineMode = true;
        }

		setupAdapter();
		// The service is rebuilt on every submit, after setupAdapter has prepared the adapter.
		service = getRestAdapter().create(RetrofitServices.SignatureConfirmationService.class);
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject device = new JSONObject();
			device.put("type", "PED");
			device.put("vendor", "MIURA");
			device.put("model", GlobalSettings.getDeviceModel());
			device.put("version", "1.0.0");
			// accumulate on a key that is not yet present stores the object as put would, giving a
			// nested deviceDetail object.
			jsonObject.accumulate("deviceDetail", device);
			jsonObject.put("transactionReference", transactionReference);
			jsonObject.put("deviceIP", deviceIp);
			jsonObject.put("signatureImage", signatureImage);
			// Longitude and latitude are fixed at "0" and the timezone is a fixed zone name.
			// transactionRequestId is not part of the body.
			jsonObject.put("longitude", "0");
			jsonObject.put("latitude", "0");
			jsonObject.put("timezone", "Australia/Sydney");
			jsonObject.put("authToken", getAuthToken());
		} catch (JSONException e) {
			e.printStackTrace();
            // A JSON failure reports error 10001 with status 0 and returns before retryCount is
            // raised or anything is sent.
            ErrorHolder errorHolder = ErrorFactory.createErrorHolder("", 0, 10001);
            listener.onError(errorHolder);
            return;
		}

		// Make the request
		retryCount ++;
		TypedString requestBody = new TypedString(jsonObject.toString());
		Callback<OnlineAuthResponse> cb = new SignatureConfirmationCallback(this, listener);
		service.confirmSignature(requestBody, cb);
	}


	@Override
	public void cleanup() {
		super.cleanup();
	}

    public interface SignatureListener {
        void onSuccess(OnlineAuthResponse response);
        void onError(ErrorHolder error);
    }
}
