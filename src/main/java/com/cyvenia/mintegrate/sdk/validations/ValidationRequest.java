/*
 * Validates the integrating app against a fixed validation endpoint. validate signs the endpoint
 * path with the shared secret from GlobalSettings. It sends the signature, timestamp, API key,
 * bundle id and operation, plus fixed version and environment values, as query parameters, and
 * hands the reply to ValidationResponseCallback.
 */
package com.cyvenia.mintegrate.sdk.validations;

import com.cyvenia.mintegrate.core.responses.ValidationResponse;
import com.cyvenia.mintegrate.core.utils.GlobalSettings;
import com.cyvenia.mintegrate.core.utils.RequestSigner;
import com.cyvenia.mintegrate.sdk.dto.ErrorHolder;
import com.cyvenia.mintegrate.sdk.utils.ErrorFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;

public class ValidationRequest extends ApiRequest {
	private String TAG = ValidationRequest.class.getName();

	private String bundleId;
	private String sdkOperation;
	private final int sdkVersion = 1028;
	/**
	 * Counts sends; validate raises it just before each request.
	 */
	int retryCount ;

	public ValidationRequest(String bundleId, String sdkOperation) {
		super("192.168.1.22:8155", "/mintegrate/validate/v4");

		this.bundleId = bundleId;
		this.sdkOperation = sdkOperation;
		retryCount = 0;
	}

	public void validate(final ValidationListener listener) {
        if (GlobalSettings.isInitialised()) {
            offlineMode = true;
        }

		setupAdapter();

		RetrofitServices.ValidationService service = getRestAdapter().create(RetrofitServices.ValidationService.class);

		String integratorApiKey = GlobalSettings.getApiKey();
		String integratorSharedSecret = GlobalSettings.getClientSecret();
		RequestSigner requestSigner = new RequestSigner();
		String validApi = "/mintegrate/validate/v4";
		// The signed path repeats the endpoint path passed to the superclass.
		RequestSigner.SignedParams validationSignature = requestSigner.sign(validApi, integratorSharedSecret);

		Map<String, String> queries = new HashMap<String, String>();
		try {
			// The signature goes in as RequestSigner returns it. The key, timestamp, version,
			// bundle id and operation are URL-encoded as UTF-8, while clientType, env and the
			// empty requestURL are fixed.
			queries.put("integratorSignature", validationSignature.getSignature());
			queries.put("integratorApiKey", URLEncoder.encode(integratorApiKey, "UTF-8"));
			queries.put("integratorTimestamp", URLEncoder.encode(validationSignature.getTimestamp(), "UTF-8"));
			queries.put("versionNumber", URLEncoder.encode("1.17.3cp", "UTF-8"));
			queries.put("bundleId", URLEncoder.encode(bundleId, "UTF-8"));
			queries.put("clientType", "ANDROID");
			queries.put("sdkOperation", URLEncoder.encode(sdkOperation, "UTF-8"));
			queries.put("env", "OFFLINE");
			queries.put("requestURL", "");
		} catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported, but the checked exception must be handled. If it occurs,
            // error 10001 is reported and nothing is sent.
            ErrorHolder errorHolder = ErrorFactory.createErrorHolder("", 0, 10001);
			listener.onError(errorHolder);
			return;
		}

		// Make the request
		retryCount++;
		Callback<ValidationResponse> cb = new ValidationResponseCallback(this, listener);
		service.validate(queries, cb);
	}

	public interface ValidationListener {
		void onSuccess(ValidationResponse validationResponse);
		void onError(ErrorHolder error);
	}

}
