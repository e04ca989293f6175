/*
 * Handles the result of the device-activation check that ReaderDetailsChipnPinHandler starts after
 * reading reader details. Success registers the reader using the device info captured at
 * construction. Failure goes through the same failure broadcast that registration uses.
 */
package com.cyvenia.mintegrate.sdk.handlers;

import com.cyvenia.mintegrate.chipandpin.driver.response.MIURAGetDeviceInfoResponse;
import com.cyvenia.mintegrate.core.responses.ValidationResponse;
import com.cyvenia.mintegrate.sdk.dto.ErrorHolder;
import com.cyvenia.mintegrate.sdk.validations.ValidationRequest;

class DeviceActivationCallback implements ValidationRequest.ValidationListener {

    MIURAGetDeviceInfoResponse deviceInfo;
    final ReaderDetailsChipnPinHandler owner;

    DeviceActivationCallback(ReaderDetailsChipnPinHandler owner, MIURAGetDeviceInfoResponse deviceInfo) {

        this.owner = owner;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public void onSuccess(ValidationResponse response) {

        // Registration happens only when activation succeeds; an activation error is broadcast
        // as a failed registration.
        owner.registerReader(deviceInfo);
    }

    @Override
    public void onError(ErrorHolder error) {

        // A new DeviceRegisterCallback turns the error's internal message into a failure
        // DeviceRegisterResponse and broadcasts it through the owner.
        new DeviceRegisterCallback(owner).onError(error);
    }
}
