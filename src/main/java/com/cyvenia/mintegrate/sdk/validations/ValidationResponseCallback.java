/*
 * Handles the validation reply for ValidationRequest, which seeds the service addresses that other
 * requests use. On code 200 each non-null URL in the reply is written into GlobalSettings. There
 * the TransactionHistory, TransactionDetails and Receipt requests read getCallbackUrl,
 * TmsUpgradeRequest reads getRegion, TransactionTokenRequest reads getReceiptEmail and
 * UpdateTransactionInfoRequest reads getBaseUrl. Other codes become external errors, and on mapped
 * error 70003 failure switches once to a fixed fallback host and validates again.
 */
package com.cyvenia.mintegrate.sdk.validations;

import com.cyvenia.mintegrate.core.responses.ValidationResponse;
import com.cyvenia.mintegrate.core.utils.GlobalSettings;
import com.cyvenia.mintegrate.sdk.utils.ErrorFactory;
import com.cyvenia.mintegrate.sdk.utils.ResponseCodeUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class ValidationResponseCallback implements Callback<ValidationResponse> {
    final ValidationRequest owner;
    final ValidationRequest.ValidationListener listener;
    ValidationResponseCallback(ValidationRequest owner, ValidationRequest.ValidationListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void success(ValidationResponse validationResponse, Response response) {
        handleResponse(validationResponse,response);
    }

    /**
     * Internal method used for validating the response
     */
    public void handleResponse(ValidationResponse validationResponse, Response response) {
        // Set to 0 whenever a reply arrives, before the listener check.
        owner.retryCount = 0;
        final int responseCode = ResponseCodeUtils.parseResponseCode(validationResponse.getResponseCode());
        if (listener == null) {
            return;
        } else if (responseCode == 200) {
            // The settings are stored before onSuccess, so requests the listener builds straight
            // away already use the new bases; a null URL leaves the earlier setting in place.
            if (validationResponse.getServerUrl() != null) GlobalSettings.setBaseUrl(validationResponse.getServerUrl());
            if (validationResponse.getForgotPinBankUrl() != null) GlobalSettings.setCurrency(validationResponse.getForgotPinBankUrl());
            if (validationResponse.getAuthServicesUrl() != null) GlobalSettings.setReceiptEmail(validationResponse.getAuthServicesUrl());
            if (validationResponse.getRkiUrl() != null) GlobalSettings.setLicenseKey(validationResponse.getRkiUrl());
            if (validationResponse.getTmsUrl() != null) GlobalSettings.setRegion(validationResponse.getTmsUrl());
            if (validationResponse.getIntegratedServicesUrl() != null) GlobalSettings.setCallbackUrl(validationResponse.getIntegratedServicesUrl());
            listener.onSuccess(validationResponse);
        }
        else {
            int externalErrorCode;
            // Example: code 1028 gives 70000 with 1028 as the holder's code, while any other code
            // that is not 200, 0 included, gives 70002.
            if(responseCode == 1028) {
                externalErrorCode = 70000;
            } else {
                externalErrorCode = 70002;
            }
            // The listener is non-null here.
            listener.onError(ErrorFactory.createErrorHolder(validationResponse.getErrorMessage(),responseCode, externalErrorCode));
        }
    }

    /**
     * Invoked when retrofit encounters a failure
     */
    public void failure(RetrofitError retrofitError) {
        if (listener != null) {
            final int errorCode = ErrorFactory.mapRetrofitError(retrofitError);
            // retry once against the fallback host when the current one is unreachable
            if (errorCode == 70003 && !owner.getCurrentHost().equals("192.168.1.22:8155")) {
                owner.setCurrentHost("192.168.1.22:8155");
                owner.validate(listener);
            } else {
                final String errormessage = retrofitError.getCause() != null ? retrofitError.getCause().getMessage() : "Validation Network Failure";
                listener.onError(ErrorFactory.createErrorHolder(errormessage, 0, errorCode));
            }
        }
     }
}
