/*
 * validate builds the adapter, writes the six fields into a JSON body and posts it. The reply is
 * sorted by its parsed response code into one listener call. The setters must run before validate,
 * since the payload is read only there. A field left null is omitted from the body, because
 * org.json's put removes the key for a null value.
 */
package com.cyvenia.mintegrate.sdk.validations;

import com.cyvenia.mintegrate.core.utils.GlobalSettings;
import com.cyvenia.mintegrate.sdk.dto.OnlineAuthResponse;
import com.cyvenia.mintegrate.sdk.utils.ErrorFactory;
import com.cyvenia.mintegrate.sdk.utils.ResponseCodeUtils;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedString;

/**
 * Reverses a transaction the reader or the app could not finish: posts its ids and result to the
 * payment server's cancel call.
 */
public class CancelValidator extends ApiRequest {

    private String transactionRequestId;
    private String transactionReference;
    private String resultCode;
    private String authToken;
    private String refreshToken;
    private String statusCode;

    public CancelValidator() {
        super(GlobalSettings.getBaseUrl(), "/payments/submitCancel");
    }

    public void setTransactionRequestId(String transactionRequestId) {
        this.transactionRequestId = transactionRequestId;
    }

    public void setTransactionReference(String transactionReference) {
        this.transactionReference = transactionReference;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void validate(final OnlineAuthListener listener) {
        // Once set, offlineMode stays true for this instance, and setupAdapter reads it, so with
        // the SDK initialised the cancel is answered by the MockClient.
        if (GlobalSettings.isInitialised()) {
            offlineMode = true;
        }
        setupAdapter();
        RetrofitServices.SubmitCancelService service = getRestAdapter().create(RetrofitServices.SubmitCancelService.class);
        JSONObject payload = new JSONObject();
        try {
            payload.put("transactionRequestId", transactionRequestId);
            payload.put("transactionReference", transactionReference);
            payload.put("resultCode", resultCode);
            payload.put("authToken", authToken);
            payload.put("refreshToken", refreshToken);
            payload.put("statusCode", statusCode);
        } catch (JSONException e) {
            // A payload that cannot be built reports code 10011 with status 0, and nothing is
            // sent.
            listener.onError(ErrorFactory.createErrorHolder(e.getMessage(), 0, 10011));
            return;
        }
        service.submitCancel(new TypedString(payload.toString()), new Callback<OnlineAuthResponse>() {
            @Override
            public void success(OnlineAuthResponse onlineAuthResponse, Response response) {
                // A null reply or a missing or non-numeric code parses as 0 and so fails.
                int responseCode = onlineAuthResponse != null ? ResponseCodeUtils.parseResponseCode(onlineAuthResponse.getResponseCode()) : 0;
                if (responseCode == 200) {
                    listener.onSuccess(onlineAuthResponse);
                } else {
                    // Example: code "603" yields status 603 with error code 25010, and "500"
                    // yields status 500 with 10011; a null reply gives an empty message.
                    listener.onError(ErrorFactory.createErrorHolder(onlineAuthResponse != null ? onlineAuthResponse.getErrorMessage() : "",
                            responseCode, responseCode == 603 ? 25010 : 10011));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Without a cause the fixed text is used; the error code comes from the
                // RetrofitError, not 10011.
                String msg = error.getCause() != null ? error.getCause().getMessage() : "Cancel Network Failure";
                listener.onError(ErrorFactory.createErrorHolder(msg, 0, ErrorFactory.mapRetrofitError(error)));
            }
        });
    }
}
