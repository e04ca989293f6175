/*
 * Receives the outcome of DeviceRegistrationTask and passes it to
 * ReaderDetailsChipnPinHandler.broadcastRegisterResult. A task error is turned into a failure
 * response first, so listeners always get a DeviceRegisterResponse.
 */
package com.cyvenia.mintegrate.sdk.handlers;

import com.cyvenia.mintegrate.core.responses.DeviceRegisterResponse;
import com.cyvenia.mintegrate.sdk.dto.ErrorHolder;
import com.cyvenia.mintegrate.sdk.validations.DeviceRegistrationTask;

class DeviceRegisterCallback implements DeviceRegistrationTask.DeviceRegisterListener {

    final ReaderDetailsChipnPinHandler owner;

    DeviceRegisterCallback(ReaderDetailsChipnPinHandler owner) {

        this.owner = owner;
    }

    @Override
    public void onSuccess(DeviceRegisterResponse result) {

        // A success status is broadcast only when the response code is exactly "0000". A success
        // status with a null or different code broadcasts nothing. Any other status is broadcast
        // unchanged.
        if (result.getStatus() == DeviceRegisterResponse.ResponseStatus.success) {
            if (result.getResponseCode() != null && result.getResponseCode().equals("0000")) {
                owner.broadcastRegisterResult(result);
            }
        } else {
            owner.broadcastRegisterResult(result);
        }


    }

    @Override
    public void onError(ErrorHolder error) {

        // Builds a failure response that carries only a status and message, taken from the error's
        // internal message.
        DeviceRegisterResponse result = new DeviceRegisterResponse();
        result.setStatus(DeviceRegisterResponse.ResponseStatus.failure);
        result.setMessage(error.getInternalErrorMessage());
        owner.broadcastRegisterResult(result);
    }
}
